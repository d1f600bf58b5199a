/*
 * Reacts to the caste verification spinner on MetaDataActivity. When the status is verified, the
 * tblCaste text is copied into the caste field and the remarks box is hidden; when it is not
 * verified, the remarks box is shown for input.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.view.View
import android.widget.AdapterView

class CasteVerifiedListener(val activity: MetaDataActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val status = activity.getSpinnerValue(activity.binding.spCasteVerifiedStatus)

        // Only the exact strings "True" and "False" act here; any other spinner value leaves the
        // caste field and the remarks visibility unchanged.
        if (status == "True") {
            activity.binding.actCaste.setText(activity.getTextViewValue(activity.binding.tblCaste))
            activity.binding.etCasteRemarks.visibility = View.GONE
        } else if (status == "False") {
            activity.binding.etCasteRemarks.visibility = View.VISIBLE
        }
    }

    /**
     * Losing the selection does nothing, so the form keeps its last state.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }
}
