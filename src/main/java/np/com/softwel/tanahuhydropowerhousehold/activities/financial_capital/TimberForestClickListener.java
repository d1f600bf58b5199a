/*
 * Routes one of four row actions on the timber screen, covering timber rows and processed product
 * rows, to a static TimberForestActivity method with the activity, the row index fixed at
 * construction and the clicked view.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

public final class TimberForestClickListener implements View.OnClickListener {
    // selects which row action this listener performs
    public final int type;
    public final TimberForestActivity activity;
    public final int position;

    public TimberForestClickListener(TimberForestActivity timberForestActivity, int position, int type) {
        this.type = type;
        this.activity = timberForestActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.type == 0) {
            TimberForestActivity.onTimberEditClick(this.activity, this.position, view);
        } else if (this.type == 1) {
            TimberForestActivity.confirmTimberDelete(this.activity, this.position, view);
        } else if (this.type != 2) {
            TimberForestActivity.confirmProcessedDelete(this.activity, this.position, view);
        } else {
            TimberForestActivity.onProcessedEditClick(this.activity, this.position, view);
        }
    }
}
