package np.com.softwel.tanahuhydropowerhousehold.activities

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref
import np.com.softwel.tanahuhydropowerhousehold.MultiSpinner
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.MemberCommunityAssociationActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.MemberProfessionalAssociationsActivity

/**
 * One click handler for three save dialogs; type picks the target, and onClick casts the loosely
 * typed fields back to the types that target takes.
 */
class SaveClickListener : View.OnClickListener {
     val type : Int

     val editMode: Int
     val dialog: AlertDialog
     val activity: CommonActivity
     val primaryInput : EditText
     val position: Int
     val spinner: Spinner
     val multiSpinner: View
     val autoCompleteView: AutoCompleteTextView
    val secondaryInput: EditText
    val tertiaryInput: EditText
    val sharedRef: Any
    val auxView: View

    /**
     * Type is fixed at 0 here: multiSpinner holds a MultiSpinner, and sharedRef and auxView hold
     * Spinners.
     */
    constructor(

    editMode: Int, activity: PhysicalCapitalActivity, spinner: Spinner, multiSpinner: MultiSpinner, autoCompleteView: AutoCompleteTextView, primaryInput: EditText, secondaryInput: EditText, sharedRef: Spinner, auxView: Spinner, tertiaryInput: EditText, position: Int, dialog: AlertDialog
    ) {
        this.type = 0
        this.editMode = editMode
        this.activity = activity
     this.spinner = spinner
        this.multiSpinner = multiSpinner
        this.autoCompleteView = autoCompleteView
        this.primaryInput = primaryInput
        this.secondaryInput = secondaryInput
        this.sharedRef = sharedRef
        this.auxView = auxView
        this.tertiaryInput = tertiaryInput
        this.position = position
        this.dialog = dialog
    }

    /**
     * With this constructor, multiSpinner and auxView hold EditTexts and sharedRef holds the box
     * of the chosen member's sub_uuid; activity must match type or the casts in onClick throw.
     */
    constructor(
        primaryInput: EditText, activity: CommonActivity, sharedRef: Ref.ObjectRef<String>, secondaryInput: EditText, tertiaryInput: EditText, auxView: EditText, multiSpinner: EditText, spinner: Spinner, autoCompleteView: AutoCompleteTextView, editMode: Int, position: Int, dialog: AlertDialog, type: Int
    ) {
        this.type = type
        this.primaryInput = primaryInput
        this.activity = activity
        this.sharedRef = sharedRef
        this.secondaryInput = secondaryInput
        this.tertiaryInput = tertiaryInput
        this.auxView = auxView
        this.multiSpinner = multiSpinner
        this.spinner = spinner
        this.autoCompleteView = autoCompleteView
        this.editMode = editMode
        this.position = position
        this.dialog = dialog


    }

    override fun onClick(v : View) {
        // Type 0 goes to PhysicalCapitalActivity, 1 to MemberCommunityAssociationActivity, and any
        // other value to MemberProfessionalAssociationsActivity; the clicked view v is passed on
        // in each case.
        when(type) {
            0 -> {
                PhysicalCapitalActivity.saveAssetFromDialog(
                    editMode, activity as PhysicalCapitalActivity,
                    spinner, multiSpinner as MultiSpinner, autoCompleteView, primaryInput, secondaryInput,
                    sharedRef as Spinner, auxView as Spinner, tertiaryInput, position, dialog, v
                )
            }
            1 -> {
                MemberCommunityAssociationActivity.saveMcaFromDialog(
                    primaryInput, activity as MemberCommunityAssociationActivity,
                    sharedRef as Ref.ObjectRef<*>, secondaryInput, tertiaryInput,auxView as EditText, multiSpinner as EditText,
                    spinner,autoCompleteView,editMode,position,dialog, v
                )
            }
            else -> {
                MemberProfessionalAssociationsActivity.onAddDialogSave(
                    primaryInput, activity as MemberProfessionalAssociationsActivity,
                    sharedRef as Ref.ObjectRef<*>, secondaryInput, tertiaryInput,auxView as EditText, multiSpinner as EditText,
                    spinner,autoCompleteView,editMode,position,dialog, v
                )
            }
        }

    }

}
