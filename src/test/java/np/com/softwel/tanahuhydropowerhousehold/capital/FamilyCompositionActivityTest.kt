package np.com.softwel.tanahuhydropowerhousehold.capital

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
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

@RunWith(RobolectricTestRunner::class)
class FamilyCompositionActivityTest {
    @Test
    fun addsAMemberFromTheMemberListAndReturnsToIt() {
        val db = TestHousehold.open()
        val list = Robolectric.buildActivity(MemberListActivity::class.java, Intent()).setup().get()
        list.findViewById<View>(R.id.fab_add_members).performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(FamilyCompositionActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(FamilyCompositionActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.et_name).setText("Ram")
        activity.findViewById<EditText>(R.id.et_surname).setText("Gurung")
        activity.findViewById<EditText>(R.id.et_relation_with_hh).setText("Head")
        activity.findViewById<Spinner>(R.id.sp_sex).setSelection(1)
        activity.findViewById<EditText>(R.id.et_age).setText("45")
        activity.findViewById<Spinner>(R.id.sp_education).setSelection(1)
        activity.findViewById<View>(R.id.btn_fam_comp_save).performClick()

        val member = db.getMembersForList(TestHousehold.UUID).single()
        assertEquals("Ram", member.mem_name)
        assertEquals("Gurung", member.surname)
        assertEquals("1_${TestHousehold.UUID}", member.sub_uuid)
        assertEquals(MemberListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
