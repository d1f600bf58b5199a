/*
 * Tests the domestic animal screen, which keeps animals and the products made from them. Every
 * test starts from a household with one member and a goat recorded as a physical capital asset.
 * The first test adds, edits and deletes an animal and then a product, showing that both store the
 * asset's sub uuid in place of the typed name. The second test walks the save checks in the order
 * they fire. It shows that an animal must be an asset and that a product must belong to an animal
 * already saved.
 */
package np.com.softwel.tanahuhydropowerhousehold.finance

import android.content.ContentValues
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.FIRST_SUB_UUID
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.addMember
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
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.DomesticAnimalActivity
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DomesticAnimalActivityTest {
    /**
     * The sub uuid given to the goat asset. Animal and product rows store this value rather than
     * the typed name.
     */
    private val goat = "2_" + TestHousehold.UUID

    /** A household with a member whose physical capital lists a goat among its assets. */
    private fun withGoat(): ExternalDatabase = TestHousehold.open().apply {
        // The member is added first, because both dialogs need someone chosen at position 1 of
        // their person spinner.
        addMember(this)
        insertDataInTable(ContentValues().apply {
            // This asset row ties the name Goat to the sub uuid goat under asset_name Domestic
            // animals, and the dialogs look up typed names against it.
            put("uuid", TestHousehold.UUID); put("asset_name", "Domestic animals"); put("item_type", "Goat"); put("sub_uuid", goat)
        }, "tbl_pc_asset")
    }

    @Test
    fun addsAnAnimalAndItsProductThenEditsAndDeletes() {
        val db = withGoat()
        val activity = openFromMenu(R.id.btn_cattle, DomesticAnimalActivity::class.java)

        activity.findViewById<View>(R.id.fab_add_domestic_animal).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.sp_member_who_does_activity).setSelection(1) // "Ram Gurung"
        idle()
        // The animal is typed, not picked. The save finds the name among the assets and stores its
        // sub uuid, as the assertion on cattle shows.
        dialog.findViewById<AutoCompleteTextView>(R.id.act_cattle).setText("Goat")
        dialog.findViewById<EditText>(R.id.et_no_of_cattle).setText("5")
        dialog.findViewById<EditText>(R.id.et_products).setText("2") // cattle for work
        // the natural shocks are not asked for here: the save writes them empty
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.et_natural_shocks_affecting_activity).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.et_natural_shocks_frequency).visibility)
        dialog.findViewById<View>(R.id.btn_cattle_save).performClick()
        val animal = db.getDomesticAnimals(TestHousehold.UUID).single()
        assertEquals(FIRST_SUB_UUID, animal.member_who_does_activity)
        // The stored cattle value is the asset's sub uuid, not the text Goat.
        assertEquals(goat, animal.cattle)
        assertEquals("5", animal.no_of_cattle)
        assertEquals(FIRST_SUB_UUID, animal.sub_uuid)
        assertEquals(1L, exportedRows(activity, "tbl_cattle"))

        rowIcon(activity, R.id.rv_cattle, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        // The edit dialog turns the stored sub uuid back into the asset name.
        assertEquals("Goat", dialog.findViewById<AutoCompleteTextView>(R.id.act_cattle).text.toString())
        assertEquals("2", dialog.findViewById<EditText>(R.id.et_products).text.toString())
        dialog.findViewById<EditText>(R.id.et_no_of_cattle).setText("7")
        dialog.findViewById<View>(R.id.btn_cattle_save).performClick()
        val edited = db.getDomesticAnimals(TestHousehold.UUID).single()
        assertEquals("7", edited.no_of_cattle)
        // The value typed into et_products was saved as no_of_cattle_work and survives the edit.
        assertEquals("2", edited.no_of_cattle_work)
        assertEquals(FIRST_SUB_UUID, edited.member_who_does_activity)

        // A product can be added only because the goat was saved as an animal above; the second
        // test shows the refusal otherwise.
        activity.findViewById<View>(R.id.fab_add_da_products).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.sp_responsible_for_production).setSelection(1)
        idle()
        dialog.findViewById<AutoCompleteTextView>(R.id.act_domestic_animal).setText("Goat")
        dialog.findViewById<EditText>(R.id.et_product).setText("Milk")
        dialog.findViewById<View>(R.id.btn_da_product_save).performClick()
        val product = db.getDomesticAnimalsProduct(TestHousehold.UUID).single()
        // The product also stores the animal's sub uuid, while the person at position 1 is stored
        // as FIRST_SUB_UUID.
        assertEquals(goat, product.domestic_animal)
        assertEquals("Milk", product.product)
        assertEquals(FIRST_SUB_UUID, product.responsible_for_production)
        assertEquals(1L, exportedRows(activity, "tbl_domestic_animal_product"))

        rowIcon(activity, R.id.rv_da_products, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        // As with the animal, the edit dialog shows the name again for the stored sub uuid.
        assertEquals("Goat", dialog.findViewById<AutoCompleteTextView>(R.id.act_domestic_animal).text.toString())
        dialog.findViewById<EditText>(R.id.et_product).setText("Ghee")
        dialog.findViewById<View>(R.id.btn_da_product_save).performClick()
        val editedProduct = db.getDomesticAnimalsProduct(TestHousehold.UUID).single()
        assertEquals("Ghee", editedProduct.product)
        assertEquals(goat, editedProduct.domestic_animal)

        // Products are deleted before the animal they belong to.
        deleteRow(activity, R.id.rv_da_products, 0)
        assertTrue(db.getDomesticAnimalsProduct(TestHousehold.UUID).isEmpty())
        deleteRow(activity, R.id.rv_cattle, 0)
        assertTrue(db.getDomesticAnimals(TestHousehold.UUID).isEmpty())
        assertEquals(MenuActivity::class.java.name, upTo(activity))
    }

    @Test
    fun savesOnlyAnimalsOfPhysicalCapitalAndProductsOfSavedAnimals() {
        val db = withGoat()
        val activity = openFromMenu(R.id.btn_cattle, DomesticAnimalActivity::class.java)
        activity.findViewById<View>(R.id.fab_add_domestic_animal).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        idle()
        val save = dialog.findViewById<View>(R.id.btn_cattle_save)
        // Each click stops at the first failed check: first the member, then an empty animal, then
        // an animal that is not an asset.
        save.performClick()
        assertEquals("Please select member who does the activity", snackbarText(save))
        dialog.findViewById<Spinner>(R.id.sp_member_who_does_activity).setSelection(1)
        idle()
        val animal = dialog.findViewById<AutoCompleteTextView>(R.id.act_cattle)
        save.performClick()
        assertEquals("Please enter the domestic animal", animal.error)
        animal.setText("Cow")
        save.performClick()
        // Cow has no tbl_pc_asset row, so it is refused even with a member chosen and a name
        // given.
        assertEquals("The animal is not added in the Asset of Physical capital.", animal.error)
        // None of the refused saves wrote a row.
        assertTrue(db.getDomesticAnimals(TestHousehold.UUID).isEmpty())

        // the goat is an asset but not yet a saved animal, so it has no products
        activity.findViewById<View>(R.id.fab_add_da_products).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        val saveProduct = dialog.findViewById<View>(R.id.btn_da_product_save)
        saveProduct.performClick()
        // The product dialog checks the responsible person first, with a snackbar at its save
        // button.
        assertEquals("Please select person responsible for production", snackbarText(saveProduct))
        dialog.findViewById<Spinner>(R.id.sp_responsible_for_production).setSelection(1)
        idle()
        dialog.findViewById<AutoCompleteTextView>(R.id.act_domestic_animal).setText("Goat")
        saveProduct.performClick()
        // This refusal comes as an alert dialog, not a field error, and no product row is written.
        assertEquals("The animal has not been added in the list of domestic animal", alertText())
        assertTrue(db.getDomesticAnimalsProduct(TestHousehold.UUID).isEmpty())
    }
}
