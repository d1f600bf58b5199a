/*
 * Walks the screen for other land-based items through adding, editing and deleting one item. No
 * member is added, since this dialog has no member field. The add dialog requires an item name. A
 * full save stores spinner and auto-complete choices as text, gives the row the sub_uuid "1_" plus
 * the household UUID, and counts it in the tbl_land_based_other export. The edit icon reopens the
 * dialog with the stored price, and saving changes only that value.
 */
package np.com.softwel.tanahuhydropowerhousehold.finance

import android.view.View
import android.widget.AutoCompleteTextView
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
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.LbOtherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LbOtherActivityTest {
    @Test
    fun addEditAndDeleteAnLbOtherItem() {
        val db = TestHousehold.open()
        val activity = openFromMenu(R.id.btn_lbo, LbOtherActivity::class.java)

        activity.findViewById<View>(R.id.fab_add_lbo).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        idle()
        // the item name is required
        dialog.findViewById<Button>(R.id.btn_lbo_save).performClick()
        // An empty item name puts an error on that field and leaves the table empty.
        assertEquals("Please enter the item name", dialog.findViewById<EditText>(R.id.et_item).error)
        assertTrue(db.getLbo(TestHousehold.UUID).isEmpty())
        dialog.findViewById<EditText>(R.id.et_item).setText("Goat rearing")
        dialog.findViewById<EditText>(R.id.et_tool).setText("Shed")
        dialog.findViewById<Spinner>(R.id.sp_additional).setSelection(1) // "Yes"
        dialog.findViewById<AutoCompleteTextView>(R.id.act_unit).setText("Number")
        dialog.findViewById<EditText>(R.id.et_market_place1).setText("Damauli")
        dialog.findViewById<EditText>(R.id.et_price1).setText("12000")
        dialog.findViewById<Button>(R.id.btn_lbo_save).performClick()

        val saved = db.getLbo(TestHousehold.UUID).single()
        assertEquals("Goat rearing", saved.item)
        assertEquals("Shed", saved.tool)
        // Spinner and auto-complete choices are saved as their visible text, "Yes" and "Number".
        assertEquals("Yes", saved.additional)
        assertEquals("Number", saved.unit)
        assertEquals("Damauli", saved.market_place1)
        assertEquals("12000", saved.price1)
        assertEquals("1_" + TestHousehold.UUID, saved.sub_uuid)
        assertEquals(1L, exportedRows(activity, "tbl_land_based_other"))

        rowIcon(activity, R.id.rv_lbo, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        val price = dialog.findViewById<EditText>(R.id.et_price1)
        assertEquals("12000", price.text.toString())
        price.setText("13000")
        dialog.findViewById<Button>(R.id.btn_lbo_save).performClick()
        val edited = db.getLbo(TestHousehold.UUID).single()
        assertEquals("13000", edited.price1)
        // Changing the price from 12000 to 13000 leaves the other fields, such as the item name,
        // as they were.
        assertEquals("Goat rearing", edited.item)

        // deleteRow removes the first listed row, after which the table must be empty.
        deleteRow(activity, R.id.rv_lbo, 0)
        assertTrue(db.getLbo(TestHousehold.UUID).isEmpty())
        assertEquals(MenuActivity::class.java.name, upTo(activity))
    }
}
