package np.com.softwel.tanahuhydropowerhousehold.finance1

import android.content.ContentValues
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.DomesticAnimalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DomesticAnimalActivityTest {
    @Test
    fun addsAnAnimalAndItsProductThenEditsAndDeletes() {
        val db = TestHousehold.open()
        addMember(db)
        // the animal comes from the assets of physical capital
        val goat = "2_" + TestHousehold.UUID
        db.insertDataInTable(ContentValues().apply {
            put("uuid", TestHousehold.UUID); put("asset_name", "Domestic animals"); put("item_type", "Goat"); put("sub_uuid", goat)
        }, "tbl_pc_asset")
        val activity = Robolectric.buildActivity(DomesticAnimalActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.fab_add_domestic_animal).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.sp_member_who_does_activity).setSelection(1) // "Ram Gurung"
        idle()
        dialog.findViewById<AutoCompleteTextView>(R.id.act_cattle).setText("Goat")
        dialog.findViewById<EditText>(R.id.et_no_of_cattle).setText("5")
        dialog.findViewById<View>(R.id.btn_cattle_save).performClick()
        val animal = db.getDomesticAnimals(TestHousehold.UUID).single()
        assertEquals(MEMBER_SUB_UUID, animal.member_who_does_activity)
        assertEquals(goat, animal.cattle)
        assertEquals("5", animal.no_of_cattle)
        assertEquals(FIRST_SUB_UUID, animal.sub_uuid)

        rowIcon(activity, R.id.rv_cattle, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        dialog.findViewById<EditText>(R.id.et_no_of_cattle).setText("7")
        dialog.findViewById<View>(R.id.btn_cattle_save).performClick()
        val edited = db.getDomesticAnimals(TestHousehold.UUID).single()
        assertEquals("7", edited.no_of_cattle)
        assertEquals(MEMBER_SUB_UUID, edited.member_who_does_activity)

        activity.findViewById<View>(R.id.fab_add_da_products).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.sp_responsible_for_production).setSelection(1)
        idle()
        dialog.findViewById<AutoCompleteTextView>(R.id.act_domestic_animal).setText("Goat")
        dialog.findViewById<EditText>(R.id.et_product).setText("Milk")
        dialog.findViewById<View>(R.id.btn_da_product_save).performClick()
        val product = db.getDomesticAnimalsProduct(TestHousehold.UUID).single()
        assertEquals(goat, product.domestic_animal)
        assertEquals("Milk", product.product)

        deleteRow(activity, R.id.rv_da_products, 0)
        assertTrue(db.getDomesticAnimalsProduct(TestHousehold.UUID).isEmpty())
        deleteRow(activity, R.id.rv_cattle, 0)
        assertTrue(db.getDomesticAnimals(TestHousehold.UUID).isEmpty())
    }
}
