/*
 * After each edit of the household code field, copies the field text into the activity's hh_code
 * and then calls loadOldMetaData to reload stored metadata.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

class HhCodeWatcher(val activity: MetaDataActivity) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        Toast.makeText(activity, activity.hh_code, Toast.LENGTH_SHORT).show()
        // This is assigned before loadOldMetaData, so that call runs with hh_code already holding
        // the newly typed text.
        activity.hh_code = activity.binding.actHhCode.text.toString()
        activity.loadOldMetaData()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
