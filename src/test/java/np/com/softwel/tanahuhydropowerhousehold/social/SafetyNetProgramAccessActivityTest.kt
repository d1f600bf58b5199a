package np.com.softwel.tanahuhydropowerhousehold.social

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.SafetyNetProgramAccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SafetyNetProgramAccessActivityTest {
    @Test
    fun addEditAndDeleteAProgram() {
        val db = TestHousehold.open()
        addMember(db)
        val activity = Robolectric.buildActivity(SafetyNetProgramAccessActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.fab_add_snp).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_type_of_program).setText("Old age allowance")
        dialog.findViewById<Spinner>(R.id.sp_family_member_who_has_access).setSelection(1)
        dialog.findViewById<EditText>(R.id.et_advantages).setText("Monthly income")
        dialog.findViewById<Button>(R.id.btn_snp_save).performClick()

        val saved = db.getSafetyNetProgram(TestHousehold.UUID).single()
        assertEquals("Old age allowance", saved.type_of_program)
        assertEquals(MEMBER_SUB_UUID, saved.family_member_who_has_access)
        assertEquals("Monthly income", saved.advantages)

        rowIcon(activity, R.id.rv_snp, 0, R.id.iv_edit).performClick()
        dialog = ShadowDialog.getLatestDialog()
        assertEquals("Old age allowance", dialog.findViewById<EditText>(R.id.et_type_of_program).text.toString())
        dialog.findViewById<EditText>(R.id.et_advantages).setText("Medicine")
        dialog.findViewById<Button>(R.id.btn_snp_save).performClick()
        val edited = db.getSafetyNetProgram(TestHousehold.UUID).single()
        assertEquals("Medicine", edited.advantages)
        assertEquals(MEMBER_SUB_UUID, edited.family_member_who_has_access)

        deleteRow(activity, R.id.rv_snp, 0)
        assertTrue(db.getSafetyNetProgram(TestHousehold.UUID).isEmpty())
    }
}
