/*
 * Tests the debt screen through one add, edit and delete cycle on a household with no members. The
 * add dialog first refuses a save with no item chosen. Then a filled dialog saves one row, which
 * is read back from the database and counted in the export table. An edit changes only the amount,
 * and the row is then deleted. Last, the test checks that up navigation returns to MenuActivity.
 */
package np.com.softwel.tanahuhydropowerhousehold.finance

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.deleteRow
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.exportedRows
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.idle
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.openFromMenu
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.rowIcon
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.snackbarText
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.upTo
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.DebtActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DebtActivityTest {
    @Test
    fun addEditAndDeleteADebt() {
        val db = TestHousehold.open()
        val activity = openFromMenu(R.id.btn_debt, DebtActivity::class.java)

        activity.findViewById<View>(R.id.fab_add_debt).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        // Idling lets the freshly opened dialog finish its posted setup before the first save is
        // clicked.
        idle()
        // the item is required
        dialog.findViewById<Button>(R.id.btn_debt_save).performClick()
        // The debt item is a spinner, so a missing item is reported by a snackbar at the save
        // button. The credit screen reports its missing item as a field error instead.
        assertEquals("Please select the new debt item", snackbarText(dialog.findViewById(R.id.btn_debt_save)))
        assertTrue(db.getDebts(TestHousehold.UUID).isEmpty())
        // Position 0 is the placeholder and position 1 is Bank.
        dialog.findViewById<Spinner>(R.id.sp_new_debt_item).setSelection(1) // "Bank"
        // Position 2 of this spinner is No.
        dialog.findViewById<Spinner>(R.id.sp_new_debt_from_2018).setSelection(2) // "No"
        dialog.findViewById<EditText>(R.id.et_debt_amount).setText("20000")
        dialog.findViewById<EditText>(R.id.et_debt_reason).setText("House repair")
        dialog.findViewById<Button>(R.id.btn_debt_save).performClick()

        val saved = db.getDebts(TestHousehold.UUID).single()
        assertEquals("Bank", saved.new_debt_item)
        assertEquals("No", saved.new_debt_from_2018)
        assertEquals("20000", saved.debt_amount)
        assertEquals("House repair", saved.debt_reason)
        // The first row is numbered 1 followed by an underscore and the household uuid.
        assertEquals("1_" + TestHousehold.UUID, saved.sub_uuid)
        // One saved row gives a count of 1 in tbl_debts.
        assertEquals(1L, exportedRows(activity, "tbl_debts"))

        rowIcon(activity, R.id.rv_debt, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        // The edit dialog is already filled with the stored amount when it is read, without
        // idling.
        val amount = dialog.findViewById<EditText>(R.id.et_debt_amount)
        assertEquals("20000", amount.text.toString())
        amount.setText("15000")
        dialog.findViewById<Button>(R.id.btn_debt_save).performClick()
        // single() proves the edit replaced the row rather than adding one, and the item stays
        // Bank.
        val edited = db.getDebts(TestHousehold.UUID).single()
        assertEquals("15000", edited.debt_amount)
        assertEquals("Bank", edited.new_debt_item)

        // Deleting the only row leaves the list empty before the up navigation check.
        deleteRow(activity, R.id.rv_debt, 0)
        assertTrue(db.getDebts(TestHousehold.UUID).isEmpty())
        assertEquals(MenuActivity::class.java.name, upTo(activity))
    }
}
