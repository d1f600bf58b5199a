package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

/**
 * Row buttons for both lists: 0 edits a received row, 1 deletes one, 2 edits a use row, and any
 * other value deletes a use row.
 */
public final class CompensationUseOptionClickListener implements View.OnClickListener {
    // selects which row action this listener performs
    public final int type;
    public final CompensationUseActivity activity;
    public final int position;

    public CompensationUseOptionClickListener(CompensationUseActivity compensationUseActivity, int i, int i2) {
        this.type = i2;
        this.activity = compensationUseActivity;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            CompensationUseActivity.onEditReceivedClick(this.activity, this.position, view);
        } else if (i == 1) {
            CompensationUseActivity.onDeleteReceivedClick(this.activity, this.position, view);
        } else if (i != 2) {
            CompensationUseActivity.onDeleteUseClick(this.activity, this.position, view);
        } else {
            CompensationUseActivity.onEditUseClick(this.activity, this.position, view);
        }
    }
}
