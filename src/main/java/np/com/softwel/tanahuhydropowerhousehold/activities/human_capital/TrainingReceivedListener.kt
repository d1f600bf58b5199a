/*
 * Shows the received-training section of FamilyCompositionActivity when the answer is "Yes".
 * Otherwise it hides the section and empties the training name and increased income fields. The
 * last handled answer is kept in the activity's tempTr, shared by this listener and the activity.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.human_capital

import android.view.View
import android.widget.AdapterView

class TrainingReceivedListener(val tempActivity: FamilyCompositionActivity): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val newTr = tempActivity.getSpinnerValue(tempActivity.binding.spTrainingReceived)
        // Skip a repeated event for the same answer.
        if (newTr == tempActivity.tempTr) {
            return
        }
        tempActivity.tempTr = newTr
        // Exact match only, so a differently cased "yes" hides the section.
        if (newTr == "Yes") {
            tempActivity.binding.llTrainingReceived.visibility = View.VISIBLE

        }
        else{
            // Anything other than exactly "Yes" hides the training details and clears both fields.
            tempActivity.binding.llTrainingReceived.visibility = View.GONE
            tempActivity.binding.etTrainingReceivedName.setText("")
            tempActivity.binding.etIncreasedIncome.setText("")
        }
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
