/*
 * Takes the services screen through add, edit and delete against a fresh test household database.
 * The type spinner controls the "Other" text field: it is enabled only while "Other" is chosen and
 * is cleared when the user leaves it. Validation rejects a missing type and an empty "Other" text
 * while keeping the dialog open. A full save stores one numbered row with its satisfaction, fee
 * and distance, and the edit dialog reloads that row and rewrites it in place. A second "Other"
 * service shows that its free text survives saving and reopening.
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
import np.com.softwel.tanahuhydropowerhousehold.activities.resources_services.ServicesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ServicesActivityTest {
    @Test
    fun addEditAndDeleteAService() {
        val db = TestHousehold.open()
        addMember(db)
        val activity = openFromMenu(R.id.btn_services, ServicesActivity::class.java)

        activity.findViewById<View>(R.id.fab_add_ser).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        idle()
        // These views are kept across the failed saves because the first dialog stays open until a
        // valid save.
        val save = dialog.findViewById<Button>(R.id.btn_service_save)
        val type = dialog.findViewById<Spinner>(R.id.sp_type_of_service)
        val other = dialog.findViewById<EditText>(R.id.et_other_services)
        // the type is required, and "Other" asks for its text
        assertFalse(other.isEnabled)
        save.performClick()
        // With position 0 still selected, the save is rejected as having no type.
        assertEquals("Please select type of service", snackbarText(save))
        // On this screen "Other" sits at position 8, unlike the resource screen.
        type.setSelection(8) // "Other"
        idle()
        assertTrue(other.isEnabled)
        save.performClick()
        assertEquals("Please enter other type of services", snackbarText(save))
        assertEquals("Please enter other type of services", other.error)
        // Neither failed save stored a row or closed the dialog.
        assertTrue(db.getServicesData(TestHousehold.UUID).isEmpty())
        assertTrue(dialog.isShowing)
        // leaving "Other" disables the text and clears it
        other.setText("Post office")
        type.setSelection(1) // "Health post"
        idle()
        assertFalse(other.isEnabled)
        // Switching away from "Other" drops its text, so "Post office" is not stored with a
        // "Health post" row.
        assertEquals("", other.text.toString())

        // Position 1 of the family-member spinner is the added member, which is stored as
        // FIRST_SUB_UUID.
        dialog.findViewById<Spinner>(R.id.sp_family_member_who_has_access).setSelection(1)
        dialog.findViewById<Spinner>(R.id.sp_satisfaction_status).setSelection(2) // "Partly satisfied"
        dialog.findViewById<EditText>(R.id.et_service_fee).setText("50")
        val involved = dialog.findViewById<AutoCompleteTextView>(R.id.act_members_involved)
        involved.requestFocus()
        // Focusing the members-involved field opens its suggestions at once, with "All members"
        // first.
        assertTrue(involved.isPopupShowing)
        assertEquals("All members", involved.adapter.getItem(0))
        involved.setText("All members")
        idle()
        dialog.findViewById<EditText>(R.id.et_distance_from_home).setText("2 km")
        save.performClick()
        // A valid save closes the dialog.
        assertFalse(dialog.isShowing)

        val saved = db.getServicesData(TestHousehold.UUID).single()
        assertEquals("Health post", saved.getType_of_service())
        assertEquals(FIRST_SUB_UUID, saved.getFamily_member_who_has_access())
        assertEquals("All members", saved.getMembers_involved())
        // The spinner stores its label text, so position 2 is read back as "Partly satisfied".
        assertEquals("Partly satisfied", saved.getSatisfaction_status())
        assertEquals("50", saved.getService_fee())
        assertEquals("2 km", saved.getDistance_from_home())
        // sub_uuid is the ordinal 1 joined to the household UUID by an underscore.
        assertEquals("1_" + TestHousehold.UUID, saved.getSub_uuid())
        // The export count confirms the row is written to tbl_services.
        assertEquals(1L, exportedRows(activity, "tbl_services"))
        // The expected title has a space before the newline and must match exactly.
        assertEquals("Service: Health post \nMember: Ram Gurung, All members",
            rowIcon(activity, R.id.rv_ser, 0, R.id.tv_title).let { (it as TextView).text.toString() })

        // the edit dialog opens filled and keeps the member
        rowIcon(activity, R.id.rv_ser, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        // The edit dialog restores the member's name, the type and the satisfaction status from
        // the stored values.
        assertEquals("Ram Gurung", dialog.findViewById<Spinner>(R.id.sp_family_member_who_has_access).selectedItem)
        assertEquals("Health post", dialog.findViewById<Spinner>(R.id.sp_type_of_service).selectedItem)
        assertEquals("Partly satisfied", dialog.findViewById<Spinner>(R.id.sp_satisfaction_status).selectedItem)
        dialog.findViewById<EditText>(R.id.et_distance_from_home).setText("3 km")
        dialog.findViewById<Button>(R.id.btn_service_save).performClick()
        // Still one row: only the distance changed, and the member and members-involved values are
        // kept.
        val edited = db.getServicesData(TestHousehold.UUID).single()
        assertEquals("3 km", edited.getDistance_from_home())
        assertEquals(FIRST_SUB_UUID, edited.getFamily_member_who_has_access())
        assertEquals("All members", edited.getMembers_involved())

        // an "Other" service shows its text
        activity.findViewById<View>(R.id.fab_add_ser).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.sp_type_of_service).setSelection(8)
        idle()
        dialog.findViewById<EditText>(R.id.et_other_services).setText("Post office")
        dialog.findViewById<Button>(R.id.btn_service_save).performClick()
        // Index 1 is the service added second, whose "Other" text is stored in its own column.
        val second = db.getServicesData(TestHousehold.UUID)[1]
        assertEquals("Post office", second.getOther_services())
        rowIcon(activity, R.id.rv_ser, 1, R.id.iv_edit).performClick()
        idle()
        dialog = ShadowDialog.getLatestDialog()
        assertEquals("Post office", dialog.findViewById<EditText>(R.id.et_other_services).text.toString())
        // When a stored "Other" row is reopened, its text is refilled and the field is enabled
        // again.
        assertTrue(dialog.findViewById<EditText>(R.id.et_other_services).isEnabled)
        dialog.dismiss()

        // Deleting position 0 removes "Health post" and leaves the row whose type is stored as
        // "Other".
        deleteRow(activity, R.id.rv_ser, 0)
        assertEquals(listOf("Other"), db.getServicesData(TestHousehold.UUID).map { it.getType_of_service() })
        // Navigating up from the screen must lead to the menu.
        assertEquals(MenuActivity::class.java.name, upTo(activity))
    }
}
