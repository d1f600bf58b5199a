/*
 * Turns a click on a row control into a call to a static AgricultureActivity handler, passing the
 * activity, the row index given at construction and the clicked view.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

public final class AgricultureClickListener implements View.OnClickListener {
    // 0 = edit, anything else = delete
    public final int type;
    public final AgricultureActivity activity;
    public final int position;

    public AgricultureClickListener(AgricultureActivity agricultureActivity, int position, int type) {
        this.type = type;
        this.activity = agricultureActivity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Any nonzero type, such as 1 or -1, falls to delete.
        if (this.type != 0) {
            AgricultureActivity.onDeleteRowClicked(this.activity, this.position, view);
        } else {
            AgricultureActivity.onEditRowClicked(this.activity, this.position, view);
        }
    }
}
