/*
 * Item-click listener for ResidencyActivity's district lists that forwards the adapter view,
 * clicked view, position and row id to a static handler chosen by type. Type 0 reaches
 * onDistrictItemSelected and type 1 onMovedDistrictItemSelected. Any other type reaches
 * onDistrictMovingToItemSelected. This uses the same numbering as ResidencyFocusChangeListener.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.view.View;
import android.widget.AdapterView;

public final class ResidencyItemClickListener implements AdapterView.OnItemClickListener {
    public final int type;
    public final ResidencyActivity activity;

    public ResidencyItemClickListener(ResidencyActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (type) {
            case 0:
                ResidencyActivity.onDistrictItemSelected(activity, adapterView, view, position, id);
                return;
            case 1:
                ResidencyActivity.onMovedDistrictItemSelected(activity, adapterView, view, position, id);
                return;
            default:
                ResidencyActivity.onDistrictMovingToItemSelected(activity, adapterView, view, position, id);
                return;
        }
    }
}
