/*
 * Long-press listener for report rows that forwards the captured activity, position, adapter, view
 * holder and an android.app.AlertDialog to one of three static handlers. The handler's result is
 * returned as the long-click result. Types 0 and 1 need a TabReportAdapter, and any other type
 * needs an UploadTabReportAdapter. The adapter is stored as SimpleListAdapter and downcast in each
 * case.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import np.com.softwel.tanahuhydropowerhousehold.SimpleListAdapter;

public final class ReportLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final MainActivity mainActivity;
    public final int position;
    public final SimpleListAdapter adapter;
    public final RecyclerView.ViewHolder viewHolder;
    /**
     * Passed unchanged to whichever handler runs.
     */
    public final AlertDialog dialog;

    public ReportLongClickListener(MainActivity mainActivity, int position, SimpleListAdapter simpleListAdapter, RecyclerView.ViewHolder viewHolder, AlertDialog alertDialog, int type) {
        this.type = type;
        this.mainActivity = mainActivity;
        this.position = position;
        this.adapter = simpleListAdapter;
        this.viewHolder = viewHolder;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Returning true consumes the press, so Android does not also deliver a plain click; the
        // value comes straight from the handler.
        switch (type) {
            case 0:
                return TabReportAdapter.onItemLongClick(mainActivity, position, (TabReportAdapter) adapter, viewHolder, dialog, view);
            case 1:
                // Same adapter class as type 0 but a different handler.
                return TabReportAdapter.onSecondaryLongClick(mainActivity, position, (TabReportAdapter) adapter, viewHolder, dialog, view);
            default:
                return UploadTabReportAdapter.onItemLongClick(mainActivity, position, (UploadTabReportAdapter) adapter, viewHolder, dialog, view);
        }
    }
}
