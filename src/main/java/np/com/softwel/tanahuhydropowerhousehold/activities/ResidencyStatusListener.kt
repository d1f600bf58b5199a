/*
 * Sets which parts of ResidencyActivity are shown from the residential-status spinner. Each
 * recognised status shows its own mix of the why-moving section, its multi-select or single-select
 * reason control, the where-going section and the free-text other-status field, often clearing or
 * resetting what it hides. Unrecognised values hide all three parts.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.view.View
import android.widget.AdapterView
import np.com.softwel.tanahuhydropowerhousehold.R

class ResidencyStatusListener( private val activity: ResidencyActivity):
    AdapterView.OnItemSelectedListener{
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Labels are compared after trimming and case-sensitively; any unmatched value falls to
        // the last branch.
        val residentialStatus = activity.binding.spResidentialStatus.selectedItem.toString().trim()
        when(residentialStatus){
            "Need to move"->{
                activity.binding.llWhyMovingTo.visibility = View.VISIBLE
                activity.binding.rvMspReason.visibility = View.VISIBLE
                // The single-select reason, hidden in this branch, is reset to its first entry so
                // a choice made under another status is not kept.
                activity.binding.spReasonToMoveOrNot.setSelection(0)
                activity.binding.rvSpReason.visibility = View.GONE
                activity.binding.etOtherReasonToMoveOrNot.visibility = View.GONE
                // The other-status field is hidden and its error reset, while its text is left as
                // it is.
                activity.binding.etOtherResidentialStatus.visibility = View.GONE
                activity.setEditTextErrorNull(activity.binding.etOtherResidentialStatus)
                activity.binding.llWhereGoing.visibility =View.VISIBLE

            }
            "Other"->{
                activity.binding.etOtherResidentialStatus.visibility = View.VISIBLE
                // The sections this branch hides are cleared first, so their earlier answers are
                // dropped.
                activity.clearValuesControls(activity.binding.llWhyMovingTo)
                activity.binding.llWhyMovingTo.visibility =View.GONE
                activity.clearValuesControls(activity.binding.llWhereGoing)
                activity.binding.llWhereGoing.visibility =View.GONE

            }
            "No Need to move"->{
                activity.binding.llWhyMovingTo.visibility = View.VISIBLE
                activity.binding.rvMspReason.visibility =View.GONE
                // The hidden multi-select reason gets its item array loaded again from resources,
                // the counterpart of resetting the single-select spinner in other branches.
                activity.binding.mspReasonToMoveOrNot.setItems(activity.resources.getStringArray(R.array.array_msp_reason_to_move_or_not))
                activity.binding.rvSpReason.visibility =View.VISIBLE
                activity.binding.etOtherResidentialStatus.visibility = View.GONE
                activity.setEditTextErrorNull(activity.binding.etOtherResidentialStatus)
                activity.clearValuesControls(activity.binding.llWhereGoing)
                // The where-going section, cleared above, also has its why list reloaded before it
                // is hidden.
                activity.binding.mspWhyLocationMovingTo.setItems(activity.resources.getStringArray(R.array.msp_array_new_home_satisfaction_why))
                activity.binding.llWhereGoing.visibility =View.GONE
            }
            "No Need to move but decided to move anyhow"->{
                // This status hides the why-moving section and both reason controls, showing only
                // where the household is going.
                activity.binding.rvMspReason.visibility =View.GONE
                activity.binding.mspReasonToMoveOrNot.setItems(activity.resources.getStringArray(R.array.array_msp_reason_to_move_or_not))
                activity.binding.rvSpReason.visibility =View.GONE
                activity.binding.spReasonToMoveOrNot.setSelection(0)
                activity.binding.etOtherResidentialStatus.visibility = View.GONE
                activity.setEditTextErrorNull(activity.binding.etOtherResidentialStatus)
                activity.binding.llWhyMovingTo.visibility =View.GONE
                activity.binding.llWhereGoing.visibility =View.VISIBLE
            }
            else -> {
                // Unmatched values hide the three status-dependent parts without clearing their
                // contents.
                activity.binding.etOtherResidentialStatus.visibility = View.GONE
                activity.setEditTextErrorNull(activity.binding.etOtherResidentialStatus)
                activity.binding.llWhyMovingTo.visibility = View.GONE
                activity.binding.llWhereGoing.visibility = View.GONE

            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
