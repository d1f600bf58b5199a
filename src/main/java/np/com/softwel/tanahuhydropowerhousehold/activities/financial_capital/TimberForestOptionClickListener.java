/*
 * Dispatches a click on one of two add buttons to a static TimberForestActivity handler, passing
 * the activity and the view; no row index is kept, since both handlers take only those two
 * arguments.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

public final class TimberForestOptionClickListener implements View.OnClickListener {
    // 0 = add timber, anything else = add processed product
    public final int type;
    public final TimberForestActivity activity;

    public TimberForestOptionClickListener(TimberForestActivity timberForestActivity, int type) {
        this.type = type;
        this.activity = timberForestActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            TimberForestActivity.onAddProcessedClick(this.activity, view);
        } else {
            TimberForestActivity.onAddTimberClick(this.activity, view);
        }
    }
}
