/*
 * Confirms a delete from a dialog button by calling a static TimberForestActivity method with the
 * activity, the row index fixed at construction, and the dialog and button id supplied by the
 * framework.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.content.DialogInterface;

public final class TimberForestDialogClickListener implements DialogInterface.OnClickListener {
    // selects which delete this dialog button confirms
    public final int type;
    public final TimberForestActivity activity;
    public final int position;

    public TimberForestDialogClickListener(TimberForestActivity timberForestActivity, int position, int type) {
        this.type = type;
        this.activity = timberForestActivity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // A nonzero type deletes a timber row; zero deletes a processed product row.
        if (this.type != 0) {
            TimberForestActivity.deleteTimber(this.activity, this.position, dialogInterface, which);
        } else {
            TimberForestActivity.deleteProcessedProduct(this.activity, this.position, dialogInterface, which);
        }
    }
}
