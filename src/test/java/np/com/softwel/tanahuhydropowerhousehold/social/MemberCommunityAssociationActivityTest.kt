/*
 * Takes the member community association screen through its full lifecycle against a fresh test
 * household database. A save with no name is rejected, and a full save writes one row. The edit
 * dialog then reloads that row and updates it in place, a second add gets the next number, and
 * deletion follows the confirm dialog's choice. Each step reads the newest dialog from
 * ShadowDialog, and idle is called before its spinners are relied on. Assertions query the table
 * through the database helpers, so stored values are checked as well as the list shown on screen.
 */
package np.com.softwel.tanahuhydropowerhousehold.social

import android.app.AlertDialog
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
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.MemberCommunityAssociationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MemberCommunityAssociationActivityTest {
    @Test
    fun addEditAndDeleteAnAssociation() {
        val db = TestHousehold.open()
        // The member added here appears at position 1 of the family-member spinner and is stored
        // as FIRST_SUB_UUID, as the saved-row checks show.
        addMember(db)
        val activity = openFromMenu(R.id.btn_mca, MemberCommunityAssociationActivity::class.java)

        activity.findViewById<View>(R.id.fab_add_mca).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        idle()
        // the name is required
        val name = dialog.findViewById<EditText>(R.id.et_name_of_association)
        dialog.findViewById<Button>(R.id.btn_mca_save).performClick()
        // A rejected save reports the same message twice, as a snackbar and as the field's error,
        // and writes no row.
        assertEquals("Please enter name of association", snackbarText(name))
        assertEquals("Please enter name of association", name.error)
        assertTrue(db.getMca(TestHousehold.UUID).isEmpty())
        dialog.findViewById<Spinner>(R.id.sp_family_member_who_has_access).setSelection(1)
        // Sex position 2 is stored as "Female", as the saved-row check confirms.
        dialog.findViewById<Spinner>(R.id.sp_sex).setSelection(2)
        dialog.findViewById<AutoCompleteTextView>(R.id.act_members_involved).setText("All members")
        idle()
        name.setText("Mothers group")
        dialog.findViewById<EditText>(R.id.et_mca_fee).setText("100")
        dialog.findViewById<EditText>(R.id.et_ca_position).setText("Secretary")
        dialog.findViewById<Button>(R.id.btn_mca_save).performClick()

        // single() also proves that the earlier rejected save left nothing behind.
        val saved = db.getMca(TestHousehold.UUID).single()
        assertEquals("Mothers group", saved.name_of_association)
        assertEquals(FIRST_SUB_UUID, saved.family_member_who_has_access)
        assertEquals("All members", saved.members_involved)
        assertEquals("100", saved.mca_fee)
        assertEquals("Secretary", saved.ca_position)
        assertEquals("Female", saved.sex)
        // sub_uuid is the row's ordinal joined to the household UUID by an underscore. The first
        // association gets 1_ plus the UUID, and the next one added gets 2_ plus the UUID.
        assertEquals("1_" + TestHousehold.UUID, saved.sub_uuid)
        // The export count confirms the row is written to tbl_member_community_associations.
        assertEquals(1L, exportedRows(activity, "tbl_member_community_associations"))
        // The list title puts the association name on the first line and the member's name plus
        // the members-involved text on the second.
        assertEquals("Association: Mothers group\nMember: Ram Gurung, All members",
            (rowIcon(activity, R.id.rv_mca, 0, R.id.tv_title) as TextView).text.toString())

        // the edit dialog opens filled and keeps the member
        rowIcon(activity, R.id.rv_mca, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        // The edit dialog maps the stored FIRST_SUB_UUID back to the member's display name in the
        // spinner.
        assertEquals("Ram Gurung", dialog.findViewById<Spinner>(R.id.sp_family_member_who_has_access).selectedItem)
        assertEquals("Female", dialog.findViewById<Spinner>(R.id.sp_sex).selectedItem)
        assertEquals("Mothers group", dialog.findViewById<EditText>(R.id.et_name_of_association).text.toString())
        dialog.findViewById<EditText>(R.id.et_mca_fee).setText("150")
        dialog.findViewById<Button>(R.id.btn_mca_save).performClick()
        // Still a single row, so editing rewrites the existing record instead of adding one. The
        // member and the ordinal-based sub_uuid survive the edit unchanged.
        val edited = db.getMca(TestHousehold.UUID).single()
        assertEquals("150", edited.mca_fee)
        assertEquals(FIRST_SUB_UUID, edited.family_member_who_has_access)
        assertEquals("1_" + TestHousehold.UUID, edited.sub_uuid)

        // a second association is numbered after the first
        activity.findViewById<View>(R.id.fab_add_mca).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_name_of_association).setText("Forest users group")
        dialog.findViewById<Button>(R.id.btn_mca_save).performClick()
        // The second row read back carries ordinal 2, so numbering continues after the existing
        // row instead of restarting.
        assertEquals("2_" + TestHousehold.UUID, db.getMca(TestHousehold.UUID)[1].sub_uuid)

        // Cancel on the confirm keeps the row, OK deletes it
        rowIcon(activity, R.id.rv_mca, 0, R.id.iv_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The count is read from the database, so the cancelled confirmation really left both rows
        // stored.
        assertEquals(2, db.getMca(TestHousehold.UUID).size)
        // Position 0 is the older association, and only the later one remains afterwards.
        deleteRow(activity, R.id.rv_mca, 0)
        assertEquals(listOf("Forest users group"), db.getMca(TestHousehold.UUID).map { it.name_of_association })
        // Navigating up from the screen must lead to the menu.
        assertEquals(MenuActivity::class.java.name, upTo(activity))
    }
}
