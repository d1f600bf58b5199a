/*
 * Tests the expenditure screen, whose item field is an autocomplete list that accepts only listed
 * items. pickItem chooses an entry the way a user would, by opening the list and committing a row.
 * One test adds, edits and deletes an expense, checking the database, the export count and the up
 * navigation. The other shows which items the save refuses and which open the specify field. It
 * also shows that answering No to the new-expense question clears and disables the increase
 * answer.
 */
package np.com.softwel.tanahuhydropowerhousehold.finance

import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.alertText
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.deleteRow
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.exportedRows
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.idle
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.openFromMenu
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.rowIcon
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.upTo
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.ExpenditureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ExpenditureActivityTest {
    /** Touches the empty item field and picks item from the list it opens. */
    private fun pickItem(field: AutoCompleteTextView, item: String) {
        // The field is emptied so the list opened by the touch is not narrowed by earlier text.
        field.setText("")
        // An ACTION_DOWN at (1,1) stands in for a tap. The list is expected to be open once idle()
        // has run.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        idle()
        // first throws NoSuchElementException when item is not in the adapter, so a misspelt item
        // fails here. listSelection marks the row, and performCompletion commits it as if it were
        // tapped.
        field.listSelection = (0 until field.adapter.count).first { field.adapter.getItem(it) == item }
        field.performCompletion()
    }

    @Test
    fun addEditAndDeleteAnExpense() {
        val db = TestHousehold.open()
        val activity = openFromMenu(R.id.btn_expenditure, ExpenditureActivity::class.java)

        activity.findViewById<View>(R.id.fab_add_exp).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        idle()
        pickItem(dialog.findViewById(R.id.act_new_item), "Education")
        dialog.findViewById<Spinner>(R.id.sp_new_expenses_from_2018).setSelection(1) // "Yes"
        // Yes is let to take effect before the increase spinner is set, because the second test
        // shows that No disables and resets that spinner.
        idle()
        dialog.findViewById<Spinner>(R.id.sp_increase_or_decrease_from_2018).setSelection(1) // "Increased"
        dialog.findViewById<EditText>(R.id.et_monthly_expenses).setText("3000")
        dialog.findViewById<Button>(R.id.btn_expenditure_save).performClick()

        val saved = db.getExpenditure(TestHousehold.UUID).single()
        assertEquals("Education", saved.new_item)
        assertEquals("Yes", saved.new_expenses_from_2018)
        assertEquals("Increased", saved.increase_or_decrease_from_2018)
        assertEquals("3000", saved.monthly_expenses)
        // The first row is numbered 1 followed by an underscore and the household uuid.
        assertEquals("1_" + TestHousehold.UUID, saved.sub_uuid)
        assertEquals(1L, exportedRows(activity, "tbl_expenditure"))

        rowIcon(activity, R.id.rv_exp, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        // After idling, the edit dialog holds the stored monthly amount.
        val monthly = dialog.findViewById<EditText>(R.id.et_monthly_expenses)
        assertEquals("3000", monthly.text.toString())
        monthly.setText("3500")
        dialog.findViewById<Button>(R.id.btn_expenditure_save).performClick()
        // single() proves the edit replaced the row, and the increase answer is kept.
        val edited = db.getExpenditure(TestHousehold.UUID).single()
        assertEquals("3500", edited.monthly_expenses)
        assertEquals("Increased", edited.increase_or_decrease_from_2018)

        // Deleting the only row leaves the list empty.
        deleteRow(activity, R.id.rv_exp, 0)
        assertTrue(db.getExpenditure(TestHousehold.UUID).isEmpty())
        assertEquals(MenuActivity::class.java.name, upTo(activity))
    }

    @Test
    fun savesOnlyAListedItemAndOpensItsTextForOtherOrSpecify() {
        val db = TestHousehold.open()
        val activity = openFromMenu(R.id.btn_expenditure, ExpenditureActivity::class.java)
        activity.findViewById<View>(R.id.fab_add_exp).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        idle()
        val item = dialog.findViewById<AutoCompleteTextView>(R.id.act_new_item)
        val other = dialog.findViewById<EditText>(R.id.et_other_specified)
        val save = dialog.findViewById<Button>(R.id.btn_expenditure_save)
        save.performClick()
        // An empty item is reported as an error on the field itself.
        assertEquals("Please enter the new item", item.error)
        item.setText("Rent")
        save.performClick()
        // Rent is not in the expenditure list, so the save shows an alert and writes nothing.
        assertEquals("The entered item does not fall in list of expenditure item", alertText())
        assertTrue(db.getExpenditure(TestHousehold.UUID).isEmpty())

        // Items that ask for a specification enable the other field. A plain item like Food
        // disables it and clears text typed before.
        pickItem(item, "Other investment (specify)")
        assertTrue(other.isEnabled)
        other.setText("Shares")
        pickItem(item, "Food")
        assertFalse(other.isEnabled)
        assertEquals("", other.text.toString())
        pickItem(item, "Other")
        assertTrue(other.isEnabled)
        other.setText("Pilgrimage")

        // only a new expense says whether it grew
        val increase = dialog.findViewById<Spinner>(R.id.sp_increase_or_decrease_from_2018)
        // Increase is set to 1 first, so the reset to position 0 below can be seen.
        increase.setSelection(1)
        dialog.findViewById<Spinner>(R.id.sp_new_expenses_from_2018).setSelection(2) // "No"
        idle()
        // After No, the increase spinner is disabled and back at its first position.
        assertFalse(increase.isEnabled)
        assertEquals(0, increase.selectedItemPosition)
        save.performClick()
        val saved = db.getExpenditure(TestHousehold.UUID).single()
        assertEquals("Other", saved.new_item)
        assertEquals("Pilgrimage", saved.other_specified)
        // The reset increase answer is saved as an empty string. The other text typed after
        // picking Other is kept.
        assertEquals("", saved.increase_or_decrease_from_2018)
    }
}
