/*
 * Tests the non-land-based activity screen for a household with one member. The first test adds an
 * entry whose activity is "Other" and stores the typed name "Tailoring" in place of that label. It
 * checks that the edit dialog maps this back to "Other" with the name in the text field. Saving an
 * income change then updates the same row, and deleting removes it from the table and from the
 * tbl_non_land_based export. The second test pins down the order of validation: an activity must
 * be chosen first, then "Other" needs a name, and choosing a listed activity disables and clears
 * that name field.
 */
package np.com.softwel.tanahuhydropowerhousehold.finance

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.FIRST_SUB_UUID
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.addMember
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
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.NonLandBasedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NonLandBasedActivityTest {
    @Test
    fun addEditAndDeleteANonLandBasedActivity() {
        val db = TestHousehold.open()
        addMember(db)
        val activity = openFromMenu(R.id.btn_nlb, NonLandBasedActivity::class.java)

        activity.findViewById<View>(R.id.fab_add_nlb).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.sp_member_who_does_activity).setSelection(1) // "Ram Gurung"
        val item = dialog.findViewById<Spinner>(R.id.sp_nlb_item)
        // The last spinner entry is "Other", so the test uses count - 1 rather than a fixed index.
        item.setSelection(item.count - 1) // "Other"
        dialog.findViewById<Spinner>(R.id.sp_new_activity).setSelection(1) // "Yes"
        // idle() runs after the selections so the effects they trigger, such as enabling the
        // other-activity field, are in place before the fields are filled.
        idle()
        dialog.findViewById<EditText>(R.id.et_other_item).setText("Tailoring")
        dialog.findViewById<EditText>(R.id.et_no_of_months_in_year).setText("10")
        dialog.findViewById<EditText>(R.id.et_monthly_income).setText("8000")
        dialog.findViewById<EditText>(R.id.et_increase_or_decrease_from_2018).setText("Increased")
        dialog.findViewById<Button>(R.id.btn_nlb_save).performClick()

        val saved = db.getNlb(TestHousehold.UUID).single()
        // For "Other", the stored item is the typed name, not the spinner label.
        assertEquals("Tailoring", saved.nlb_item)
        assertEquals(FIRST_SUB_UUID, saved.member_who_does_activity)
        assertEquals("Yes", saved.new_activity)
        assertEquals("10", saved.no_of_months_in_year)
        assertEquals("8000", saved.monthly_income)
        assertEquals("1_" + TestHousehold.UUID, saved.sub_uuid)
        assertEquals(1L, exportedRows(activity, "tbl_non_land_based"))

        rowIcon(activity, R.id.rv_nlb, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        // "Tailoring" is not a spinner entry, so reopening selects "Other" and puts the stored
        // name back into the text field.
        assertEquals("Other", dialog.findViewById<Spinner>(R.id.sp_nlb_item).selectedItem)
        assertEquals("Tailoring", dialog.findViewById<EditText>(R.id.et_other_item).text.toString())
        assertEquals("Increased", dialog.findViewById<EditText>(R.id.et_increase_or_decrease_from_2018).text.toString())
        dialog.findViewById<EditText>(R.id.et_monthly_income).setText("9000")
        dialog.findViewById<Button>(R.id.btn_nlb_save).performClick()
        val edited = db.getNlb(TestHousehold.UUID).single()
        assertEquals("9000", edited.monthly_income)
        assertEquals("Tailoring", edited.nlb_item)
        assertEquals(FIRST_SUB_UUID, edited.member_who_does_activity)

        deleteRow(activity, R.id.rv_nlb, 0)
        assertTrue(db.getNlb(TestHousehold.UUID).isEmpty())
        // After deletion the export count drops to 0 as well.
        assertEquals(0L, exportedRows(activity, "tbl_non_land_based"))
        assertEquals(MenuActivity::class.java.name, upTo(activity))
    }

    @Test
    fun needsAnActivityAndTheNameOfAnOtherActivity() {
        val db = TestHousehold.open()
        addMember(db)
        val activity = openFromMenu(R.id.btn_nlb, NonLandBasedActivity::class.java)
        activity.findViewById<View>(R.id.fab_add_nlb).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        idle()
        val save = dialog.findViewById<Button>(R.id.btn_nlb_save)
        val item = dialog.findViewById<Spinner>(R.id.sp_nlb_item)
        val other = dialog.findViewById<EditText>(R.id.et_other_item)
        save.performClick()
        // A missing activity is reported in a snackbar on the save button, before any field is
        // checked.
        assertEquals("Please select the non land based activity", snackbarText(save))

        item.setSelection(item.count - 1) // "Other"
        idle()
        assertTrue(other.isEnabled)
        save.performClick()
        // With "Other" chosen and the name empty, the error goes on the name field and still
        // nothing is written.
        assertEquals("Please enter the other activity", other.error)
        assertTrue(db.getNlb(TestHousehold.UUID).isEmpty())

        other.setText("Tailoring")
        item.setSelection(1) // "Shop or trade"
        idle()
        // Switching to a listed activity disables the name field and clears the typed "Tailoring",
        // so it cannot reach the saved row.
        assertFalse(other.isEnabled)
        assertEquals("", other.text.toString())
        save.performClick()
        // With a listed activity, its spinner label is what gets stored.
        assertEquals("Shop or trade", db.getNlb(TestHousehold.UUID).single().nlb_item)
    }
}
