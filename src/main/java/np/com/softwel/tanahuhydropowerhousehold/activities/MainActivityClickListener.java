/*
 * Click listener for MainActivity controls that passes the stored activity and the clicked view to
 * one of six static MainActivity handlers, picked by type. The activity is captured once at
 * construction and reused for every click.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.view.View;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Kept so the static handlers can reach the activity's state. The listener holds the activity
     * for as long as the view keeps the listener.
     */
    public final MainActivity mainActivity;

    public MainActivityClickListener(MainActivity mainActivity, int type) {
        this.type = type;
        this.mainActivity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                MainActivity.onEditReportClick(mainActivity, view);
                return;
            case 1:
                MainActivity.onUploadReportClick(mainActivity, view);
                return;
            case 2:
                // Types 0 to 2 cover edit, upload and sync, and 3 and 4 the login dialog's submit
                // and cancel.
                MainActivity.onSyncClick(mainActivity, view);
                return;
            case 3:
                MainActivity.onLoginSubmitClick(mainActivity, view);
                return;
            case 4:
                MainActivity.cancelLoginDialog(mainActivity, view);
                return;
            default:
                // Reached by 5 and by every other unlisted type, so an out-of-range code calls
                // onNewHouseholdClick.
                MainActivity.onNewHouseholdClick(mainActivity, view);
                return;
        }
    }
}
