/*
 * Dispatches clicks on the physical-capital screen's buttons to static PhysicalCapitalActivity
 * handlers. Modes 0, 1 and 2 add a facility, crop or asset, and any other mode saves.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.view.View;

public final class PhysicalCapitalClickListener implements View.OnClickListener {
    public final PhysicalCapitalActivity activity;
    public final int mode;

    public PhysicalCapitalClickListener(PhysicalCapitalActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                PhysicalCapitalActivity.onAddFacilityClick(activity, view);
                break;
            }
            case 1: {
                PhysicalCapitalActivity.onAddCropClick(activity, view);
                break;
            }
            case 2: {
                PhysicalCapitalActivity.onAddAssetClick(activity, view);
                break;
            }
            // Every mode above 2, and any negative mode, reaches the save handler.
            default: {
                PhysicalCapitalActivity.onSaveClick(activity, view);
                break;
            }
        }
    }
}
