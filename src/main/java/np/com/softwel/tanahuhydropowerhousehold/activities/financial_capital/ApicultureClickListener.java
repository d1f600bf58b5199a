/*
 * Forwards a click on an apiculture row control to ApicultureActivity's static edit or delete
 * handler, with the activity and the row index fixed when the listener was made.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

public final class ApicultureClickListener implements View.OnClickListener {
    // 0 = edit, anything else = delete
    public final int type;
    public final ApicultureActivity activity;
    /**
     * Stored once and never changed, so each click reports the row index given at construction.
     */
    public final int position;

    public ApicultureClickListener(ApicultureActivity apicultureActivity, int position, int type) {
        this.type = type;
        this.activity = apicultureActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            ApicultureActivity.onDeleteRowClick(this.activity, this.position, view);
        } else {
            ApicultureActivity.onEditRowClick(this.activity, this.position, view);
        }
    }
}
