package np.com.softwel.tanahuhydropowerhousehold.finance1

import android.content.ContentValues
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.CompensationUseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CompensationUseActivityTest {
    @Test
    fun addsCompensationReceivedAndItsUseThenEditsAndDeletes() {
        val db = TestHousehold.open()
        // the compensation types offered are the reasons the household moved
        db.insertDataInTable(ContentValues().apply {
            put("uuid", TestHousehold.UUID); put("moved_status", "Moved"); put("reason_moved", "Land,House")
        }, "tbl_residency")
        val activity = Robolectric.buildActivity(CompensationUseActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.fab_add_compensation_received).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.sp_compensation_received).setSelection(2) // "House"
        idle()
        dialog.findViewById<EditText>(R.id.et_total_npr).setText("500000")
        dialog.findViewById<View>(R.id.fab_save_fcr).performClick()
        val received = db.getCompensationReceived(TestHousehold.UUID)!!.single()
        assertEquals("House", received.compensation_received)
        assertEquals("500000", received.total_npr)
        assertEquals(FIRST_SUB_UUID, received.sub_uuid)

        activity.findViewById<View>(R.id.fab_add_compensation_use).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.sp_compensation_particulars).setSelection(1) // "Land purchase"
        idle()
        dialog.findViewById<EditText>(R.id.et_used_intention).setText("Bought land")
        dialog.findViewById<View>(R.id.fab_save_comp_use).performClick()
        val use = db.getCompensationUse(TestHousehold.UUID)!!.single()
        assertEquals("Land purchase", use.compensation_particulars)
        assertEquals("Bought land", use.used_intention)
        assertEquals(FIRST_SUB_UUID, use.sub_uuid)

        rowIcon(activity, R.id.rv_compensation_received, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        dialog.findViewById<EditText>(R.id.et_total_npr).setText("550000")
        dialog.findViewById<View>(R.id.fab_save_fcr).performClick()
        val edited = db.getCompensationReceived(TestHousehold.UUID)!!.single()
        assertEquals("550000", edited.total_npr)
        assertEquals("House", edited.compensation_received)

        deleteRow(activity, R.id.rv_compensation_use, 0)
        assertTrue(db.getCompensationUse(TestHousehold.UUID)!!.isEmpty())
        deleteRow(activity, R.id.rv_compensation_received, 0)
        assertTrue(db.getCompensationReceived(TestHousehold.UUID)!!.isEmpty())
    }
}
