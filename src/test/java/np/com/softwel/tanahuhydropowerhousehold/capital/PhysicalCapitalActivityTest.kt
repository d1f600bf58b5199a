/*
 * Drives the physical capital screen through Robolectric the way a surveyor would: it clicks
 * buttons, fills dialogs and then reads back what the ExternalDatabase stored for
 * TestHousehold.UUID. Every test starts from household(), so a residency row exists as it would
 * when the menu opens this screen. Spinner choices and dialogs only take effect once the main
 * looper is idled, so idle() sits between a selection and the next step that depends on it. Child
 * rows (facilities, crops, assets) get sub_uuid values numbered from 1 in the order they are
 * added, and the tests check that numbering after saves and edits.
 */
package np.com.softwel.tanahuhydropowerhousehold.capital

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.alertText
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.deleteRow
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.exportedRows
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.openFromMenu
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.rowIcon
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.snackbarText
import np.com.softwel.tanahuhydropowerhousehold.MultiSpinner
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.PhysicalCapitalActivity
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PhysicalCapitalActivityTest {
    /**
     * Runs every task queued on the main looper, so posted work such as selection callbacks and
     * dialog setup finishes before the test goes on.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // MenuActivity opens this screen only once residency has been saved
    private fun household(): ExternalDatabase {
        val db = TestHousehold.open()
        // The residency row is stored under the same uuid the screen reads, with moved_status set
        // to Moved.
        db.insertDataInTable(ContentValues().apply {
            put("uuid", TestHousehold.UUID); put("moved_status", "Moved")
        }, "tbl_residency")
        return db
    }

    // Touches the multi-spinner, ticks the items in its list and presses OK, as a user does
    private fun choose(spinner: MultiSpinner, vararg items: String) {
        // Both a down touch and a click are sent, and then the latest alert dialog is taken as the
        // spinner's choice list. Idling afterwards lets that list lay out its rows before
        // getChildAt is used on them.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        spinner.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        idle()
        val list = dialog.listView
        for (item in items) {
            // first throws NoSuchElementException when no row equals the label, so a misspelt item
            // fails right here. Clicking a row toggles its tick, so passing an item that is
            // already ticked unticks it, as the second test relies on.
            val position = (0 until list.count).first { list.getItemAtPosition(it) == item }
            list.performItemClick(list.getChildAt(position), position, position.toLong())
        }
        // Pressing OK is what hands the ticked items to the spinner. The idle that follows lets
        // the screen react, for example by showing the month field.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun addsEditsAndDeletesAFacility() {
        val db = household()
        // Built directly with an empty Intent rather than through the menu; setup() takes the
        // activity through create, start and resume.
        val activity = Robolectric.buildActivity(PhysicalCapitalActivity::class.java, Intent()).setup().get()

        activity.findViewById<View>(R.id.fab_add_facility).performClick()
        idle()
        var dialog = ShadowDialog.getLatestDialog()
        // Position 2 of the facility types is picked. Idling lets its selection listener run
        // before the distance is typed.
        dialog.findViewById<Spinner>(R.id.sp_facility_type).setSelection(2)
        idle()
        dialog.findViewById<EditText>(R.id.et_distance).setText("10")
        dialog.findViewById<View>(R.id.fab_save_crop).performClick()
        // single() fails unless exactly one facility exists, so a duplicated save would also be
        // caught. Being the first child row, it gets sub_uuid 1_ followed by the household uuid.
        val facility = db.getFacilities(TestHousehold.UUID)!!.single()
        assertEquals("1_${TestHousehold.UUID}", facility.sub_uuid)
        assertEquals("10", facility.distance)

        val rvFacilities = activity.findViewById<RecyclerView>(R.id.rv_facilities)
        // The list must be laid out before getChildAt(0) returns the row that holds the edit icon.
        idle()
        rvFacilities.getChildAt(0).findViewById<View>(R.id.iv_edit).performClick()
        idle()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_distance).setText("25")
        dialog.findViewById<View>(R.id.fab_save_crop).performClick()
        // Editing rewrites the same row: there is still exactly one facility, now with distance
        // 25.
        assertEquals("25", db.getFacilities(TestHousehold.UUID)!!.single().distance)

        idle()
        rvFacilities.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(db.getFacilities(TestHousehold.UUID)!!.isEmpty())
    }

    @Test
    fun saveChecksTheLandAreasInOrderAndTheMenuReopensTheFormForUpdate() {
        val db = household()
        // The household category in tbl_meta_data is set to Renter before the screen opens, so the
        // form loads with that category.
        db.updateDataTable(ContentValues().apply { put("hh_category", "Renter") }, "uuid='${TestHousehold.UUID}'", "tbl_meta_data")
        var activity = openFromMenu(R.id.btn_physical_capital, PhysicalCapitalActivity::class.java)
        val save = activity.findViewById<View>(R.id.btn_physical_save)
        val thlAana = activity.findViewById<EditText>(R.id.et_thl_aana)
        val agriAana = activity.findViewById<EditText>(R.id.et_agri_aana)
        // Checks run in a fixed order and stop at the first failure. An empty THL area gives a
        // snackbar, 16 aana gives a field error and 15 passes; only then is the Other Agri. area
        // checked the same way.
        save.performClick()
        assertEquals("Please enter THL land area", snackbarText(save))
        thlAana.setText("16")
        save.performClick()
        assertEquals("Value cannot be greater than 15", thlAana.error)
        thlAana.setText("15")
        save.performClick()
        assertEquals("Please enter Other Agri. land area", snackbarText(save))
        agriAana.setText("16")
        save.performClick()
        assertEquals("Value cannot be greater than 15", agriAana.error)
        agriAana.setText("3")
        activity.findViewById<EditText>(R.id.et_previous_house_facilities).setText("Toilet")

        // rent before compensation asks its months and income; cultivated land opens "still cultivating"
        choose(activity.findViewById(R.id.msp_land_acquired_thl), "Cultivated", "Rented out before compensation")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_thl_num_of_month).visibility)
        assertTrue(activity.findViewById<View>(R.id.sp_still_cultivating).isEnabled)
        activity.findViewById<EditText>(R.id.et_thl_num_of_month).setText("6")
        // Choosing Rented out for the other agricultural land shows the monthly income row for
        // that land.
        choose(activity.findViewById(R.id.msp_other_agricultural_land), "Rented out")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_agri_monthly_income).visibility)
        // This save passes every check and writes one row. The ticked items are stored joined by
        // commas, e.g. "Cultivated,Rented out before compensation".
        save.performClick()
        var row = db.getPhysicalCapital("uuid='${TestHousehold.UUID}'").single()
        assertEquals("15", row.thl_aana)
        assertEquals("3", row.agri_aana)
        assertEquals("Cultivated,Rented out before compensation", row.land_acquired_thl)
        assertEquals("6", row.thl_num_of_month)
        // Saving also exports the row, so exactly one tbl_physical_capital row is counted, and
        // control passes back to MenuActivity.
        assertEquals(1L, exportedRows(activity, "tbl_physical_capital"))
        assertEquals(MenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // Reopening from the menu loads the saved row back into the form, including the
        // multi-spinner text and the visible month field.
        activity = openFromMenu(R.id.btn_physical_capital, PhysicalCapitalActivity::class.java)
        assertEquals("15", activity.findViewById<EditText>(R.id.et_thl_aana).text.toString())
        assertEquals("Rented out", activity.findViewById<MultiSpinner>(R.id.msp_other_agricultural_land).selectedItemsAsString)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_thl_num_of_month).visibility)
        // The item is already ticked, so choosing it again unticks it, which hides the month
        // field.
        choose(activity.findViewById(R.id.msp_land_acquired_thl), "Rented out before compensation") // unticks it
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_thl_num_of_month).visibility)
        activity.findViewById<View>(R.id.btn_physical_save).performClick()
        // The second save updates the same row, since single() still holds. Unticking rent clears
        // thl_num_of_month to an empty string, while previous_house_facilities from the first save
        // is kept.
        row = db.getPhysicalCapital("uuid='${TestHousehold.UUID}'").single()
        assertEquals("Cultivated", row.land_acquired_thl)
        assertEquals("Toilet", row.previous_house_facilities)
        assertEquals("", row.thl_num_of_month)
    }

    @Test
    fun cropsNeedCultivatedLandAndAssetsAreAddedEditedAndDeleted() {
        val db = household()
        val activity = openFromMenu(R.id.btn_physical_capital, PhysicalCapitalActivity::class.java)
        activity.findViewById<View>(R.id.fab_add_crops).performClick()
        // Neither multi-spinner holds Cultivated or Sharecropping yet, so the add button only
        // shows this alert instead of the crop dialog.
        assertEquals("Land acquired by THL or Other agricultural land does not include 'Cultivated or Sharecropping'", alertText())

        // Sharecropping on the other agricultural land alone is enough to allow crops.
        choose(activity.findViewById(R.id.msp_other_agricultural_land), "Sharecropping")
        activity.findViewById<View>(R.id.fab_add_crops).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<AutoCompleteTextView>(R.id.act_crop_type).setText("Paddy")
        dialog.findViewById<EditText>(R.id.et_crop_price).setText("40")
        dialog.findViewById<Spinner>(R.id.sp_land_type).setSelection(1) // Khet
        dialog.findViewById<Spinner>(R.id.sp_status).setSelection(2) // Present
        dialog.findViewById<View>(R.id.fab_save_crop).performClick()
        // A valid crop save closes the dialog and stores the typed crop with the land type label,
        // not its position.
        assertFalse(dialog.isShowing)
        val crop = db.getCrops(TestHousehold.UUID)!!.single()
        assertEquals("Paddy", crop.crop_type)
        assertEquals("Khet", crop.land_type)
        // Editing reopens the dialog with the stored land type selected. Saving updates the same
        // crop's price, and deleteRow then removes it.
        rowIcon(activity, R.id.rv_crops, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        assertEquals("Khet", dialog.findViewById<Spinner>(R.id.sp_land_type).selectedItem)
        dialog.findViewById<EditText>(R.id.et_crop_price).setText("45")
        dialog.findViewById<View>(R.id.fab_save_crop).performClick()
        assertEquals("45", db.getCrops(TestHousehold.UUID)!!.single().crop_price)
        deleteRow(activity, R.id.rv_crops, 0)
        assertTrue(db.getCrops(TestHousehold.UUID)!!.isEmpty())

        // furniture is picked from its list, whose "Other" asks the other item
        activity.findViewById<View>(R.id.fab_add_assets).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.sp_asset_name).setSelection(1) // Furniture
        idle()
        // For Furniture the item type becomes a multi-choice list and the quantity row is hidden.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.rl_item_type).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.ll_quantity).visibility)
        choose(dialog.findViewById(R.id.msp_item_type), "Table")
        dialog.findViewById<View>(R.id.fab_save_asset).performClick()
        // The first asset gets sub_uuid 1_ plus the household uuid.
        assertEquals("1_${TestHousehold.UUID}", db.getAssets(TestHousehold.UUID)!!.single().sub_uuid)
        // its edit, opened right after that furniture dialog, shows the furniture list again
        rowIcon(activity, R.id.rv_assets, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.rl_item_type).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.ll_quantity).visibility)
        // Ticking Other adds to the Table already ticked, giving "Table,Other", and shows the
        // field for the other item.
        choose(dialog.findViewById(R.id.msp_item_type), "Other")
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.ll_other_item_type).visibility)
        dialog.findViewById<EditText>(R.id.et_other_item_type).setText("Stool")
        dialog.findViewById<View>(R.id.fab_save_asset).performClick()
        val furniture = db.getAssets(TestHousehold.UUID)!!.single()
        assertEquals("Table,Other", furniture.item_type)
        assertEquals("Stool", furniture.other_item_type)

        // an item type already added under the same asset name is refused
        for (attempt in 1..2) {
            activity.findViewById<View>(R.id.fab_add_assets).performClick()
            dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<Spinner>(R.id.sp_asset_name).setSelection(3) // Television
            idle()
            dialog.findViewById<EditText>(R.id.et_item_type).setText("LED")
            dialog.findViewById<EditText>(R.id.et_quantity).setText("1")
            dialog.findViewById<View>(R.id.fab_save_asset).performClick()
        }
        assertEquals("This 'Item Type' has already been added under 'Asset Name' Television", alertText())
        assertTrue(dialog.isShowing)
        assertEquals(listOf("1_${TestHousehold.UUID}", "2_${TestHousehold.UUID}"), db.getAssets(TestHousehold.UUID)!!.map { it.sub_uuid })

        // Row 1 is the television. Its edit reloads LED, and saving updates its quantity to 2 in
        // place.
        rowIcon(activity, R.id.rv_assets, 1, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        assertEquals("LED", dialog.findViewById<EditText>(R.id.et_item_type).text.toString())
        dialog.findViewById<EditText>(R.id.et_quantity).setText("2")
        dialog.findViewById<View>(R.id.fab_save_asset).performClick()
        assertEquals("2", db.getAssets(TestHousehold.UUID)!![1].quantity)
        // Deleting row 0 removes the furniture and leaves only the television; the export then
        // holds one tbl_pc_asset row.
        deleteRow(activity, R.id.rv_assets, 0)
        assertEquals(listOf("Television"), db.getAssets(TestHousehold.UUID)!!.map { it.asset_name })
        assertEquals(1L, exportedRows(activity, "tbl_pc_asset"))
    }
}
