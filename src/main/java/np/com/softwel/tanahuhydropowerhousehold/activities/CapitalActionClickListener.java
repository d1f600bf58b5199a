/*
 * Click listener that carries the widgets of an edit dialog and hands them, with the row's edit
 * mode and position, to one of three save handlers. Each constructor sets type from the activity
 * class it accepts, so callers choose the target by which constructor they call rather than by
 * passing a code. extraView is a Spinner for PhysicalCapitalActivity and an EditText for the other
 * two. onClick casts extraView and activity back to those classes, and the casts match because
 * type is final and set only by the constructor that took them.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.CompensationUseActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.CreditActivity;

public final class CapitalActionClickListener implements View.OnClickListener {
    public final int type;
    public final EditText firstInput;
    public final CommonActivity activity;
    public final Spinner firstSpinner;
    public final EditText secondInput;
    /**
     * Declared as View so one field can hold either widget kind; its actual class follows type.
     */
    public final View extraView;
    public final Spinner secondSpinner;
    /**
     * Passed through unchanged to the save handler together with position.
     */
    public final int editMode;
    public final int position;
    public final AlertDialog dialog;

    /**
     * Type 0: the third widget arrives as a Spinner and is sent to PhysicalCapitalActivity.
     */
    public CapitalActionClickListener(PhysicalCapitalActivity activity, Spinner firstSpinner, Spinner secondSpinner, EditText firstInput, EditText secondInput, Spinner extraView, int editMode, int position, AlertDialog dialog) {
        this.type = 0;
        this.activity = activity;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.extraView = extraView;
        this.editMode = editMode;
        this.position = position;
        this.dialog = dialog;
    }

    /**
     * Type 1: the third widget is an EditText, and the handler is in CompensationUseActivity.
     */
    public CapitalActionClickListener(Spinner firstSpinner, CompensationUseActivity activity, EditText firstInput, EditText secondInput, EditText extraView, Spinner secondSpinner, int editMode, int position, AlertDialog dialog) {
        this.type = 1;
        this.firstSpinner = firstSpinner;
        this.activity = activity;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.extraView = extraView;
        this.secondSpinner = secondSpinner;
        this.editMode = editMode;
        this.position = position;
        this.dialog = dialog;
    }

    /**
     * Type 2: same widget kinds as type 1, but the handler is in CreditActivity. Any type other
     * than 0 and 1 reaches this handler in onClick.
     */
    public CapitalActionClickListener(EditText firstInput, CreditActivity activity, Spinner firstSpinner, EditText secondInput, EditText extraView, Spinner secondSpinner, int editMode, int position, AlertDialog dialog) {
        this.type = 2;
        this.firstInput = firstInput;
        this.activity = activity;
        this.firstSpinner = firstSpinner;
        this.secondInput = secondInput;
        this.extraView = extraView;
        this.secondSpinner = secondSpinner;
        this.editMode = editMode;
        this.position = position;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // The arguments are in the order the static handler declares, which differs
                // between the three cases.
                PhysicalCapitalActivity.saveFacilityFromDialog((PhysicalCapitalActivity) activity, firstSpinner, secondSpinner, firstInput, secondInput, (Spinner) extraView, editMode, position, dialog, view);
                return;
            case 1:
                CompensationUseActivity.saveCompensationReceivedFromDialog(firstSpinner, (CompensationUseActivity) activity, firstInput, secondInput, (EditText) extraView, secondSpinner, editMode, position, dialog, view);
                return;
            default:
                CreditActivity.onSaveDialogClick(firstInput, (CreditActivity) activity, firstSpinner, secondInput, (EditText) extraView, secondSpinner, editMode, position, dialog, view);
                return;
        }
    }
}
