/*
 * Handles the FHH verification spinner on MetaDataActivity. When verified, it selects the tblFhh
 * label text in spFhh and hides the remarks box; when not verified, it reveals the remarks box for
 * input.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.view.View
import android.widget.AdapterView

class FhhVerifiedListener(val activity: MetaDataActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val status = activity.getSpinnerValue(activity.binding.spFhhVerifiedStatus)

        // Only "True" or "False" trigger changes; any other selection leaves spFhh and the remarks
        // box as they were.
        if (status == "True") {
            activity.setSpinnerValue(activity.binding.spFhh, activity.getTextViewValue(activity.binding.tblFhh))
            activity.binding.etFhhRemarks.visibility = View.GONE
        } else if (status == "False") {
            activity.binding.etFhhRemarks.visibility = View.VISIBLE
        }
    }

    /**
     * No selection means no change to the form.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }
}
