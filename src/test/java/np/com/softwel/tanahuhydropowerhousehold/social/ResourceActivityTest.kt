/*
 * Takes the resource screen through add, edit and delete against a fresh test household database.
 * The type spinner drives the "Other" text field: that field is enabled only while "Other" is
 * chosen, and it is cleared when another type is picked. Validation rejects a missing type and an
 * empty "Other" text while keeping the dialog open. A full save stores one numbered row, which the
 * edit dialog reloads and rewrites in place. A second "Other" resource shows that its free text is
 * both saved and restored on edit.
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
import np.com.softwel.tanahuhydropowerhousehold.activities.resources_services.ResourceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ResourceActivityTest {
    @Test
    fun addEditAndDeleteAResource() {
        val db = TestHousehold.open()
        addMember(db)
        val activity = openFromMenu(R.id.btn_resources, ResourceActivity::class.java)

        activity.findViewById<View>(R.id.fab_add_res).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        idle()
        // These views are kept for the whole first dialog, since it stays open across the failed
        // saves.
        val save = dialog.findViewById<Button>(R.id.btn_resources_save)
        val type = dialog.findViewById<Spinner>(R.id.sp_type_of_resource)
        val other = dialog.findViewById<EditText>(R.id.et_other_resources)
        // the type is required, and "Other" asks for its text
        assertFalse(other.isEnabled)
        save.performClick()
        // With position 0 still selected, the save is rejected as having no type.
        assertEquals("Please select type of resource", snackbarText(save))
        type.setSelection(7) // "Other"
        idle()
        assertTrue(other.isEnabled)
        save.performClick()
        assertEquals("Please enter the other type of resource", snackbarText(save))
        assertEquals("Please enter the other type of resource", other.error)
        // Neither failed save wrote a row, and the dialog was not dismissed.
        assertTrue(db.getResourcesData(TestHousehold.UUID).isEmpty())
        assertTrue(dialog.isShowing)
        // leaving "Other" disables the text and clears it
        other.setText("Well")
        type.setSelection(1) // "River"
        idle()
        assertFalse(other.isEnabled)
        // Switching away from "Other" also drops the text typed there, so "Well" is not stored
        // with a "River" row.
        assertEquals("", other.text.toString())

        // Position 1 of the family-member spinner is the added member, stored as FIRST_SUB_UUID.
        dialog.findViewById<Spinner>(R.id.sp_family_member_who_has_access).setSelection(1)
        dialog.findViewById<Spinner>(R.id.sp_purpose).setSelection(1) // "Drinking"
        val involved = dialog.findViewById<AutoCompleteTextView>(R.id.act_members_involved)
        involved.requestFocus()
        // Focusing the members-involved field opens its suggestion list at once, and the first
        // suggestion is "All members".
        assertTrue(involved.isPopupShowing)
        assertEquals("All members", involved.adapter.getItem(0))
        involved.setText("All members")
        idle()
        dialog.findViewById<EditText>(R.id.et_distance_from_home).setText("2 km")
        save.performClick()
        // A valid save closes the dialog.
        assertFalse(dialog.isShowing)

        val saved = db.getResourcesData(TestHousehold.UUID).single()
        assertEquals("River", saved.getType_of_resource())
        assertEquals(FIRST_SUB_UUID, saved.getFamily_member_who_has_access())
        assertEquals("All members", saved.getMembers_involved())
        assertEquals("Drinking", saved.getPurpose())
        assertEquals("2 km", saved.getDistance_from_home())
        // sub_uuid is the ordinal 1 joined to the household UUID by an underscore.
        assertEquals("1_" + TestHousehold.UUID, saved.getSub_uuid())
        assertEquals(1L, exportedRows(activity, "tbl_resources"))
        // The expected title has a space before the newline, so the check must keep it exactly.
        assertEquals("Resource: River \nMember: Ram Gurung, All members",
            rowIcon(activity, R.id.rv_res, 0, R.id.tv_title).let { (it as TextView).text.toString() })

        // the edit dialog opens filled and keeps the member
        rowIcon(activity, R.id.rv_res, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        // The edit dialog restores the member's display name and the chosen type from the stored
        // values.
        assertEquals("Ram Gurung", dialog.findViewById<Spinner>(R.id.sp_family_member_who_has_access).selectedItem)
        assertEquals("River", dialog.findViewById<Spinner>(R.id.sp_type_of_resource).selectedItem)
        dialog.findViewById<EditText>(R.id.et_distance_from_home).setText("3 km")
        dialog.findViewById<Button>(R.id.btn_resources_save).performClick()
        // Still one row: only the distance changed, while the member and members-involved values
        // are kept.
        val edited = db.getResourcesData(TestHousehold.UUID).single()
        assertEquals("3 km", edited.getDistance_from_home())
        assertEquals(FIRST_SUB_UUID, edited.getFamily_member_who_has_access())
        assertEquals("All members", edited.getMembers_involved())

        // an "Other" resource shows its text
        activity.findViewById<View>(R.id.fab_add_res).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.sp_type_of_resource).setSelection(7)
        idle()
        dialog.findViewById<EditText>(R.id.et_other_resources).setText("Well")
        dialog.findViewById<Button>(R.id.btn_resources_save).performClick()
        // Index 1 is the row added second, whose "Other" text is stored in its own column.
        val second = db.getResourcesData(TestHousehold.UUID)[1]
        assertEquals("Well", second.getOther_resources())
        rowIcon(activity, R.id.rv_res, 1, R.id.iv_edit).performClick()
        idle()
        dialog = ShadowDialog.getLatestDialog()
        assertEquals("Well", dialog.findViewById<EditText>(R.id.et_other_resources).text.toString())
        // When a stored "Other" row is reopened, its text is refilled and the field is enabled
        // again.
        assertTrue(dialog.findViewById<EditText>(R.id.et_other_resources).isEnabled)
        dialog.dismiss()

        // Deleting position 0 removes "River" and leaves the row whose type is stored as "Other".
        deleteRow(activity, R.id.rv_res, 0)
        assertEquals(listOf("Other"), db.getResourcesData(TestHousehold.UUID).map { it.getType_of_resource() })
        // Navigating up from the screen must lead to the menu.
        assertEquals(MenuActivity::class.java.name, upTo(activity))
    }
}
