/*
 * Handles a delete-confirmation dialog button on the physical-capital screen. It forwards the row
 * index fixed at construction, the dialog and the pressed button to the delete handler for
 * facilities (mode 0), crops (mode 1) or assets (any other mode).
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.content.DialogInterface;

public final class PhysicalCapitalDialogListener implements DialogInterface.OnClickListener {
    public final PhysicalCapitalActivity activity;
    /**
     * The row index is captured when the dialog is built. It is not re-read on click, so it refers
     * to the row chosen at that time.
     */
    public final int index;
    public final int mode;

    public PhysicalCapitalDialogListener(PhysicalCapitalActivity activity, int index, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0: {
                PhysicalCapitalActivity.onConfirmDeleteFacility(activity, index, dialogInterface, which);
                break;
            }
            case 1: {
                PhysicalCapitalActivity.onConfirmDeleteCrop(activity, index, dialogInterface, which);
                break;
            }
            default: {
                PhysicalCapitalActivity.onConfirmDeleteAsset(activity, index, dialogInterface, which);
                break;
            }
        }
    }
}
