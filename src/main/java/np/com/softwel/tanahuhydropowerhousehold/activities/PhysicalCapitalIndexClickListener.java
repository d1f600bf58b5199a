/*
 * Acts as the per-row click listener for the physical-capital lists. Each instance stores the row
 * index and a mode. On a click it forwards the activity, index and clicked view to the matching
 * static edit or delete handler.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.view.View;

public final class PhysicalCapitalIndexClickListener implements View.OnClickListener {
    public final PhysicalCapitalActivity activity;
    /**
     * Bound once per row when the listener is created, so each row's buttons carry their own
     * index.
     */
    public final int index;
    public final int mode;

    public PhysicalCapitalIndexClickListener(PhysicalCapitalActivity activity, int index, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Even modes 0, 2 and 4 edit a crop, facility or asset row. Odd modes 1 and 3 delete a
        // crop or facility. Mode 5, and any other unmatched value, deletes an asset.
        switch (mode) {
            case 0: {
                PhysicalCapitalActivity.onEditCropRowClick(activity, index, view);
                break;
            }
            case 1: {
                PhysicalCapitalActivity.onDeleteCropClick(activity, index, view);
                break;
            }
            case 2: {
                PhysicalCapitalActivity.onEditFacilityClick(activity, index, view);
                break;
            }
            case 3: {
                PhysicalCapitalActivity.onDeleteFacilityClick(activity, index, view);
                break;
            }
            case 4: {
                PhysicalCapitalActivity.onEditAssetClick(activity, index, view);
                break;
            }
            default: {
                PhysicalCapitalActivity.onDeleteAssetClick(activity, index, view);
                break;
            }
        }
    }
}
