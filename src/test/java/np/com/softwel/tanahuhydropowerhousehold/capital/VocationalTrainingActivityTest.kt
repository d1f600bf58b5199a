/*
 * Walks the vocational training screen through adding, editing and deleting a training for one
 * family member, reading each result back from the ExternalDatabase. A tbl_family_composition row
 * is inserted first so the member spinner has someone to offer. A saved training stores that
 * member's sub_uuid, not the name. Spinner choices and dialog changes need the main looper idled
 * before the next step reads them.
 */
package np.com.softwel.tanahuhydropowerhousehold.capital

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.alertText
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.snackbarText
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.TestHousehold
import np.com.softwel.tanahuhydropowerhousehold.activities.human_capital.VocationalTrainingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VocationalTrainingActivityTest {
    /**
     * Drains the main looper's queue so posted dialog and selection work finishes first.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun addsEditsAndDeletesATrainingOfAMember() {
        val db = TestHousehold.open()
        // MenuActivity opens this screen only once a member has been added
        db.insertDataInTable(ContentValues().apply {
            put("uuid", TestHousehold.UUID); put("mem_name", "Ram"); put("surname", "Gurung")
            // This member's sub_uuid, 1_ plus the household uuid, is what a saved training points
            // to.
            put("sub_uuid", "1_${TestHousehold.UUID}")
        }, "tbl_family_composition")
        val activity = Robolectric.buildActivity(VocationalTrainingActivity::class.java, Intent()).setup().get()

        activity.findViewById<View>(R.id.fab_add_vt).performClick()
        idle()
        var dialog = ShadowDialog.getLatestDialog()
        val save = dialog.findViewById<View>(R.id.btn_vt_save)
        // Checks run in order. A missing training type gives a snackbar; once a type is set, a
        // missing member gives an alert while the dialog stays open.
        save.performClick()
        assertEquals("Please select the training type", snackbarText(save))
        // Position 1 of the training types is stored as Agriculture.
        dialog.findViewById<Spinner>(R.id.sp_training_type).setSelection(1)
        save.performClick()
        assertEquals("Please select the family member", alertText())
        assertTrue(dialog.isShowing)
        dialog.findViewById<Spinner>(R.id.sp_family_member_name).setSelection(1) // "Ram Gurung"
        idle()
        dialog.findViewById<EditText>(R.id.et_training_provider).setText("CTEVT")
        dialog.findViewById<View>(R.id.btn_vt_save).performClick()
        // The training stores the chosen member as its sub_uuid and, as the first training, gets
        // its own sub_uuid of 1_ plus the uuid.
        val training = db.getVocationalTraining(TestHousehold.UUID)!!.single()
        assertEquals("Agriculture", training.training_type)
        assertEquals("1_${TestHousehold.UUID}", training.family_member_name)
        assertEquals("1_${TestHousehold.UUID}", training.sub_uuid)

        val rows = activity.findViewById<RecyclerView>(R.id.rv_vt)
        idle()
        // Editing loads the row back, including the member, so saving a new sponsor leaves
        // family_member_name unchanged.
        rows.getChildAt(0).findViewById<View>(R.id.iv_edit).performClick()
        idle()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_sponsor).setText("THL")
        dialog.findViewById<View>(R.id.btn_vt_save).performClick()
        val edited = db.getVocationalTraining(TestHousehold.UUID)!!.single()
        assertEquals("THL", edited.sponsor)
        assertEquals("1_${TestHousehold.UUID}", edited.family_member_name)

        idle()
        rows.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(db.getVocationalTraining(TestHousehold.UUID)!!.isEmpty())
    }
}
