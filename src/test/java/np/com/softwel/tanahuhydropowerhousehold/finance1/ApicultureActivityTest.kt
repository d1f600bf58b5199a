package np.com.softwel.tanahuhydropowerhousehold.finance1

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.ApicultureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ApicultureActivityTest {
    @Test
    fun addEditAndDeleteBeekeepingOfAMember() {
        val db = TestHousehold.open()
        addMember(db)
        val activity = Robolectric.buildActivity(ApicultureActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.fab_add_apiculture).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.sp_member_who_does_activity).setSelection(1) // "Ram Gurung"
        idle()
        dialog.findViewById<EditText>(R.id.et_tool).setText("Hive box")
        dialog.findViewById<EditText>(R.id.et_no_of_beehives).setText("4")
        dialog.findViewById<View>(R.id.btn_apiculture_save).performClick()
        val saved = db.getApiculture(TestHousehold.UUID).single()
        assertEquals(MEMBER_SUB_UUID, saved.member_who_does_activity)
        assertEquals("Hive box", saved.tool)
        assertEquals("4", saved.no_of_beehives)
        assertEquals(FIRST_SUB_UUID, saved.sub_uuid)

        rowIcon(activity, R.id.rv_apiculture, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        dialog.findViewById<EditText>(R.id.et_no_of_beehives).setText("6")
        dialog.findViewById<View>(R.id.btn_apiculture_save).performClick()
        val edited = db.getApiculture(TestHousehold.UUID).single()
        assertEquals("6", edited.no_of_beehives)
        assertEquals(MEMBER_SUB_UUID, edited.member_who_does_activity)

        deleteRow(activity, R.id.rv_apiculture, 0)
        assertTrue(db.getApiculture(TestHousehold.UUID).isEmpty())
    }
}
