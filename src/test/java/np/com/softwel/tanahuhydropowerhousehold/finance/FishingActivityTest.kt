/*
 * Exercises the fishing screen's dialog flow for a household with one member. The add dialog
 * refuses to save without a fish name. A full save then stores the catch, with the spinner choice
 * written as FIRST_SUB_UUID and the row's sub_uuid as "1_" plus the household UUID. The edit icon
 * on the first row reopens the dialog prefilled, and saving rewrites that row. Deleting empties
 * the table, and navigating up lands on MenuActivity. Each step reads the database directly to
 * confirm what the screen wrote.
 */
package np.com.softwel.tanahuhydropowerhousehold.finance

import android.view.View
import android.widget.AutoCompleteTextView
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
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.upTo
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.FishingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FishingActivityTest {
    @Test
    fun addEditAndDeleteACatch() {
        val db = TestHousehold.open()
        // The member is added before the screen opens; the member spinner below is expected to
        // offer it at index 1.
        addMember(db)
        val activity = openFromMenu(R.id.btn_fishing, FishingActivity::class.java)

        activity.findViewById<View>(R.id.fab_add_fishing).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        idle()
        // the fish name is required
        dialog.findViewById<Button>(R.id.btn_fish_save).performClick()
        // A missing name is reported as an error on the field itself, and nothing reaches the
        // table.
        assertEquals("Please enter the fish name", dialog.findViewById<EditText>(R.id.et_fish_name).error)
        assertTrue(db.getFishing(TestHousehold.UUID).isEmpty())
        dialog.findViewById<Spinner>(R.id.sp_member_who_does_activity).setSelection(1) // "Ram Gurung"
        idle()
        dialog.findViewById<EditText>(R.id.et_fish_name).setText("Asala")
        dialog.findViewById<EditText>(R.id.et_river_name).setText("Seti")
        dialog.findViewById<EditText>(R.id.et_quantity).setText("4")
        dialog.findViewById<AutoCompleteTextView>(R.id.act_unit).setText("Kg")
        dialog.findViewById<Button>(R.id.btn_fish_save).performClick()

        val saved = db.getFishing(TestHousehold.UUID).single()
        assertEquals("Asala", saved.fish_name)
        // The spinner shows a name but stores the member's id.
        assertEquals(FIRST_SUB_UUID, saved.member_who_does_activity)
        assertEquals("Seti", saved.river_name)
        assertEquals("4", saved.quantity)
        assertEquals("Kg", saved.unit)
        // The first catch of the household gets "1_" followed by the household UUID.
        assertEquals("1_" + TestHousehold.UUID, saved.sub_uuid)
        // The new row must also show up in the export of tbl_fishing: one catch, one row.
        assertEquals(1L, exportedRows(activity, "tbl_fishing"))

        rowIcon(activity, R.id.rv_fishing, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        val quantity = dialog.findViewById<EditText>(R.id.et_quantity)
        assertEquals("4", quantity.text.toString())
        quantity.setText("6")
        dialog.findViewById<Button>(R.id.btn_fish_save).performClick()
        val edited = db.getFishing(TestHousehold.UUID).single()
        assertEquals("6", edited.quantity)
        // Only the quantity changed from 4 to 6, yet the member is still FIRST_SUB_UUID, so the
        // prefilled spinner choice is saved back unchanged.
        assertEquals(FIRST_SUB_UUID, edited.member_who_does_activity)

        deleteRow(activity, R.id.rv_fishing, 0)
        assertTrue(db.getFishing(TestHousehold.UUID).isEmpty())
        assertEquals(MenuActivity::class.java.name, upTo(activity))
    }
}
