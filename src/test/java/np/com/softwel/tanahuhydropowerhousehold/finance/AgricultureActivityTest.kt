/*
 * Exercises the agriculture harvest screen, which records harvests only for crops already added
 * under physical capital. withMaize seeds a Maize crop whose sub_uuid is 3_ plus the household
 * uuid. A harvest stores that sub_uuid as its crop, and the dialog shows the name again on edit.
 * The save button checks the land type, then the crop text, then that the crop is among the added
 * ones, stopping at the first failure. Each harvest also has its own sub_uuid, FIRST_SUB_UUID for
 * the first, which is kept across edits.
 */
package np.com.softwel.tanahuhydropowerhousehold.finance

import android.content.ContentValues
import android.view.View
import android.widget.AutoCompleteTextView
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
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.AgricultureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AgricultureActivityTest {
    /** A household whose physical capital lists Maize, with sub_uuid 3_<uuid>. */
    private fun withMaize() = TestHousehold.open().apply {
        insertDataInTable(ContentValues().apply {
            // A saved harvest is expected to hold this sub_uuid rather than the crop name.
            put("uuid", TestHousehold.UUID); put("crop_type", "Maize"); put("sub_uuid", "3_" + TestHousehold.UUID)
        }, "tbl_crop")
    }

    @Test
    fun addEditAndDeleteAHarvestOfACrop() {
        val db = withMaize()
        val activity = openFromMenu(R.id.btn_agri, AgricultureActivity::class.java)

        activity.findViewById<View>(R.id.fab_add_agri).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        // Position 1 is Khet. Idling lets its listener run before the crop is typed.
        dialog.findViewById<Spinner>(R.id.sp_land_type).setSelection(1) // Khet
        idle()
        dialog.findViewById<AutoCompleteTextView>(R.id.act_crop).setText("Maize")
        dialog.findViewById<EditText>(R.id.et_production_per_harvest).setText("200")
        dialog.findViewById<View>(R.id.btn_agri_save).performClick()
        val saved = db.getAgriculture(TestHousehold.UUID)!!.single()
        // The crop column holds Maize's sub_uuid from tbl_crop, not the typed name. The harvest's
        // own sub_uuid is FIRST_SUB_UUID, and saving exports one tbl_agriculture row.
        assertEquals("3_" + TestHousehold.UUID, saved.crop)
        assertEquals("Khet", saved.land_type)
        assertEquals("200", saved.production_per_harvest)
        assertEquals(FIRST_SUB_UUID, saved.sub_uuid)
        assertEquals(1L, exportedRows(activity, "tbl_agriculture"))

        rowIcon(activity, R.id.rv_agri, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        // On edit, the stored sub_uuid is shown back as the name Maize. Saving updates the same
        // row and keeps its sub_uuid.
        assertEquals("Maize", dialog.findViewById<AutoCompleteTextView>(R.id.act_crop).text.toString())
        dialog.findViewById<EditText>(R.id.et_production_per_harvest).setText("250")
        dialog.findViewById<View>(R.id.btn_agri_save).performClick()
        val edited = db.getAgriculture(TestHousehold.UUID)!!.single()
        assertEquals("250", edited.production_per_harvest)
        assertEquals(FIRST_SUB_UUID, edited.sub_uuid)

        deleteRow(activity, R.id.rv_agri, 0)
        assertTrue(db.getAgriculture(TestHousehold.UUID)!!.isEmpty())
        // After the delete, upTo(activity) names MenuActivity as the screen this one goes back to.
        assertEquals(MenuActivity::class.java.name, upTo(activity))
    }

    @Test
    fun asksForCropsOfPhysicalCapitalFirst() {
        TestHousehold.open()
        val activity = openFromMenu(R.id.btn_agri, AgricultureActivity::class.java)
        activity.findViewById<View>(R.id.fab_add_agri).performClick()
        // With no rows in tbl_crop, the add button only shows this alert, and the latest dialog
        // has no agriculture save button.
        assertEquals("No crops added in the Assets of Physical Capital. Please add crops first.", alertText())
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_agri_save))
    }

    @Test
    fun savesOnlyALandTypeAndACropOfPhysicalCapital() {
        val db = withMaize()
        // Built directly without a menu Intent; the add dialog still opens because Maize exists.
        val activity = Robolectric.buildActivity(AgricultureActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.fab_add_agri).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        idle()
        val save = dialog.findViewById<View>(R.id.btn_agri_save)
        val crop = dialog.findViewById<AutoCompleteTextView>(R.id.act_crop)
        save.performClick()
        assertEquals("Select Land Type", snackbarText(save))

        // "Other" opens the field for the land type
        val landType = dialog.findViewById<Spinner>(R.id.sp_land_type)
        // The last land type is Other, which shows a field for the land type's name.
        landType.setSelection(landType.count - 1)
        idle()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.ll_other_land_type).visibility)
        dialog.findViewById<EditText>(R.id.et_other_land_type).setText("Pakho")
        save.performClick()
        assertEquals("Type Crop harvested", crop.error)

        crop.setText("Rice")
        save.performClick()
        // Rice is not an added crop, so the typed name must match one in tbl_crop, and nothing is
        // saved until it does.
        assertEquals("This crop doesn't belong to the list of added crops.", crop.error)
        assertTrue(db.getAgriculture(TestHousehold.UUID)!!.isEmpty())

        crop.setText("Maize")
        // Maize passes every check: the row keeps Other as land_type with the typed name in
        // other_land_type, and the dialog closes.
        save.performClick()
        val saved = db.getAgriculture(TestHousehold.UUID)!!.single()
        assertEquals("Other", saved.land_type)
        assertEquals("Pakho", saved.other_land_type)
        assertTrue(!dialog.isShowing)
    }
}
