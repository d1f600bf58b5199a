/*
 * Routes a dialog's save-button click to the save routine of one of four data-entry screens. A
 * constructor captures the dialog's input views, the owning activity, an edit flag, a position and
 * the dialog itself, and fixes a kind code. onClick switches on that code, casts the stored fields
 * back to the concrete types the chosen static save method expects, and passes them along with the
 * clicked view. All fields are read-only after construction, so each listener stays tied to one
 * dialog.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.human_capital.VocationalTrainingActivity

class ActionClickListener: View.OnClickListener {
    val spinner: Spinner
    val activity: CommonActivity
    val unitSpinner: Spinner
    val amountField: EditText
    val noteField: EditText
    /**
     * Typed as View so one field can hold either a Spinner or an AutoCompleteTextView, depending
     * on the constructor used.
     */
    val control: View
    /**
     * Typed as Any because it holds an EditText for debt, expenditure and saving, but a
     * Ref.ObjectRef for vocational training.
     */
    val holder: Any
    val edit:Int
    val position: Int
    val dialog: AlertDialog
    // 0: debt, 1: expenditure, 2: saving, otherwise vocational training
    val kind: Int

    /**
     * The caller supplies kind here while control and holder arrive as a Spinner and an EditText,
     * so only kinds 0 and 2 match the casts in onClick; with kind 1 or any other value those casts
     * would throw ClassCastException.
     */
    constructor(
        spinner: Spinner,
        activity: CommonActivity,
        unitSpinner: Spinner,
        amountField: EditText,
        noteField: EditText,
        control: Spinner,
        holder: EditText,
        edit:Int,
        position: Int,
        dialog:AlertDialog,
        kind: Int
    ){
        this.kind = kind
        this.spinner = spinner
        this.activity = activity
        this.unitSpinner = unitSpinner
        this.amountField = amountField
        this.noteField  = noteField
        this.control = control
        this.holder = holder
        this.edit = edit
        this.position = position
        this.dialog = dialog
    }

    /**
     * Fixes kind at 1, pairing the AutoCompleteTextView control with the expenditure branch;
     * parameters follow the argument order of ExpenditureActivity.onSaveClick.
     */
    constructor(
        control: AutoCompleteTextView,
        activity: ExpenditureActivity,
        spinner: Spinner,
        amountField: EditText,
        noteField: EditText,
        unitSpinner: Spinner,
        holder: EditText,
        edit: Int,
        position: Int,
        dialog: AlertDialog){
        this.kind = 1
        this.control = control
        this.activity = activity
        this.spinner = spinner
        this.amountField = amountField
        this.noteField  = noteField
        this.unitSpinner = unitSpinner
        this.holder = holder
        this.edit = edit
        this.position = position
        this.dialog = dialog
    }

    /**
     * Fixes kind at 3, which falls to the else branch, and stores the Ref.ObjectRef holder as
     * passed.
     */
    constructor(
        activity: VocationalTrainingActivity,
        spinner: Spinner,
        holder: Ref.ObjectRef<*>,
        unitSpinner: Spinner,
        amountField: EditText,
        noteField: EditText,
        control: Spinner,
        edit: Int,
        position: Int,
        dialog: AlertDialog
    ){
        this.kind = 3
        this.activity = activity
        this.spinner = spinner
        this.holder = holder
        this.unitSpinner = unitSpinner
        this.amountField = amountField
        this.noteField  = noteField
        this.control = control
        this.edit = edit
        this.position = position
        this.dialog = dialog
    }

    /**
     * The clicked view v is forwarded unchanged. For example, the third constructor stores kind 3,
     * control as a Spinner and holder as a Ref.ObjectRef, exactly the types the else branch casts
     * to.
     */
    override fun onClick(v: View?) {
        when(this.kind){
            0->
                DebtActivity.saveDebt(
                    spinner,
                    activity as DebtActivity,
                    unitSpinner,
                    amountField,
                    noteField,
                    control as Spinner,
                    holder as EditText,
                    edit,
                    position,dialog,
                    v
                )
            // Unlike the other branches, control goes first here and unitSpinner after the note
            // field, matching onSaveClick.
            1->
                ExpenditureActivity.onSaveClick(
                    control as AutoCompleteTextView,
                    activity as ExpenditureActivity,
                    spinner,
                    amountField,
                    noteField,
                    unitSpinner,
                    holder as EditText,
                    edit,
                    position,
                    dialog, v
                )
            2->
                SavingActivity.onSaveClicked(
                    spinner,
                    activity as SavingActivity,
                    unitSpinner,
                    amountField,
                    noteField,
                    control as Spinner,
                    holder as EditText,
                    edit, position,
                    dialog, v
                )
            else->
                VocationalTrainingActivity.saveTraining(
                    activity as VocationalTrainingActivity,
                    spinner,
                    holder as Ref.ObjectRef<*>,
                    unitSpinner,
                    amountField,
                    noteField,
                    control as Spinner,
                    edit, position, dialog,
                    v)

        }
    }

}
