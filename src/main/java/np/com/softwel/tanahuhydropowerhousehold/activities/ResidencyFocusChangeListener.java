/*
 * Focus listener for ResidencyActivity's three district fields that forwards the activity, view
 * and focus flag to a static handler chosen by type. Type 0 reaches onDistrictFocusChanged and
 * type 1 onMovedDistrictFocusChanged. Any other type reaches onDistrictMovingToFocusChanged.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.view.View;

public final class ResidencyFocusChangeListener implements View.OnFocusChangeListener {
    public final int type;
    public final ResidencyActivity activity;

    public ResidencyFocusChangeListener(ResidencyActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (type) {
            case 0:
                ResidencyActivity.onDistrictFocusChanged(activity, view, hasFocus);
                return;
            case 1:
                ResidencyActivity.onMovedDistrictFocusChanged(activity, view, hasFocus);
                return;
            default:
                ResidencyActivity.onDistrictMovingToFocusChanged(activity, view, hasFocus);
                return;
        }
    }
}
