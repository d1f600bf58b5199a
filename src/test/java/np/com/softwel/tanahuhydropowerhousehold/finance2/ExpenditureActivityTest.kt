package np.com.softwel.tanahuhydropowerhousehold.finance2

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.ExpenditureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ExpenditureActivityTest {
    @Test
    fun addEditAndDeleteAnExpense() {
        val db = TestHousehold.open()
        val activity = Robolectric.buildActivity(ExpenditureActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.fab_add_exp).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<AutoCompleteTextView>(R.id.act_new_item).setText("Education")
        dialog.findViewById<Spinner>(R.id.sp_new_expenses_from_2018).setSelection(1) // "Yes"
        idle()
        dialog.findViewById<Spinner>(R.id.sp_increase_or_decrease_from_2018).setSelection(1) // "Increased"
        dialog.findViewById<EditText>(R.id.et_monthly_expenses).setText("3000")
        dialog.findViewById<Button>(R.id.btn_expenditure_save).performClick()

        val saved = db.getExpenditure(TestHousehold.UUID).single()
        assertEquals("Education", saved.new_item)
        assertEquals("Yes", saved.new_expenses_from_2018)
        assertEquals("Increased", saved.increase_or_decrease_from_2018)
        assertEquals("3000", saved.monthly_expenses)
        assertEquals("1_" + TestHousehold.UUID, saved.sub_uuid)

        rowIcon(activity, R.id.rv_exp, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        val monthly = dialog.findViewById<EditText>(R.id.et_monthly_expenses)
        assertEquals("3000", monthly.text.toString())
        monthly.setText("3500")
        dialog.findViewById<Button>(R.id.btn_expenditure_save).performClick()
        val edited = db.getExpenditure(TestHousehold.UUID).single()
        assertEquals("3500", edited.monthly_expenses)
        assertEquals("Increased", edited.increase_or_decrease_from_2018)

        deleteRow(activity, R.id.rv_exp, 0)
        assertTrue(db.getExpenditure(TestHousehold.UUID).isEmpty())
    }
}
