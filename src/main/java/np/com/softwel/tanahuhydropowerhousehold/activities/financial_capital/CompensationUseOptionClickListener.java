/*
 * Maps one of four row actions on the compensation screen to a static CompensationUseActivity
 * handler, each receiving the activity, the row index captured at construction and the clicked
 * view.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

public final class CompensationUseOptionClickListener implements View.OnClickListener {
    // selects which row action this listener performs
    public final int type;
    public final CompensationUseActivity activity;
    public final int position;

    public CompensationUseOptionClickListener(CompensationUseActivity compensationUseActivity, int position, int type) {
        this.type = type;
        this.activity = compensationUseActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.type == 0) {
            CompensationUseActivity.onEditReceivedClick(this.activity, this.position, view);
        } else if (this.type == 1) {
            CompensationUseActivity.onDeleteReceivedClick(this.activity, this.position, view);
        } else if (this.type != 2) {
            CompensationUseActivity.onDeleteUseClick(this.activity, this.position, view);
        } else {
            CompensationUseActivity.onEditUseClick(this.activity, this.position, view);
        }
    }
}
