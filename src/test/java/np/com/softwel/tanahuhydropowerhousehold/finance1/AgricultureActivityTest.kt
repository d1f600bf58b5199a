package np.com.softwel.tanahuhydropowerhousehold.finance1

import android.content.ContentValues
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.AgricultureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AgricultureActivityTest {
    @Test
    fun addEditAndDeleteAHarvestOfACrop() {
        val db = TestHousehold.open()
        // the crop comes from the assets of physical capital
        db.insertDataInTable(ContentValues().apply {
            put("uuid", TestHousehold.UUID); put("crop_type", "Maize"); put("sub_uuid", "3_" + TestHousehold.UUID)
        }, "tbl_crop")
        val activity = Robolectric.buildActivity(AgricultureActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.fab_add_agri).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.sp_land_type).setSelection(1) // Khet
        idle()
        dialog.findViewById<AutoCompleteTextView>(R.id.act_crop).setText("Maize")
        dialog.findViewById<EditText>(R.id.et_production_per_harvest).setText("200")
        dialog.findViewById<View>(R.id.btn_agri_save).performClick()
        val saved = db.getAgriculture(TestHousehold.UUID)!!.single()
        assertEquals("3_" + TestHousehold.UUID, saved.crop)
        assertEquals("Khet", saved.land_type)
        assertEquals("200", saved.production_per_harvest)
        assertEquals(FIRST_SUB_UUID, saved.sub_uuid)

        rowIcon(activity, R.id.rv_agri, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        assertEquals("Maize", dialog.findViewById<AutoCompleteTextView>(R.id.act_crop).text.toString())
        dialog.findViewById<EditText>(R.id.et_production_per_harvest).setText("250")
        dialog.findViewById<View>(R.id.btn_agri_save).performClick()
        val edited = db.getAgriculture(TestHousehold.UUID)!!.single()
        assertEquals("250", edited.production_per_harvest)
        assertEquals(FIRST_SUB_UUID, edited.sub_uuid)

        deleteRow(activity, R.id.rv_agri, 0)
        assertTrue(db.getAgriculture(TestHousehold.UUID)!!.isEmpty())
    }
}
