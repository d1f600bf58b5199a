/*
 * Holds stateless checks for form widgets. Each check returns true when the input is acceptable
 * and false otherwise. Most also clear an old error first, then set error text on the widget, and
 * some request focus or show a Snackbar. Callers can chain the results with && to validate a whole
 * form. Text checks compare trimmed content, so input made only of spaces or control characters
 * counts as empty.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import java.util.regex.Pattern
import np.com.softwel.tanahuhydropowerhousehold.MultiSpinner

object Validation {

    /**
     * Error text set by hasText(editText), hasTextRoadCode and isChecked.
     */
    private const val REQUIRED_MSG = "आवश्यक"
    private const val NAME_MSG = "Alphabets Only"
    /**
     * Allows one or more ASCII letters and spaces only. "Ram Bahadur" passes, while "Ram2" or
     * letters outside A–Z fail.
     */
    private const val NAME_REGEX = "^[a-zA-Z ]+\$"
    fun hasAutoText(
        autoCompleteTextView: AutoCompleteTextView,
        message: String?,
    ): Boolean {
        var flag = true;
        var text = autoCompleteTextView.text.toString();
        // Trimming with it <= ' ' strips spaces, tabs and other control characters, so "  \t"
        // counts as empty.
        val trimmedStr = text.trim { it <= ' ' }
        autoCompleteTextView.setError(null) // clear the Error
        if (trimmedStr.length == 0) {
            autoCompleteTextView.setError(message)
            autoCompleteTextView.requestFocus() // set the focus on error field
            // The parent is told which child took focus, so a scrolling container can bring the
            // field into view.
            autoCompleteTextView.getParent().requestChildFocus(autoCompleteTextView, autoCompleteTextView)
            // message must be non-null whenever the field is empty, or !! throws.
            Snackbar.make(autoCompleteTextView, message!!, Snackbar.LENGTH_LONG).show()

            flag = false
        }
        return flag;
    }

    /**
     * This variant uses REQUIRED_MSG and only focuses the field. It notifies no parent and shows
     * no Snackbar.
     */
    fun hasText(
        editText: EditText
    ): Boolean {
        var flag = true;
        var text = editText.text.toString();
        val trimmedStr = text.trim { it <= ' ' }
        editText.setError(null) // clear the Error
        if (trimmedStr.length == 0) {
            editText.setError(REQUIRED_MSG)
            editText.requestFocus() // set the focus on error field
            flag = false
        }
        return flag;
    }

    fun hasText(editText: EditText, message: String?): Boolean {
        var flag = true
        val text = editText.text.toString()
        val trimmedStr = text.trim { it <= ' ' }
        editText.error = null // clear the Error
        if (trimmedStr.isEmpty()) {
            editText.error = message
            editText.requestFocus() // set the focus on error field
            editText.parent.requestChildFocus(editText, editText)
            // message must be non-null whenever the field is empty, or !! throws.
            Snackbar.make(editText, message!!, Snackbar.LENGTH_LONG).show()
            flag = false
        }
        return flag
    }

    /**
     * The trimmed text must have exactly length characters. With length 10, "98412" fails. This
     * check sets the error but does not move focus.
     */
    fun hasTextLength(editText: EditText, message: String?, length: Int): Boolean {
        var flag = true
        val text = editText.text.toString()
        val trimmedStr = text.trim { it <= ' ' }
        editText.error = null // clear the Error
        if (trimmedStr.length != length) {
            editText.error = message
            flag = false
        }
        return flag
    }

    /**
     * Fails when the selected item's text equals item_name, such as a prompt entry. The selected
     * view must be a TextView for the cast, and the empty error string marks it.
     */
    fun checkValidSelectedItem(spinner: Spinner, item_name: String): Boolean {
        var flag = true
        val trimmedStr = spinner.selectedItem.toString().trim { it <= ' ' }
        if (trimmedStr == item_name) {
            (spinner.selectedView as TextView).error = ""
            spinner.parent.requestChildFocus(spinner, spinner)
            spinner.requestFocus()
            flag = false
        }

        return flag
    }

    fun getCheckedRadioButtonId(radiogrp: RadioGroup): Boolean {
        var flag = true
        // -1 is RadioGroup's value when no button is checked.
        if (radiogrp.checkedRadioButtonId == -1) {
            flag = false
        }

        return flag
    }

    /**
     * Fails when the spinner sits at the given index. For example, passing 0 rejects the first
     * entry.
     */
    fun getSelectedItemPosition(spinner: Spinner, position: Int): Boolean {
        var flag = true
        if (spinner.selectedItemPosition == position) {
            flag = false
        }
        return flag
    }

    fun isValid(
        editText: EditText,
        regex: String?,
        errMsg: String?,
        required: Boolean,
    ): Boolean {
        val text = editText.text.toString()
        val trimmedStr = text.trim { it <= ' ' }
        editText.error = null // clear the Error

        // text required and editText is blank, so return false
        return if (required && !hasText(editText)) false else if ((required || trimmedStr.isNotEmpty()) && !Pattern.matches(
                regex,
                trimmedStr
            )
        ) {
            editText.error = errMsg
            false
        } else true
    }

    fun isName(editText: EditText, required: Boolean): Boolean {
        return isValid(editText, NAME_REGEX, NAME_MSG, required)
    }

    /**
     * Fails when the joined selection is empty after trimming. It marks the selected TextView,
     * focuses, and shows message, which must be non-null.
     */
    fun validateMultispiner(msp: MultiSpinner, message: String?): Boolean {
        var flag = true
        val trimmedStr = msp.selectedItemsAsString.trim { it <= ' ' }
        if (trimmedStr.equals("")) {
            val errorText = msp.selectedView as TextView
            errorText.error = ""
            msp.requestFocus()
            Snackbar.make(msp, message!!, Snackbar.LENGTH_LONG).show()
            flag = false
        }

        return flag
    }

    fun hasTextRoadCode(editText: EditText): Boolean {
        var flag = true
        val text: String = editText.getText().toString()
        val trimmedStr: String = text.trim { it <= ' ' }
        editText.setError(null) // clear the Error
        // The condition amounts to length != 7. For example, "ABC1234" passes, while "ABC123" and
        // "ABC12345" fail.
        if (trimmedStr.length == 0 || trimmedStr.length < 7 || trimmedStr.length > 7) {
            editText.setError(REQUIRED_MSG)
            flag = false
        }
        return flag
    }
    fun checkValidSelectedItem(spinner: Spinner, item_name: String, message: String): Boolean {
        var flag = true
        val trimmedStr = spinner.selectedItem.toString().trim { it <= ' ' }
        if (trimmedStr == item_name) {
            (spinner.selectedView as TextView).error = ""
            spinner.parent.requestChildFocus(spinner, spinner)
            spinner.requestFocus()
            Snackbar.make(spinner, message.toString(), Snackbar.LENGTH_LONG).show()
            flag = false
        }

        return flag
    }
    fun hasTextZero(editText: EditText): Boolean {
        var flag = true
        val text = editText.text.toString()
        val trimmedStr = text.trim { it <= ' ' }
        editText.error = null // clear the Error
        // Empty text passes, and "0", "0.00" and "-0" fail. Non-numeric text throws
        // NumberFormatException. No error text is set, so the caller reports the failure.
        if (trimmedStr.length > 0 && trimmedStr.toDouble() == 0.0) {
            flag = false
        }
        return flag
    }
    fun hasZeroValue(
        editText: EditText,
        message: String?
    ): Boolean {
        var flag = true
        val text: String = editText.getText().toString()
        val trimmedStr: String = text.trim { it <= ' ' }
        editText.setError(null) // clear the Error
        // parseInt throws NumberFormatException on empty or non-integer text such as "1.5". The
        // field therefore needs a valid integer before this check is called.
        if (Integer.parseInt(trimmedStr) == 0) {
            editText.setError(message)
            flag = false
        }
        return flag
    }

    fun isChecked(
        checkbox: CheckBox,
    ): Boolean {
        var flag = true;

        // A checked box clears any earlier error. An unchecked one gets REQUIRED_MSG and fails.
        if(checkbox.isChecked()){
            checkbox.setError(null)
        }
        if (!checkbox.isChecked()) {
            checkbox.setError(REQUIRED_MSG)
            flag = false
        }
        return flag;
    }
}
