/*
 * A thin variant of TabReportAdapter whose companion forwards to TabReportAdapter's shared
 * methods, so selection state and the confirmation flow are the same. Unlike TabReportAdapter,
 * both listener types here are fixed, click 1 and long click 2, so the EDIT and SYNC lists of
 * uploaded reports behave alike, and its questions use mode 1 and cancel type 7.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import np.com.softwel.tanahuhydropowerhousehold.SimpleListAdapter
import np.com.softwel.tanahuhydropowerhousehold.models.ReportListviewModel

/**
 * List of the uploaded reports in MainActivity's report dialog (value 1 for EDIT, 0 for SYNC). A
 * click selects the report; a long click selects it and asks whether to run the dialog's button
 * on it now.
 */
class UploadTabReportAdapter(
    val activity: MainActivity,
    value: Int,
    val dialog: AlertDialog,
    layoutRes: Int,
) : SimpleListAdapter(layoutRes) {

    override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, data: Any) {
        val row = holder.itemView
        activity.bindDataToRow(row, data as ReportListviewModel, position)
        // Click type 1 and long-click type 2 set this list apart from TabReportAdapter, which uses
        // 0, and 0 or 1 for long clicks.
        row.setOnClickListener(ReportClickListener(activity, position, this, holder, 1))
        row.setOnLongClickListener(ReportLongClickListener(activity, position, this, holder, dialog, 2))
    }

    companion object {
        @JvmStatic
        fun onItemClick(activity: MainActivity, position: Int, adapter: UploadTabReportAdapter, viewHolder: RecyclerView.ViewHolder, view: View) {
            // Delegating means both lists set _report, item_slected_flag and selectedPosition the
            // same way.
            TabReportAdapter.onItemClick(activity, position, adapter, viewHolder, view)
        }

        @JvmStatic
        fun onItemLongClick(activity: MainActivity, position: Int, adapter: UploadTabReportAdapter, viewHolder: RecyclerView.ViewHolder, dialog: AlertDialog, view: View): Boolean {
            onItemClick(activity, position, adapter, viewHolder, view)
            // Mode 1 and cancel type 7 are this list's codes, against 0 and 5 in the other list.
            TabReportAdapter.askDialogButton(activity, dialog, 1, 7)
            return true
        }

        @JvmStatic
        fun onDialogClick(activity: MainActivity, dialog: AlertDialog, label: String, dialogInterface: DialogInterface, which: Int) {
            // label is the report asked about, so the dialog's button acts on it even after
            // another selection.
            TabReportAdapter.onDialogClick(activity, dialog, label, dialogInterface, which)
        }

        @JvmStatic
        fun onCancelClick(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.cancel()
        }
    }
}
