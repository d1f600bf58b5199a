package np.com.softwel.tanahuhydropowerhousehold.social

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.MemberCommunityAssociationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MemberCommunityAssociationActivityTest {
    @Test
    fun addEditAndDeleteAnAssociation() {
        val db = TestHousehold.open()
        addMember(db)
        val activity = Robolectric.buildActivity(MemberCommunityAssociationActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.fab_add_mca).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.sp_family_member_who_has_access).setSelection(1)
        dialog.findViewById<Spinner>(R.id.sp_sex).setSelection(2)
        idle()
        dialog.findViewById<EditText>(R.id.et_name_of_association).setText("Mothers group")
        dialog.findViewById<EditText>(R.id.et_mca_fee).setText("100")
        dialog.findViewById<Button>(R.id.btn_mca_save).performClick()

        val saved = db.getMca(TestHousehold.UUID).single()
        assertEquals("Mothers group", saved.name_of_association)
        assertEquals(MEMBER_SUB_UUID, saved.family_member_who_has_access)
        assertEquals("100", saved.mca_fee)
        assertEquals("Female", saved.sex)
        assertEquals("1_" + TestHousehold.UUID, saved.sub_uuid)

        rowIcon(activity, R.id.rv_mca, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        idle()
        dialog.findViewById<EditText>(R.id.et_mca_fee).setText("150")
        dialog.findViewById<Button>(R.id.btn_mca_save).performClick()
        val edited = db.getMca(TestHousehold.UUID).single()
        assertEquals("150", edited.mca_fee)
        assertEquals(MEMBER_SUB_UUID, edited.family_member_who_has_access)

        deleteRow(activity, R.id.rv_mca, 0)
        assertTrue(db.getMca(TestHousehold.UUID).isEmpty())
    }
}
