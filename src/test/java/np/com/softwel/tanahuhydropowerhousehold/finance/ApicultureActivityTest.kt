/*
 * Drives the beekeeping screen end to end under Robolectric. A household with one member is
 * seeded, and the screen is opened from the menu. A row is then added, edited, added again and
 * deleted through its dialogs. After each save the rows are read back from the household database,
 * the export table count is checked, and at the end the test checks that up navigation leads to
 * MenuActivity. Every step shares one database handle, so each assertion sees what the steps
 * before it left.
 */
package np.com.softwel.tanahuhydropowerhousehold.finance

import android.view.View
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
import np.com.softwel.tanahuhydropowerhousehold.MultiSpinner
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.ApicultureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ApicultureActivityTest {
    @Test
    fun addEditAndDeleteBeekeepingOfAMember() {
        val db = TestHousehold.open()
        addMember(db)
        val activity = openFromMenu(R.id.btn_apiculture, ApicultureActivity::class.java)

        activity.findViewById<View>(R.id.fab_add_apiculture).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        // Position 0 is skipped and position 1 is the member added by addMember. The save stores
        // that member's sub uuid rather than the shown name, as the member_who_does_activity
        // assertion shows.
        dialog.findViewById<Spinner>(R.id.sp_member_who_does_activity).setSelection(1) // "Ram Gurung"
        dialog.findViewById<Spinner>(R.id.sp_place).setSelection(5) // "Other"
        // Spinner selection callbacks are delivered later through the main looper. Idling here
        // lets the screen react to "Other" before the other place field is filled.
        idle()
        dialog.findViewById<EditText>(R.id.et_other_place).setText("Roof")
        dialog.findViewById<EditText>(R.id.et_tool).setText("Hive box")
        dialog.findViewById<EditText>(R.id.et_no_of_beehives).setText("4")
        // The months are picked Chaitra then Baisakh, yet the stored string lists Baisakh first.
        // The saved order does not follow the order of the pick.
        dialog.findViewById<MultiSpinner>(R.id.msp_months).setSelection(listOf("Chaitra", "Baisakh"))
        dialog.findViewById<View>(R.id.btn_apiculture_save).performClick()
        val saved = db.getApiculture(TestHousehold.UUID).single()
        assertEquals(FIRST_SUB_UUID, saved.member_who_does_activity)
        assertEquals("Hive box", saved.tool)
        assertEquals("4", saved.no_of_beehives)
        assertEquals("Other", saved.place)
        assertEquals("Roof", saved.other_place)
        assertEquals("Baisakh,Chaitra", saved.months)
        assertEquals(FIRST_SUB_UUID, saved.sub_uuid)
        // One saved row gives a count of 1 in tbl_apiculture.
        assertEquals(1L, exportedRows(activity, "tbl_apiculture"))

        rowIcon(activity, R.id.rv_apiculture, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        // The edit dialog restores the stored months into the multi spinner. Saving again keeps
        // them and the other place unchanged, as the checks below confirm.
        assertEquals("Baisakh,Chaitra", dialog.findViewById<MultiSpinner>(R.id.msp_months).selectedItemsAsString)
        dialog.findViewById<EditText>(R.id.et_no_of_beehives).setText("6")
        dialog.findViewById<View>(R.id.btn_apiculture_save).performClick()
        val edited = db.getApiculture(TestHousehold.UUID).single()
        assertEquals("6", edited.no_of_beehives)
        assertEquals(FIRST_SUB_UUID, edited.member_who_does_activity)
        assertEquals("Roof", edited.other_place)
        // single() after the edit shows the save replaced the row instead of adding a second one.
        assertEquals("Baisakh,Chaitra", edited.months)

        // a second row is numbered after the first
        activity.findViewById<View>(R.id.fab_add_apiculture).performClick()
        idle()
        // This save is clicked with every field left empty, and only the numbering is checked.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_apiculture_save).performClick()
        // Index 1 is the new row, numbered 2 followed by an underscore and the household uuid.
        assertEquals("2_" + TestHousehold.UUID, db.getApiculture(TestHousehold.UUID)[1].sub_uuid)

        deleteRow(activity, R.id.rv_apiculture, 0)
        // Deleting the first row does not renumber the one left, so it keeps its 2_ prefix.
        assertEquals(listOf("2_" + TestHousehold.UUID), db.getApiculture(TestHousehold.UUID).map { it.sub_uuid })
        assertEquals(MenuActivity::class.java.name, upTo(activity))
    }
}
