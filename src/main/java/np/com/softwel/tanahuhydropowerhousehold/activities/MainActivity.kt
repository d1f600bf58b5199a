/*
 * Runs the survey's home screen: it logs the surveyor in, downloads reference and earlier
 * household data into the internal database, lists the report folders on the device, and lets one
 * be edited or uploaded. Every network action takes the same path: a handler sets connection,
 * CheckConnectivity probes the network, and its onPostExecute starts GetUserDetail, GetHhData, or
 * CheckCode followed by PostUploadFile according to that mode. The tasks share pDialog, message,
 * _report, short_name and lastServerNewCode as activity fields and save results through
 * PreferenceDelegate. Creating and editing reports are refused until a login has stored a username
 * and a download has set synced_from_server_flag. Report folders whose names begin with "_" count
 * as uploaded.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.LocalActivityManager
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TabHost
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import np.com.softwel.tanahuhydropowerhousehold.JSONParser
import np.com.softwel.tanahuhydropowerhousehold.OkhttpParser
import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.SimpleListAdapter
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databases.InternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityMainBinding
import np.com.softwel.tanahuhydropowerhousehold.models.DistrictsModel
import np.com.softwel.tanahuhydropowerhousehold.models.MunicipalityModel
import np.com.softwel.tanahuhydropowerhousehold.models.ReportListviewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.apache.http.entity.ContentType
import org.apache.http.entity.mime.MultipartEntityBuilder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Buttons and dialogs get listener objects built from this activity and an integer code. The
 * companion handlers take the activity as a parameter and run inside with(activity), so they read
 * and write its private fields directly.
 */
class MainActivity : CommonActivity() {
    private lateinit var binding: ActivityMainBinding
    /**
     * Both lists are bound again each time tabForReport inflates its dialog. The first holds
     * reports not yet uploaded and the second holds uploaded ones.
     */
    lateinit var tab_report_listview: RecyclerView
    lateinit var u_tab_report_listview: RecyclerView

    private lateinit var tv_error: TextView
    private lateinit var username: EditText
    private lateinit var password: EditText
    /**
     * Raw folder names from listOfFolders, refreshed by tabLoadListViewData each time the report
     * dialog opens.
     */
    private lateinit var list_folder: ArrayList<String>
    /**
     * Folder name of the report that the edit, code-check and upload flows act on; a leading "_"
     * marks it as uploaded. It is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _report: String
    /**
     * The login dialog built in onOptionsItemSelected. GetUserDetail and cancelLoginDialog read
     * it, so the login dialog must have been opened before they run; editHhCode uses a local
     * dialog of the same name.
     */
    private lateinit var alertDialog: AlertDialog

    /**
     * 0 means no report is chosen. editReport acts only when it is 1, while uploadReport goes on
     * for any non-zero value.
     */
    var item_slected_flag: Int = 0

    lateinit var tabListData: ArrayList<ReportListviewModel>
    /**
     * HH codes of all listed reports with the "_" prefix removed. editHhCode checks it to refuse a
     * code that another folder already uses.
     */
    private lateinit var list_folder_code: ArrayList<String>

    lateinit var UtabListData: ArrayList<ReportListviewModel>
    //-----------------------------------------------------------------------------------------------------------------------//

    private var connection = 0
    /**
     * The one progress dialog shared by the task chain. CheckConnectivity creates and shows it; on
     * success it stays open so the next task only changes its message, and the last task in the
     * chain, or any failure, dismisses it.
     */
    private var pDialog: ProgressDialog? = null
    /**
     * Credentials of the current login attempt, taken from the dialog fields. They are written to
     * preferences only after GetUserDetail succeeds, and PostUploadFile sends __username with
     * every upload.
     */
    private var __username: String = ""
    private var __password: String = ""
    /**
     * Surveyor prefix that HH codes carry, as in "ABC" for "ABC-12". It comes from the login
     * response and is stripped from server codes before they are parsed as numbers.
     */
    private var short_name = ""
    /**
     * Text result of the latest background task. Each doInBackground clears it first, fills it
     * from the response or an error, and onPostExecute shows it. For the download tasks an empty
     * message after parsing means nothing failed.
     */
    private var message: String = ""
    private var user_flag: Int = 0
    /**
     * Stays 0 until GetHhData or GetExistingData completes. onNewHouseholdClick and
     * onEditReportClick refuse to continue while it is 0, and the value is saved so it survives
     * restarts.
     */
    private var synced_from_server_flag: Int = 0
    /**
     * Numeric part of the newest HH code known to the server. For example "ABC-57" with short_name
     * "ABC" gives 57, and a missing, empty or "null" code gives 0.
     */
    var lastServerNewCode: Int = 0

    /**
     * Saved key-value state; init in onCreate must run before any property is read.
     */
    private val pref = PreferenceDelegate
    /**
     * sqlt holds tbl_meta_data for the locally created reports, and sqlt_in holds the tables that
     * the download tasks empty and refill. Both are created with the application context the first
     * time they are used.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    private val sqlt_in: InternalDatabase by lazy { InternalDatabase(applicationContext) }
    /**
     * Adapter position of the highlighted row, with -1 meaning none. It is reset on cancel, on
     * upload confirm, after opening a report for edit, and on tab change.
     */
    var selectedPosition: Int = -1
    /**
     * Shows the report name twice: the full folder name in backup_report_name, and in report_name
     * the same name without a leading "_", so "_ABC-12_x" shows as "ABC-12_x". The row at
     * selectedPosition gets the accent background and every other row is reset to white, which
     * matters because recycled rows keep their old colour.
     */
    fun bindDataToRow(row: View, rowItem: ReportListviewModel, position: Int) {
        val tv: TextView = row.findViewById(R.id.report_name)
        val tv2: TextView = row.findViewById(R.id.backup_report_name)

        tv2.text = rowItem.report_name
        if(rowItem.report_name.substring(0,1)=="_"){
            val rspl = rowItem.report_name.substring(1)
            tv.text = rspl
        }else{
            tv.text = rowItem.report_name
        }

        if (selectedPosition == position)
            row.setBackgroundColor(resources.getColor(R.color.colorAccent))
        else
            row.setBackgroundColor(resources.getColor(android.R.color.white))

    }
    /**
     * jsonParser is used only by GetExistingData; every other request goes through okhttpParser.
     */
    var jsonParser: JSONParser? = JSONParser()

    var okhttpParser: OkhttpParser = OkhttpParser()

    // The survey server, and the connectivity probe: the setting survey.server (a system property,
    // e.g. -Dsurvey.server=http://127.0.0.1:8080) points both at another host.
    private val server_setting: String? = System.getProperty("survey.server")
    private val server = server_setting ?: "https://household-survey.example"
    private val probe_url = server_setting ?: "http://www.google.com.np"

    //ServiceApiController
    private val url_call_api = "$server/api/ServiceApis"
    /**
     * Same endpoint as url_call_api: GetExistingData sends it a GET with to_get=Household, while
     * PostUploadFile sends it a multipart POST.
     */
    private val url_get_existing_data = "$server/api/ServiceApis"

    // Login
    private val url_getRegistrationInfo = "$server/api/ServiceApis/logincheck"

    // Get Sync Data
    private val url_get_sync_data = "$server/Api/ServiceApis/gethh"

    // Check Unique Code
    private val url_check_unique_hh =
        "$server/api/ServiceApis/CheckUniqueHH"
    /**
     * Copies the saved session into fields so that the companion handlers see an earlier login and
     * download, then wires the four main buttons through listeners built with codes 5, 0, 1 and 2.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        pref.init(applicationContext)

        // Reading sqlt here creates the lazy ExternalDatabase during onCreate rather than at first
        // use.
        sqlt.getRowCount("tbl_meta_data")

        // These fields are working copies; the tasks write any changes back to pref themselves.
        synced_from_server_flag = pref.synced_from_server_flag
        short_name = pref.short_name
        lastServerNewCode = pref.lastServerNewCode
        __username = pref.username
        __password = pref.password

        binding.btnNew.setOnClickListener(MainActivityClickListener(this, 5))
        binding.btnEdit.setOnClickListener(MainActivityClickListener(this, 0));
        binding.btnUpload.setOnClickListener(MainActivityClickListener(this, 1));
        binding.btnSync.setOnClickListener(MainActivityClickListener(this, 2));
    }

    companion object {
        @JvmStatic
        fun onNewHouseholdClick(activity: MainActivity, v: View) = with(activity) {
                // Login is checked from pref rather than __username, because a failed or empty
                // login attempt clears the stored username, while sync state comes from the field
                // loaded in onCreate.
                if (pref.username == "") {
                    alertMessage(this, "Please Login")
                } else if (synced_from_server_flag == 0) {
                    alertMessage(this, "Please download from server")
                } else {
                    val intent = Intent(
                        this,
                        MetaDataActivity::class.java
                    )
                    // Empty names with edited 0 start a new report in MetaDataActivity; editReport
                    // sends real folder names with edited 1.
                    intent.putExtra("db_name", "")
                    intent.putExtra("substringed_db_name", "")
                    intent.putExtra("edited", 0)
                    startActivity(intent)
                }
        }

        @JvmStatic
        fun onEditReportClick(activity: MainActivity, v: View) = with(activity) {
                if (pref.username == "") {
                    alertMessage(this, "Please Login")
                } else if (synced_from_server_flag == 0) {
                    alertMessage(this, "Please download from server")
                } else {
                    // Opens the report dialog in edit mode; value 1 also makes the positive button
                    // read EDIT.
                    tabForReport(1)
                }
        }

        @JvmStatic
        fun onUploadReportClick(activity: MainActivity, v: View) = with(activity) {
                // Unlike new and edit, this has no login or download check; the dialog opens with
                // value 0, labelled SYNC, and leads to uploading.
                tabForReport(0)
        }

        @JvmStatic
        fun onSyncClick(activity: MainActivity, v: View) = with(activity) {
                // Mode 2 makes CheckConnectivity start GetHhData once the network probe succeeds.
                connection = 2
                val checkConnectivity =
                    CheckConnectivity()
                checkConnectivity.execute()
        }

        @JvmStatic
        fun cancelTabReportDialog(activity: MainActivity, dialog: DialogInterface, which: Int) = with(activity) {
        dialog.cancel()
        // Clearing the highlight means the next report dialog starts with no row marked.
        selectedPosition = -1
        }

        @JvmStatic
        fun onUploadReportConfirm(activity: MainActivity, dialog: DialogInterface, which: Int) = with(activity) {
        // Mode 3 is upload. After the probe, CheckConnectivity sends an uploaded ("_") report
        // straight to PostUploadFile and first checks the HH code for any other report.
        connection = 3
        val checkConnectivity = CheckConnectivity()
        checkConnectivity.execute()
        selectedPosition = -1
        }

        @JvmStatic
        fun onLoginSubmitClick(activity: MainActivity, v: View) = with(activity) {
                // Stored credentials are cleared before the input is checked, so any submit logs
                // the user out until GetUserDetail succeeds. The trim predicate drops spaces and
                // control characters at both ends.
                tv_error.text = ""
                pref.username = ""
                pref.password = ""
                val _uname = username.text.toString().trim { it <= ' ' }
                val _pwd = password.text.toString().trim { it <= ' ' }
                // An empty field stops here with user_flag 0 saved and no network call.
                if (_uname == "" || _pwd == "") {
                    user_flag = 0
                    pref.user_flag = user_flag
                    tv_error.text = "Username or Password is Empty"
                } else {
                    __username = _uname
                    __password = _pwd
                    // Mode 1 makes CheckConnectivity start GetUserDetail; the dialog stays open so
                    // that a failure message can be shown in tv_error.
                    connection = 1
                    val checkConnectivity = CheckConnectivity()
                    checkConnectivity.execute()
                }
        }

        @JvmStatic
        fun cancelLoginDialog(activity: MainActivity, v: View) = with(activity) {
                alertDialog.cancel()
        }

        @JvmStatic
        fun onTabReportActionClick(value: Int, activity: MainActivity, dialog: DialogInterface, which: Int) = with(activity) {
                    // value is the mode tabForReport was opened with: 1 edits the chosen report
                    // and anything else uploads it.
                    if (value == 1) {
                        editReport()
                    } else {
                        uploadReport()
                    }
        }

        @JvmStatic
        fun dismissEditReportDialog(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun dismissUploadReportDialog(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun dismissCheckCodeDialog(dialog: DialogInterface, which: Int) = dialog.dismiss()

        @JvmStatic
        fun dismissEditHhCodeDialog(alertDialog: androidx.appcompat.app.AlertDialog, v: View) = alertDialog.dismiss()

        /**
         * Runs after the server has rejected a report's HH code. It saves the latest server code,
         * imports the report database again and opens editHhCode so that a new code can be
         * entered; the toast shows the code and prefix it uses.
         */
        @JvmStatic
        fun onCheckCodeConfirm(activity: MainActivity, dialog: DialogInterface, which: Int) = with(activity) {
                    pref.lastServerNewCode = lastServerNewCode
                    Toast.makeText(
                        applicationContext,
                        "code: " + lastServerNewCode + "\n short_name: " + short_name,
                        Toast.LENGTH_SHORT
                    ).show()
                    // editHhCode reads tbl_meta_data for this report, so it opens only if the
                    // import succeeded.
                    if (importDBFromSdCard(_report)) {
                        editHhCode(_report)
                    } else {
                        alertMessage(this@with, "Could not import the database please try again!")
                    }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_login) {
            // Builds the login dialog with the saved credentials filled in. It cannot be dismissed
            // by tapping outside, so it closes only through the cancel button listener (code 4) or
            // a successful login. The tv_error, username and password fields bound here are what
            // onLoginSubmitClick and GetUserDetail later read.
            val layoutInflater = LayoutInflater.from(this)
            val promptView = layoutInflater.inflate(R.layout.user_detail, null)
            val alertDialogBuilder = AlertDialog.Builder(this)
            alertDialogBuilder.setView(promptView)
            alertDialogBuilder.setCancelable(false)
            tv_error = promptView.findViewById(R.id.tv_error)
            username = promptView.findViewById(R.id.username)
            password = promptView.findViewById(R.id.password)
            val btnPositive = promptView.findViewById<Button>(R.id.btn_login_cancel)
            val btnSubmit = promptView.findViewById<Button>(R.id.btn_login)
            val uname = pref.username
            val pwd = pref.password
            username.setText(uname)
            password.setText(pwd)

            btnSubmit.setOnClickListener(MainActivityClickListener(this, 3))
            alertDialog = alertDialogBuilder.create()
            btnPositive.setOnClickListener(MainActivityClickListener(this, 4))
            alertDialog.show()

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Lets the user give a report a new HH code. The current number is taken from the folder name,
     * and on save the code is checked against other local reports, written to tbl_meta_data, and
     * the folder and database file are renamed before the database is exported again.
     */
    fun editHhCode(rep_name: String) {


        val layoutInflater = LayoutInflater.from(this)
        val promptView: View = layoutInflater.inflate(R.layout.edit_hhcode_layout, null)
        val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this)
        alertDialogBuilder.setView(promptView)
        val tvNotice: TextView = promptView.findViewById(R.id.tv_notice)
        val pb: ProgressBar = promptView.findViewById(R.id.pb_ehn)
        val tilHhCode: TextInputLayout = promptView.findViewById(R.id.til_edit_hhcode)
        val etHhCode: TextInputEditText = promptView.findViewById(R.id.et_edit_hhcode)
        val btnSave: Button = promptView.findViewById(R.id.btn_save)
        val btnReset: Button = promptView.findViewById(R.id.btn_reset)
        val btnCancel: Button = promptView.findViewById(R.id.btn_cancel)
        val alertDialog = alertDialogBuilder.create()
        val activity = this
        pref.init(applicationContext)
        short_name = pref.short_name

        // The notice shows the newest server code, for example "ABC-57", so the user can pick a
        // number above it; the field's prefix shows the fixed "ABC-" part.
        tvNotice.text =
            "Note: The latest HH code in the server is " + short_name + "-" + lastServerNewCode
        tilHhCode.prefixText = "$short_name-"
        var hhCode: String? = ""


        // Single quotes are doubled so the name stays one SQL string literal; a name a'b becomes
        // 'a''b'.
        val queryStr = "db_name=" + "'" + rep_name.replace("'", "''") + "'"
        val metaData = sqlt.getMetaData(queryStr)

        // Assigning the last hh code
        if (metaData.size != 0) {
            // The number comes from the folder name: "ABC-12_x" splits on "_" into "ABC-12", then
            // on "-" into "12", which fills the field and is kept for Reset.
            val uuId: String = metaData.get(0).uuid
            val splitRepName = rep_name.split("_")
            hhCode = splitRepName[0].split("-")[1]
            etHhCode.setText(hhCode)
            btnReset.setOnClickListener {
                etHhCode.setText(hhCode)
            }
            // oldCode is the full prefix and number, "ABC-12", and is what gets replaced in the
            // folder name.
            val oldCode = splitRepName[0]
            btnSave.setOnClickListener {
                pb.visibility = View.VISIBLE
                // Entering 15 gives hhcode "ABC-15", and dbName becomes "ABC-15_x" because every
                // occurrence of "ABC-12" in _report is replaced.
                val hhcode = short_name + "-" + etHhCode.text.toString().trim()
                val dbName = _report.replace(oldCode, hhcode)
                // An unchanged code only shows a snackbar; the dialog stays open.
                if (oldCode != hhcode) {
                    // The code is refused if any listed report, uploaded or not, already uses it;
                    // the dialog stays open with the field error shown.
                    if (list_folder_code.contains(hhcode)
                        || list_folder_code.contains("_$hhcode")
                    ) {
                        pb.visibility = View.INVISIBLE
                        etHhCode.error = "This code already exists"
                    } else {
                        etHhCode.error = null
                        var dbOperationSuccess = true
                        val values = ContentValues()
                        values.put("hh_code", hhcode)
                        values.put("db_name", dbName)
                        // The metadata row is matched by uuid, not by name, because both hh_code
                        // and db_name change in this update.
                        dbOperationSuccess = sqlt.updateDataTable(
                            values, "uuid='${uuId.replace("'", "''")}'", "tbl_meta_data"
                        )
                        if (dbOperationSuccess) {
                            // Folders are renamed only after the database row was updated; if the
                            // update failed no file is touched.
                            dbOperationSuccess = renameEditedFolder(_report, dbName)
                        }
                        if (dbOperationSuccess) {
                            // The export uses the new name, so it follows both renames.
                            exportDB(dbName)
                            pb.visibility = View.INVISIBLE
                            alertMessage(activity, "Updated Successfully.")
                            Toast.makeText(activity, "Updated Successfully.", Toast.LENGTH_SHORT).show()
                        } else {
                            pb.visibility = View.INVISIBLE
                            alertMessage(activity, "Failed to update.")
                            Toast.makeText(activity, "Failed to update.", Toast.LENGTH_SHORT).show()
                        }
                        // The dialog closes after either success or failure, but not after a
                        // duplicate or unchanged code.
                        alertDialog.dismiss()
                    }
                } else {
                    pb.visibility = View.INVISIBLE
                    Snackbar.make(etHhCode, "No changes done", Snackbar.LENGTH_SHORT).show()
                }
            }

        } else {
            // With no metadata row the dialog still opens, but Save has no listener and does
            // nothing.
            Toast.makeText(this, "There is no data to edit.", Toast.LENGTH_SHORT).show()
        }
        btnCancel.setOnClickListener(ActivityClickListener(0, alertDialog))
        alertDialog.show()
    }

    /**
     * After an upload, marks the report as uploaded by adding "_" to the folder and then to the
     * database file inside it. For "ABC-12_x" the folder becomes "_ABC-12_x", then
     * "_ABC-12_x/ABC-12_x.db" becomes "_ABC-12_x/_ABC-12_x.db". Reports already starting with "_"
     * are left alone.
     */
    fun renameFolder() {
        if (!_report.startsWith("_")) {
            val old_report_folder_name = getFileFolder(_report)
            val new_report_folder_name = getFileFolder("_$_report")
            var success = false
            if (old_report_folder_name.exists()) success =
                old_report_folder_name.renameTo(new_report_folder_name)
            if (success) {
                // Both paths point into the folder's new name because the folder rename has
                // already happened.
                val old_report_db_fullpath = getFile("_" + _report + "/", _report + ".db")
                val new_report_db_fullpath = getFile("_" + _report + "/", "_" + _report + ".db")
                if (new_report_folder_name.exists()) old_report_db_fullpath.renameTo(
                    new_report_db_fullpath
                )
            }
        }
    }

    /**
     * Renames the report folder, then the database file inside it: "ABC-12_x" to "ABC-15_x" moves
     * the folder, then "ABC-15_x/ABC-12_x.db" becomes "ABC-15_x/ABC-15_x.db". It returns false
     * when _report starts with "_", when the old folder is missing, or when either rename fails.
     */
    private fun renameEditedFolder(old_file_name: String, new_file_name: String): Boolean {
        var success = false
        if (!_report.startsWith("_")) {
            val old_report_folder_name = getFileFolder(old_file_name)
            val new_report_folder_name = getFileFolder(new_file_name)

            if (old_report_folder_name.exists()) success =
                old_report_folder_name.renameTo(new_report_folder_name)
            if (success) {
                val old_db_name = getFile("$new_file_name/", "$old_file_name.db")
                val new_db_name = getFile("$new_file_name/", "$new_file_name.db")
                if (new_report_folder_name.exists()) success = old_db_name.renameTo(new_db_name)
            }
        }
        return success
    }

    /**
     * Shows a dialog with two tabs of report folders, not uploaded and uploaded, whose positive
     * button edits (value 1) or uploads the chosen report. Both adapters get this dialog and the
     * mode, and the list data is rebuilt from storage every time it opens.
     */
    fun tabForReport(value: Int) {
        val dialog_title_str = if (value == 1) "EDIT" else "SYNC"
        val layoutInflater = LayoutInflater.from(this)
        // TabHost.setup needs a LocalActivityManager when tabs are set up outside a TabActivity.
        val mLocalActivityManager = LocalActivityManager(this, true)
        val promptView = layoutInflater.inflate(R.layout.tab_layout_for_sync, null)
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setView(promptView)
        tab_report_listview = promptView.findViewById(R.id.tab_report_listview)
        u_tab_report_listview = promptView.findViewById(R.id.u_tab_report_listview)
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(dialog_title_str, CapitalDialogClickListener(this, value))
                .setNegativeButton("CANCEL", MainDialogClickListener(this, 1))
        val alertDialog = alertDialogBuilder.create()

        tab_report_listview.adapter = TabReportAdapter(this, value,alertDialog, R.layout.layout_upload_report_listview_row)

        // Must run before reloadData, because it is what assigns tabListData and UtabListData.
        tabLoadListViewData()
        tab_report_listview.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        tab_report_listview.setLayoutManager(LinearLayoutManager(this))
        reloadData(tab_report_listview, tabListData)


        u_tab_report_listview.adapter = UploadTabReportAdapter(this,value, alertDialog, R.layout.layout_upload_report_listview_row)

        u_tab_report_listview.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        u_tab_report_listview.setLayoutManager(LinearLayoutManager(this))
        reloadData(u_tab_report_listview, UtabListData)

        // A fresh dialog starts with nothing chosen, so editReport and uploadReport refuse until a
        // row is picked again.
        item_slected_flag = 0
        val tabHost = promptView.findViewById<TabHost>(R.id.report_tabhost)
        tabHost.setup(mLocalActivityManager)

        var tabSpec = tabHost.newTabSpec("Not Uploaded")
        tabSpec.setContent(R.id.tab_report_listview)
        tabSpec.setIndicator("Not Uploaded")
        tabHost.addTab(tabSpec)

        tabSpec = tabHost.newTabSpec("Uploaded")
        tabSpec.setContent(R.id.u_tab_report_listview)
        tabSpec.setIndicator("Uploaded")
        tabHost.addTab(tabSpec)
        // Switching tabs clears the highlight and the chosen flag, so a row picked on one tab
        // cannot be acted on from the other.
        tabHost.setOnTabChangedListener { tabId ->
            selectedPosition = -1
            item_slected_flag = 0
            tab_report_listview.removeAllViews()
            u_tab_report_listview.removeAllViews()
            tab_report_listview.setSelected(false);
            u_tab_report_listview.setSelected(false);
        }
        alertDialog.show()
    }

    /**
     * Needs a chosen report whose folder exists and whose database imports. MetaDataActivity gets
     * the folder name and the name without "_", while pref.uploaded tells it whether the report
     * was already uploaded.
     */
    private fun editReport() {
        if (item_slected_flag == 0) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setTitle("Warning!!!!")
            builder.setIcon(android.R.drawable.ic_dialog_alert)
            builder.setMessage("Please select a report to edit.")
            builder.setPositiveButton("OK", DialogDispatchClickListener(2))
            builder.show()
        } else if (item_slected_flag == 1) {
            if (getFileFolder(_report).exists()) {
                if (importDBFromSdCard(_report)) {
                    val old_db_name = _report
                    var new_db_name = old_db_name
                    // For "_ABC-12_x", uploaded becomes 1 and substringed_db_name becomes
                    // "ABC-12_x"; a name without "_" is passed unchanged with uploaded 0.
                    if (old_db_name.substring(0,1) == "_") {
                        pref.uploaded = 1
                        new_db_name = old_db_name.substring(1)
                    } else {
                        pref.uploaded = 0
                    }
                    val intent = Intent(this@MainActivity, MetaDataActivity::class.java)
                    intent.putExtra("db_name", old_db_name)
                    intent.putExtra("substringed_db_name", new_db_name)
                    intent.putExtra("edited", 1)
                    startActivity(intent)
                    selectedPosition = -1
                }
            }
        }
    }


    /**
     * Asks for confirmation before uploading; only the OK listener (code 0) leads on, and Cancel
     * (code 3) closes the dialog.
     */
    fun uploadReport() {
        if (item_slected_flag == 0) {
            alertMessage(this, "Please select a report to upload.")
            return
        }
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Alert!!!")
        builder.setMessage("Are you sure you want to Upload project to server?\nIt may take some time to Upload.")
        builder.setPositiveButton("OK", MainDialogClickListener(this, 0))
        builder.setNegativeButton("Cancel", DialogDispatchClickListener(3))
        builder.show()
    }

    /**
     * Sorts the report folders into the two tab lists and collects their HH codes for the
     * duplicate check. "_ABC-12_x" splits into "", "ABC-12", "x", so uploaded names give code
     * index 1; "ABC-12_x" gives index 0.
     */
    fun tabLoadListViewData() {
        tabListData = ArrayList()
        UtabListData = ArrayList()
        list_folder_code = ArrayList()
        tabListData.clear()
        UtabListData.clear()

        list_folder = listOfFolders()
        for (i in list_folder.indices) {
            // Folders whose names are 18 characters or shorter are never listed or counted as
            // codes.
            if((list_folder[i]).length>18) {
                val rep = ReportListviewModel()
                rep.report_name = list_folder[i]
                val repName = rep.report_name.split("_")

                if (list_folder[i].startsWith("_")) {
                        UtabListData.add(rep)
                        list_folder_code.add(repName[1])
                } else if (!list_folder[i].startsWith("_")) {
                    tabListData.add(rep)
                    list_folder_code.add(repName[0])
                }
            }
        }


    }

    //------------------------------------------------------------------------------------------------------------------------//

    @SuppressLint("StaticFieldLeak")
    inner class CheckCode : AsyncTask<Any?, Any?, Any>() {
        /**
         * pDialog already exists and is showing, created by CheckConnectivity; this task only
         * changes its style and message.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            pDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            pDialog!!.setMessage("Checking code....")
            pDialog!!.progress = 0

            super.onPreExecute()
        }

        /**
         * Asks the server whether the report's HH code, the part of _report before the first "_",
         * is still free under this short_name. It returns 1 when free, and 0 when taken, on a JSON
         * error or with no response.
         */
        override fun doInBackground(vararg params: Any?): Any {
            message = ""

            getFile(_report, "$_report.db")
            val mpbuilder = MultipartEntityBuilder.create()
            mpbuilder.addTextBody("hhcode", _report.split("_").get(0))
            mpbuilder.addTextBody("short_name", short_name)

            val requestBody: MultipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("hhcode", _report.split("_").get(0))
                .addFormDataPart("short_name", short_name)
                .build();

            val json: JSONObject? = okhttpParser.postRequest(url_check_unique_hh, requestBody)
            var status = 0
            json?.let {
                try {
                    status = it.getInt("success")
                    if (status == 1) {

                        if (it.has("message")) {
                            message = it.get("message").toString()
                        } else {
                            message = "HH code is unique"
                        }
                        if (it.has("latest_hhcode")) {
                            var cd = it.getString("latest_hhcode") ?: ""
                            // The server's latest code, such as "ABC-57", is stored as 57 whether
                            // the check passed or failed, so editHhCode can show it.
                            lastServerNewCode =
                                if (cd != "" && cd != "null") (cd.replace("$short_name-", "").toInt()) else 0
                        }

                        return 1
                    } else {
                        if (it.has("message")) {
                            message = it.get("message").toString()
                            if (message == "null") {
                                message = "HH code already exists."
                            }
                        } else {
                            message = "HH code already exists"
                        }
                        if (it.has("latest_hhcode")) {
                            var cd = it.getString("latest_hhcode") ?: ""
                            lastServerNewCode =
                                if (cd != "" && cd != "null") cd.replace("$short_name-", "").toInt() else 0
                        }

                        return 0
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    message = e.message.toString()
                }
            }
            ?: let {
                message = "No response from server"
            }

            // Covers a "success" value other than 1 whose path did not return, and an exception
            // with no text.
            if (message == "") {
                message = "Something went wrong"
            }
            return status

        }

        /**
         * Turns the first progress value into the dialog's percentage.
         */
        override fun onProgressUpdate(vararg values: Any?) {
            // Set progress percentage in progress dialog
            pDialog!!.progress = values[0].toString().toInt()
        }

        /**
         * A free code goes straight on to PostUploadFile with the dialog still open. A taken code
         * closes the dialog and offers Edit (code 2) or Cancel (code 4) along with the server
         * message.
         */
        override fun onPostExecute(result: Any?) {

            super.onPostExecute(result as Int)

            pref.lastServerNewCode = lastServerNewCode

            if (result == 1) {
                pref.lastServerNewCode = lastServerNewCode
                val postUploadFile = PostUploadFile()
                postUploadFile.execute()
            } else {
                val apply =
                    AlertDialog.Builder(this@MainActivity).setMessage(message)
                apply.setPositiveButton("Edit", MainDialogClickListener(this@MainActivity, 2))
                apply.setNegativeButton("Cancel", DialogDispatchClickListener(4))
                apply.show()
                pDialog!!.dismiss()
                Toast.makeText(applicationContext, "Upload failed", Toast.LENGTH_SHORT).show()
            }
        }


    }

    // Back Procces Call
    @SuppressLint("StaticFieldLeak")
    inner class PostUploadFile : AsyncTask<Any?, Any?, Any>() {

        /**
         * Reuses the open pDialog, created by CheckConnectivity and kept open by CheckCode on the
         * way here.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            pDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            pDialog!!.setMessage("Uploading file....")
            pDialog!!.progress = 0

            super.onPreExecute()
        }

        /**
         * Sends the report's database file with the stored username and db_type "Household".
         * Success is read from the boolean "result" field; it returns 1 on true and 0 on false, on
         * a JSON error or with no response.
         */
        override fun doInBackground(vararg params: Any?): Any {
            message = ""

            val filename = getFile(_report, "$_report.db")
            val mpbuilder: MultipartEntityBuilder = MultipartEntityBuilder.create()
            mpbuilder.addTextBody("username", __username)
            mpbuilder.addTextBody("db_type", "Household")
            mpbuilder.addBinaryBody("Db_file", filename, ContentType.MULTIPART_FORM_DATA, filename.name)

            // The file part carries the file's own name, and its declared media type is the string
            // given here, whatever the file holds.
            val requestBody: MultipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(
                    "Db_file",
                    filename.name,
                    RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), filename)
                )
                .addFormDataPart("username", __username)
                .addFormDataPart("db_type", "Household")
                .build();

            val json: JSONObject? =
                okhttpParser.postRequest(url_call_api, requestBody)
            var status = 0
            json?.let {
                Log.i("get_sync_data", "Data: $it")

                try {
                    // Returning inside the try means the code after the let runs only after a JSON
                    // error or with no response.
                    status = if (it.getBoolean("result")) {
                        if (it.has("message")) {
                            message = it.get("message").toString()
                        } else {
                            message = "Uploaded Successfully"
                        }
                        1

                    } else {
                        if (it.has("message")) {
                            message = it.get("message").toString()
                            if (message == "null") {
                                message = "Upload Failed. Something went wrong."
                            }
                        } else {
                            message = "Upload Failed"
                        }

                        0
                    }
                    return status
                } catch (e: JSONException) {
                    e.printStackTrace()
                    message = e.message.toString()
                }
            }
            ?: let {
                message = "No response from server"
            }

            if (message == "") {
                message = "Something went wrong"
            }
            return 0
        }

        override fun onProgressUpdate(vararg values: Any?) {
            // Set progress percentage in progress dialog
            pDialog!!.progress = values[0].toString().toInt()
        }

        /**
         * The chain ends here, so the dialog is dismissed either way. On success renameFolder adds
         * the "_" prefix, which moves the report to the Uploaded tab the next time the dialog
         * opens.
         */
        override fun onPostExecute(result: Any?) {

            super.onPostExecute(result as Int)
            if (result == 1) {
                renameFolder()
                pDialog!!.dismiss()
                alertMessage(this@MainActivity, message)
                Toast.makeText(applicationContext, "Uploaded Successfully", Toast.LENGTH_LONG)
                    .show()
            } else {
                pDialog!!.dismiss()
                alertMessage(this@MainActivity, message)
                Toast.makeText(applicationContext, "Upload failed", Toast.LENGTH_SHORT).show()
            }
        }


    }

    /**
     * The list must already have a SimpleListAdapter, or the cast throws ClassCastException; this
     * is why tabForReport sets the adapters first.
     */
    private fun reloadData(mTabRVReportList: RecyclerView, list_folders: ArrayList<ReportListviewModel>) {
        (mTabRVReportList.getAdapter() as SimpleListAdapter).setItems(list_folders)
        (mTabRVReportList.getAdapter() as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * Checks that a connected Wi-Fi or mobile network can reach probe_url, then starts the task
     * that connection selects. It owns pDialog's creation, so every network action must begin
     * here.
     */
    @SuppressLint("StaticFieldLeak")
    inner class CheckConnectivity : AsyncTask<Any?, Any?, Boolean>() {
        override fun onPreExecute() {
            super.onPreExecute()
            pDialog = ProgressDialog(this@MainActivity)
            pDialog!!.setMessage("Checking Connection.....")
            pDialog!!.isIndeterminate = false
            pDialog!!.setCancelable(false)
            pDialog!!.show()
        }

        override fun doInBackground(vararg params: Any?): Boolean {
            val connectivity_manager = this@MainActivity.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager

            // Networks are checked in order. The first connected Wi-Fi or mobile entry whose probe
            // returns true, or throws, decides the result; entries of other types are skipped.
            val network_infos: Array<NetworkInfo> = connectivity_manager.getAllNetworkInfo()
            for (info in network_infos) {
                if (info.getTypeName()
                        .contains("WIFI") && info.isConnected()
                ) try {
                    val url = URL(probe_url)
                    val con: HttpURLConnection =
                        (url.openConnection() as HttpURLConnection)
                    // Connecting and reading each time out after 10000 ms, so one failing probe
                    // takes up to 20 seconds.
                    con.setConnectTimeout(10000)
                    con.setReadTimeout(10000)
                    con.connect()
                    val result = (con.getResponseCode() == 200)
                    con.disconnect()
                    // A response other than 200 is not final: isOnline() can still report the
                    // device as online, and if it does not, the loop goes on to the next network.
                    if (result) {
                        return true
                    } else if (isOnline()) {
                        return true
                    }
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    return false
                } catch (e: IOException) {
                    e.printStackTrace()
                    return false
                }
                if (info.getTypeName()
                        .contains("MOBILE") && info.isConnected()
                ) try {
                    val url = URL(probe_url)
                    val con: HttpURLConnection =
                        (url.openConnection() as HttpURLConnection)
                    con.setConnectTimeout(10000)
                    con.setReadTimeout(10000)
                    con.connect()
                    val result = (con.getResponseCode() == 200)
                    con.disconnect()
                    if (result) {
                        return true
                    } else if (isOnline()) {
                        return true
                    }
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    return false
                } catch (e: IOException) {
                    e.printStackTrace()
                    return false
                }
            }
            return false
        }

        /**
         * Modes: 1 logs in, 2 downloads data, 3 uploads _report. On success pDialog is left open
         * for the started task; on failure it is dismissed here.
         */
        override fun onPostExecute(result: Boolean) {

            super.onPostExecute(result)
            if (result) {
                if (connection == 1) {
                    val getUserDetail = GetUserDetail()
                    getUserDetail.execute()
                }
                if (connection == 2) {
                    val getHhData = GetHhData()
                    getHhData.execute()
                }
                if (connection == 3) {
                    // An already uploaded report skips the code check, since its code was accepted
                    // on its first upload.
                    if (_report.startsWith("_")) {
                        val postUploadFile = PostUploadFile()
                        postUploadFile.execute()
                    } else {
                        val checkCode = CheckCode()
                        checkCode.execute()
                    }
                }
            } else {
                pDialog!!.dismiss()
                alertMessage(
                    this@MainActivity,
                    "No Internet Connection!"
                )
            }
        }
    }

    /**
     * Sends the typed username and password and reads the integer "success" field: 1 is a login.
     * short_name from the response replaces the field only on success.
     */
    @SuppressLint("StaticFieldLeak")
    inner class GetUserDetail : AsyncTask<Any?, Any?, Any>() {
        override fun onPreExecute() {
            super.onPreExecute()
            pDialog!!.setMessage("Checking user....")
            pDialog!!.progress = 0
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Any?): Any {
            message = ""
            // Building Parameters

            val requestBody: MultipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("username", __username)
                .addFormDataPart("password", __password)
                .build();

            val json: JSONObject? = okhttpParser.postRequest(url_getRegistrationInfo, requestBody)
            var status = 0
            json?.let {
                Log.i("get_sync_data", "Data: $it")

                try {
                    status = it.getInt("success")
                    if (status == 1) {
                        if (it.has("short_name")) {
                            short_name = it.get("short_name").toString()
                        }
                        if (it.has("message")) {
                            message = it.get("message").toString()
                        } else {
                            message = "Login Successful"
                        }
                    } else {
                        if (it.has("message")) {
                            message = it.get("message").toString()
                            // An empty message from the server is replaced so the login dialog
                            // never shows a blank error.
                            if (message == "") {
                                message = "Could not Login. Please try again!"
                            }
                        } else {
                            message = "Could not Login. Please try again!"
                        }
                    }
                    return status
                } catch (e: JSONException) {
                    e.printStackTrace()
                    message = e.message.toString()
                }
            }
            ?: let {
                message = "No response from server"
            }

            if (message == "") {
                message = "Something went wrong"
            }

            return status
        }

        /**
         * On success the credentials and short_name are saved and both dialogs close. On failure
         * all three stored values are cleared and the server message is shown inside the still
         * open login dialog.
         */
        override fun onPostExecute(result: Any?) {
            super.onPostExecute(result as Int)
            if (result == 1) {
                pref.username = __username
                pref.password = __password
                pref.short_name = short_name
                pDialog!!.dismiss()
                if (alertDialog.isShowing) {
                    alertDialog.dismiss()
                }

                alertMessage(this@MainActivity, message)
                Toast.makeText(applicationContext, "Login Successfully", Toast.LENGTH_LONG).show()
            } else {
                pref.username = ""
                pref.password = ""
                pref.short_name = ""
                if (alertDialog.isShowing) {
                    tv_error.text = message
                }
                pDialog!!.dismiss()
                Snackbar.make(binding.btnNew, "Login failed", Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Downloads, for this short_name, the earlier household records plus the district and
     * municipality lists, replacing the matching internal tables. It returns true only when every
     * insert succeeded.
     */
    @SuppressLint("StaticFieldLeak")
    inner class GetHhData : AsyncTask<Any?, Any?, Any>() {
        override fun onPreExecute() {
            super.onPreExecute()
            pDialog!!.setMessage("Fetching Data...")
        }

        override fun doInBackground(vararg params: Any?): Any {
            message = ""

            var success: Boolean = false
            try {
                val _paramsDistricts : HashMap<String, String> = HashMap<String, String>()
                _paramsDistricts.put("short_name", short_name)

                // A null result means no response; a missing array or field throws JSONException,
                // which ends the whole download with the error as message.
                val requestBody: JSONObject? = okhttpParser.getRequest(url_get_sync_data, _paramsDistricts)
                if(requestBody!=null) {
                    val jsonObject: JSONObject = requestBody
                    Log.d("Single Record Details", jsonObject.toString())

                    // Scheme Items Details
                    val previousdata: JSONArray = jsonObject.getJSONArray("Previous data")
                    // An empty "Previous data" array leaves tbl_existing_data untouched, while
                    // districts and municipalities are always replaced, even by empty lists.
                    if (previousdata.length() != 0) {
                        val contentValuesList =
                            arrayOfNulls<ContentValues>(previousdata.length())
                        // looping through all households
                        for (i in 0 until previousdata.length()) {
                            val c: JSONObject = previousdata.getJSONObject(i)
                            // Storing each json item in variable
                            val hhId: String = c.getString("HhId").trim()
                            val hhCode: String = c.getString("HhCode").trim()
                            val nameLandOwnerHh: String = c.getString("NameLandOwnerHh").trim()
                            val ethnicity: String = c.getString("Ethnicity").trim()
                            val religion: String = c.getString("Religion").trim()
                            val caste: String = c.getString("Caste").trim()
                            val femaleHh: String = c.getString("FemaleHh").trim()
                            val disableHh: String = c.getString("DisableHh").trim()
                            val poorHh: String = c.getString("PoorHh").trim()
                            val grievanceNumber: String = c.getString("GrievanceNumber").trim()
                            val grievanceStatus: String = c.getString("GrievanceStatus").trim()
                            val totalFamilyMember: String = c.getString("TotalFamilyMember").trim()
                            val landAmountAcquiredByThl: String =
                                c.getString("LandAmountAcquiredByThl").trim()
                            val landAmountOtherAgriculturalLand: String =
                                c.getString("LandAmountOtherAgriculturalLand").trim()
                            // The server's GrandTotalAmount value is stored in the
                            // compensationTypesList column.
                            val compensationTypesList: String =
                                c.getString("GrandTotalAmount").trim()

                            val values = ContentValues()
                            values.put("hhId", hhId)
                            values.put("hhCode", hhCode)
                            values.put("nameLandOwnerHh", nameLandOwnerHh)
                            values.put("ethnicity", ethnicity)
                            values.put("religion", religion)
                            values.put("caste", caste)
                            values.put("femaleHh", femaleHh)
                            values.put("disableHh", disableHh)
                            values.put("poorHh", poorHh)
                            values.put("grievanceNumber", grievanceNumber)
                            values.put("grievanceStatus", grievanceStatus)
                            values.put("totalFamilyMember", totalFamilyMember)
                            values.put("landAmountAcquiredByThl", landAmountAcquiredByThl)
                            values.put(
                                "landAmountOtherAgriculturalLand",
                                landAmountOtherAgriculturalLand
                            )
                            values.put("compensationTypesList", compensationTypesList)
                            contentValuesList[i] = values
                        }
                        // The table is emptied before the insert, so a failed insert leaves it
                        // empty and only sets the message; the later steps still run.
                        sqlt_in.emptyTable("tbl_existing_data")
                        if (!sqlt_in.insertData(
                            contentValuesList, "tbl_existing_data", arrayOf(
                                "hhId",
                                "hhCode",
                                "nameLandOwnerHh",
                                "ethnicity",
                                "religion",
                                "caste",
                                "femaleHh",
                                "disableHh",
                                "poorHh",
                                "grievanceNumber",
                                "grievanceStatus",
                                "totalFamilyMember",
                                "landAmountAcquiredByThl",
                                "landAmountOtherAgriculturalLand",
                                "compensationTypesList"
                            )
                        )) message = "Could not save the data from the server"
                    }

                    val districtdata: JSONArray = jsonObject.getJSONArray("District")
                    val districtvalues =
                        arrayOfNulls<ContentValues>(districtdata.length())
                    for (i in 0 until districtdata.length()) {
                        val c: JSONObject = districtdata.getJSONObject(i)

                        // Storing each json item in variable
                        val districtCode: String = c.getString("DistrictCode")
                        val districtName: String = c.getString("DistrictName")
                        val districtNameNep: String = c.getString("DistrictNameNep")
                        val provinceCode: String = c.getString("ProvinceCode")

                        val detailsItem = DistrictsModel()
                        detailsItem.district_code = districtCode

                        // org.json's getString returns the text "null" for a JSON null, so a
                        // missing English name falls back to the Nepali one.
                        if (districtName == "null") {
                            detailsItem.district_name = districtNameNep
                        } else {
                            detailsItem.district_name = districtName
                        }
                        detailsItem.province_code = provinceCode
                        val values = ContentValues()
                        values.put("district_code", detailsItem.district_code)
                        values.put("district_name", detailsItem.district_name)
                        values.put("province_code", detailsItem.province_code)
                        districtvalues[i] = values
                    }

                    sqlt_in.emptyTable("districts")
                    if (!sqlt_in.insertData(
                        districtvalues, "districts", arrayOf(
                            "district_code",
                            "district_name",
                            "province_code"
                        )
                    )) message = "Could not save the data from the server"


                    val munidata: JSONArray = jsonObject.getJSONArray("Municipality")
                    val munivalues = arrayOfNulls<ContentValues>(munidata.length())
                    for (i in 0 until munidata.length()) {
                        val c: JSONObject = munidata.getJSONObject(i)

                        // Storing each json item in variable
                        val munName: String = c.getString("MunName")
                        val munNameNep: String = c.getString("MunNameNep")
                        val munCode: String = c.getString("MunCode")
                        val districtCode: String = c.getString("DistrictCode")
                        val provinceCode: String = c.getString("ProvinceCode")

                        val detailsItem = MunicipalityModel()
                        if (munName == "null") {
                            detailsItem.mun_name = munNameNep
                        } else {
                            detailsItem.mun_name = munName
                        }
                        detailsItem.mun_code = munCode
                        detailsItem.district_code = districtCode
                        detailsItem.province_code = provinceCode
                        val values = ContentValues()
                        values.put("mun_name", detailsItem.mun_name)
                        values.put("mun_code", detailsItem.mun_code)
                        values.put("district_code", detailsItem.district_code)
                        values.put("province_code", detailsItem.province_code)
                        munivalues[i] = values
                    }
                    sqlt_in.emptyTable("municipality")
                    if (!sqlt_in.insertData(
                        munivalues, "municipality", arrayOf(
                            "mun_name",
                            "mun_code",
                            "district_code",
                            "province_code"
                        )
                    )) message = "Could not save the data from the server"
                    // The user's latest server code, for example "ABC-57" with short_name "ABC",
                    // is stored as 57, and "null" or empty gives 0.
                    var cd = jsonObject.getString("Last hhcode from this user") ?: ""
                    lastServerNewCode =
                        if (cd != "" && cd != "null") cd.replace("$short_name-", "").toInt() else 0
                    // Any failed insert has set message, which makes success false.
                    success = message == ""
                } else {
                    message = "No response from the server"
                    success = false
                }
            } catch (e: JSONException) {
                success = false
                message = "Error: $e"
                e.printStackTrace()
            } // Close Catch
            return success
        }

        /**
         * Setting synced_from_server_flag, here and in preferences, unlocks the New and Edit
         * buttons. On failure only a toast is shown and the earlier sync state is kept.
         */
        override fun onPostExecute(result: Any?) {
            // Dismiss the progress dialog after getting all data
            pDialog!!.dismiss()
            if (result as Boolean) {
                synced_from_server_flag = 1
                pref.synced_from_server_flag = synced_from_server_flag
                pref.lastServerNewCode = lastServerNewCode
                if (message == "") {
                    message = "Fetched Successfully!"
                }
                alertMessage(this@MainActivity, message)
            } else {
                Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Downloads household records as raw text through jsonParser, keeps everything from the first
     * "[" on, and replaces tbl_existing_data when the array has rows. Unlike GetHhData it uses
     * lower-case field names and leaves the district and municipality tables alone.
     */
    @SuppressLint("StaticFieldLeak")
    inner class GetExistingData : AsyncTask<Any?, Any?, Any>() {
        override fun onPreExecute() {
            super.onPreExecute()
            pDialog!!.setMessage("Fetching Data...")
        }

        override fun doInBackground(vararg params: Any?): Any {
            message = ""

            var success: Boolean = false
            try {
                val json: String? =
                    jsonParser?.makeHttpRequest(url_get_existing_data, "GET", "to_get=Household")

                // Cut the response down to the JSON array
                var jsonEdit: String? = null;
                json?.let {
                    // Text before the array is dropped so that JSONArray receives only the array
                    // itself.
                    jsonEdit = it.substring(it.indexOf("["));
                }

                var jArrEdit: JSONArray? = null;
                jsonEdit?.let {
                    jArrEdit = JSONArray(it)
                    Log.d("Single Record Details", jArrEdit.toString())
                }

                if (jArrEdit != null) {
                    // An empty array still counts as success and leaves the table as it was.
                    if (jArrEdit?.length() != 0) {
                        val contentValuesList =
                            arrayOfNulls<ContentValues>(jArrEdit?.length() as Int)
                        // looping through all households
                        for (i in 0 until jArrEdit?.length() as Int) {
                            val c: JSONObject? = jArrEdit?.getJSONObject(i)
                            // Storing each json item in variable
                            val hhId: String = c?.getString("hhId")!!.trim()
                            val hhCode: String = c?.getString("hhCode")!!.trim()
                            val nameLandOwnerHh: String = c.getString("nameLandOwnerHh")!!.trim()
                            val ethnicity: String = c.getString("ethnicity")!!.trim()
                            val religion: String = c.getString("religion")!!.trim()
                            val caste: String = c.getString("caste")!!.trim()
                            val femaleHh: String = c.getString("femaleHh")!!.trim()
                            val disableHh: String = c.getString("disableHh")!!.trim()
                            val poorHh: String = c.getString("poorHh")!!.trim()
                            val grievanceNumber: String = c.getString("grievanceNumber")!!.trim()
                            val grievanceStatus: String = c.getString("grievanceStatus")!!.trim()
                            val totalFamilyMember: String =
                                c.getString("totalFamilyMember")!!.trim()
                            val landAmountAcquiredByThl: String =
                                c.getString("landAmountAcquiredByThl")!!.trim()
                            val landAmountOtherAgriculturalLand: String =
                                c.getString("landAmountOtherAgriculturalLand")!!.trim()
                            val compensationTypesList: String =
                                c.getString("compensationTypesList")!!.trim()

                            val values: ContentValues = ContentValues()
                            values.put("hhId", hhId)
                            values.put("hhCode", hhCode)
                            values.put("nameLandOwnerHh", nameLandOwnerHh)
                            values.put("ethnicity", ethnicity)
                            values.put("religion", religion)
                            values.put("caste", caste)
                            values.put("femaleHh", femaleHh)
                            values.put("disableHh", disableHh)
                            values.put("poorHh", poorHh)
                            values.put("grievanceNumber", grievanceNumber)
                            values.put("grievanceStatus", grievanceStatus)
                            values.put("totalFamilyMember", totalFamilyMember)
                            values.put("landAmountAcquiredByThl", landAmountAcquiredByThl)
                            values.put(
                                "landAmountOtherAgriculturalLand",
                                landAmountOtherAgriculturalLand
                            )
                            values.put("compensationTypesList", compensationTypesList)

                            contentValuesList[i] = values
                        }
                        sqlt_in.emptyTable("tbl_existing_data")
                        if (!sqlt_in.insertData(
                            contentValuesList, "tbl_existing_data", arrayOf(
                                "hhId",
                                "hhCode",
                                "nameLandOwnerHh",
                                "ethnicity",
                                "religion",
                                "caste",
                                "femaleHh",
                                "disableHh",
                                "poorHh",
                                "grievanceNumber",
                                "grievanceStatus",
                                "totalFamilyMember",
                                "landAmountAcquiredByThl",
                                "landAmountOtherAgriculturalLand",
                                "compensationTypesList"
                            )
                        )) message = "Could not save the data from the server"
                    }
                    // "Sync Complete" is set only when no insert failed.
                    success = message == ""
                    if (success) message = "Sync Complete";
                } else {
                    success = false
                    message = "Observation Items: No response from server";
                }
            } catch (e: JSONException) {
                success = false
                message = "Error: $e"
                e.printStackTrace()
            } // Close Catch
            return success
        }

        /**
         * Marks the data as downloaded, like GetHhData, but leaves lastServerNewCode unchanged.
         */
        override fun onPostExecute(result: Any?) {
            // Dismiss the progress dialog after getting all data
            pDialog!!.dismiss()
            if (result as Boolean) {
                synced_from_server_flag = 1
                pref.synced_from_server_flag = synced_from_server_flag
                alertMessage(this@MainActivity, message)
            } else {
                Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
            }
        }
    }




}
