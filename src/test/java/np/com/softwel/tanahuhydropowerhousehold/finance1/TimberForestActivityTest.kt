package np.com.softwel.tanahuhydropowerhousehold.finance1

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.TimberForestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TimberForestActivityTest {
    @Test
    fun addsTimberAndAProcessedProductThenEditsAndDeletes() {
        val db = TestHousehold.open()
        val activity = Robolectric.buildActivity(TimberForestActivity::class.java).setup().get()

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

        activity.findViewById<View>(R.id.fab_add_processed_product).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_processed_product).setText("Charcoal")
        dialog.findViewById<EditText>(R.id.et_unit_price).setText("40")
        dialog.findViewById<View>(R.id.btn_pfp_save).performClick()
        val product = db.getProcessedForestProduct(TestHousehold.UUID).single()
        assertEquals("Charcoal", product.processed_product)
        assertEquals("40", product.unit_price)
        assertEquals(FIRST_SUB_UUID, product.sub_uuid)

        rowIcon(activity, R.id.rv_processed_product, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        assertEquals("Charcoal", dialog.findViewById<EditText>(R.id.et_processed_product).text.toString())
        dialog.findViewById<EditText>(R.id.et_unit_price).setText("45")
        dialog.findViewById<View>(R.id.btn_pfp_save).performClick()
        assertEquals("45", db.getProcessedForestProduct(TestHousehold.UUID).single().unit_price)

        deleteRow(activity, R.id.rv_processed_product, 0)
        assertTrue(db.getProcessedForestProduct(TestHousehold.UUID).isEmpty())
        deleteRow(activity, R.id.rv_timber, 0)
        assertTrue(db.getTimberForest(TestHousehold.UUID).isEmpty())
    }
}
