/*
 * Base activity that other screens extend, giving them shared helpers for three jobs: copying the
 * app's working database to and from per-survey folders, filling and reading spinners and text
 * fields, and showing simple alert dialogs. getFileFolder resolves and creates every folder, and
 * listOfFolders, importDBFromSdCard, exportDB and getFile all build their paths through it. Both
 * copy methods read or overwrite the same database file, named by ExternalDatabase.DATABASE_NAME.
 * The value helpers share conventions: blank text becomes "", "No Data" marks an empty spinner,
 * and "0" selects the first spinner item.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import np.com.softwel.tanahuhydropowerhousehold.MultiSpinner
import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.models.FamilyCompositionModel

open class CommonActivity : AppCompatActivity() {
    private val export_folder = "TanahuHydro"
    /**
     * Built once per activity instance from the shared external storage root, and used by
     * getFileFolder only on Android 10 and below.
     */
    private val export_path: String = Environment.getExternalStorageDirectory().toString() + "/" + export_folder + "/"
    /**
     * Name of the live database file that the import overwrites and the export copies out.
     */
    private val ex_db_name = ExternalDatabase.DATABASE_NAME

    /**
     * Lists the folders under the export root, newest first, filtered by CommonFileFilter.
     */
    open fun listOfFolders(): ArrayList<String> {
        val directory = getFileFolder("")
        var filelist = directory.listFiles(CommonFileFilter())
        val arrayList = ArrayList<String>()
        if(filelist != null && filelist.size >0 ){
            // The array is first sorted oldest to newest. Inserting each name at index 0 then
            // reverses it, so folders A (older) and B (newer) yield [B, A].
            filelist.sortBy { it.lastModified() }
            for (filename in filelist) {
                arrayList.add(0,filename.name) // 0 is index for last created folder name
            }
        }

        return arrayList
    }

    open fun getFileFolder(folder_name: String): File {
        var export_dir: File
        // Above API 29, app-specific external storage comes from getExternalFilesDir, which needs
        // no storage permission. Older versions build a path under the shared storage root.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (folder_name.equals(""))
                export_dir = this.getExternalFilesDir(export_folder + "/")!!
            else
                export_dir = this.getExternalFilesDir(export_folder + "/" + folder_name + "/")!!
        } else {
            if (folder_name.equals("")) export_dir = File(export_path + '/') else export_dir = File(export_path + "/" + folder_name + "/")

            if (!export_dir.exists()) {
                export_dir.mkdirs()
            }
        }
        // A single mkdirs check after both branches makes sure whichever directory was chosen
        // exists before it is returned.
        if (!export_dir.exists()) {
            export_dir.mkdirs()
        }
        return export_dir
    }

    /**
     * Replaces the live database with the .db file stored in the folder named by report. It
     * returns true only when the export root is writable and the copy finishes, and false on any
     * exception or an unwritable root.
     */
    open fun importDBFromSdCard(report: String): Boolean {
        try {
            val export_dir = getFileFolder("")
            if (export_dir.canWrite()) {
                lateinit var backupDBPath: String
                var fulldbName = ""
                // A report starting with "_" may hold its file under either name. For "_abc" it
                // tries _abc/_abc.db first and otherwise falls back to _abc/abc.db, still inside
                // the "_abc" folder. An empty report throws here, and the catch turns that into
                // false.
                if (report.substring(0,1).equals("_")){
                    // getFileFolder(report) creates the report folder as a side effect even when
                    // the file turns out to be missing.
                    if(File(getFileFolder(report), report + ".db").exists()){
                        fulldbName = "$report.db"
                    } else {
                        val dbName = report.substring(1)
                        fulldbName = "$dbName.db"
                    }


                backupDBPath = fulldbName
                val currentDB = getDatabasePath(ex_db_name)
                val backupDB = File(export_dir.toString() + "/" + report, backupDBPath)
                // Channels opened in nested use blocks are closed even when transferFrom throws.
                // The destination stream truncates the live database before the copy starts.
                FileInputStream(backupDB).getChannel().use { src ->
                    FileOutputStream(currentDB).getChannel().use { dst -> dst.transferFrom(src, 0, src.size()) }
                }
                } else {
                    val dbName = report + ".db"

                    backupDBPath = dbName
                    val currentDB = getDatabasePath(ex_db_name)
                    val backupDB = File(export_dir.toString() + "/" + report + "/", backupDBPath)
                    FileInputStream(backupDB).getChannel().use { src ->
                        FileOutputStream(currentDB).getChannel().use { dst -> dst.transferFrom(src, 0, src.size()) }
                    }
                }
                return true
            }
        } catch (e: Exception) {

            return false
        }
        return false
    }

    /**
     * The dropdown layout serves as both the item and the dropdown view, unlike populateSpinner,
     * which uses a separate closed-state layout.
     */
    open fun populateAutoCompleteTextView(arrayInt: Int, autoCompleteTextView: AutoCompleteTextView){
        val adpt: ArrayAdapter<String> = ArrayAdapter<String>(this,R.layout.custom_spinner_dropdown,
            resources.getStringArray(arrayInt))
        adpt.setDropDownViewResource(R.layout.custom_spinner_dropdown)
        autoCompleteTextView.setAdapter(adpt)
    }

    open fun populateSpinner(arrayInt: Int, spinner: Spinner) {
        val adpt: ArrayAdapter<String> = ArrayAdapter<String>(this,R.layout.custom_spinner,
            resources.getStringArray(arrayInt))
        adpt.setDropDownViewResource(R.layout.custom_spinner_dropdown)
        spinner.setAdapter(adpt)
    }

    open fun populateAutoCompleteTextView(arrayList: ArrayList<String>, autoCompleteTextView: AutoCompleteTextView){
        val adpt: ArrayAdapter<String> = ArrayAdapter(this,R.layout.custom_spinner_dropdown, arrayList)
        adpt.setDropDownViewResource(R.layout.custom_spinner_dropdown)
        autoCompleteTextView.setAdapter(adpt)
    }

    /**
     * The adapter and the returned list both hold the single entry "All members", so position 0 of
     * the view maps to it.
     */
    fun loadAllMembersAutoTextCompleteView(multiAutoCompleteTextView: AutoCompleteTextView, members: ArrayList<FamilyCompositionModel>): ArrayList<String> {
        PreferenceDelegate.init(applicationContext)
        val names = ArrayList<String>()
        names.add("All members")

        if(!names.isEmpty()) {

            val memberAdapter = ArrayAdapter(this,R.layout.custom_spinner_dropdown,names)
            multiAutoCompleteTextView.setAdapter(memberAdapter)
        }
        return names
    }

    /**
     * Index 0 is the "No Data" placeholder, so member i appears at spinner position i + 1.
     * getSpinnerValue maps that placeholder back to "".
     */
    fun loadMembers(spinner: Spinner, members: ArrayList<FamilyCompositionModel>): ArrayList<String> {
        PreferenceDelegate.init(applicationContext)

        val names = ArrayList<String>()

        names.add("No Data")

        if(members.size > 0)
            for (i in 0 until members.size)
                // Each entry joins mem_name and surname with one space, for example "Ram Thapa".
                names.add(members[i].mem_name +" "+members[i].surname)


        if(!names.isEmpty()) {
            val memberAdapter = ArrayAdapter<String>(
                this,
                R.layout.custom_spinner,
                names
            )

            memberAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown)
            spinner.adapter = memberAdapter
        }
        return names
    }
    /**
     * Unlike loadMembers, no placeholder is added, so an empty members list leaves the view's
     * adapter unchanged and returns an empty list.
     */
    fun loadMembersInAutoTextCompleteView(autoCompleteTextView: AutoCompleteTextView, members: ArrayList<FamilyCompositionModel>): ArrayList<String> {
        PreferenceDelegate.init(applicationContext)
        val names = ArrayList<String>()

        if(members.size > 0)
            for (i in 0 until members.size)
                names.add(members[i].mem_name +" "+members[i].surname)


        if(!names.isEmpty()) {
            val memberAdapter = ArrayAdapter(this,R.layout.custom_spinner_dropdown,names)

            autoCompleteTextView.setAdapter(memberAdapter)
        }

        return names
    }

    fun setEditTextErrorNull(editText: EditText){
        editText.setText("")
        editText.error = null
    }

    /**
     * The dialog is not cancelable, so back presses and outside touches do nothing and only a
     * button closes it. The caller's listener handles OK.
     */
    open fun alertDialog(context: Context?, message: String?, dialogInterface: DialogInterface.OnClickListener) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle("Alert!!")
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton("OK",dialogInterface )
        builder.setNegativeButton("Cancel",DialogDispatchClickListener(0))

        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }
    open fun alertMessage(context: Context?, message: String?) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setTitle("Alert!!")
        builder.setMessage(message)
        builder.setCancelable(false)
        builder.setPositiveButton("OK",DialogDispatchClickListener(1))

        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()

    }

    /**
     * Copies the live database to <db_name>/<db_name>.db under the export root and overwrites any
     * earlier copy. Only an IOException is caught and turned into false.
     */
    open fun exportDB(db_name : String) : Boolean{
        val export_dir = getFileFolder(db_name)
        if (!export_dir.exists()) {
            export_dir.mkdirs()
        }

            val backupDBPath = "$db_name.db"
            val currentDB = getDatabasePath(ex_db_name)
            // getFile goes through getFileFolder again, so the trailing slash lands in the same
            // folder as export_dir.
            val backupDB = getFile("$db_name/",backupDBPath)
        try{
            FileInputStream(currentDB).getChannel().use { src ->
                FileOutputStream(backupDB).getChannel().use { dst -> dst.transferFrom(src, 0, src.size()) }
            }

        } catch (e: IOException){
            e.printStackTrace()
            return false
        }
            return true


    }

    open fun getFile(folder_name: String, file_name : String): File {
        return File(getFileFolder(folder_name), file_name)
    }

    /**
     * Walks the view tree recursively. Touching any non-EditText view hides the keyboard, while
     * EditTexts lose focus once here. The listener returns false so the touch still reaches the
     * view's normal handling.
     */
    open fun setupUI(view: View, context: Context?) {
        if (view !is EditText) {
            view.setOnTouchListener(View.OnTouchListener { v, event ->
                hideSoftKeyboard(context as Activity?)
                false
            })
        } else {
            view.clearFocus()
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView: View = view.getChildAt(i)
                setupUI(innerView, context)
            }
        }
    }

    fun setSpinnerValue(spinner: Spinner, value:String) {

        for(i in 0 until spinner.count) {
           // Compares with the item itself rather than its string form. When nothing matches, the
           // current selection is kept.
           if(spinner.getItemAtPosition(i) == value){
               spinner.setSelection(i)
                break;
            }
        }
        // The value "0" always selects the first item, whether or not the loop found a match.
        if(value.length > 0 && !value.isNullOrBlank() && value.equals("0"))
            spinner.setSelection(0)
    }

    fun setSpinnerValueIfContains(spinner: Spinner, value:String) {

        for(i in 0 until spinner.count) {
            // Takes the first item whose text contains value. An empty value matches position 0,
            // because every string contains "".
            if(spinner.getItemAtPosition(i).toString().contains(value)){
                spinner.setSelection(i)
                break;
            }
        }
        if(value.length > 0 && !value.isNullOrBlank() && value.equals("0"))
            spinner.setSelection(0)
    }

    open fun setMultiSpinnerValue(spinner: MultiSpinner, value:String) {
        // Splits on commas with no trimming, so "a, b" yields "a" and " b", and an empty value
        // yields a single "".
        val pairs = value.split((",")).toTypedArray()
        spinner.setSelection(pairs.toList())
    }

    fun setEditTextValue(editText: EditText, value:String){
        // Whitespace-only input is shown as empty. Any other value is set as given, without
        // trimming.
        if(value.isNullOrBlank() || value.length== 0)
            editText.setText("")
        else
            editText.setText(value)
    }
    fun setTextViewValue(textView: TextView, value:String){
        if(value.isNullOrBlank() || value.length== 0)
            textView.setText("")
        else
            textView.setText(value)
    }

    fun setAutoCompleteTextValue(autoCompleteTextView: AutoCompleteTextView, value:String){
        if(value.isNullOrBlank() || value.length== 0)
            autoCompleteTextView.setText("")
        else
            autoCompleteTextView.setText(value)
    }

    open fun hideSoftKeyboard(activity: Activity?) {
        if(activity == null) return
        // The window token comes from the focused view, so nothing can be hidden when no view has
        // focus.
        if(activity.currentFocus == null) return
        val inputMethodManager: InputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            activity.currentFocus!!.windowToken, 0
        )
    }

    fun getEditTextValue(editText: EditText): String {
        val temp = editText.text.toString().trim()
        return if(temp.isNullOrBlank() || temp.length== 0)
            ""
        else
            temp
    }

    /**
     * Only isInteger == 1 turns an empty field into "0". Any other number returns "", just like
     * the one-argument overload.
     */
    fun getEditTextValue(editText: EditText, isInteger:Int): String {
        return try{
            val temp = editText.text.toString().trim()
            if(temp.isNullOrBlank() || temp.length== 0){
                if(isInteger == 1)
                    "0"
                else
                    ""

            }
            else
                temp
        } catch (e: Exception) {
            if(isInteger == 1)
                "0"
            else
                ""
        }

    }

    fun getTextViewValue(textView: TextView): String{
        val temp = textView.text.toString().trim()
        return if(temp.isNullOrBlank() || temp.length== 0)
            ""
        else
            temp
    }
    fun getSpinnerValue(spinner: Spinner): String {
        // Trims the selected item's text and maps blank text or the "No Data" placeholder to "",
        // so an unselected member spinner reads as empty.
        val temp = spinner.selectedItem.toString().trim()
        return if(temp.isNullOrBlank() || temp.length== 0 || temp.equals("No Data"))
            ""
        else
            temp
    }

    // The same helpers called on the view, e.g. binding.etHhId.setEditTextValue(value).
    @JvmName("setSpinnerValueOn") fun Spinner.setSpinnerValue(value: String) = setSpinnerValue(this, value)
    /**
     * The JvmName annotations give each extension its own JVM name. Without them, each one would
     * compile to the same signature as the two-argument member it forwards to.
     */
    @JvmName("setEditTextValueOn") fun EditText.setEditTextValue(value: String) = setEditTextValue(this, value)
    @JvmName("setTextViewValueOn") fun TextView.setTextViewValue(value: String) = setTextViewValue(this, value)
    @JvmName("getEditTextValueOf") fun EditText.getEditTextValue(): String = getEditTextValue(this)
    @JvmName("getTextViewValueOf") fun TextView.getTextViewValue(): String = getTextViewValue(this)
    @JvmName("getSpinnerValueOf") fun Spinner.getSpinnerValue(): String = getSpinnerValue(this)

    open fun checkMockLocation(context: Context, location: Location): Boolean {
        // The context argument is not read. The result is whatever Location reports about a mock
        // provider.
        return location.isFromMockProvider
    }
    /**
     * Besides reporting an exact match, it selects the matching item, so calling it changes the
     * spinner.
     */
    fun checkSpinnerIfContainsValue(spinner: Spinner, value:String): Boolean {
        var isInclude = false
        for(i in 0 until spinner.count) {
            if(spinner.getItemAtPosition(i) == value) {
                spinner.setSelection(i)
                isInclude = true
                break
            }
        }
        return isInclude
    }

    /**
     * Runs a single ping and blocks the calling thread until the process exits. Exit code 0 means
     * a reply came back, and exec or wait failures return false.
     */
    fun isOnline(): Boolean {
        val runtime = Runtime.getRuntime()
        try {
            val ipProcess = runtime.exec("/system/bin/ping -c 1 8.8.8.8")
            val exitValue = ipProcess.waitFor()
            return exitValue == 0
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Static helpers whose (dialog, which) parameters match DialogInterface.OnClickListener, so
     * they can be passed as method references.
     */
    companion object {
        @JvmStatic
        fun cancelDialog(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }

        @JvmStatic
        fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        fun isFolder(file: File): Boolean {
            return file.isDirectory
        }

        @JvmStatic
        fun compareWithFunction(function: Function2<Any?, Any?, Int>, first: Any?, second: Any?): Int {
            return function.invoke(first, second)
        }
    }
}
