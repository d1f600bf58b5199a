/*
 * Routes the save button of a dialog to the static save handler of one of two activities. The
 * private primary constructor stores a mode tag with loosely typed fields. Each public secondary
 * constructor fixes the tag together with the concrete activity and view types it accepts. onClick
 * casts the fields back according to the tag. It then passes them, with the clicked view, to
 * NonLandBasedActivity.onSaveClick or ResourceActivity.onSaveClick.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner

import androidx.appcompat.app.AlertDialog

import kotlin.jvm.internal.Ref

import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.resources_services.ResourceActivity

/**
 * extraView and lastField are stored as View and EditText so that one field can hold the argument
 * type of either constructor.
 */
class SaveDialogClickListener private constructor(
    // 0 dispatches to NonLandBasedActivity, 1 to ResourceActivity
    private val mode: Int,
    private val typeSpinner: Spinner,
    private val activity: CommonActivity,
    private val itemField: EditText,
    private val uuidRef: Ref.ObjectRef<*>,
    private val fromSpinner: Spinner,
    private val amountField: EditText,
    private val reasonField: EditText,
    private val changeField: EditText,
    private val extraView: View,
    private val lastField: EditText,
    private val editMode: Int,
    private val position: Int,
    private val dialog: AlertDialog
) : View.OnClickListener {

    /**
     * Sets mode 0; here extraView must be an EditText, which the cast in onClick relies on.
     */
    constructor(
        typeSpinner: Spinner,
        activity: NonLandBasedActivity,
        itemField: EditText,
        uuidRef: Ref.ObjectRef<*>,
        fromSpinner: Spinner,
        amountField: EditText,
        reasonField: EditText,
        changeField: EditText,
        extraView: EditText,
        lastField: EditText,
        editMode: Int,
        position: Int,
        dialog: AlertDialog
    ) : this(0, typeSpinner, activity, itemField, uuidRef, fromSpinner, amountField, reasonField, changeField, extraView, lastField, editMode, position, dialog)

    /**
     * Sets mode 1, with extraView a Spinner and lastField an AutoCompleteTextView, matching the
     * casts made for ResourceActivity.
     */
    constructor(
        typeSpinner: Spinner,
        activity: ResourceActivity,
        itemField: EditText,
        uuidRef: Ref.ObjectRef<*>,
        fromSpinner: Spinner,
        extraView: Spinner,
        amountField: EditText,
        reasonField: EditText,
        changeField: EditText,
        lastField: AutoCompleteTextView,
        editMode: Int,
        position: Int,
        dialog: AlertDialog
    ) : this(1, typeSpinner, activity, itemField, uuidRef, fromSpinner, amountField, reasonField, changeField, extraView, lastField, editMode, position, dialog)

    override fun onClick(v: View) {
        // Any mode other than 0 takes the ResourceActivity path, though only 0 and 1 can be set.
        if (mode == 0) {
            NonLandBasedActivity.onSaveClick(typeSpinner, activity as NonLandBasedActivity, itemField, uuidRef, fromSpinner, amountField, reasonField, changeField, extraView as EditText, lastField, editMode, position, dialog, v)
        } else {
            // The argument order differs from the other branch: the Spinner extraView comes right
            // after fromSpinner instead of after changeField.
            ResourceActivity.onSaveClick(typeSpinner, activity as ResourceActivity, itemField, uuidRef, fromSpinner, extraView as Spinner, amountField, reasonField, changeField, lastField as AutoCompleteTextView, editMode, position, dialog, v)
        }
    }
}
