/*
 * Forwards a click on a fishing row control to FishingActivity's static edit or delete handler,
 * with the activity, the row index captured at construction and the clicked view.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

public final class FishingClickListener implements View.OnClickListener {
    // 0 = edit, anything else = delete
    public final int type;
    public final FishingActivity activity;
    public final int position;

    public FishingClickListener(FishingActivity fishingActivity, int position, int type) {
        this.type = type;
        this.activity = fishingActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Every nonzero type goes to delete.
        if (this.type != 0) {
            FishingActivity.onDeleteClick(this.activity, this.position, view);
        } else {
            FishingActivity.onEditClick(this.activity, this.position, view);
        }
    }
}
