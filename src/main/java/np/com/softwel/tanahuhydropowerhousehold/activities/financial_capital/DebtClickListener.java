/*
 * Sends a click on a debt row control to DebtActivity: a nonzero type calls showDeleteConfirm and
 * zero calls editDebt, each with the activity, the row index fixed at construction and the clicked
 * view.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

public final class DebtClickListener implements View.OnClickListener {
    // 0 = edit, anything else = delete
    public final int type;
    public final DebtActivity activity;
    public final int position;

    public DebtClickListener(DebtActivity debtActivity, int position, int type) {
        this.type = type;
        this.activity = debtActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            DebtActivity.showDeleteConfirm(this.activity, this.position, view);
        } else {
            DebtActivity.editDebt(this.activity, this.position, view);
        }
    }
}
