/*
 * Takes the member professional association screen through add, edit and delete against a fresh
 * test household database, checking both the stored row and the list title. A save with no name
 * must be rejected with a snackbar and a field error and write nothing. A full save stores one
 * numbered row, and the edit dialog reloads that row and rewrites it in place. Each dialog step
 * reads the newest dialog from ShadowDialog, and idle is called before its spinners are relied on.
 */
package np.com.softwel.tanahuhydropowerhousehold.social

import android.view.View
import android.widget.AutoCompleteTextView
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
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.MemberProfessionalAssociationsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MemberProfessionalAssociationsActivityTest {
    @Test
    fun addEditAndDeleteAProfessionalAssociation() {
        val db = TestHousehold.open()
        // The added member is the entry at position 1 of the family-member spinner and is stored
        // as FIRST_SUB_UUID.
        addMember(db)
        val activity = openFromMenu(R.id.btn_mpa, MemberProfessionalAssociationsActivity::class.java)

        activity.findViewById<View>(R.id.fab_add_mpa).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        idle()
        // the name is required
        val name = dialog.findViewById<EditText>(R.id.et_name_of_association)
        dialog.findViewById<Button>(R.id.btn_mpa_save).performClick()
        // The message appears both in a snackbar and as the name field's error, and no row is
        // written.
        assertEquals("Please enter the name of association", snackbarText(name))
        assertEquals("Please enter the name of association", name.error)
        assertTrue(db.getMpa(TestHousehold.UUID).isEmpty())
        dialog.findViewById<Spinner>(R.id.sp_family_member_who_has_access).setSelection(1)
        // Sex position 2 is stored as "Female", as the saved-row check below confirms.
        dialog.findViewById<Spinner>(R.id.sp_sex).setSelection(2)
        dialog.findViewById<AutoCompleteTextView>(R.id.act_members_involved).setText("All members")
        idle()
        name.setText("Teachers union")
        dialog.findViewById<EditText>(R.id.et_mpa_fee).setText("100")
        dialog.findViewById<EditText>(R.id.et_pa_position).setText("Secretary")
        dialog.findViewById<Button>(R.id.btn_mpa_save).performClick()

        // single() also shows the rejected save left no row behind.
        val saved = db.getMpa(TestHousehold.UUID).single()
        assertEquals("Teachers union", saved.name_of_association)
        assertEquals(FIRST_SUB_UUID, saved.family_member_who_has_access)
        assertEquals("All members", saved.members_involved)
        assertEquals("100", saved.mpa_fee)
        assertEquals("Secretary", saved.pa_position)
        assertEquals("Female", saved.sex)
        // The first association's sub_uuid is its ordinal 1 joined to the household UUID by an
        // underscore.
        assertEquals("1_" + TestHousehold.UUID, saved.sub_uuid)
        // The export count confirms the row is written to tbl_member_professional_associations.
        assertEquals(1L, exportedRows(activity, "tbl_member_professional_associations"))
        // The title puts the association name on one line and the member's name plus the
        // members-involved text on the next.
        assertEquals("Association: Teachers union\nMember: Ram Gurung, All members",
            (rowIcon(activity, R.id.rv_mpa, 0, R.id.tv_title) as TextView).text.toString())

        // the edit dialog opens filled and keeps the member
        rowIcon(activity, R.id.rv_mpa, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        // The edit dialog turns the stored FIRST_SUB_UUID back into the member's display name.
        assertEquals("Ram Gurung", dialog.findViewById<Spinner>(R.id.sp_family_member_who_has_access).selectedItem)
        assertEquals("Female", dialog.findViewById<Spinner>(R.id.sp_sex).selectedItem)
        assertEquals("Teachers union", dialog.findViewById<EditText>(R.id.et_name_of_association).text.toString())
        dialog.findViewById<EditText>(R.id.et_mpa_fee).setText("150")
        dialog.findViewById<Button>(R.id.btn_mpa_save).performClick()
        // Still one row: the edit changes the fee in place and keeps the member and sub_uuid.
        val edited = db.getMpa(TestHousehold.UUID).single()
        assertEquals("150", edited.mpa_fee)
        assertEquals(FIRST_SUB_UUID, edited.family_member_who_has_access)
        assertEquals("1_" + TestHousehold.UUID, edited.sub_uuid)

        // a second association
        activity.findViewById<View>(R.id.fab_add_mpa).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_name_of_association).setText("Engineers council")
        dialog.findViewById<Button>(R.id.btn_mpa_save).performClick()

        // Deleting position 0, the older association, leaves only the one added second.
        deleteRow(activity, R.id.rv_mpa, 0)
        assertEquals(listOf("Engineers council"), db.getMpa(TestHousehold.UUID).map { it.name_of_association })
        // Navigating up from the screen must lead to the menu.
        assertEquals(MenuActivity::class.java.name, upTo(activity))
    }
}
