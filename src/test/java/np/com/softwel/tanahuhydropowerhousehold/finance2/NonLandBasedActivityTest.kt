package np.com.softwel.tanahuhydropowerhousehold.finance2

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.NonLandBasedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NonLandBasedActivityTest {
    @Test
    fun addEditAndDeleteANonLandBasedActivity() {
        val db = TestHousehold.open()
        addMember(db)
        val activity = Robolectric.buildActivity(NonLandBasedActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.fab_add_nlb).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.sp_member_who_does_activity).setSelection(1) // "Hari Gurung"
        val item = dialog.findViewById<Spinner>(R.id.sp_nlb_item)
        item.setSelection(item.count - 1) // "Other"
        dialog.findViewById<Spinner>(R.id.sp_new_activity).setSelection(1) // "Yes"
        idle()
        dialog.findViewById<EditText>(R.id.et_other_item).setText("Tailoring")
        dialog.findViewById<EditText>(R.id.et_no_of_months_in_year).setText("10")
        dialog.findViewById<EditText>(R.id.et_monthly_income).setText("8000")
        dialog.findViewById<Button>(R.id.btn_nlb_save).performClick()

        val saved = db.getNlb(TestHousehold.UUID).single()
        assertEquals("Tailoring", saved.nlb_item)
        assertEquals(MEMBER_SUB_UUID, saved.member_who_does_activity)
        assertEquals("Yes", saved.new_activity)
        assertEquals("10", saved.no_of_months_in_year)
        assertEquals("8000", saved.monthly_income)
        assertEquals("1_" + TestHousehold.UUID, saved.sub_uuid)

        rowIcon(activity, R.id.rv_nlb, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        assertEquals("Other", dialog.findViewById<Spinner>(R.id.sp_nlb_item).selectedItem)
        assertEquals("Tailoring", dialog.findViewById<EditText>(R.id.et_other_item).text.toString())
        dialog.findViewById<EditText>(R.id.et_monthly_income).setText("9000")
        dialog.findViewById<Button>(R.id.btn_nlb_save).performClick()
        val edited = db.getNlb(TestHousehold.UUID).single()
        assertEquals("9000", edited.monthly_income)
        assertEquals("Tailoring", edited.nlb_item)
        assertEquals(MEMBER_SUB_UUID, edited.member_who_does_activity)

        deleteRow(activity, R.id.rv_nlb, 0)
        assertTrue(db.getNlb(TestHousehold.UUID).isEmpty())
    }
}
