package np.com.softwel.tanahuhydropowerhousehold.shell

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MetaDataActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MetaDataActivityTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun savesANewHouseholdHeaderAndOpensTheMenu() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val db = TestHousehold.open() // logged in as short_name "SA"; the new record empties its row
        // As MainActivity's btnNew passes them
        val intent = Intent(app, MetaDataActivity::class.java)
            .putExtra("db_name", "").putExtra("substringed_db_name", "").putExtra("edited", 0)
        val activity = Robolectric.buildActivity(MetaDataActivity::class.java, intent).setup().get()

        activity.findViewById<CheckBox>(R.id.cb_new_hh_status).performClick()
        idle()
        assertEquals("SA-1", activity.findViewById<AutoCompleteTextView>(R.id.act_hh_code).text.toString())
        activity.findViewById<AutoCompleteTextView>(R.id.act_ethnicity_fam).setText("Dalit")
        activity.findViewById<AutoCompleteTextView>(R.id.act_caste).setText("Gurung")
        activity.findViewById<Spinner>(R.id.sp_religion).setSelection(1) // Hindu
        activity.findViewById<EditText>(R.id.et_hh_head_name).setText("Ram Gurung")
        idle()

        activity.findViewById<View>(R.id.fab_location).performClick()
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 27.9; longitude = 84.25; altitude = 400.0; accuracy = 5f; time = 1_700_000_000_000
        }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
        idle()
        assertEquals("27.9", activity.findViewById<EditText>(R.id.et_latitude).text.toString())

        activity.findViewById<View>(R.id.btn_meta_data_save).performClick()
        val row = db.getMetaData("hh_code='SA-1'").single()
        assertEquals("Dalit", row.ethnicity)
        assertEquals("Gurung", row.caste)
        assertEquals("Hindu", row.religion)
        assertEquals("Ram Gurung", row.hh_head_name)
        assertEquals("False", row.caste_verified_status)
        assertEquals("1", row.new_hh_status)
        assertEquals("surveyor1", row.username)
        assertTrue(row.db_name.startsWith("SA-1_"))
        assertEquals(row.uuid, PreferenceDelegate.uuid)
        assertEquals(row.db_name, PreferenceDelegate.db_name)
        assertEquals("SA-1", PreferenceDelegate.hh_code)
        assertEquals(MenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
