/*
 * Takes the safety net program screen through add, edit and delete against a fresh test household
 * database, checking both the stored rows and the list titles. The program type is the only
 * required field. A row saved without choosing a member stores an empty member value and is listed
 * with a placeholder instead of a name. title reads the title text of the list row at a given
 * position, so the later checks can compare whole strings.
 */
package np.com.softwel.tanahuhydropowerhousehold.social

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.FIRST_SUB_UUID
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.addMember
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
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.SafetyNetProgramAccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SafetyNetProgramAccessActivityTest {
    /**
     * Looks up the tv_title view inside the list row at that position and returns its text.
     */
    private fun title(activity: SafetyNetProgramAccessActivity, position: Int) =
        (rowIcon(activity, R.id.rv_snp, position, R.id.tv_title) as TextView).text.toString()

    @Test
    fun addEditAndDeleteAProgram() {
        val db = TestHousehold.open()
        addMember(db)
        val activity = openFromMenu(R.id.btn_safety_net_program, SafetyNetProgramAccessActivity::class.java)

        activity.findViewById<View>(R.id.fab_add_snp).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        // the type of program is required
        val type = dialog.findViewById<EditText>(R.id.et_type_of_program)
        dialog.findViewById<Button>(R.id.btn_snp_save).performClick()
        // A rejected save reports the message as a snackbar and as the field's error, and stores
        // nothing.
        assertEquals("Please enter the type of program", snackbarText(type))
        assertEquals("Please enter the type of program", type.error)
        assertTrue(db.getSafetyNetProgram(TestHousehold.UUID).isEmpty())
        type.setText("Old age allowance")
        // Position 1 of the family-member spinner is the added member, which is stored as
        // FIRST_SUB_UUID.
        dialog.findViewById<Spinner>(R.id.sp_family_member_who_has_access).setSelection(1)
        dialog.findViewById<EditText>(R.id.et_advantages).setText("Monthly income")
        dialog.findViewById<Button>(R.id.btn_snp_save).performClick()

        // single() also proves the rejected save left no row behind.
        val saved = db.getSafetyNetProgram(TestHousehold.UUID).single()
        assertEquals("Old age allowance", saved.type_of_program)
        assertEquals(FIRST_SUB_UUID, saved.family_member_who_has_access)
        assertEquals("Monthly income", saved.advantages)
        // The export count confirms the row is written to tbl_safety_net_program.
        assertEquals(1L, exportedRows(activity, "tbl_safety_net_program"))
        // Unlike the association screens, the title holds only the member's name, with no
        // members-involved text.
        assertEquals("Program: Old age allowance\nMember: Ram Gurung", title(activity, 0))

        // the edit dialog opens filled and keeps the member
        rowIcon(activity, R.id.rv_snp, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        assertEquals("Old age allowance", dialog.findViewById<EditText>(R.id.et_type_of_program).text.toString())
        // The edit dialog maps the stored FIRST_SUB_UUID back to the member's display name.
        assertEquals("Ram Gurung", dialog.findViewById<Spinner>(R.id.sp_family_member_who_has_access).selectedItem)
        dialog.findViewById<EditText>(R.id.et_advantages).setText("Medicine")
        dialog.findViewById<Button>(R.id.btn_snp_save).performClick()
        // Still one row: the advantages text changes in place and the member is kept.
        val edited = db.getSafetyNetProgram(TestHousehold.UUID).single()
        assertEquals("Medicine", edited.advantages)
        assertEquals(FIRST_SUB_UUID, edited.family_member_who_has_access)

        // a programme without a member is saved with none and listed as "No data"
        activity.findViewById<View>(R.id.fab_add_snp).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_type_of_program).setText("Scholarship")
        dialog.findViewById<Button>(R.id.btn_snp_save).performClick()
        // With the member spinner left at its first entry, the member column is stored as an empty
        // string.
        assertEquals("", db.getSafetyNetProgram(TestHousehold.UUID)[1].family_member_who_has_access)
        // The empty member is shown as "No data" in the list rather than as a blank.
        assertEquals("Program: Scholarship\nMember: No data", title(activity, 1))

        // Deleting position 0, the first program, leaves only the scholarship.
        deleteRow(activity, R.id.rv_snp, 0)
        assertEquals(listOf("Scholarship"), db.getSafetyNetProgram(TestHousehold.UUID).map { it.type_of_program })
        // Navigating up from the screen must lead to the menu.
        assertEquals(MenuActivity::class.java.name, upTo(activity))
    }
}
