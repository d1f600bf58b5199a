/*
 * Handles the religion verification spinner on MetaDataActivity. When verified, it selects the
 * tblReligion label text in spReligion and hides the remarks box; when not verified, it makes the
 * remarks box visible.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.view.View
import android.widget.AdapterView

class ReligionVerifiedListener(val activity: MetaDataActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val status = activity.getSpinnerValue(activity.binding.spReligionVerifiedStatus)

        // Only the exact strings "True" and "False" act; any other status leaves spReligion and
        // the remarks box as they were.
        if (status == "True") {
            activity.setSpinnerValue(activity.binding.spReligion, activity.getTextViewValue(activity.binding.tblReligion))
            activity.binding.etReligionRemarks.visibility = View.GONE
        } else if (status == "False") {
            activity.binding.etReligionRemarks.visibility = View.VISIBLE
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }
}
