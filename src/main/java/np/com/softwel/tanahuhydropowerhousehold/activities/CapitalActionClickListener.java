package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.CompensationUseActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.CreditActivity;

/**
 * Save-button listener shared by three dialogs. The constructor used fixes type, and type decides
 * how activity and extraView are cast in onClick.
 */
public final class CapitalActionClickListener implements View.OnClickListener {
    public final int type;
    public final EditText firstInput;
    public final CommonActivity activity;
    public final Spinner firstSpinner;
    public final EditText secondInput;
    public final View extraView;
    public final Spinner secondSpinner;
    public final int firstIndex;
    public final int secondIndex;
    public final AlertDialog dialog;

    /**
     * Type 0 means activity is a PhysicalCapitalActivity and extraView is a third Spinner.
     */
    public CapitalActionClickListener(PhysicalCapitalActivity physicalCapitalActivity, Spinner spinner, Spinner spinner2, EditText editText, EditText editText2, Spinner spinner3, int firstIndex, int secondIndex, AlertDialog alertDialog) {
        this.type = 0;
        this.activity = physicalCapitalActivity;
        this.firstSpinner = spinner;
        this.secondSpinner = spinner2;
        this.firstInput = editText;
        this.secondInput = editText2;
        this.extraView = spinner3;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.dialog = alertDialog;
    }

    /**
     * Type 1 means extraView is a third EditText. The first argument here is a spinner, not an
     * input.
     */
    public CapitalActionClickListener(Spinner spinner, CompensationUseActivity compensationUseActivity, EditText editText, EditText editText2, EditText editText3, Spinner spinner2, int firstIndex, int secondIndex, AlertDialog alertDialog) {
        this.type = 1;
        this.firstSpinner = spinner;
        this.activity = compensationUseActivity;
        this.firstInput = editText;
        this.secondInput = editText2;
        this.extraView = editText3;
        this.secondSpinner = spinner2;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.dialog = alertDialog;
    }

    /**
     * Type 2 means extraView is an EditText. Argument order differs in each constructor, so match
     * parameters by type, not position.
     */
    public CapitalActionClickListener(EditText editText, CreditActivity creditActivity, Spinner spinner, EditText editText2, EditText editText3, Spinner spinner2, int firstIndex, int secondIndex, AlertDialog alertDialog) {
        this.type = 2;
        this.firstInput = editText;
        this.activity = creditActivity;
        this.firstSpinner = spinner;
        this.secondInput = editText2;
        this.extraView = editText3;
        this.secondSpinner = spinner2;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each handler takes the fields in its own order. Keep each call aligned with that
        // handler's signature.
        switch (type) {
            case 0:
                PhysicalCapitalActivity.saveFacilityFromDialog((PhysicalCapitalActivity) activity, firstSpinner, secondSpinner, firstInput, secondInput, (Spinner) extraView, firstIndex, secondIndex, dialog, view);
                return;
            case 1:
                CompensationUseActivity.saveCompensationUseFromDialog(firstSpinner, (CompensationUseActivity) activity, firstInput, secondInput, (EditText) extraView, secondSpinner, firstIndex, secondIndex, dialog, view);
                return;
            default:
                // Type 2 and any unlisted value end up here.
                CreditActivity.onSaveDialogClick(firstInput, (CreditActivity) activity, firstSpinner, secondInput, (EditText) extraView, secondSpinner, firstIndex, secondIndex, dialog, view);
                return;
        }
    }
}
