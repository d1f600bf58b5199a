/*
 * The checked state lives in selected, a boolean array kept index-aligned with items: setItems
 * resets it, the dialog's checkboxes write to it through onClick, and setSelection rebuilds it
 * from values. After every change showSelection replaces the adapter with one holding a single
 * string, so the closed spinner always shows exactly one row. The OK path ends in
 * onMultiChoiceDialogClick, which refreshes that row and reports to the listener given to
 * setItems, if there is one.
 */
package np.com.softwel.tanahuhydropowerhousehold;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

import np.com.softwel.tanahuhydropowerhousehold.activities.MainDialogClickListener;

/**
 * Spinner that opens a multi-choice dialog of its items. The spinner shows the checked items joined
 * with "," (no space), the same text getSelectedItemsAsString returns and setSelection splits.
 */
public class MultiSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener {
    private String[] items = new String[0];
    private boolean[] selected = new boolean[0];
    private MultiSpinnerListener listener;

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // android.content.DialogInterface.OnMultiChoiceClickListener
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which indexes items directly because the dialog was built from this same items array.
        selected[which] = isChecked;
    }

    @Override
    public boolean performClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Passing selected makes the dialog open with the current checks already set.
        builder.setMultiChoiceItems(items, selected, this);
        builder.setPositiveButton(android.R.string.ok, new MainDialogClickListener(this, 3));
        builder.show();
        return true;
    }

    /**
     * OK of the choice dialog: shows the checked items and reports them with this spinner's id.
     */
    public static void onMultiChoiceDialogClick(MultiSpinner spinner, DialogInterface dialogInterface, int which) {
        spinner.showSelection();
        if (spinner.listener != null) {
            spinner.listener.onItemsSelected(spinner.getId(), spinner.getSelectedItemsAsString());
        }
    }

    public void setItems(String[] items) {
        setItems(items, null);
    }

    /**
     * Clears any earlier selection.
     */
    public void setItems(String[] items, MultiSpinnerListener listener) {
        this.items = items;
        this.listener = listener;
        // A fresh all-false array the length of the new items keeps the two arrays aligned for
        // onClick and the loops below.
        this.selected = new boolean[items.length];
        showSelection();
    }

    /**
     * Checks exactly the items equal to one of the given values; values naming no item are ignored.
     */
    public void setSelection(List<String> selection) {
        for (int i = 0; i < items.length; i++) {
            // Example: items [A, B, C] with selection [C, X] leave only C checked.
            selected[i] = selection.contains(items[i]);
        }
        showSelection();
    }

    public String getSelectedItemsAsString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (selected[i]) {
                // The comma goes before every item but the first, so A and C checked give "A,C"
                // and nothing checked gives an empty string.
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(items[i]);
            }
        }
        return builder.toString();
    }

    private void showSelection() {
        // The one-element adapter shows the joined text, empty when nothing is checked, in the
        // custom_spinner row.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.custom_spinner,
                new String[]{getSelectedItemsAsString()});
        setAdapter(adapter);
    }

    public interface MultiSpinnerListener {
        /**
         * selectedViewId lets one listener serve several spinners; selectedItem is the whole
         * joined string, not one item.
         */
        void onItemsSelected(int selectedViewId, String selectedItem);
    }
}
