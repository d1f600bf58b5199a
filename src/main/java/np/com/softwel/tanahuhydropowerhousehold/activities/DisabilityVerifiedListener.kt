/*
 * Reacts to the disability verification spinner on MetaDataActivity. When verified, the
 * spDisability selection is set from the tblDisability label and the remarks box is hidden; when
 * not verified, the remarks box is shown.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.view.View
import android.widget.AdapterView

class DisabilityVerifiedListener(val activity: MetaDataActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val status = activity.getSpinnerValue(activity.binding.spDisabilityVerifiedStatus)

        // Any status other than exactly "True" or "False" changes nothing, so the remarks box
        // keeps its earlier visibility.
        if (status == "True") {
            // The label's display text is passed as the value to select in spDisability.
            activity.setSpinnerValue(activity.binding.spDisability, activity.getTextViewValue(activity.binding.tblDisability))
            activity.binding.etDisabilityRemarks.visibility = View.GONE
        } else if (status == "False") {
            activity.binding.etDisabilityRemarks.visibility = View.VISIBLE
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }
}
