/*
 * Forwards a click on a hunting row control to HuntingActivity's static edit or delete handler,
 * with the activity, the row index fixed at construction and the clicked view.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

public final class HuntingClickListener implements View.OnClickListener {
    // selects which row action this listener performs
    public final int type;
    public final HuntingActivity activity;
    public final int position;

    public HuntingClickListener(HuntingActivity huntingActivity, int position, int type) {
        this.type = type;
        this.activity = huntingActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Here zero selects delete and any nonzero type selects edit.
        if (this.type != 0) {
            HuntingActivity.onEditClick(this.activity, this.position, view);
        } else {
            HuntingActivity.onDeleteClick(this.activity, this.position, view);
        }
    }
}
