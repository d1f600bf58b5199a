/*
 * Dispatches a click on one of two add buttons to a static CompensationUseActivity handler,
 * passing the activity and the clicked view; no row index is held, since both handlers take only
 * those two arguments.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

public final class CompensationUseClickListener implements View.OnClickListener {
    // 0 = add received, anything else = add use
    public final int type;
    public final CompensationUseActivity activity;

    public CompensationUseClickListener(CompensationUseActivity compensationUseActivity, int type) {
        this.type = type;
        this.activity = compensationUseActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            CompensationUseActivity.onAddUseClick(this.activity, view);
        } else {
            CompensationUseActivity.onAddReceivedClick(this.activity, view);
        }
    }
}
