/*
 * Dialog button listener that stores its owner as a KeyEvent.Callback, a common supertype wide
 * enough to carry either a MainActivity or a MultiSpinner. Types 0 to 2 cast the owner to
 * MainActivity. Any other type casts it to MultiSpinner. Type and owner must therefore match, or
 * the click throws ClassCastException.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;

import np.com.softwel.tanahuhydropowerhousehold.MultiSpinner;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * Typed broadly so a single field serves both owner kinds; its real class follows type.
     */
    public final KeyEvent.Callback callback;

    public MainDialogClickListener(KeyEvent.Callback callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            case 0:
                MainActivity.onUploadReportConfirm((MainActivity) callback, dialogInterface, which);
                return;
            case 1:
                MainActivity.cancelTabReportDialog((MainActivity) callback, dialogInterface, which);
                return;
            case 2:
                MainActivity.onCheckCodeConfirm((MainActivity) callback, dialogInterface, which);
                return;
            default:
                // Lets MultiSpinner reuse this listener for its own choice dialog.
                MultiSpinner.onMultiChoiceDialogClick((MultiSpinner) callback, dialogInterface, which);
                return;
        }
    }
}
