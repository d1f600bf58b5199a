/*
 * Dispatches clicks on the metadata screen to a static MetaDataActivity handler chosen by mode: 0
 * for location, 1 for save, and anything else for filling the head name. Each handler gets the
 * activity and the clicked view.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.view.View;

public final class MetaDataClickListener implements View.OnClickListener {
    public final MetaDataActivity activity;
    public final int mode;

    public MetaDataClickListener(MetaDataActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                MetaDataActivity.onLocationClicked(activity, view);
                break;
            }
            case 1: {
                MetaDataActivity.onSaveClicked(activity, view);
                break;
            }
            default: {
                MetaDataActivity.fillHeadName(activity, view);
                break;
            }
        }
    }
}
