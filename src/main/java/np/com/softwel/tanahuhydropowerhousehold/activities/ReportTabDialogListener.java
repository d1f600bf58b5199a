/*
 * Handles a button press in a report-tab dialog for MainActivity. It forwards the activity, the
 * captured dialog, a label, the pressed dialog interface and the button code. Mode 0 goes to
 * TabReportAdapter and any other mode to UploadTabReportAdapter.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class ReportTabDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    /**
     * The framework android.app.AlertDialog, not the AppCompat one, captured separately from the
     * DialogInterface received in onClick.
     */
    public final AlertDialog dialog;
    public final String label;
    public final int mode;

    public ReportTabDialogListener(MainActivity activity, AlertDialog dialog, String label, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
        this.label = label;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Both branches receive the same five arguments, so switching an instance between the two
        // adapters only needs a different mode.
        switch (mode) {
            case 0: {
                TabReportAdapter.onDialogClick(activity, dialog, label, dialogInterface, which);
                break;
            }
            default: {
                UploadTabReportAdapter.onDialogClick(activity, dialog, label, dialogInterface, which);
                break;
            }
        }
    }
}
