/*
 * Forwards a click on an expenditure row control to ExpenditureActivity's static edit or delete
 * handler, together with the activity, the row index fixed at construction and the clicked view.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

public final class ExpenditureClickListener implements View.OnClickListener {
    // 0 = edit, anything else = delete
    public final int type;
    public final ExpenditureActivity activity;
    public final int position;

    public ExpenditureClickListener(ExpenditureActivity expenditureActivity, int position, int type) {
        this.type = type;
        this.activity = expenditureActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A nonzero type such as 1 runs delete.
        if (this.type != 0) {
            ExpenditureActivity.onDeleteClick(this.activity, this.position, view);
        } else {
            ExpenditureActivity.onEditClick(this.activity, this.position, view);
        }
    }
}
