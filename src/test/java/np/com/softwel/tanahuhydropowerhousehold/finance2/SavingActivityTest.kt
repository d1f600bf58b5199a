package np.com.softwel.tanahuhydropowerhousehold.finance2

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.SavingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SavingActivityTest {
    @Test
    fun addEditAndDeleteASaving() {
        val db = TestHousehold.open()
        val activity = Robolectric.buildActivity(SavingActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.fab_add_saving).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.sp_new_saving_item).setSelection(2) // "Cooperative"
        dialog.findViewById<Spinner>(R.id.sp_new_saving_from_2018).setSelection(1) // "Yes"
        dialog.findViewById<EditText>(R.id.et_monthly_saving).setText("500")
        dialog.findViewById<EditText>(R.id.et_yearly_saving).setText("6000")
        dialog.findViewById<Button>(R.id.btn_saving_save).performClick()

        val saved = db.getSavings(TestHousehold.UUID).single()
        assertEquals("Cooperative", saved.new_saving_item)
        assertEquals("Yes", saved.new_saving_from_2018)
        assertEquals("500", saved.monthly_saving)
        assertEquals("6000", saved.yearly_saving)
        assertEquals("1_" + TestHousehold.UUID, saved.sub_uuid)

        rowIcon(activity, R.id.rv_saving, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        val monthly = dialog.findViewById<EditText>(R.id.et_monthly_saving)
        assertEquals("500", monthly.text.toString())
        monthly.setText("700")
        dialog.findViewById<Button>(R.id.btn_saving_save).performClick()
        val edited = db.getSavings(TestHousehold.UUID).single()
        assertEquals("700", edited.monthly_saving)
        assertEquals("Cooperative", edited.new_saving_item)

        deleteRow(activity, R.id.rv_saving, 0)
        assertTrue(db.getSavings(TestHousehold.UUID).isEmpty())
    }
}
