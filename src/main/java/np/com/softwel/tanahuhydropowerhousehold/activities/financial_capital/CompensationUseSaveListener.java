/*
 * Carries the inputs of a save dialog with one spinner and two text fields and, on click, hands
 * them to the save routine of whichever activity built it. The two constructors serve
 * CompensationUseActivity and SafetyNetProgramAccessActivity and are told apart by parameter order
 * and activity type. Each constructor fixes type, so onClick knows how to cast the shared
 * CommonActivity field back. Both targets get the spinner, both text inputs, the edit flag, the
 * row position, the dialog and the clicked view.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.social_capital.SafetyNetProgramAccessActivity;

public final class CompensationUseSaveListener implements View.OnClickListener {
    // 0 = CompensationUseActivity, 1 = SafetyNetProgramAccessActivity
    public final int type;
    public final CommonActivity activity;
    public final EditText firstInput;
    public final EditText secondInput;
    public final int edit;
    public final int position;
    public final AlertDialog dialog;
    public final Spinner spinner;

    /**
     * Takes the activity first and sets type to 1, so onClick will cast activity to
     * SafetyNetProgramAccessActivity.
     */
    public CompensationUseSaveListener(SafetyNetProgramAccessActivity safetyNetProgramAccessActivity, Spinner spinner, EditText firstInput, EditText secondInput, int edit, int position, AlertDialog alertDialog) {
        this.type = 1;
        this.activity = safetyNetProgramAccessActivity;
        this.spinner = spinner;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.edit = edit;
        this.position = position;
        this.dialog = alertDialog;
    }

    /**
     * Takes the spinner first and sets type to 0, which selects the CompensationUseActivity path.
     */
    public CompensationUseSaveListener(Spinner spinner, CompensationUseActivity compensationUseActivity, EditText firstInput, EditText secondInput, int edit, int position, AlertDialog alertDialog) {
        this.type = 0;
        this.spinner = spinner;
        this.activity = compensationUseActivity;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.edit = edit;
        this.position = position;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Type is final and set only by the constructors, each paired with the matching activity
        // class, so the cast on either branch agrees with the object stored.
        if (this.type != 0) {
            SafetyNetProgramAccessActivity.saveEntry((SafetyNetProgramAccessActivity) this.activity, this.spinner, this.firstInput, this.secondInput, this.edit, this.position, this.dialog, view);
        } else {
            CompensationUseActivity.onSaveUseClick(this.spinner, (CompensationUseActivity) this.activity, this.firstInput, this.secondInput, this.edit, this.position, this.dialog, view);
        }
    }
}
