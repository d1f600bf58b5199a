/*
 * Tests the compensation screen, which lists compensation received and how it was used. The tests
 * seed a residency row, and the types offered in the received dialog follow the reasons the
 * household moved or needs to move. They also seed a downloaded household row, whose value fills
 * the total shown on screen. One test walks both lists through add, edit and delete, checking the
 * database and the export count after each step. Another shows that a save without a type or
 * particulars is refused. A third pins the full list of types for a household that still needs to
 * move.
 */
package np.com.softwel.tanahuhydropowerhousehold.finance

import android.content.ContentValues
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.FIRST_SUB_UUID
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
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.CompensationUseActivity
import np.com.softwel.tanahuhydropowerhousehold.databases.InternalDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CompensationUseActivityTest {
    /**
     * Opens the test household and inserts one tbl_residency row for its uuid with the given
     * column values. It returns the opened database so the later reads use the same handle.
     */
    private fun residency(vararg columns: Pair<String, String>) = TestHousehold.open().apply {
        insertDataInTable(ContentValues().apply {
            put("uuid", TestHousehold.UUID); columns.forEach { put(it.first, it.second) }
        }, "tbl_residency")
    }

    /**
     * Opens the add dialog for compensation received and returns every entry of its type spinner
     * as text. The dialog is left open, so a caller can take it back with
     * ShadowDialog.getLatestDialog().
     */
    private fun typesOffered(activity: CompensationUseActivity): List<String> {
        activity.findViewById<View>(R.id.fab_add_compensation_received).performClick()
        // The items are read only after idling, once any work posted by opening the dialog has
        // run.
        idle()
        val types = ShadowDialog.getLatestDialog().findViewById<Spinner>(R.id.sp_compensation_received)
        return (0 until types.count).map { types.getItemAtPosition(it).toString() }
    }

    @Test
    fun showsTheTotalReceivedAndAddsEditsAndDeletesCompensationReceivedAndItsUse() {
        // the compensation types offered are the reasons the household moved
        val db = residency("moved_status" to "Moved", "reason_moved" to "Land,House")
        // the total comes from the downloaded household of this code
        InternalDatabase(RuntimeEnvironment.getApplication()).insertData(arrayOf(ContentValues().apply {
            // The downloaded row is matched by HH_CODE. Its compensationTypesList value 750000
            // shows verbatim after the label, as the next assertion checks.
            put("hhCode", TestHousehold.HH_CODE); put("compensationTypesList", "750000")
        }), "tbl_existing_data", arrayOf("hhCode", "compensationTypesList"))
        // The screen is reached through the financial capital button of the menu.
        val activity = openFromMenu(R.id.btn_financial_capital, CompensationUseActivity::class.java)
        assertEquals("Total Amount Received: 750000", activity.findViewById<TextView>(R.id.tv_total_compensation_received).text.toString())

        activity.findViewById<View>(R.id.fab_add_compensation_received).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        // With reasons "Land,House" the spinner holds "No Data", "Land", "House", so position 2 is
        // House. The placeholder always comes first.
        dialog.findViewById<Spinner>(R.id.sp_compensation_received).setSelection(2) // "House"
        idle()
        dialog.findViewById<EditText>(R.id.et_total_npr).setText("500000")
        dialog.findViewById<View>(R.id.fab_save_fcr).performClick()
        // The getters here return a nullable list, hence the !!. single() fails if the save wrote
        // no row or more than one.
        val received = db.getCompensationReceived(TestHousehold.UUID)!!.single()
        assertEquals("House", received.compensation_received)
        assertEquals("500000", received.total_npr)
        assertEquals(FIRST_SUB_UUID, received.sub_uuid)
        // The received row is counted in tbl_fc_compensation_list, a different table from the use
        // rows below.
        assertEquals(1L, exportedRows(activity, "tbl_fc_compensation_list"))

        activity.findViewById<View>(R.id.fab_add_compensation_use).performClick()
        dialog = ShadowDialog.getLatestDialog()
        // Position 0 is the placeholder that the second test shows is refused, and position 1 is
        // Land purchase.
        dialog.findViewById<Spinner>(R.id.sp_compensation_particulars).setSelection(1) // "Land purchase"
        idle()
        dialog.findViewById<EditText>(R.id.et_used_intention).setText("Bought land")
        dialog.findViewById<View>(R.id.fab_save_comp_use).performClick()
        val use = db.getCompensationUse(TestHousehold.UUID)!!.single()
        assertEquals("Land purchase", use.compensation_particulars)
        assertEquals("Bought land", use.used_intention)
        assertEquals(FIRST_SUB_UUID, use.sub_uuid)
        assertEquals(1L, exportedRows(activity, "tbl_compensation_use"))

        // Editing replaces the row in place. single() afterwards proves no second row appeared and
        // the type was kept.
        rowIcon(activity, R.id.rv_compensation_received, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        dialog.findViewById<EditText>(R.id.et_total_npr).setText("550000")
        dialog.findViewById<View>(R.id.fab_save_fcr).performClick()
        val edited = db.getCompensationReceived(TestHousehold.UUID)!!.single()
        assertEquals("550000", edited.total_npr)
        assertEquals("House", edited.compensation_received)

        rowIcon(activity, R.id.rv_compensation_use, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        // The edit dialog restores the stored particulars to the spinner before the description is
        // changed.
        assertEquals("Land purchase", dialog.findViewById<Spinner>(R.id.sp_compensation_particulars).selectedItem)
        dialog.findViewById<EditText>(R.id.et_description).setText("Two ropani")
        dialog.findViewById<View>(R.id.fab_save_comp_use).performClick()
        val editedUse = db.getCompensationUse(TestHousehold.UUID)!!.single()
        assertEquals("Two ropani", editedUse.description)
        assertEquals(FIRST_SUB_UUID, editedUse.sub_uuid)

        // The use row is deleted before the received row. After each delete, both the database
        // list and the export count fall to zero.
        deleteRow(activity, R.id.rv_compensation_use, 0)
        assertTrue(db.getCompensationUse(TestHousehold.UUID)!!.isEmpty())
        assertEquals(0L, exportedRows(activity, "tbl_compensation_use"))
        deleteRow(activity, R.id.rv_compensation_received, 0)
        assertTrue(db.getCompensationReceived(TestHousehold.UUID)!!.isEmpty())
        assertEquals(0L, exportedRows(activity, "tbl_fc_compensation_list"))
        assertEquals(MenuActivity::class.java.name, upTo(activity))
    }

    @Test
    fun savesNothingWithoutACompensationTypeOrParticulars() {
        // No residency row is inserted, so only the placeholder is offered.
        val db = TestHousehold.open()
        val activity = openFromMenu(R.id.btn_financial_capital, CompensationUseActivity::class.java)
        // with no residency row, the placeholder is the only type
        assertEquals(listOf("No Data"), typesOffered(activity))
        // This is the dialog that typesOffered left open.
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_total_npr).setText("500000")
        dialog.findViewById<View>(R.id.fab_save_fcr).performClick()
        // Without a type, the save shows a snackbar at the save button, keeps the dialog open and
        // writes nothing, even with an amount entered.
        assertEquals("Select Compensation Type", snackbarText(dialog.findViewById(R.id.fab_save_fcr)))
        assertTrue(dialog.isShowing)
        assertTrue(db.getCompensationReceived(TestHousehold.UUID)!!.isEmpty())

        activity.findViewById<View>(R.id.fab_add_compensation_use).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        dialog.findViewById<EditText>(R.id.et_used_intention).setText("Bought land")
        dialog.findViewById<View>(R.id.fab_save_comp_use).performClick()
        // The use dialog refuses the placeholder particulars the same way, though the intention is
        // filled in.
        assertEquals("Select Compensation Particulars", snackbarText(dialog.findViewById(R.id.fab_save_comp_use)))
        assertTrue(dialog.isShowing)
        assertTrue(db.getCompensationUse(TestHousehold.UUID)!!.isEmpty())
    }

    @Test
    fun offersTheReasonsToMoveOfAHouseholdThatNeedsToMove() {
        // A household not yet moved but needing to move takes its types from
        // reason_to_move_or_not, where a moved household in the first test used reason_moved.
        residency("moved_status" to "Not moved", "residential_status" to "Need to move", "reason_to_move_or_not" to "Land,Crops")
        val activity = openFromMenu(R.id.btn_financial_capital, CompensationUseActivity::class.java)
        // The reasons come in stored order after the placeholder, and four fixed assistance types
        // always follow them.
        assertEquals(listOf("No Data", "Land", "Crops", "Vulnerable Assistance (Compensation type-55,000/LS)",
            "Livelihood Assistance (92,590/ropani)", "Livelihood Assistance (63,083/ropani)",
            "Livelihood Assistance (36,083/ropani)"), typesOffered(activity))
    }
}
