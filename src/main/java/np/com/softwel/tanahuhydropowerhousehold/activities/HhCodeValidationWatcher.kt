/*
 * Runs after each edit of the household code field on MetaDataActivity. An empty field resets the
 * metadata form, and every text is then checked with validateHHcode. The result sets or clears an
 * inline error on actHhCode.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

class HhCodeValidationWatcher(val activity: MetaDataActivity) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        Toast.makeText(activity.applicationContext, editable.toString(), Toast.LENGTH_SHORT).show()
        // Reads the text straight from actHhCode rather than from the editable argument, so the
        // check uses what the field currently shows.
        var uneditedHHID = activity.binding.actHhCode.text.toString()

        // The reset happens first, and the empty string is still passed to validateHHcode
        // afterwards.
        if (uneditedHHID == "") {
            activity.resetMetaData()
        }

        if (!activity.validateHHcode(uneditedHHID)) {
            activity.binding.actHhCode.error = "Letters must be All CAPS and characters like !~@#$%^&*()_+=:;'|\\ >.,<\"'\\/ are not valid"
        } else {
            // Setting the error to null removes the message once the code passes.
            activity.binding.actHhCode.error = null
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
