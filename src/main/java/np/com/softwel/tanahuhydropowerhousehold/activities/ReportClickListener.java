/*
 * Row click listener that captures the activity, row position, adapter and view holder when it is
 * built, and replays them to the matching report adapter's onItemClick. Type 0 passes the adapter
 * on as a SimpleListAdapter. Other types downcast it to UploadTabReportAdapter before the call.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import np.com.softwel.tanahuhydropowerhousehold.SimpleListAdapter;

/**
 * Item click for the two report lists. Type 0 needs adapter to be TabReportAdapter, and
 * any other type needs UploadTabReportAdapter.
 */
public final class ReportClickListener implements View.OnClickListener {
    public final int type;
    public final MainActivity mainActivity;
    /**
     * Final, so it holds the row index from construction, not any later index the row moves to.
     */
    public final int position;
    /**
     * Stored as the shared base class. Only the non-zero types cast it to a concrete adapter.
     */
    public final SimpleListAdapter adapter;
    public final RecyclerView.ViewHolder viewHolder;

    public ReportClickListener(MainActivity mainActivity, int position, SimpleListAdapter simpleListAdapter, RecyclerView.ViewHolder viewHolder, int type) {
        this.type = type;
        this.mainActivity = mainActivity;
        this.position = position;
        this.adapter = simpleListAdapter;
        this.viewHolder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (type) {
            case 0:
                TabReportAdapter.onItemClick(mainActivity, position, adapter, viewHolder, view);
                return;
            default:
                // Any non-zero type ends here, so the adapter must really be an
                // UploadTabReportAdapter.
                UploadTabReportAdapter.onItemClick(mainActivity, position, (UploadTabReportAdapter) adapter, viewHolder, view);
                return;
        }
    }
}
