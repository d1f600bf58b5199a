/*
 * Handles the ethnicity verification spinner on MetaDataActivity. When verified, it copies the
 * tblEthnicity text into the actEthnicityFam field and hides the remarks box; when not verified,
 * it shows the remarks box.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.view.View
import android.widget.AdapterView

class EthnicityVerifiedListener(val activity: MetaDataActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val status = activity.getSpinnerValue(activity.binding.spEthnicityVerifiedStatus)

        // Exact string match: a status that is neither "True" nor "False" leaves both the
        // ethnicity field and the remarks visibility untouched.
        if (status == "True") {
            activity.binding.actEthnicityFam.setText(activity.getTextViewValue(activity.binding.tblEthnicity))
            activity.binding.etEthnicityRemarks.visibility = View.GONE
        } else if (status == "False") {
            activity.binding.etEthnicityRemarks.visibility = View.VISIBLE
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }
}
