/*
 * Handles the poverty verification spinner on MetaDataActivity. When verified, it selects the
 * tblPovertyLine label text in spPovertyLine and hides the remarks box; when not verified, it
 * shows the remarks box.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.view.View
import android.widget.AdapterView

class PovertyVerifiedListener(val activity: MetaDataActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val status = activity.getSpinnerValue(activity.binding.spPovertyVerifiedStatus)

        // Matching is on the exact strings "True" and "False"; any other value leaves
        // spPovertyLine and the remarks visibility unchanged.
        if (status == "True") {
            activity.setSpinnerValue(activity.binding.spPovertyLine, activity.getTextViewValue(activity.binding.tblPovertyLine))
            activity.binding.etPovertyRemarks.visibility = View.GONE
        } else if (status == "False") {
            activity.binding.etPovertyRemarks.visibility = View.VISIBLE
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }
}
