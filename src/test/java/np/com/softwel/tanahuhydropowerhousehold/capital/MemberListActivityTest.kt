/*
 * Seeds two family members straight into the table and opens the member list. It edits the first
 * through the family form and checks the list order and the new name. It then deletes the second
 * after confirming the dialog, and checks that both the table and the exported copy hold one
 * member.
 */
package np.com.softwel.tanahuhydropowerhousehold.capital

import android.app.AlertDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.exportedRows
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.human_capital.FamilyCompositionActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.human_capital.MemberListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MemberListActivityTest {
    @Test
    fun editsAMemberThroughTheFormAndDeletesOneAfterConfirming() {
        val db = TestHousehold.open()
        // sub_uuid follows n_<uuid>, so the first member matches the FIRST_SUB_UUID form the other
        // screens' checks use.
        for ((name, n) in listOf("Ram" to 1, "Sita" to 2)) {
            db.insertDataInTable(ContentValues().apply {
                put("uuid", TestHousehold.UUID); put("mem_name", name); put("surname", "Gurung")
                put("relation_with_hh", "Head"); put("sex", "Male"); put("age", "40"); put("education", "Illiterate")
                put("sub_uuid", "${n}_${TestHousehold.UUID}")
            }, "tbl_family_composition")
        }
        var list = Robolectric.buildActivity(MemberListActivity::class.java, Intent()).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.rv_members)
        shadowOf(Looper.getMainLooper()).idle()
        // Both rows are bound after the idle; childCount counts bound views, not adapter items.
        assertEquals(2, rows.childCount)

        rows.getChildAt(0).findViewById<View>(R.id.iv_edit).performClick()
        val intent = shadowOf(list).nextStartedActivity
        // The edit icon passes edited 1, unlike the 0 a new member's form gets.
        assertEquals(1, intent.getIntExtra("edited", 0))
        val form = Robolectric.buildActivity(FamilyCompositionActivity::class.java, intent).setup().get()
        val name = form.findViewById<EditText>(R.id.et_name)
        assertEquals("Ram", name.text.toString())
        name.setText("Hari")
        form.findViewById<View>(R.id.btn_fam_comp_save).performClick()
        // The edited member keeps its first place, so the save updated that row rather than adding
        // one.
        assertEquals(listOf("Hari", "Sita"), db.getMembersForList(TestHousehold.UUID).map { it.mem_name })

        // The form's save started the member list again, and it is built from that intent.
        list = Robolectric.buildActivity(MemberListActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewById<RecyclerView>(R.id.rv_members).getChildAt(1).findViewById<View>(R.id.iv_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the first member remains after OK, and the exported copy already reflects the
        // delete.
        assertEquals(listOf("Hari"), db.getMembersForList(TestHousehold.UUID).map { it.mem_name })
        assertEquals(1L, exportedRows(list, "tbl_family_composition"))
    }
}
