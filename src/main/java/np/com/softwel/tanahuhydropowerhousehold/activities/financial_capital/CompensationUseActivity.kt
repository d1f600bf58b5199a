/*
 * Records, for one household, the compensation it received and how that money was used, as two
 * editable lists stored in the external database. onCreate reads the household keys from
 * PreferenceDelegate, builds the compensation-type choices from the household's residency record,
 * and fills two RecyclerViews through SimpleListAdapter. The add buttons and the per-row edit and
 * delete icons go through listener objects into the companion's static handlers, which open
 * dialogs or ask for a delete confirmation. Every successful insert, update or delete re-queries
 * the affected list, rebinds its adapter and calls exportDB with the stored database name. The
 * lists and lastId are state shared between the dialogs and the save handlers, so a dialog must
 * set them up before its save handler runs.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.SimpleListAdapter
import np.com.softwel.tanahuhydropowerhousehold.activities.CapitalActionClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.Validation
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databases.InternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityCompensationUseBinding
import np.com.softwel.tanahuhydropowerhousehold.models.CompensationReceivedModel
import np.com.softwel.tanahuhydropowerhousehold.models.CompensationUseModel

/**
 * All screen state lives in instance fields, and the companion functions take the activity as a
 * parameter; because they are declared inside the class, they can read its private members
 * directly.
 */
class CompensationUseActivity : CommonActivity() {
    /**
     * Starts at 0 and becomes 1 on the first back press; the second press sets it back to 0.
     */
    private var back_flag = 0
    private lateinit var binding: ActivityCompensationUseBinding
    /**
     * Both databases are created lazily from the application context, so neither exists until the
     * first query in onCreate or later.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    private val sqlt_in: InternalDatabase by lazy { InternalDatabase(applicationContext) }
    private var uuid: String = ""
    private var db_name: String = ""
    private val pref: PreferenceDelegate.Companion = PreferenceDelegate
    private var hh_code = ""
    /**
     * Stays empty when the internal table has no value for this household, and in that case the
     * total label is left untouched.
     */
    private var totalCompensationReceived = ""
    private var listOfCompensation = ""
    /**
     * Backs the compensation-type spinner in the received dialog; index 0 is always "No Data", the
     * same string the received save handler passes to Validation.checkValidSelectedItem.
     */
    private val compList = ArrayList<String>()
    /**
     * Holds the sequence number parsed from the sub_uuid prefix of the newest record. Both add
     * dialogs write it, but only onSaveUseClick reads it, storing lastId + 1 as the prefix of a
     * new usage row.
     */
    private var lastId = 0
    /**
     * Set by fetchUpdateCompReceived. Edit, delete and save all index into it by adapter position,
     * so it must hold the rows the adapter is currently showing.
     */
    lateinit var compensation_received_added: ArrayList<CompensationReceivedModel>
    lateinit var compensation_use_added: ArrayList<CompensationUseModel>
    private var edited = 0

    /**
     * When edit is 1, the widgets are prefilled from compensation_received_added[pos]; any other
     * value opens a blank form and recomputes lastId from the record with the largest fcl_id. The
     * received save handler, however, takes its sequence number from fetchLastId rather than from
     * activity.lastId.
     */
    private fun addCompensaionReceivedDialog(
        edit: Int,
        pos: Int,
    ) {
        val li = LayoutInflater.from(this)
        val promptsView = li.inflate(R.layout.custom_fc_compenstion_received, null)
        val ab =
            AlertDialog
                .Builder(this)
                .setView(promptsView)
                .setTitle("Add Compensation Received")
        val dialog: AlertDialog

        val fab_save = promptsView.findViewById<FloatingActionButton>(R.id.fab_save_fcr)
        val sp_compensation_received = promptsView.findViewById<Spinner>(R.id.sp_compensation_received)
        val et_year = promptsView.findViewById<EditText>(R.id.et_year)
        val et_total_npr = promptsView.findViewById<EditText>(R.id.et_total_npr)
        val et_holder_name = promptsView.findViewById<EditText>(R.id.et_holder_name)
        val sp_sex = promptsView.findViewById<Spinner>(R.id.sp_sex)

        // The adapter wraps compList itself, so the choices are exactly what onCreate built.
        val adapter = ArrayAdapter(this, R.layout.custom_spinner, compList)
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown)
        sp_compensation_received.adapter = adapter
        if (edit == 1) {
            val m = compensation_received_added[pos]

            setSpinnerValue(sp_compensation_received, m.compensation_received)
            setEditTextValue(et_year, m.year)
            setEditTextValue(et_total_npr, m.total_npr)
            setEditTextValue(et_holder_name, m.holder_name)
            setSpinnerValue(sp_sex, m.sex)
        } else {
            // Reset first, so an empty list or a newest record with an empty sub_uuid leaves 0.
            lastId = 0
            if (compensation_received_added.size > 0) {
                val list = compensation_received_added
                // maxOf throws on an empty list, which the size check above rules out. Example:
                // for fcl_ids 4, 7 and 9, the row with 9 is chosen; if its sub_uuid is "3_<uuid>",
                // lastId becomes 3.
                val maxBy = list.maxOf { it.fcl_id }
                val compReceived =
                    list.firstOrNull {
                        it.fcl_id == maxBy
                    }
                val sub_uuid = compReceived?.sub_uuid ?: ""
                if (sub_uuid != "") {
                    // sub_uuid is "<number>_<uuid>"; keep the leading number
                    lastId = sub_uuid.split("_").toTypedArray()[0].toInt()
                }
            }
        }
        // The dialog is shown before the save listener is attached because the listener needs this
        // AlertDialog to dismiss it after a successful save. The floating button sits inside the
        // custom view, so pressing it does not close the dialog by itself.
        dialog = ab.show()
        fab_save.setOnClickListener(
            CapitalActionClickListener(
                sp_compensation_received,
                this,
                et_year,
                et_total_npr,
                et_holder_name,
                sp_sex,
                edit,
                pos,
                dialog,
            )
        )
    }

    /**
     * Follows the same flow as the received dialog but for usage rows: the particulars come from a
     * fixed string array, and lastId comes from the record with the largest cu_id. onSaveUseClick
     * reads the lastId left here when it builds a new sub_uuid.
     */
    private fun addCompensaionUseDialog(
        edit: Int,
        pos: Int,
    ) {
        val li = LayoutInflater.from(this)
        val promptsView = li.inflate(R.layout.custom_fc_compenstion_use, null)
        val ab =
            AlertDialog
                .Builder(this)
                .setView(promptsView)
                .setTitle("Add Compensation Use")
        val dialog: AlertDialog

        val fab_save = promptsView.findViewById<FloatingActionButton>(R.id.fab_save_comp_use)
        val sp_compensation_particulars = promptsView.findViewById<Spinner>(R.id.sp_compensation_particulars)
        val et_description = promptsView.findViewById<EditText>(R.id.et_description)
        val et_used_intention = promptsView.findViewById<EditText>(R.id.et_used_intention)
        // Filled from a resource array, unlike the received dialog, which uses the runtime
        // compList.
        populateSpinner(R.array.array_compensation_particulars, sp_compensation_particulars)
        if (edit == 1) {
            val m = compensation_use_added[pos]

            setSpinnerValue(sp_compensation_particulars, m.compensation_particulars)
            setEditTextValue(et_description, m.description)
            setEditTextValue(et_used_intention, m.used_intention)
        } else {
            lastId = 0
            if (compensation_use_added.size > 0) {
                val list = compensation_use_added
                // Example: for cu_ids 2 and 5, where row 5 has sub_uuid "2_<uuid>", lastId becomes
                // 2 and the next saved usage row gets the prefix 3.
                val maxBy = list.maxOf { it.cu_id }
                val compUse =
                    list.firstOrNull {
                        it.cu_id == maxBy
                    }
                val sub_uuid = compUse?.sub_uuid ?: ""
                if (sub_uuid != "") {
                    // sub_uuid is "<number>_<uuid>"; keep the leading number
                    lastId = sub_uuid.split("_").toTypedArray()[0].toInt()
                }
            }
        }
        dialog = ab.show()
        fab_save.setOnClickListener(
            CompensationUseSaveListener(
                sp_compensation_particulars,
                this,
                et_description,
                et_used_intention,
                edit,
                pos,
                dialog,
            )
        )
    }

    /**
     * Called from the adapter's onBindData for each row it binds. The row shows a 1-based serial
     * number and "type - sex". The edit and delete icons get new listeners carrying the row
     * position and codes 0 and 1; the usage list uses 2 and 3, and those four codes are the only
     * difference between the row actions.
     */
    internal fun bindDataToRowForCompensationReceived(
        view: View,
        data: CompensationReceivedModel,
        position: Int,
    ) {
        val tvSn = view.findViewById<TextView>(R.id.tv_sn)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val iv_edit = view.findViewById<ImageView>(R.id.iv_edit)
        val iv_delete = view.findViewById<ImageView>(R.id.iv_delete)

        val title = data.compensation_received + " - " + data.sex
        // Example: position 0 shows "1 .".
        tvSn.text = "${position + 1} ."
        tvTitle.text = title
        iv_edit.setOnClickListener(CompensationUseOptionClickListener(this, position, 0))
        iv_delete.setOnClickListener(CompensationUseOptionClickListener(this, position, 1))
    }

    /**
     * Works like the received binder for usage rows, titled "particulars - used intention", and
     * passes codes 2 and 3 to the listeners.
     */
    internal fun bindDataToRowForCompensationUse(
        view: View,
        data: CompensationUseModel,
        position: Int,
    ) {
        val tvSn = view.findViewById<TextView>(R.id.tv_sn)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val iv_edit = view.findViewById<ImageView>(R.id.iv_edit)
        val iv_delete = view.findViewById<ImageView>(R.id.iv_delete)

        val title = data.compensation_particulars + " - " + data.used_intention

        tvSn.text = "${position + 1} ."
        tvTitle.text = title
        iv_edit.setOnClickListener(CompensationUseOptionClickListener(this, position, 2))
        iv_delete.setOnClickListener(CompensationUseOptionClickListener(this, position, 3))
    }

    /**
     * Re-reads every received row for the household uuid and hands the new list to the adapter;
     * the !! throws if the query returns null. The cast assumes onCreate has already installed a
     * SimpleListAdapter, which is why onCreate sets the adapter before the first fetch. The hint
     * is visible only while the list is empty.
     */
    private fun fetchUpdateCompReceived() {
        compensation_received_added = sqlt.getCompensationReceived(uuid)!!
        if (compensation_received_added.size > 0) {
            binding.tvFcrHint.visibility = View.GONE
        } else {
            binding.tvFcrHint.visibility = View.VISIBLE
        }
        (binding.rvCompensationReceived.adapter as SimpleListAdapter).setItems(compensation_received_added)
        (binding.rvCompensationReceived.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * Replaces compensation_use_added with a new list from the database, so later lookups by
     * position use the refreshed rows, as long as the adapter has been given the same list.
     */
    private fun fetchUpdateCompUse() {
        compensation_use_added = sqlt.getCompensationUse(uuid)!!
        if (compensation_use_added.size > 0) {
            binding.tvFcruHint.visibility = View.GONE
        } else {
            binding.tvFcruHint.visibility = View.VISIBLE
        }
        (binding.rvCompensationUse.adapter as SimpleListAdapter).setItems(compensation_use_added)
        (binding.rvCompensationUse.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * The first press shows a toast and sets the flag to 1. The second press sends the whole task
     * to the background without finishing this activity and resets the flag to 0.
     */
    override fun onBackPressed() {
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            this.moveTaskToBack(true)
            back_flag = 0
        }
    }

    /**
     * Order matters here: the preferences are read before any query, compList is built before a
     * received dialog can open, and each adapter is set before its first fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompensationUseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Must run before uuid, db_name and hh_code are read.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name
        hh_code = pref.hh_code
        // Reads the compensationTypesList column from tbl_existing_data in the internal database,
        // matched by household code.
        totalCompensationReceived =
            sqlt_in.getValueWhereCondn("tbl_existing_data", " WHERE hhCode=?", arrayOf(hh_code), "compensationTypesList")
        if (totalCompensationReceived != "") {
            binding.tvTotalCompensationReceived.text = "Total Amount Received: $totalCompensationReceived"
        }
        compList.clear()
        // Only the first residency row is used. A "Moved" household adds its comma-separated
        // reason_moved values, and a "Need to move" household adds its reason_to_move_or_not
        // values; in both cases the four fixed assistance types follow. Example: reason_moved
        // "A,B" gives "No Data", "A", "B" and then the four assistance entries. With no residency
        // row, the spinner offers only "No Data".
        val residencyList = sqlt.getResidency("uuid='$uuid'")
        compList.add("No Data")
        if (residencyList.size > 0) {
            val r = residencyList[0]
            if (r.moved_status == "Moved") {
                compList.addAll(r.reason_moved.split(","))
            } else if (r.residential_status == "Need to move") {
                compList.addAll(r.reason_to_move_or_not.split(","))
            }
            compList.add("Vulnerable Assistance (Compensation type-55,000/LS)")
            compList.add("Livelihood Assistance (92,590/ropani)")
            compList.add("Livelihood Assistance (63,083/ropani)")
            compList.add("Livelihood Assistance (36,083/ropani)")
        }
        intent?.let {
            edited = it.getIntExtra("edited", 0)
        }
        // Each anonymous adapter casts the item to its model type and hands the binding back to
        // the activity's row binder.
        binding.rvCompensationReceived.adapter =
            object : SimpleListAdapter(R.layout.custom_list_item_layout) {
                override fun onBindData(
                    position: Int,
                    viewHolder: RecyclerView.ViewHolder,
                    data: Any,
                ) {
                    bindDataToRowForCompensationReceived(viewHolder.itemView, data as CompensationReceivedModel, position)
                }
            }
        binding.rvCompensationReceived.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.rvCompensationReceived.layoutManager = LinearLayoutManager(this)
        fetchUpdateCompReceived()
        binding.rvCompensationUse.adapter =
            object : SimpleListAdapter(R.layout.custom_list_item_layout) {
                override fun onBindData(
                    position: Int,
                    viewHolder: RecyclerView.ViewHolder,
                    data: Any,
                ) {
                    bindDataToRowForCompensationUse(viewHolder.itemView, data as CompensationUseModel, position)
                }
            }
        binding.rvCompensationUse.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.rvCompensationUse.layoutManager = LinearLayoutManager(this)
        fetchUpdateCompUse()
        // The second argument, 0 or 1, is the only difference between the two add buttons'
        // listeners.
        binding.fabAddCompensationReceived.setOnClickListener(CompensationUseClickListener(this, 0))
        binding.fabAddCompensationUse.setOnClickListener(CompensationUseClickListener(this, 1))
    }

    /**
     * Finishes this screen and starts MenuActivity fresh, rather than returning to whichever
     * screen was below it.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    companion object {
        @JvmStatic
        fun onDeleteReceivedClick(
            activity: CompensationUseActivity,
            position: Int,
            v: View,
        ) {
            // Nothing is deleted until the confirmation; the listener carries the position and
            // code 1, while the usage delete passes 0.
            activity.alertDialog(activity, "Are you sure you want to delete?", CompensationUseDialogClickListener(activity, position, 1))
        }

        @JvmStatic
        fun onEditReceivedClick(
            activity: CompensationUseActivity,
            position: Int,
            v: View,
        ) {
            // Opens the received dialog in edit mode, prefilled from the row at position.
            activity.addCompensaionReceivedDialog(1, position)
        }

        @JvmStatic
        fun onDeleteUseClick(
            activity: CompensationUseActivity,
            position: Int,
            v: View,
        ) {
            // Confirmation for a usage row, sent to the dialog listener with code 0.
            activity.alertDialog(activity, "Are you sure you want to delete?", CompensationUseDialogClickListener(activity, position, 0))
        }

        @JvmStatic
        fun onEditUseClick(
            activity: CompensationUseActivity,
            position: Int,
            v: View,
        ) {
            // Opens the usage dialog in edit mode for the row at position.
            activity.addCompensaionUseDialog(1, position)
        }

        /**
         * Runs after confirmation. It reads cu_id from the current list at position and deletes by
         * that id. On success it refreshes the list and exports the database; on failure only a
         * toast appears and the list is unchanged.
         */
        @JvmStatic
        fun onConfirmDeleteUse(
            activity: CompensationUseActivity,
            position: Int,
            dialog: DialogInterface,
            which: Int,
        ) {
            val cu_id = activity.compensation_use_added[position].cu_id.toString()
            if (activity.sqlt.deleteFromWhereVal("tbl_compensation_use", "cu_id", cu_id)) {
                activity.fetchUpdateCompUse()
                activity.exportDB(activity.db_name)
                Toast.makeText(activity.applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity.applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Same as the usage delete, but keyed by fcl_id in tbl_fc_compensation_list.
         */
        @JvmStatic
        fun onConfirmDeleteReceived(
            activity: CompensationUseActivity,
            position: Int,
            dialog: DialogInterface,
            which: Int,
        ) {
            val fcl_id = activity.compensation_received_added[position].fcl_id.toString()
            if (activity.sqlt.deleteFromWhereVal("tbl_fc_compensation_list", "fcl_id", fcl_id)) {
                activity.fetchUpdateCompReceived()
                activity.exportDB(activity.db_name)
                Toast.makeText(activity.applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity.applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * pos 0 has no effect here, since only edit mode reads the list at pos.
         */
        @JvmStatic
        fun onAddUseClick(
            activity: CompensationUseActivity,
            v: View,
        ) {
            activity.addCompensaionUseDialog(0, 0)
        }

        @JvmStatic
        fun onAddReceivedClick(
            activity: CompensationUseActivity,
            v: View,
        ) {
            activity.addCompensaionReceivedDialog(0, 0)
        }

        /**
         * If the type spinner check fails, it returns without saving and the dialog stays open. In
         * add mode, sub_uuid is built from fetchLastId on tbl_fc_compensation_list for this uuid:
         * if that returns 6, the row gets "7_<uuid>". Edit mode updates by the fcl_id of the row
         * at pos and does not write sub_uuid. Success refreshes, exports and dismisses the dialog;
         * failure shows a toast and keeps it open.
         */
        @JvmStatic
        fun saveCompensationReceivedFromDialog(
            sp_compensation_received: Spinner,
            activity: CompensationUseActivity,
            et_year: EditText,
            et_total_npr: EditText,
            et_holder_name: EditText,
            sp_sex: Spinner,
            edit: Int,
            pos: Int,
            dialog: AlertDialog,
            view: View,
        ) {
            if (!Validation.checkValidSelectedItem(
                    sp_compensation_received,
                    "No Data",
                    "Select Compensation Type",
                )
            ) {
                return
            }
            val lastId = activity.sqlt.fetchLastId("tbl_fc_compensation_list", activity.uuid, "fcl_id")
            val row = ContentValues()
            row.put("uuid", activity.uuid)
            row.put("compensation_received", activity.getSpinnerValue(sp_compensation_received))
            row.put("year", activity.getEditTextValue(et_year))
            row.put("total_npr", activity.getEditTextValue(et_total_npr))
            row.put("holder_name", activity.getEditTextValue(et_holder_name))
            row.put("sex", activity.getSpinnerValue(sp_sex))
            var result = false
            if (edit == 0) {
                row.put("sub_uuid", "${lastId + 1}_${activity.uuid}")
                result = activity.sqlt.insertDataInTable(row, "tbl_fc_compensation_list")
            } else {
                val n = activity.compensation_received_added[pos]
                // The where clause is built from the stored numeric fcl_id, so the update reaches
                // only that row.
                result = activity.sqlt.updateDataTable(row, "fcl_id=${n.fcl_id}", "tbl_fc_compensation_list")
            }
            if (result) {
                activity.fetchUpdateCompReceived()
                activity.exportDB(activity.db_name)
                dialog.dismiss()
                Toast.makeText(activity.applicationContext, "Compensation Received Saved", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity.applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Works like the received save, but a new row's prefix is activity.lastId + 1, using the
         * value the last add-mode addCompensaionUseDialog left. Example: if lastId is 2, the new
         * sub_uuid is "3_<uuid>". Edit mode matches by the cu_id of the row at pos.
         */
        @JvmStatic
        fun onSaveUseClick(
            sp_compensation_particulars: Spinner,
            activity: CompensationUseActivity,
            et_description: EditText,
            et_used_intention: EditText,
            edit: Int,
            pos: Int,
            dialog: AlertDialog,
            view: View,
        ) {
            if (!Validation.checkValidSelectedItem(
                    sp_compensation_particulars,
                    "No Data",
                    "Select Compensation Particulars",
                )
            ) {
                return
            }
            val c = ContentValues()
            c.put("uuid", activity.uuid)
            c.put("compensation_particulars", activity.getSpinnerValue(sp_compensation_particulars))
            c.put("description", activity.getEditTextValue(et_description))
            c.put("used_intention", activity.getEditTextValue(et_used_intention))
            var result = false
            if (edit == 0) {
                c.put("sub_uuid", "${activity.lastId + 1}_${activity.uuid}")
                result = activity.sqlt.insertDataInTable(c, "tbl_compensation_use")
            } else {
                val n = activity.compensation_use_added[pos]
                result = activity.sqlt.updateDataTable(c, "cu_id=${n.cu_id}", "tbl_compensation_use")
            }
            // Only a successful write closes the dialog, so a failed save leaves the entered
            // values in place for another try.
            if (result) {
                activity.fetchUpdateCompUse()
                activity.exportDB(activity.db_name)
                dialog.dismiss()
                Toast.makeText(activity.applicationContext, "Compensation Use Saved", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity.applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
