/*
 * Confirms a delete from a dialog button: on click it calls a static CompensationUseActivity
 * handler with the activity, the row index fixed at construction, and the dialog and button id the
 * framework passes in.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.content.DialogInterface;

public final class CompensationUseDialogClickListener implements DialogInterface.OnClickListener {
    // selects which delete this dialog button confirms
    public final int type;
    public final CompensationUseActivity activity;
    public final int position;

    public CompensationUseDialogClickListener(CompensationUseActivity compensationUseActivity, int position, int type) {
        this.type = type;
        this.activity = compensationUseActivity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // A nonzero type confirms deleting a received entry; zero confirms deleting a use entry.
        if (this.type != 0) {
            CompensationUseActivity.onConfirmDeleteReceived(this.activity, this.position, dialogInterface, which);
        } else {
            CompensationUseActivity.onConfirmDeleteUse(this.activity, this.position, dialogInterface, which);
        }
    }
}
