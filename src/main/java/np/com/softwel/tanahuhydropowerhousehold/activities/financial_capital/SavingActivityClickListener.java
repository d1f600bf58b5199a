/*
 * Forwards a click on a saving row control to SavingActivity's static edit or delete handler, with
 * the activity, the row index captured at construction and the clicked view.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

public final class SavingActivityClickListener implements View.OnClickListener {
    // 0 = edit, anything else = delete
    public final int type;
    public final SavingActivity activity;
    public final int position;

    public SavingActivityClickListener(SavingActivity savingActivity, int position, int type) {
        this.type = type;
        this.activity = savingActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A nonzero type runs deleteRowClick.
        if (this.type != 0) {
            SavingActivity.deleteRowClick(this.activity, this.position, view);
        } else {
            SavingActivity.onEditClicked(this.activity, this.position, view);
        }
    }
}
