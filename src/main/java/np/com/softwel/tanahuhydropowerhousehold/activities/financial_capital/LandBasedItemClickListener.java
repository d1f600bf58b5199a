package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards a pick from the unit or name list. i is the item's position in the adapter and j its
 * row id.
 */
public final class LandBasedItemClickListener implements AdapterView.OnItemClickListener {
    // 0 = unit list, anything else = name list
    public final int type;
    public final LandBasedActivity activity;

    public LandBasedItemClickListener(LandBasedActivity landBasedActivity, int i) {
        this.type = i;
        this.activity = landBasedActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        if (this.type != 0) {
            LandBasedActivity.onNameItemClick(this.activity, adapterView, view, i, j);
        } else {
            LandBasedActivity.onUnitItemClick(this.activity, adapterView, view, i, j);
        }
    }
}
