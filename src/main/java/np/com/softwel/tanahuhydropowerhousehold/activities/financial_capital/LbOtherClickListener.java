/*
 * Forwards a click on a row control to LbOtherActivity's static editRow or deleteRow, with the
 * activity, the row index captured at construction and the clicked view.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

public final class LbOtherClickListener implements View.OnClickListener {
    // 0 = edit, anything else = delete
    public final int type;
    public final LbOtherActivity activity;
    public final int position;

    public LbOtherClickListener(LbOtherActivity lbOtherActivity, int position, int type) {
        this.type = type;
        this.activity = lbOtherActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Any nonzero type runs deleteRow.
        if (this.type != 0) {
            LbOtherActivity.deleteRow(this.activity, this.position, view);
        } else {
            LbOtherActivity.editRow(this.activity, this.position, view);
        }
    }
}
