package np.com.softwel.tanahuhydropowerhousehold.capital

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.PhysicalCapitalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PhysicalCapitalActivityTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun addsEditsAndDeletesAFacilityAndSavesTheForm() {
        val db = TestHousehold.open()
        // MenuActivity opens this screen only once residency has been saved
        db.insertDataInTable(ContentValues().apply {
            put("uuid", TestHousehold.UUID); put("moved_status", "Moved")
        }, "tbl_residency")
        val activity = Robolectric.buildActivity(PhysicalCapitalActivity::class.java, Intent()).setup().get()

        activity.findViewById<View>(R.id.fab_add_facility).performClick()
        idle()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.sp_facility_type).setSelection(2)
        idle()
        dialog.findViewById<EditText>(R.id.et_distance).setText("10")
        dialog.findViewById<View>(R.id.fab_save_crop).performClick()
        val facility = db.getFacilities(TestHousehold.UUID)!!.single()
        assertEquals("1_${TestHousehold.UUID}", facility.sub_uuid)
        assertEquals("10", facility.distance)

        val rvFacilities = activity.findViewById<RecyclerView>(R.id.rv_facilities)
        idle()
        rvFacilities.getChildAt(0).findViewById<View>(R.id.iv_edit).performClick()
        idle()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_distance).setText("25")
        dialog.findViewById<View>(R.id.fab_save_crop).performClick()
        assertEquals("25", db.getFacilities(TestHousehold.UUID)!!.single().distance)

        idle()
        rvFacilities.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(db.getFacilities(TestHousehold.UUID)!!.isEmpty())

        activity.findViewById<EditText>(R.id.et_thl_ropani).setText("2")
        activity.findViewById<EditText>(R.id.et_thl_aana).setText("5")
        activity.findViewById<View>(R.id.btn_physical_save).performClick()
        val row = db.getPhysicalCapital("uuid='${TestHousehold.UUID}'").single()
        assertEquals("2", row.thl_ropani)
        assertEquals("5", row.thl_aana)
    }
}
