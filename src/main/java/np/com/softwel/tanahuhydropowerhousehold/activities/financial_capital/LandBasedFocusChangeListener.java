package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

/**
 * Value 0 handles the unit field, 1 the name, 2 the amount, and any other value the remark. z is
 * true when the view gains focus.
 */
public final class LandBasedFocusChangeListener implements View.OnFocusChangeListener {
    // selects which field's focus handler runs
    public final int type;
    public final LandBasedActivity activity;

    public LandBasedFocusChangeListener(LandBasedActivity landBasedActivity, int i) {
        this.type = i;
        this.activity = landBasedActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = this.type;
        if (i == 0) {
            LandBasedActivity.onUnitFocusChange(this.activity, view, z);
        } else if (i == 1) {
            LandBasedActivity.onNameFocusChange(this.activity, view, z);
        } else if (i == 2) {
            LandBasedActivity.onAmountFocusChange(this.activity, view, z);
        } else {
            LandBasedActivity.onRemarkFocusChange(this.activity, view, z);
        }
    }
}
