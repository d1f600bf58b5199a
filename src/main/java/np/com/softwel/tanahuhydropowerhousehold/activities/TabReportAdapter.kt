/*
 * MainActivity.bindDataToRow binds the rows, and clicks flow through listener objects back into
 * the static companion methods. These keep the selection as shared state on the activity in
 * _report, item_slected_flag and selectedPosition. A long click opens a second confirmation dialog
 * over the report dialog. Confirming it either presses the report dialog's own positive button
 * again through onDialogClick, or takes the HH code path, which ends in onConfirmClick.
 * UploadTabReportAdapter reuses onItemClick, askDialogButton and onDialogClick, so both lists
 * select and confirm the same way.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import np.com.softwel.tanahuhydropowerhousehold.ConfirmDialogClickListener
import np.com.softwel.tanahuhydropowerhousehold.SimpleListAdapter
import np.com.softwel.tanahuhydropowerhousehold.models.ReportListviewModel

/**
 * List of the reports not uploaded yet in MainActivity's report dialog (value 1 for EDIT, 0 for
 * SYNC). A click selects the report; a long click selects it and asks, with EDIT, whether to edit
 * it now, and with SYNC, whether to change its HH code.
 */
class TabReportAdapter(
    val activity: MainActivity,
    val value: Int,
    val dialog: AlertDialog,
    layoutRes: Int,
) : SimpleListAdapter(layoutRes) {

    /**
     * Listeners are made anew on every bind, so each carries the row's current position. The click
     * type is always 0, while the long-click type is 0 when value is 1 (EDIT) and 1 for any other
     * value.
     */
    override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, data: Any) {
        val row = holder.itemView
        activity.bindDataToRow(row, data as ReportListviewModel, position)
        row.setOnClickListener(ReportClickListener(activity, position, this, holder, 0))
        row.setOnLongClickListener(
            ReportLongClickListener(activity, position, this, holder, dialog, if (value == 1) 0 else 1)
        )
    }

    companion object {
        /**
         * Makes the report at position the one the dialog's EDIT / SYNC button acts on.
         */
        @JvmStatic
        fun onItemClick(activity: MainActivity, position: Int, adapter: SimpleListAdapter, viewHolder: RecyclerView.ViewHolder, view: View) {
            // The cast requires the adapter's items to be ReportListviewModel; position is the
            // row's index at bind time.
            activity._report = (adapter.items[position] as ReportListviewModel).report_name
            activity.item_slected_flag = 1
            activity.selectedPosition = position
            // A full refresh rebinds every row once the selection has changed.
            adapter.notifyDataSetChanged()
        }

        /**
         * Asks whether to run the report dialog's button (EDIT or SYNC) on this report now.
         */
        @JvmStatic
        fun onItemLongClick(activity: MainActivity, position: Int, adapter: TabReportAdapter, viewHolder: RecyclerView.ViewHolder, dialog: AlertDialog, view: View): Boolean {
            onItemClick(activity, position, adapter, viewHolder, view)
            // Mode 0 and cancel type 5 are this list's codes; the uploaded list passes 1 and 7.
            askDialogButton(activity, dialog, 0, 5)
            return true
        }

        /**
         * Asks whether to change the HH code of this report.
         */
        @JvmStatic
        fun onSecondaryLongClick(activity: MainActivity, position: Int, adapter: TabReportAdapter, viewHolder: RecyclerView.ViewHolder, dialog: AlertDialog, view: View): Boolean {
            onItemClick(activity, position, adapter, viewHolder, view)
            // Unlike askDialogButton, this question uses a fixed Change button and cancel type 6,
            // and hands the report dialog on to the Change handler.
            AlertDialog.Builder(activity)
                .setTitle(activity._report)
                .setMessage("Do you want to change the HH code of this report?")
                .setPositiveButton("Change", ConfirmDialogClickListener(activity, dialog, 1))
                .setNegativeButton("Cancel", DialogDispatchClickListener(6))
                .show()
            return true
        }

        /**
         * Shared by both report lists: mode picks the handler of the answer, and cancelType the
         * DialogDispatchClickListener type of the Cancel button.
         */
        fun askDialogButton(activity: MainActivity, dialog: AlertDialog, mode: Int, cancelType: Int) {
            // The question and its button reuse the report dialog's current positive label, so one
            // routine serves both buttons; a label of SYNC gives "Do you want to SYNC this
            // report?".
            val label = dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString()
            AlertDialog.Builder(activity)
                .setTitle(activity._report)
                .setMessage("Do you want to $label this report?")
                .setPositiveButton(label, ReportTabDialogListener(activity, dialog, activity._report, mode))
                .setNegativeButton("Cancel", DialogDispatchClickListener(cancelType))
                .show()
        }

        /**
         * label is the report asked about: it is selected again and the report dialog's button
         * (EDIT or SYNC) is pressed, which also closes the report dialog.
         */
        @JvmStatic
        fun onDialogClick(activity: MainActivity, dialog: AlertDialog, label: String, dialogInterface: DialogInterface, which: Int) {
            // The report is taken from label, captured when the question opened, so the button
            // acts on the report asked about even if another row was selected since.
            activity._report = label
            activity.item_slected_flag = 1
            // performClick runs the report dialog's positive-button handler as if the user had
            // pressed it.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }

        @JvmStatic
        fun onCancelClick(dialogInterface: DialogInterface, which: Int) {
            // cancel also fires any cancel listener of the dialog, while dismiss in onCloseClick
            // only closes it.
            dialogInterface.cancel()
        }

        @JvmStatic
        fun onCloseClick(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }

        /**
         * Closes the report dialog, loads the selected report and opens the HH code dialog for it.
         */
        @JvmStatic
        fun onConfirmClick(activity: MainActivity, dialog: AlertDialog, dialogInterface: DialogInterface, which: Int) {
            dialog.dismiss()
            // -1 matches no row position, so no report stays marked as selected.
            activity.selectedPosition = -1
            // importDBFromSdCard reports whether the report's database was loaded, and only then
            // is its HH code dialog opened.
            if (activity.importDBFromSdCard(activity._report)) {
                activity.editHhCode(activity._report)
            } else {
                activity.alertMessage(activity, "Could not import the database please try again!")
            }
        }
    }
}
