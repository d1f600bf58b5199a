package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards a pick from the selling in-charge or revenue manager member list.
 */
public final class LandBasedItemClickListener implements AdapterView.OnItemClickListener {
    // 0 = selling in-charge list, anything else = revenue manager list
    public final int type;
    public final LandBasedActivity activity;

    public LandBasedItemClickListener(LandBasedActivity landBasedActivity, int type) {
        this.type = type;
        this.activity = landBasedActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        if (this.type != 0) {
            LandBasedActivity.onRevenueManagerItemClick(this.activity, adapterView, view, position, id);
        } else {
            LandBasedActivity.onSellingInchargeItemClick(this.activity, adapterView, view, position, id);
        }
    }
}
