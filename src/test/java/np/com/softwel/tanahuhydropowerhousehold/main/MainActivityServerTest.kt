/*
 * Runs MainActivity under Robolectric against a local SurveyServer that is started fresh for each
 * test and reached through the survey.server system property. Each test clicks buttons and menu
 * items, then waits with until while the main looper is idled and server replies arrive. The steps
 * are chained in the order the app requires. A login kept in PreferenceDelegate carries over to
 * later activities, New and Edit need a finished download, and upload results are read back from
 * files the server writes into a temporary folder.
 */
package np.com.softwel.tanahuhydropowerhousehold.main

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.MainActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MetaDataActivity
import np.com.softwel.tanahuhydropowerhousehold.databases.InternalDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import surveyserver.SurveyServer
import java.io.File

/** MainActivity's jobs against the survey server's stand-in (stubs/surveyserver) on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class MainActivityServerTest {
    /**
     * The rule deletes the uploads folder after each test, so a file received in one test never
     * satisfies another test's existence check.
     */
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var server: SurveyServer
    private lateinit var uploads: File

    @Before
    fun startServer() {
        uploads = tmp.newFolder("uploads")
        server = SurveyServer(0, uploads.toPath())
        server.start()
        // The property is set only after start, so it carries the port the started server reports.
        System.setProperty("survey.server", "http://127.0.0.1:${server.port}")
        // Robolectric's networks have no type name, which a device gives and CheckConnectivity reads.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Every network the shadow reports gets a name: WIFI for Wi-Fi and MOBILE for the rest.
        // Whichever network is active then carries one.
        for (info in connectivity.allNetworkInfo) {
            ReflectionHelpers.setField(info, "mTypeName", if (info.type == ConnectivityManager.TYPE_WIFI) "WIFI" else "MOBILE")
        }
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("survey.server")
    }

    /**
     * Tries up to 400 times, idling the main looper before each check so posted callbacks run, and
     * sleeping 25 ms between tries. That is about 10 seconds of sleep before failing, with the
     * last alert text in the failure message.
     */
    private fun until(what: String, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what; last dialog: ${latestMessage()}")
    }

    private fun latestMessage(): String =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { shadowOf(it).message?.toString() } ?: ""

    /**
     * The dialog is returned so callers can read its tv_error after the reply.
     */
    private fun login(activity: MainActivity, user: String, password: String): AlertDialog {
        activity.onOptionsItemSelected(RoboMenuItem(R.id.action_login))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.username).setText(user)
        dialog.findViewById<EditText>(R.id.password).setText(password)
        dialog.findViewById<Button>(R.id.btn_login).performClick()
        return dialog
    }

    /** Sync, until the download's result is shown (its progress dialog gone). */
    private fun download(activity: MainActivity) {
        activity.findViewById<View>(R.id.btn_sync).performClick()
        until("download") {
            val shown = ShadowAlertDialog.getLatestAlertDialog()
            // ProgressDialog extends AlertDialog, so the flag alone is not enough. The latest
            // dialog must also be a showing, non-progress one, which is the result message.
            PreferenceDelegate.synced_from_server_flag == 1 && shown !is ProgressDialog && shown.isShowing
        }
    }

    /** Presses the positive button of the dialog shown last, as a user does. */
    private fun confirm(dialog: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the report dialog (btnEdit / btnUpload), selects the first row of its first list. */
    private fun chooseReport(activity: MainActivity, button: Int): AlertDialog {
        activity.findViewById<View>(button).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.tab_report_listview)
        // A RecyclerView creates no view holders until it is measured and laid out. Without these
        // two calls the holder for position 0 is null and the !! throws.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return dialog
    }

    private fun exportFolders(activity: MainActivity) = activity.listOfFolders()

    @Test
    fun loginRefusesEmptyFieldsAndWrongPasswordThenSignsIn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Empty fields are refused without waiting, so the error is already set when login
        // returns. The wrong password needs until because its answer comes back from the server.
        assertEquals("Username or Password is Empty",
            login(activity, "", "").findViewById<TextView>(R.id.tv_error).text.toString())
        val error = login(activity, "surveyor1", "wrong").findViewById<TextView>(R.id.tv_error)
        until("refusal") { error.text.toString() == "Invalid username or password" }
        assertEquals("", PreferenceDelegate.username)
        login(activity, "surveyor1", "survey123")
        until("login") { PreferenceDelegate.username == "surveyor1" }
        assertEquals("SA", PreferenceDelegate.short_name)
    }

    @Test
    fun newHouseholdOpensOnceLoggedInAndDownloaded() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val newButton = activity.findViewById<View>(R.id.btn_new)
        // New is gated in order: without a login it shows Please Login, and after login but before
        // a download it asks for the download. Only after both does it start MetaDataActivity.
        newButton.performClick()
        assertEquals("Please Login", latestMessage())
        login(activity, "surveyor1", "survey123")
        until("login") { PreferenceDelegate.username == "surveyor1" }
        newButton.performClick()
        assertEquals("Please download from server", latestMessage())
        download(activity)
        val internal = InternalDatabase(activity)
        // The download is checked by what it stored: three existing-data rows and at least four
        // districts.
        assertEquals(3, internal.getExistingData("", null).size)
        assertTrue(internal.district.size >= 4)
        newButton.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MetaDataActivity::class.java.name, started.component!!.className)
        assertEquals(0, started.getIntExtra("edited", -1))
    }

    @Test
    fun uploadSendsTheHouseholdAndMarksItUploaded_duplicateCodeIsRenamed_editReopensIt() {
        val db = TestHousehold.open()
        login(Robolectric.buildActivity(MainActivity::class.java).setup().get(), "surveyor1", "survey123")
        until("login") { PreferenceDelegate.username == "surveyor1" }
        // Home after the header opens a new MainActivity, which uploads under the kept login
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(activity.exportDB(TestHousehold.DB_NAME))

        // SYNC with no household chosen asks for one
        activity.findViewById<View>(R.id.btn_upload).performClick()
        // With no row chosen, pressing the positive button ends in the select-a-report message
        // instead of a request.
        confirm()
        assertEquals("Please select a report to upload.", latestMessage())
        confirm(chooseReport(activity, R.id.btn_upload))
        // The first confirm closes the report dialog and the second accepts the prompt that
        // follows. The upload itself finishes later, so its outcome is awaited.
        confirm()
        // A finished upload shows up as the household's folder with a leading underscore, for
        // example DB_NAME listed as "_" + DB_NAME.
        until("upload") { exportFolders(activity).contains("_" + TestHousehold.DB_NAME) }
        assertTrue(File(uploads, TestHousehold.DB_NAME + ".db").exists())

        // A second household saved under the code the server now holds is offered the code dialog.
        val second = "SA-1_2026-12-15--11-00-00"
        db.updateDataTable(ContentValues().apply { put("db_name", second) }, "uuid='${TestHousehold.UUID}'", "tbl_meta_data")
        assertTrue(activity.exportDB(second))
        confirm(chooseReport(activity, R.id.btn_upload))
        confirm()
        // The server's answer is awaited until the latest dialog's positive button reads Edit,
        // which is the offer to change the code.
        until("code check") { ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)?.text == "Edit" }
        confirm()
        val codeDialog = ShadowDialog.getLatestDialog()
        assertTrue("code dialog expected, shown: ${latestMessage()}", codeDialog.findViewById<EditText>(R.id.et_edit_hhcode) != null)
        // Entering 2 rewrites only the number of the code and keeps the rest of the name. SA-1_…
        // becomes SA-2_… in the export folders, and the row's hh_code becomes SA-2.
        codeDialog.findViewById<EditText>(R.id.et_edit_hhcode).setText("2")
        codeDialog.findViewById<Button>(R.id.btn_save).performClick()
        assertTrue(exportFolders(activity).contains("SA-2_2026-12-15--11-00-00"))
        assertEquals("SA-2", db.getMetaData("uuid='${TestHousehold.UUID}'")[0].hh_code)

        // Edit (once downloaded) imports the chosen household and reopens its header.
        download(activity)
        // Edit runs only after a download. It then passes edited 1 and the renamed db_name to
        // MetaDataActivity.
        confirm(chooseReport(activity, R.id.btn_edit))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MetaDataActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("edited", 0))
        assertEquals("SA-2_2026-12-15--11-00-00", started.getStringExtra("db_name"))
    }
}
