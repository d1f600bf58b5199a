/*
 * Shows the needed-training section of FamilyCompositionActivity when the answer is "Yes" and
 * hides it otherwise. The last handled answer lives in the activity's tempTn, which this listener
 * reads and updates.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.human_capital

import android.view.View
import android.widget.AdapterView

class TrainingNeededListener(val tempActivity: FamilyCompositionActivity): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val newTn = tempActivity.getSpinnerValue(tempActivity.binding.spTrainingNeeded)
        // Skip a repeated event for the same answer.
        if (newTn == tempActivity.tempTn) {
            return
        }
        tempActivity.tempTn = newTn
        // The match is exact, so "yes" or " Yes" is treated as not Yes.
        if (newTn == "Yes") {
            tempActivity.binding.llTrianingNeeded.visibility = View.VISIBLE
        }
        else{
            // Anything but exactly "Yes" hides the section and clears the needed-training name.
            tempActivity.binding.llTrianingNeeded.visibility = View.GONE
            tempActivity.binding.etTrainingNeededName.setText("")
        }
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
