/*
 * Forwards a click on a credit row's edit or delete control to a static CreditActivity handler,
 * passing the activity, the row index captured at construction and the clicked view.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

public final class CreditClickListener implements View.OnClickListener {
    // 0 = edit, anything else = delete
    public final int type;
    public final CreditActivity activity;
    public final int position;

    public CreditClickListener(CreditActivity creditActivity, int position, int type) {
        this.type = type;
        this.activity = creditActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Every nonzero type goes to delete.
        if (this.type != 0) {
            CreditActivity.onDeleteClick(this.activity, this.position, view);
        } else {
            CreditActivity.onEditClick(this.activity, this.position, view);
        }
    }
}
