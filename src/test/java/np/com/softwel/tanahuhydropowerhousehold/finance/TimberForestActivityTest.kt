/*
 * Tests the timber and forest screen, which holds two lists for the household: timber or forest
 * items, and processed forest products. The first test adds, edits and deletes one row of each. It
 * checks the stored labels and amounts, that both rows carry FIRST_SUB_UUID as sub_uuid, and that
 * each row appears in its own export table. The second test covers the rules: a processed product
 * cannot be started until a timber row exists, an item must be chosen, and "Fruits" and "Other"
 * both need a typed name before the row saves.
 */
package np.com.softwel.tanahuhydropowerhousehold.finance

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.FIRST_SUB_UUID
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
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.TimberForestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TimberForestActivityTest {
    @Test
    fun addsTimberAndAProcessedProductThenEditsAndDeletes() {
        val db = TestHousehold.open()
        // No member is added here, yet the rows are still checked against FIRST_SUB_UUID.
        val activity = openFromMenu(R.id.btn_timber_forest, TimberForestActivity::class.java)

        activity.findViewById<View>(R.id.fab_add_timber).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.sp_forest_item).setSelection(2) // "Firewood"
        idle()
        dialog.findViewById<EditText>(R.id.et_quantity).setText("30")
        dialog.findViewById<View>(R.id.btn_tf_save).performClick()
        val timber = db.getTimberForest(TestHousehold.UUID).single()
        assertEquals("Firewood", timber.forest_item)
        assertEquals("30", timber.quantity)
        assertEquals(FIRST_SUB_UUID, timber.sub_uuid)
        assertEquals(1L, exportedRows(activity, "tbl_timber_forest"))

        rowIcon(activity, R.id.rv_timber, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        // Reopening the row selects its stored label in the spinner again.
        assertEquals("Firewood", dialog.findViewById<Spinner>(R.id.sp_forest_item).selectedItem)
        dialog.findViewById<EditText>(R.id.et_quantity).setText("35")
        dialog.findViewById<View>(R.id.btn_tf_save).performClick()
        // Changing 30 to 35 updates the one row; single() fails if a second row was added.
        assertEquals("35", db.getTimberForest(TestHousehold.UUID).single().quantity)

        activity.findViewById<View>(R.id.fab_add_processed_product).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_processed_product).setText("Charcoal")
        dialog.findViewById<EditText>(R.id.et_unit_price).setText("40")
        dialog.findViewById<View>(R.id.btn_pfp_save).performClick()
        val product = db.getProcessedForestProduct(TestHousehold.UUID).single()
        assertEquals("Charcoal", product.processed_product)
        assertEquals("40", product.unit_price)
        // The product row gets the same sub_uuid as the timber row.
        assertEquals(FIRST_SUB_UUID, product.sub_uuid)
        assertEquals(1L, exportedRows(activity, "tbl_processed_forest_products"))

        rowIcon(activity, R.id.rv_processed_product, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        assertEquals("Charcoal", dialog.findViewById<EditText>(R.id.et_processed_product).text.toString())
        dialog.findViewById<EditText>(R.id.et_unit_price).setText("45")
        dialog.findViewById<View>(R.id.btn_pfp_save).performClick()
        val editedProduct = db.getProcessedForestProduct(TestHousehold.UUID).single()
        assertEquals("45", editedProduct.unit_price)
        // Editing the price from 40 to 45 keeps the product's sub_uuid.
        assertEquals(FIRST_SUB_UUID, editedProduct.sub_uuid)

        // The product is deleted before the timber row, and each table is checked empty right
        // after its own delete.
        deleteRow(activity, R.id.rv_processed_product, 0)
        assertTrue(db.getProcessedForestProduct(TestHousehold.UUID).isEmpty())
        deleteRow(activity, R.id.rv_timber, 0)
        assertTrue(db.getTimberForest(TestHousehold.UUID).isEmpty())
        assertEquals(MenuActivity::class.java.name, upTo(activity))
    }

    @Test
    fun needsAnItemAndItsNameForOtherOrFruitsAndATimberRowForProducts() {
        val db = TestHousehold.open()
        val activity = openFromMenu(R.id.btn_timber_forest, TimberForestActivity::class.java)
        activity.findViewById<View>(R.id.fab_add_processed_product).performClick()
        // With no timber rows, the add button shows an alert instead of the product dialog.
        assertEquals("Please add the timber products to add processed forest product", alertText())
        // The latest dialog is that alert, which has no product save button, so the product dialog
        // never opened.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pfp_save))

        activity.findViewById<View>(R.id.fab_add_timber).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        idle()
        val save = dialog.findViewById<View>(R.id.btn_tf_save)
        save.performClick()
        // With no item chosen, a snackbar on the save button reports it.
        assertEquals("Please select the item", snackbarText(save))
        val otherItem = dialog.findViewById<EditText>(R.id.et_other_forest_item)
        // Both entries need the other-item name. Each pass selects one, idles so the selection
        // takes effect, saves, and checks that the error is set again.
        for (item in listOf(7, 8)) { // "Fruits", "Other"
            dialog.findViewById<Spinner>(R.id.sp_forest_item).setSelection(item)
            idle()
            save.performClick()
            assertEquals("Please enter the other item", otherItem.error)
        }
        // Neither failed save wrote a row.
        assertTrue(db.getTimberForest(TestHousehold.UUID).isEmpty())
        otherItem.setText("Rattan")
        // The spinner is still on index 8, "Other", from the loop's last pass, so this save stores
        // that label.
        save.performClick()
        val saved = db.getTimberForest(TestHousehold.UUID).single()
        assertEquals("Other", saved.forest_item)
        // Here the label "Other" is kept and the typed name goes to its own column, unlike the
        // non-land-based screen, which stores the typed name as the item.
        assertEquals("Rattan", saved.other_forest_item)
    }
}
