/*
 * Shows the free-text reason field of ResidencyActivity only while the reason spinner reads
 * "Other"; any other choice hides it.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.view.View
import android.widget.AdapterView

class ReasonToMoveListener(private val activity: ResidencyActivity):
    AdapterView.OnItemSelectedListener  {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val reasonToMove = activity.getSpinnerValue(activity.binding.spReasonToMoveOrNot)
        if(reasonToMove=="Other"){
            activity.binding.etOtherReasonToMoveOrNot.visibility = View.VISIBLE
        }
        else{
            activity.binding.etOtherReasonToMoveOrNot.visibility = View.GONE
            // The hidden field is also passed to setEditTextErrorNull, so its error is reset along
            // with its visibility.
            activity.setEditTextErrorNull(activity.binding.etOtherReasonToMoveOrNot)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
