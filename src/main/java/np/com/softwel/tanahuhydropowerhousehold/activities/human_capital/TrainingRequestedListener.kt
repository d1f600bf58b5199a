/*
 * Shows the requested-training section of FamilyCompositionActivity for a "Yes" answer, where up
 * to three interested trainings can be entered. Any other answer hides the section and empties
 * those fields. The last handled answer is kept in the activity's tempTrq and compared on each
 * event.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.human_capital

import android.view.View
import android.widget.AdapterView

class TrainingRequestedListener(val tempActivity: FamilyCompositionActivity): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val newTrq = tempActivity.getSpinnerValue(tempActivity.binding.spTrainingRequested)
        // Skip a repeated event for the same answer.
        if (newTrq == tempActivity.tempTrq) {
            return
        }
        tempActivity.tempTrq = newTrq
        // Exact match only, so a differently cased "yes" hides the section.
        if (newTrq == "Yes") {
            tempActivity.binding.llTrainingRequested.visibility = View.VISIBLE
        }
        else{
            // Anything but exactly "Yes" hides the section and clears all three
            // interested-training fields.
            tempActivity.binding.llTrainingRequested.visibility = View.GONE
            tempActivity.binding.etInterestedTraining1.setText("")
            tempActivity.binding.etInterestedTraining2.setText("")
            tempActivity.binding.etInterestedTraining3.setText("")

        }
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
