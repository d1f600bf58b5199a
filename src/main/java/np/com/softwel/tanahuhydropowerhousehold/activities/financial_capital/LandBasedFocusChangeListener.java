package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;

/**
 * Value 0 handles the selling in-charge field, 1 the selling members involved, 2 the revenue
 * manager, and any other value the revenue members involved.
 */
public final class LandBasedFocusChangeListener implements View.OnFocusChangeListener {
    // selects which field's focus handler runs
    public final int type;
    public final LandBasedActivity activity;

    public LandBasedFocusChangeListener(LandBasedActivity landBasedActivity, int type) {
        this.type = type;
        this.activity = landBasedActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (this.type == 0) {
            LandBasedActivity.onSellingInchargeFocusChange(this.activity, view, hasFocus);
        } else if (this.type == 1) {
            LandBasedActivity.onSellingMembersFocusChange(this.activity, view, hasFocus);
        } else if (this.type == 2) {
            LandBasedActivity.onRevenueManagerFocusChange(this.activity, view, hasFocus);
        } else {
            LandBasedActivity.onRevenueMembersFocusChange(this.activity, view, hasFocus);
        }
    }
}
