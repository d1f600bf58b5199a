/*
 * Dialog button listener that picks one of two handlers by the type fixed at construction, and
 * hands each handler the stored context and extra object. Type 0 treats extra as an ArrayList for
 * PermissionUtils. Any other type needs context to be a MainActivity and extra an
 * android.app.AlertDialog, or the casts throw ClassCastException on click.
 */
package np.com.softwel.tanahuhydropowerhousehold;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

import np.com.softwel.tanahuhydropowerhousehold.activities.MainActivity;
import np.com.softwel.tanahuhydropowerhousehold.activities.TabReportAdapter;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Context context;
    /**
     * Payload whose class depends on type: an ArrayList for 0, an AlertDialog for every other
     * value.
     */
    public final Object extra;

    public ConfirmDialogClickListener(Context context, Object extra, int type) {
        this.type = type;
        this.context = context;
        this.extra = extra;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            case 0:
                PermissionUtils.onPermissionDialogClick(context, (ArrayList) extra, dialogInterface, which);
                return;
            default:
                TabReportAdapter.onConfirmClick((MainActivity) context, (AlertDialog) extra, dialogInterface, which);
                return;
        }
    }
}
