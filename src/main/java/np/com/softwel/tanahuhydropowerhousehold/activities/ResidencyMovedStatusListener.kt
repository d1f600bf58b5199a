/*
 * Switches ResidencyActivity between its moved and not-moved sections from the moved-status
 * spinner. "Moved" and "Not Moved" each show their own section plus the present-residency section,
 * clearing the other; any other value hides and clears all three.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.view.View
import android.widget.AdapterView

class ResidencyMovedStatusListener(private val activity: ResidencyActivity):
    AdapterView.OnItemSelectedListener{
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The trimmed label is compared case-sensitively, so spinner entries must match these
        // strings exactly.
        val movedStatus = activity.binding.spMovedStatus.selectedItem.toString().trim()
        if(movedStatus == "Moved"){
            activity.binding.llNotMoved.visibility = View.GONE
            // The hidden section is cleared so answers entered under the other status are not
            // kept.
            activity.clearValuesControls(activity.binding.llNotMoved)
            activity.binding.llMoved.visibility = View.VISIBLE
            activity.binding.llPresentResidency.visibility = View.VISIBLE
        }
        else if(movedStatus == "Not Moved"){
            activity.binding.llNotMoved.visibility = View.VISIBLE
            activity.binding.llMoved.visibility = View.GONE
            activity.clearValuesControls(activity.binding.llMoved)
            activity.binding.llPresentResidency.visibility = View.VISIBLE
        }
        else {
            activity.binding.llNotMoved.visibility = View.GONE
            activity.clearValuesControls(activity.binding.llNotMoved)
            activity.binding.llMoved.visibility = View.GONE
            activity.clearValuesControls(activity.binding.llMoved)
            activity.binding.llPresentResidency.visibility = View.GONE
            activity.clearValuesControls(activity.binding.llPresentResidency)
            // The municipality spinner is reloaded with the code "0" after its section has been
            // cleared.
            activity.loadMunicipalityFromDcode(activity.binding.spMunicipality,"0")
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
