/*
 * Handles the save click of an add/edit dialog for either the physical-capital form or the other
 * land-based form. It captures every dialog input, the edit mode, the row position and the dialog
 * itself. The chosen constructor fixes mode, and onClick uses mode to cast the shared fields back
 * to their concrete types before forwarding them to the matching static save method.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.LbOtherActivity;

public final class CapitalFormClickListener implements View.OnClickListener {
    /**
     * Typed as CommonActivity so either host class fits. onClick casts it back according to mode.
     */
    public final CommonActivity host;
    public final AutoCompleteTextView suggestionInput;
    public final EditText nameInput;
    public final Spinner typeSpinner;
    public final EditText valueInput;
    public final EditText noteInput;
    public final EditText amountInput;
    public final EditText unitInput;
    public final EditText yearInput;
    public final EditText remarksInput;
    /**
     * Typed as View so it can hold a Spinner (mode 0) or an EditText (mode 1). The same holds for
     * secondOptionalView.
     */
    public final View firstOptionalView;
    public final View secondOptionalView;
    /**
     * editMode and position are passed to the save method unchanged. Their meaning is decided
     * there.
     */
    public final int editMode;
    public final int position;
    public final AlertDialog dialog;
    public final int mode;

    /**
     * Selected by overload resolution when the host is a PhysicalCapitalActivity and both optional
     * views are Spinners. It always sets mode to 0.
     */
    public CapitalFormClickListener(PhysicalCapitalActivity host, AutoCompleteTextView suggestionInput, EditText nameInput, Spinner typeSpinner, EditText valueInput, EditText noteInput, EditText amountInput, EditText unitInput, EditText yearInput, EditText remarksInput, Spinner firstOptionalView, Spinner secondOptionalView, int editMode, int position, AlertDialog dialog) {
        this.mode = 0;
        this.host = host;
        this.suggestionInput = suggestionInput;
        this.nameInput = nameInput;
        this.typeSpinner = typeSpinner;
        this.valueInput = valueInput;
        this.noteInput = noteInput;
        this.amountInput = amountInput;
        this.unitInput = unitInput;
        this.yearInput = yearInput;
        this.remarksInput = remarksInput;
        this.firstOptionalView = firstOptionalView;
        this.secondOptionalView = secondOptionalView;
        this.editMode = editMode;
        this.position = position;
        this.dialog = dialog;
    }

    /**
     * Takes its arguments in a different order from the first constructor and requires EditText
     * optional views and an LbOtherActivity host. It always sets mode to 1.
     */
    public CapitalFormClickListener(EditText nameInput, LbOtherActivity host, EditText valueInput, Spinner typeSpinner, EditText noteInput, AutoCompleteTextView suggestionInput, EditText amountInput, EditText unitInput, EditText yearInput, EditText remarksInput, EditText firstOptionalView, EditText secondOptionalView, int editMode, int position, AlertDialog dialog) {
        this.mode = 1;
        this.nameInput = nameInput;
        this.host = host;
        this.valueInput = valueInput;
        this.typeSpinner = typeSpinner;
        this.noteInput = noteInput;
        this.suggestionInput = suggestionInput;
        this.amountInput = amountInput;
        this.unitInput = unitInput;
        this.yearInput = yearInput;
        this.remarksInput = remarksInput;
        this.firstOptionalView = firstOptionalView;
        this.secondOptionalView = secondOptionalView;
        this.editMode = editMode;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                // These casts hold because mode 0 is set only by the constructor that accepted a
                // PhysicalCapitalActivity and two Spinners.
                PhysicalCapitalActivity.saveCropFromDialog((PhysicalCapitalActivity) host, suggestionInput, nameInput, typeSpinner, valueInput, noteInput, amountInput, unitInput, yearInput, remarksInput, (Spinner) firstOptionalView, (Spinner) secondOptionalView, editMode, position, dialog, view);
                break;
            }
            default: {
                // Mode 1 is set only by the LbOtherActivity constructor, so the host and optional
                // views match these casts. The save method receives the clicked view last.
                LbOtherActivity.saveDialogFields(nameInput, (LbOtherActivity) host, valueInput, typeSpinner, noteInput, suggestionInput, amountInput, unitInput, yearInput, remarksInput, (EditText) firstOptionalView, (EditText) secondOptionalView, editMode, position, dialog, view);
                break;
            }
        }
    }
}
