/*
 * Dialog button listener that sends the dialog and button index to one of eight static handlers in
 * CommonActivity, MainActivity and the two report adapters, chosen by type. No activity or view is
 * captured, so each handler receives only the DialogInterface and which. Any type above 6 goes to
 * UploadTabReportAdapter.onCancelClick.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.content.DialogInterface;

public final class DialogDispatchClickListener implements DialogInterface.OnClickListener {
    /**
     * The only state held, so one instance can serve any dialog that needs the same handler.
     */
    public final int type;

    public DialogDispatchClickListener(int type) {
        this.type = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            case 0:
                CommonActivity.cancelDialog(dialogInterface, which);
                return;
            case 1:
                CommonActivity.dismissDialog(dialogInterface, which);
                return;
            case 2:
                // Types 2 to 4 go to MainActivity, and 5 and 6 to TabReportAdapter.
                MainActivity.dismissEditReportDialog(dialogInterface, which);
                return;
            case 3:
                MainActivity.dismissUploadReportDialog(dialogInterface, which);
                return;
            case 4:
                MainActivity.dismissCheckCodeDialog(dialogInterface, which);
                return;
            case 5:
                TabReportAdapter.onCancelClick(dialogInterface, which);
                return;
            case 6:
                TabReportAdapter.onCloseClick(dialogInterface, which);
                return;
            default:
                UploadTabReportAdapter.onCancelClick(dialogInterface, which);
                return;
        }
    }
}
