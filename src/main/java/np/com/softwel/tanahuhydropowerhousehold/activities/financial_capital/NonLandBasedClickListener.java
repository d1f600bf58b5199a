/*
 * Forwards a click on a non-land-based row control to NonLandBasedActivity's static edit or delete
 * handler, with the activity, the row index fixed at construction and the clicked view.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

public final class NonLandBasedClickListener implements View.OnClickListener {
    // selects which row action this listener performs
    public final int type;
    public final NonLandBasedActivity activity;
    public final int position;

    public NonLandBasedClickListener(NonLandBasedActivity nonLandBasedActivity, int position, int type) {
        this.type = type;
        this.activity = nonLandBasedActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Zero selects delete and every nonzero type selects edit.
        if (this.type != 0) {
            NonLandBasedActivity.onEditClick(this.activity, this.position, view);
        } else {
            NonLandBasedActivity.onDeleteClick(this.activity, this.position, view);
        }
    }
}
