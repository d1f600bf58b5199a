/*
 * Tests the credit screen through one add, edit and delete cycle on a household with no members.
 * The add dialog first refuses an empty item, and then a filled dialog saves one row. The row is
 * read back from the database and counted in the export table. An edit then changes only the
 * amount. Finally the row is deleted, and the test checks that up navigation returns to
 * MenuActivity.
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
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.upTo
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.CreditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CreditActivityTest {
    @Test
    fun addEditAndDeleteACredit() {
        val db = TestHousehold.open()
        val activity = openFromMenu(R.id.btn_credits, CreditActivity::class.java)

        activity.findViewById<View>(R.id.fab_add_credit).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        // Idling lets the freshly opened dialog finish its posted setup before the save is
        // clicked.
        idle()
        // the item is required
        dialog.findViewById<Button>(R.id.btn_credit_save).performClick()
        // An empty item is reported as an error on the item field itself, and nothing is written
        // to the database.
        assertEquals("Please enter the new credit item", dialog.findViewById<EditText>(R.id.et_new_credit_item).error)
        assertTrue(db.getCredit(TestHousehold.UUID).isEmpty())
        dialog.findViewById<EditText>(R.id.et_new_credit_item).setText("Shop goods")
        // Position 0 is left as the placeholder and position 1 is Yes.
        dialog.findViewById<Spinner>(R.id.sp_new_credit_from_2018).setSelection(1) // "Yes"
        dialog.findViewById<EditText>(R.id.et_credit_amount).setText("5000")
        dialog.findViewById<Button>(R.id.btn_credit_save).performClick()

        val saved = db.getCredit(TestHousehold.UUID).single()
        assertEquals("Shop goods", saved.new_credit_item)
        assertEquals("Yes", saved.new_credit_from_2018)
        assertEquals("5000", saved.credit_amount)
        // The first row of the household is numbered 1 followed by an underscore and the household
        // uuid.
        assertEquals("1_" + TestHousehold.UUID, saved.sub_uuid)
        assertEquals(1L, exportedRows(activity, "tbl_credits"))

        rowIcon(activity, R.id.rv_credit, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        // No idle is needed before reading this field: the assertion shows the stored amount is
        // already in it when the edit dialog opens.
        val amount = dialog.findViewById<EditText>(R.id.et_credit_amount)
        assertEquals("5000", amount.text.toString())
        amount.setText("6000")
        dialog.findViewById<Button>(R.id.btn_credit_save).performClick()
        // single() proves the edit replaced the row. The unchanged item shows the other fields
        // were kept.
        val edited = db.getCredit(TestHousehold.UUID).single()
        assertEquals("6000", edited.credit_amount)
        assertEquals("Shop goods", edited.new_credit_item)

        // Deleting the only row leaves the list empty.
        deleteRow(activity, R.id.rv_credit, 0)
        assertTrue(db.getCredit(TestHousehold.UUID).isEmpty())
        assertEquals(MenuActivity::class.java.name, upTo(activity))
    }
}
