/*
 * Exercises the household header screen, MetaDataActivity, through Robolectric. The tests cover a
 * new header opened the way MainActivity opens it, save validation, GPS fixes fed through the
 * shadow LocationManager, and a downloaded household whose reference values fill the form. Each
 * test opens the household with TestHousehold, drives the views and saves. It then checks the
 * tbl_meta_data row, PreferenceDelegate, the exported database file and the MenuActivity start.
 * The last test reopens the saved header through MenuActivity's Return to check what stays fixed
 * when editing.
 */
package np.com.softwel.tanahuhydropowerhousehold.shell

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MetaDataActivity
import np.com.softwel.tanahuhydropowerhousehold.databases.InternalDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MetaDataActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Runs everything posted to the main looper; the tests call it after actions whose effects
     * arrive as callbacks, such as popups and spinner selections.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Every validation failure and duplicate-code refusal is read through this message.
     */
    private fun alert() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    // As MainActivity's btnNew opens it
    private fun newHousehold(): MetaDataActivity {
        // Granted before the activity is built, so it starts with location access already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val intent = Intent(app, MetaDataActivity::class.java)
            .putExtra("db_name", "").putExtra("substringed_db_name", "").putExtra("edited", 0)
        return Robolectric.buildActivity(MetaDataActivity::class.java, intent).setup().get()
    }

    // A fix from the GPS provider, 2023-11-15 03:58:20 in Nepal
    private fun fix(mock: Boolean = false) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 27.91234567; longitude = 84.25; altitude = 400.0; accuracy = 5f; time = 1_700_000_000_000
            // A mock fix is refused by the activity with a toast; the default false gives an
            // accepted fix.
            isMock = mock
        }
        // The shadow hands the fix to registered listeners; idle then runs whatever they posted.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(location)
        idle()
    }

    private fun MetaDataActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun MetaDataActivity.spinner(id: Int) = findViewById<Spinner>(id)

    @Test
    fun savesANewHouseholdHeaderAndOpensTheMenu() {
        val db = TestHousehold.open() // logged in as short_name "SA"; the new record empties its row
        db.insertDataInTable(ContentValues().apply { put("uuid", TestHousehold.UUID) }, "tbl_residency")
        // households already exported here (one uploaded) and the server's last code
        for (folder in listOf("SA-4_2026-01-01--10-00-00", "_SA-2_2026-01-01--09-00-00"))
            // getExternalFilesDir creates each folder, so both codes count as already exported;
            // the leading underscore marks the uploaded one.
            app.getExternalFilesDir("TanahuHydro/$folder/")
        PreferenceDelegate.lastServerNewCode = 3
        val activity = newHousehold()
        // Opening a new header empties tbl_meta_data and tbl_residency, including the residency
        // row inserted above.
        assertEquals(0, db.getRowCount("tbl_meta_data"))
        assertEquals(0, db.getRowCount("tbl_residency"))

        // a code already exported is refused
        activity.findViewById<AutoCompleteTextView>(R.id.act_hh_code).setText("SA-4")
        activity.findViewById<View>(R.id.btn_meta_data_save).performClick()
        // The save is refused because SA-4 matches an existing export folder.
        assertEquals("HH code already exists, Please select another HH code.", alert())

        activity.findViewById<CheckBox>(R.id.cb_new_hh_status).performClick()
        idle()
        // SA-5 is one past 4, the highest number among SA-4, _SA-2 and lastServerNewCode 3.
        assertEquals("SA-5", activity.text(R.id.act_hh_code))
        // a new household has nothing to verify: every status is "False" and its remarks open
        assertEquals("False", activity.spinner(R.id.sp_caste_verified_status).selectedItem)
        // For a new household the verified statuses default to False and their remarks stay
        // enabled.
        assertTrue(activity.findViewById<EditText>(R.id.et_caste_remarks).isEnabled)
        activity.findViewById<AutoCompleteTextView>(R.id.act_ethnicity_fam).setText("Dalit")
        // "Other" picked from the caste list asks for the caste
        val caste = activity.findViewById<AutoCompleteTextView>(R.id.act_caste)
        // The completion popup exists only after the field gains focus and the looper runs.
        caste.requestFocus()
        idle()
        // Position 14 of the caste suggestions must be Other. The other-caste field becomes
        // visible, and the saved row's caste reads "Other".
        caste.setListSelection(14)
        caste.performCompletion()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.til_other_caste).visibility)
        activity.findViewById<EditText>(R.id.et_other_caste).setText("Kumal Gurung")
        activity.spinner(R.id.sp_religion).setSelection(1) // Hindu
        activity.findViewById<EditText>(R.id.et_hh_head_name).setText("Ram Gurung")
        idle()

        activity.findViewById<View>(R.id.fab_location).performClick()
        fix()
        // The latitude is rounded to six decimals (27.91234567 becomes 27.912346). Longitude,
        // elevation and accuracy print as plain doubles, and et_date shows the fix time only to
        // the minute.
        assertEquals("27.912346", activity.text(R.id.et_latitude))
        assertEquals("84.25", activity.text(R.id.et_longitude))
        assertEquals("400.0", activity.text(R.id.et_elevation))
        assertEquals("5.0", activity.text(R.id.et_accuracy))
        assertEquals("2023/11/15 03:58", activity.text(R.id.et_date))

        activity.findViewById<View>(R.id.btn_meta_data_save).performClick()
        // single() fails unless exactly one row holds SA-5, so the save inserted one header.
        val row = db.getMetaData("hh_code='SA-5'").single()
        assertEquals("Dalit", row.ethnicity)
        assertEquals("Other", row.caste)
        assertEquals("Kumal Gurung", row.other_caste)
        assertEquals("Hindu", row.religion)
        assertEquals("Ram Gurung", row.hh_head_name)
        assertEquals("False", row.caste_verified_status)
        // new_hh_status "1" comes from the ticked checkbox, and username from the login that
        // TestHousehold sets up.
        assertEquals("1", row.new_hh_status)
        assertEquals("surveyor1", row.username)
        // db_name joins the code and the fix time to the second, in the form
        // code_year-month-day--hour-minute-second.
        assertEquals("SA-5_2023-11-15--03-58-20", row.db_name)
        assertEquals(row.uuid, PreferenceDelegate.uuid)
        assertEquals(row.db_name, PreferenceDelegate.db_name)
        assertEquals("SA-5", PreferenceDelegate.hh_code)
        // The database is written as db_name plus ".db" inside TanahuHydro/db_name/ under the
        // external files folder.
        assertTrue(File(app.getExternalFilesDir("TanahuHydro/${row.db_name}/"), "${row.db_name}.db").isFile)
        assertEquals(MenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun saveNamesTheFirstMissingFieldAndTheLocationRefusesAMockFix() {
        val db = TestHousehold.open()
        app.getExternalFilesDir("TanahuHydro/SA-90_2026-01-01--10-00-00/") // another code that SA-9 begins
        val activity = newHousehold()
        val code = activity.findViewById<AutoCompleteTextView>(R.id.act_hh_code)
        val save = activity.findViewById<View>(R.id.btn_meta_data_save)
        // Each step fills one more field and then saves. The alert must name the next missing or
        // invalid field, so the list follows the order in which save checks fields.
        val steps = listOf<Pair<() -> Unit, String>>(
            {} to "Please select the HH code",
            { code.setText("sa-9") } to "Letters of HH code must be All CAPS and characters like !~@#\$%^&*()_+=:;'|\\ >.,<\"'\\/ are not valid",
            { code.setText("SA-9") } to "Ethnicity does not belong to the ethnicity list",
            { activity.findViewById<AutoCompleteTextView>(R.id.act_ethnicity_fam).setText("Dalit") } to "Caste does not belong to the caste list",
            { activity.findViewById<AutoCompleteTextView>(R.id.act_caste).setText("Gurung") } to "Religion does not belong to the religion list",
            { activity.spinner(R.id.sp_religion).setSelection(1) } to "Latitude and longitude cannot be empty",
        )
        // The first step enters nothing, so an empty code is the first refusal.
        for ((enter, message) in steps) {
            enter()
            save.performClick()
            assertEquals(message, alert())
        }

        activity.findViewById<View>(R.id.fab_location).performClick()
        // The mock fix is refused with a toast and leaves the latitude empty; the real fix after
        // it is accepted.
        fix(mock = true)
        assertEquals("Mock location is not allowed.", ShadowToast.getTextOfLatestToast())
        assertEquals("", activity.text(R.id.et_latitude))
        fix()
        assertEquals("27.912346", activity.text(R.id.et_latitude))
        save.performClick()
        // SA-9 is accepted although the folder SA-90_… exists, so a code that is only a prefix of
        // an exported one is no duplicate. A typed code saves as new_hh_status "1" even though the
        // checkbox was never ticked.
        assertEquals("1", db.getMetaData("hh_code='SA-9'").single().new_hh_status)
    }

    @Test
    fun aDownloadedHouseholdFillsItsReferenceAndItsHeaderIsEditedLater() {
        val db = TestHousehold.open()
        // a household as MainActivity's download saves it
        val columns = arrayOf("hhId", "hhCode", "nameLandOwnerHh", "ethnicity", "religion", "caste", "femaleHh",
            "disableHh", "poorHh", "grievanceNumber", "grievanceStatus", "totalFamilyMember",
            "landAmountAcquiredByThl", "landAmountOtherAgriculturalLand", "compensationTypesList")
        // zip pairs each column with its value in order. grievanceStatus holds the text "null",
        // and insertData writes the single row into tbl_existing_data.
        InternalDatabase(app).insertData(arrayOf(ContentValues().apply {
            columns.zip(listOf("77", "TH-7", "Hari Magar", "Indigenous (Janajati)", "Buddhist", "Magar", "No",
                "No", "Yes", "G-12", "null", "5", "2-4", "1-0", "750000")).forEach { (c, v) -> put(c, v) }
        }), "tbl_existing_data", columns)
        var activity = newHousehold()

        // picking the code from the drop-down of downloaded households
        val code = activity.findViewById<AutoCompleteTextView>(R.id.act_hh_code)
        code.requestFocus()
        idle()
        // The code field offers the downloaded households once it has focus; position 0 is the
        // only row.
        assertTrue(code.isPopupShowing)
        code.setListSelection(0)
        code.performCompletion()
        idle()
        assertEquals("TH-7", code.text.toString())
        // Choosing the code fills the reference views. The text "null" in grievanceStatus is shown
        // as NA.
        assertEquals("77", activity.text(R.id.et_hh_id))
        assertEquals("Hari Magar", activity.text(R.id.tbl_head_name))
        assertEquals("Magar", activity.text(R.id.tbl_caste))
        assertEquals("G-12", activity.text(R.id.et_grievance_no))
        assertEquals("NA", activity.text(R.id.et_grievance_status))
        // Tapping the reference head name copies it into the editable head-name field.
        activity.findViewById<View>(R.id.tbl_head_name).performClick()
        assertEquals("Hari Magar", activity.text(R.id.et_hh_head_name))

        // a verified status opens its remarks only on "False"; "True" takes the recorded value
        val casteRemarks = activity.findViewById<EditText>(R.id.et_caste_remarks)
        // For a downloaded household the remarks start disabled, unlike a new one. Spinner
        // position 2 is False and enables them.
        assertFalse(casteRemarks.isEnabled)
        activity.spinner(R.id.sp_caste_verified_status).setSelection(2) // False
        idle()
        assertTrue(casteRemarks.isEnabled)
        assertEquals(View.VISIBLE, casteRemarks.visibility)
        casteRemarks.setText("Spelled Magar")
        for ((status, remarks) in listOf(R.id.sp_caste_verified_status to R.id.et_caste_remarks,
                R.id.sp_ethnicity_verified_status to R.id.et_ethnicity_remarks, R.id.sp_religion_verified_status to R.id.et_religion_remarks,
                R.id.sp_disability_verified_status to R.id.et_disability_remarks, R.id.sp_poverty_verified_status to R.id.et_poverty_remarks,
                R.id.sp_fhh_verified_status to R.id.et_fhh_remarks)) {
            // Position 1 is True. For each of the six statuses the remarks field must then be both
            // disabled and GONE, not merely hidden.
            activity.spinner(status).setSelection(1) // True
            idle()
            assertFalse(activity.findViewById<EditText>(remarks).isEnabled)
            assertEquals(View.GONE, activity.findViewById<EditText>(remarks).visibility)
        }
        // With every status True, the fields keep the downloaded caste, ethnicity, religion and
        // poverty values.
        assertEquals("Magar", activity.text(R.id.act_caste))
        assertEquals("Indigenous (Janajati)", activity.text(R.id.act_ethnicity_fam))
        assertEquals("Buddhist", activity.spinner(R.id.sp_religion).selectedItem)
        assertEquals("Yes", activity.spinner(R.id.sp_poverty_line).selectedItem)
        activity.spinner(R.id.sp_hh_category).setSelection(2) // Renter
        activity.findViewById<EditText>(R.id.et_type_of_loss).setText("Land")

        activity.findViewById<View>(R.id.fab_location).performClick()
        fix()
        activity.findViewById<View>(R.id.btn_meta_data_save).performClick()
        var row = db.getMetaData("hh_code='TH-7'").single()
        // A code picked from the download saves as new_hh_status "0". The "null" grievance status
        // is stored as an empty string, and caste_verified_status is True, the last value chosen
        // in the loop.
        assertEquals("0", row.new_hh_status)
        assertEquals("77", row.hh_id)
        assertEquals("G-12", row.grievance_no)
        assertEquals("", row.grievance_status)
        assertEquals("True", row.caste_verified_status)
        assertEquals("Renter", row.hh_category)

        // the menu's return reopens the saved header for editing
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        menu.onOptionsItemSelected(RoboMenuItem(R.id.action_return))
        // The header is built from the intent MenuActivity's Return started, so it shows the saved
        // household in edit mode.
        activity = Robolectric.buildActivity(MetaDataActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        idle()
        assertEquals("TH-7", activity.text(R.id.act_hh_code))
        // When editing, the code field is disabled and the location button only shows a toast; the
        // saved location is still displayed.
        assertFalse(activity.findViewById<View>(R.id.act_hh_code).isEnabled)
        assertEquals("Hari Magar", activity.text(R.id.et_hh_head_name))
        assertEquals("Magar", activity.text(R.id.act_caste))
        assertEquals("Renter", activity.spinner(R.id.sp_hh_category).selectedItem)
        assertEquals("27.912346", activity.text(R.id.et_latitude))
        activity.findViewById<View>(R.id.fab_location).performClick()
        assertEquals("Cannot edit the location and date", ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.et_nominee_name).setText("Sita Magar")
        activity.findViewById<View>(R.id.btn_meta_data_save).performClick()
        // The second save updates the same row, so single() still finds one TH-7 row. Its
        // type_of_loss from the first save is kept, and the database file exists under the same
        // db_name as the preference.
        row = db.getMetaData("hh_code='TH-7'").single()
        assertEquals("Sita Magar", row.nominee_name)
        assertEquals("Land", row.type_of_loss)
        assertEquals(PreferenceDelegate.db_name, row.db_name)
        assertTrue(File(app.getExternalFilesDir("TanahuHydro/${row.db_name}/"), "${row.db_name}.db").isFile)
        assertEquals(MenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
