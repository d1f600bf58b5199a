/*
 * Drives the family-member form through its required-field checks, the sections its occupation and
 * training answers show or hide, and a save. It then reopens the member through the list's edit
 * icon and checks that answers and sections come back and that a later save keeps the business
 * answer. One test runs the whole path, since each stage starts from what the previous one saved.
 */
package np.com.softwel.tanahuhydropowerhousehold.capital

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.idle
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.rowIcon
import np.com.softwel.tanahuhydropowerhousehold.FinanceScreens.snackbarText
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
    fun checksTheFormInOrderAndItsOccupationAndTrainingAnswersShowTheirSections() {
        val db = TestHousehold.open()
        // An edited extra of 0 opens the form for a new member; the list's edit icon passes 1
        // instead.
        var activity = Robolectric.buildActivity(FamilyCompositionActivity::class.java, Intent().putExtra("edited", 0)).setup().get()
        // view reads the var activity each time, so after editFromList replaces it, views come
        // from the new form; save below stays tied to the first form.
        fun <T : View> view(id: Int) = activity.findViewById<T>(id)
        val save = view<View>(R.id.btn_fam_comp_save)
        // Each step fills one more field before saving, and the message must name the first field
        // still missing, so the list order is the form's check order. The empty first step
        // therefore expects the name message.
        val steps = listOf<Pair<() -> Unit, String>>(
            {} to "Name is Required",
            { view<EditText>(R.id.et_name).setText("Sita") } to "Surname is Required",
            { view<EditText>(R.id.et_surname).setText("Gurung") } to "Relation with HH is Required",
            { view<EditText>(R.id.et_relation_with_hh).setText("Wife") } to "Sex must be selected",
            { view<Spinner>(R.id.sp_sex).setSelection(2) } to "Age is Required",
            { view<EditText>(R.id.et_age).setText("40") } to "Education is Required",
        )
        for ((enter, message) in steps) {
            enter()
            save.performClick()
            assertEquals(message, snackbarText(save))
        }
        // Education is filled after the loop, since its message was the last step's expectation.
        view<Spinner>(R.id.sp_education).setSelection(3)

        // the occupation type gives the professions; each profession shows its own sections
        view<Spinner>(R.id.sp_occupation_type).setSelection(2) // NLB-Non Land Based
        // Lets the selection callback fill the profession spinner before it is read.
        idle()
        val profession = view<Spinner>(R.id.sp_profession)
        assertEquals("Business", profession.getItemAtPosition(1))
        val sections = listOf(R.id.ll_business, R.id.ll_other, R.id.ll_num_of_month, R.id.ll_employment_details, R.id.ll_additional)
        for ((item, shown) in listOf(
                "Business-Other" to listOf(R.id.ll_business, R.id.ll_num_of_month),
                "Seasonal Employment" to listOf(R.id.ll_other, R.id.ll_num_of_month, R.id.ll_additional),
                "Student" to listOf(),
                "Employment" to listOf(R.id.ll_num_of_month, R.id.ll_employment_details, R.id.ll_additional))) {
            // Selected by text rather than position, so item order does not matter; first throws
            // if the item is missing.
            profession.setSelection((0 until profession.count).first { profession.getItemAtPosition(it) == item })
            idle()
            // filter keeps the order of sections, so each expected list is written in that order;
            // Employment, last, stays selected for the save and edit below.
            assertEquals(item, sections.filter { view<View>(it).visibility == View.VISIBLE }, shown)
        }
        view<EditText>(R.id.et_monthly_income).setText("30000")
        for ((answer, section) in listOf(R.id.sp_training_received to R.id.ll_training_received,
                R.id.sp_training_needed to R.id.ll_trianing_needed, R.id.sp_training_requested to R.id.ll_training_requested)) {
            view<Spinner>(answer).setSelection(1) // Yes
            idle()
            assertEquals(View.VISIBLE, view<View>(section).visibility)
        }
        view<EditText>(R.id.et_interested_training_1).setText("Tailoring")
        view<Spinner>(R.id.sp_training_requested).setSelection(2) // No
        idle()
        assertEquals(View.GONE, view<View>(R.id.ll_training_requested).visibility)
        // Switching requested training to No also clears the text typed into its field.
        assertEquals("", view<EditText>(R.id.et_interested_training_1).text.toString())
        view<EditText>(R.id.et_training_needed_name).setText("Computer")
        save.performClick()
        val member = db.getMembersForList(TestHousehold.UUID).single()
        assertEquals("Sita", member.mem_name)

        // the member list's edit brings the answers and their sections back
        fun editFromList() {
            // The form's save started the member list, which is built from that intent.
            val list = Robolectric.buildActivity(MemberListActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            rowIcon(list, R.id.rv_members, 0, R.id.iv_edit).performClick()
            activity = Robolectric.buildActivity(FamilyCompositionActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
            // Lets the restored spinner selections run their callbacks so the sections they show
            // are visible before the checks.
            idle()
        }
        editFromList()
        assertEquals("Employment", view<Spinner>(R.id.sp_profession).selectedItem)
        assertEquals(View.VISIBLE, view<View>(R.id.ll_employment_details).visibility)
        assertEquals("30000", view<EditText>(R.id.et_monthly_income).text.toString())
        assertEquals(View.VISIBLE, view<View>(R.id.ll_trianing_needed).visibility)
        assertEquals("Computer", view<EditText>(R.id.et_training_needed_name).text.toString())
        assertEquals(View.GONE, view<View>(R.id.ll_training_requested).visibility)

        // a Business-Other member's business comes back on edit and stays when only the age changes
        view<Spinner>(R.id.sp_profession).let { p -> p.setSelection((0 until p.count).first { p.getItemAtPosition(it) == "Business-Other" }) }
        idle()
        view<EditText>(R.id.et_business_specified).setText("Tea shop")
        // view is used afresh here because save still points at the first form's button.
        view<View>(R.id.btn_fam_comp_save).performClick()
        editFromList()
        assertEquals("Tea shop", view<EditText>(R.id.et_business_specified).text.toString())
        view<EditText>(R.id.et_age).setText("41")
        view<View>(R.id.btn_fam_comp_save).performClick()
        // Read from the table, not the form, so it shows the age-only save kept
        // business_specified; !! fails if no rows come back.
        assertEquals("Tea shop", db.getFamilyComposition("uuid='${TestHousehold.UUID}'")!!.single().business_specified)
    }
}
