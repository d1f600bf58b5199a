package np.com.softwel.tanahuhydropowerhousehold.capital

import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.ResidencyActivity
import np.com.softwel.tanahuhydropowerhousehold.databases.InternalDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResidencyActivityTest {
    @Test
    fun savesAMovedHouseholdWithItsDistrictsAndReturnsToTheMenu() {
        val db = TestHousehold.open()
        // the reference data MainActivity's sync downloads
        val internal = InternalDatabase(RuntimeEnvironment.getApplication()).writableDatabase
        internal.insert("districts", null, ContentValues().apply {
            put("district_code", "36"); put("district_name", "Tanahu"); put("province_code", "4")
        })
        internal.insert("municipality", null, ContentValues().apply {
            put("mun_name", "Vyas"); put("mun_code", "3601"); put("district_code", "36"); put("province_code", "4")
        })

        val activity = Robolectric.buildActivity(ResidencyActivity::class.java, Intent()).setup().get()
        val binding = activity.binding
        binding.spMovedStatus.setSelection(1) // "Moved"
        shadowOf(Looper.getMainLooper()).idle()
        binding.mspReasonMoved.setSelection(listOf("Land acquired by THL"))
        // pick the moved-to and the present district from their drop-downs
        binding.actMovedDistrict.setText("Tanahu--36")
        binding.actMovedDistrict.onItemClickListener.onItemClick(null, null, 0, 0)
        binding.actDistrict.setText("Tanahu--36")
        binding.actDistrict.onItemClickListener.onItemClick(null, null, 0, 0)
        binding.spMovedMunicipality.setSelection(1)
        binding.spMunicipality.setSelection(1)
        binding.etMovedWard.setText("4")
        binding.btnResidencySave.performClick()

        val row = db.getResidency("uuid='${TestHousehold.UUID}'").single()
        assertEquals("Moved", row.moved_status)
        assertEquals("Land acquired by THL", row.reason_moved)
        assertEquals("36", row.district)
        assertEquals("3601", row.municipality)
        assertEquals("4", row.ward)
        assertEquals("36", row.present_district)
        assertEquals("3601", row.present_municipality)
        assertEquals(MenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
