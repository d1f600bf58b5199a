package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

/**
 * One class serves four row buttons: 0 edits a timber row, 1 deletes it, 2 edits a
 * processed-product row, and anything else deletes one.
 */
public final class TimberForestClickListener implements View.OnClickListener {
    // selects which row action this listener performs
    public final int type;
    public final TimberForestActivity activity;
    public final int position;

    public TimberForestClickListener(TimberForestActivity timberForestActivity, int i, int i2) {
        this.type = i2;
        this.activity = timberForestActivity;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        TimberForestActivity timberForestActivity = this.activity;
        int i = this.type;
        if (i == 0) {
            TimberForestActivity.onTimberEditClick(timberForestActivity, this.position, view);
        } else if (i == 1) {
            TimberForestActivity.confirmTimberDelete(timberForestActivity, this.position, view);
        } else if (i != 2) {
            TimberForestActivity.confirmProcessedDelete(timberForestActivity, this.position, view);
        } else {
            TimberForestActivity.onProcessedEditClick(timberForestActivity, this.position, view);
        }
    }
}
