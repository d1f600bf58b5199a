/*
 * Covers the savings screen, which keeps a numbered list of saving entries per household and needs
 * no member. The add dialog refuses to save until an item is chosen. It then stores the chosen
 * labels and amounts as text, with the sub_uuid "1_" plus the household UUID, and editing rewrites
 * that row. A second entry is added to show the numbering. Delete is then checked both ways:
 * cancelling the confirm dialog keeps both rows, and confirming removes only the first.
 */
package np.com.softwel.tanahuhydropowerhousehold.finance

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.alertText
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
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.SavingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SavingActivityTest {
    @Test
    fun addEditAndDeleteASaving() {
        val db = TestHousehold.open()
        val activity = openFromMenu(R.id.btn_saving, SavingActivity::class.java)

        activity.findViewById<View>(R.id.fab_add_saving).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        idle()
        // the item is required
        dialog.findViewById<Button>(R.id.btn_saving_save).performClick()
        // Without an item, the save button shows a snackbar and nothing is written.
        assertEquals("Please select the new item", snackbarText(dialog.findViewById(R.id.btn_saving_save)))
        assertTrue(db.getSavings(TestHousehold.UUID).isEmpty())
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
        // This first entry carries the number 1 in its sub_uuid.
        assertEquals("1_" + TestHousehold.UUID, saved.sub_uuid)
        assertEquals(1L, exportedRows(activity, "tbl_saving"))

        rowIcon(activity, R.id.rv_saving, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        val monthly = dialog.findViewById<EditText>(R.id.et_monthly_saving)
        assertEquals("500", monthly.text.toString())
        monthly.setText("700")
        dialog.findViewById<Button>(R.id.btn_saving_save).performClick()
        val edited = db.getSavings(TestHousehold.UUID).single()
        assertEquals("700", edited.monthly_saving)
        // Editing the monthly amount from 500 to 700 keeps the chosen item.
        assertEquals("Cooperative", edited.new_saving_item)

        // a second saving is numbered after the first
        activity.findViewById<View>(R.id.fab_add_saving).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.sp_new_saving_item).setSelection(1) // "Bank"
        dialog.findViewById<Button>(R.id.btn_saving_save).performClick()
        // With one row already stored as "1_" plus the UUID, the new row gets "2_" plus the UUID;
        // the test expects it at index 1 of the list.
        assertEquals("2_" + TestHousehold.UUID, db.getSavings(TestHousehold.UUID)[1].sub_uuid)

        // Cancel on the confirm keeps the row, OK deletes it
        rowIcon(activity, R.id.rv_saving, 0, R.id.iv_delete).performClick()
        assertEquals("Are you sure you want to delete?", alertText())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertEquals(2, db.getSavings(TestHousehold.UUID).size)
        deleteRow(activity, R.id.rv_saving, 0)
        // Deleting the first listed row removes the Cooperative entry and leaves only Bank, so the
        // delete hits the row whose icon was tapped.
        assertEquals(listOf("Bank"), db.getSavings(TestHousehold.UUID).map { it.new_saving_item })
        assertEquals(MenuActivity::class.java.name, upTo(activity))
    }
}
