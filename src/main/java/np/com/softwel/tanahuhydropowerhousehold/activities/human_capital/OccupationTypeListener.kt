/*
 * Refills the profession spinner of FamilyCompositionActivity with the list that matches the
 * chosen occupation type. The last handled type is kept in the activity's tempOt, which this
 * listener reads and writes, so that state is shared with the activity.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.human_capital

import android.view.View
import android.widget.AdapterView
import np.com.softwel.tanahuhydropowerhousehold.R

class OccupationTypeListener(val tempActivity: FamilyCompositionActivity): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val newOccuType = tempActivity.getSpinnerValue(tempActivity.binding.spOccupationType)
        // Skip a repeated event for the occupation type already handled, so the profession list is
        // not rebuilt for an unchanged choice.
        if (newOccuType == tempActivity.tempOt) {
            return
        }
        tempActivity.tempOt = newOccuType
        // Labels are compared exactly, including case and spacing; only the literal "LB-Land
        // Based" picks the land-based list.
        if (newOccuType == "LB-Land Based") {
            tempActivity.populateSpinner(
                R.array.array_lb_occupation, tempActivity.binding.spProfession)
        }else if (newOccuType == "NLB-Non Land Based"){
            tempActivity.populateSpinner(
                R.array.array_nlb_occupation,tempActivity.binding.spProfession)


        }else{
            // Any value other than the two exact labels, including an empty one, gets the no-data
            // profession list.
            tempActivity.populateSpinner(
                R.array.array_no_data,tempActivity.binding.spProfession)

        }


    }
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
