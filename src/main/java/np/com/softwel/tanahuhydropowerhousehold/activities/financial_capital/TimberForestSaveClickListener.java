package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import np.com.softwel.tanahuhydropowerhousehold.MultiSpinner;

/**
 * Holds every input view of the processed forest product dialog, plus the edit flag, row position
 * and dialog, and hands them all to saveProcessedProduct on save.
 */
public final class TimberForestSaveClickListener implements View.OnClickListener {
    public final TimberForestActivity activity;
    public final EditText firstInput;
    public final Spinner spinner;
    public final MultiSpinner multiSpinner;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final EditText fourthInput;
    public final EditText fifthInput;
    public final EditText sixthInput;
    public final EditText seventhInput;
    public final EditText eighthInput;
    public final int edit;
    public final int position;
    public final AlertDialog dialog;

    public TimberForestSaveClickListener(TimberForestActivity timberForestActivity, EditText firstInput, Spinner spinner, MultiSpinner multiSpinner, EditText secondInput, EditText thirdInput, EditText fourthInput, EditText fifthInput, EditText sixthInput, EditText seventhInput, EditText eighthInput, int edit, int position, AlertDialog dialog) {
        this.activity = timberForestActivity;
        this.firstInput = firstInput;
        this.spinner = spinner;
        this.multiSpinner = multiSpinner;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.sixthInput = sixthInput;
        this.seventhInput = seventhInput;
        this.eighthInput = eighthInput;
        this.edit = edit;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Arguments must follow the order saveProcessedProduct declares. The EditTexts share one type
        // and edit and position are both int, so a swap still compiles.
        TimberForestActivity.saveProcessedProduct(this.activity, this.firstInput, this.spinner, this.multiSpinner, this.secondInput, this.thirdInput, this.fourthInput, this.fifthInput, this.sixthInput, this.seventhInput, this.eighthInput, this.edit, this.position, this.dialog, view);
    }
}
