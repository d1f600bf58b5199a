/*
 * Shows the credit records saved for the household whose uuid is stored in preferences, and lets
 * the user add, edit and delete them through a dialog. reloadData reads the rows from the external
 * database into credit_list and hands them to the list adapter. Every later row position indexes
 * that same list. Add and edit both open addDialog, whose save button leads to onSaveClick. That
 * method inserts or updates tbl_credits, reloads the list and exports the database file. Deletion
 * asks for confirmation before onDeleteConfirm removes the row by its cr_id.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.SimpleListAdapter
import np.com.softwel.tanahuhydropowerhousehold.activities.CapitalActionClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CapitalDialogClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.ActivityClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.Validation
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityCreditBinding
import np.com.softwel.tanahuhydropowerhousehold.models.CreditModel

class CreditActivity : CommonActivity() {
    /**
     * Opened lazily on first use, so the application context is ready by the time it is built.
     */
    private val sqlt by lazy { ExternalDatabase(applicationContext) }
    /**
     * Household key read from preferences in onCreate; it filters the credit query and is stored
     * both in each saved row and inside the generated sub_uuid.
     */
    private var uuid = ""
    private var db_name = ""
    private val pref = PreferenceDelegate

    /**
     * Numeric sub_uuid prefix of the newest record, found when the add dialog opens; onSaveClick
     * adds one to it, so addDialog must run before an insert.
     */
    private var lastId = 0
    private var edited = 0

    /**
     * 0 means the next back press only warns, 1 means it sends the task to the background.
     */
    private var back_flag = 0
    /**
     * The first press shows a toast and arms the flag. The second moves the whole task to the back
     * instead of finishing the activity and disarms the flag, so the cycle repeats. Nothing else
     * resets the flag, so an armed flag stays armed until the next back press.
     */
    override fun onBackPressed() {
        if (back_flag == 0) {
            Toast.makeText(
                this, "Press Again to exit",
                Toast.LENGTH_LONG
            ).show()
            back_flag = 1
        } else if (back_flag == 1) {
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    private lateinit var binding: ActivityCreditBinding
    /**
     * Filled by reloadData; adapter positions, edit and delete all index into this list, so it
     * must match what the list currently shows.
     */
    lateinit var credit_list: ArrayList<CreditModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreditBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The preference store is initialised before uuid and db_name are read from it.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        // Each row item arrives as Any and is cast to CreditModel, which holds because reloadData
        // only passes credit_list to the adapter.
        binding.rvCredit.adapter =
            object : SimpleListAdapter(R.layout.custom_list_item_layout) {
                override fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any) {
                    bindDataToRow(
                        viewHolder
                            .itemView,
                        data as CreditModel,
                        position
                    )
                }
            }
        binding.rvCredit.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvCredit.layoutManager = LinearLayoutManager(this)
        // Runs after the adapter is set, because reloadData casts the RecyclerView adapter to
        // SimpleListAdapter.
        reloadData()

        binding.fabAddCredit.setOnClickListener(
            ActivityClickListener(4, this)
        )

    }

    /**
     * Fills one list row: the serial number is position plus one, so the first row reads "1 .",
     * and the title puts the item name and the from-2018 answer on two lines.
     */
    fun bindDataToRow(view: View, cr: CreditModel, position: Int) {
        val tv_sn = view.findViewById<TextView>(R.id.tv_sn)
        val tv_title = view.findViewById<TextView>(R.id.tv_title)
        val iv_edit = view.findViewById<ImageView>(R.id.iv_edit)
        val iv_delete = view.findViewById<ImageView>(R.id.iv_delete)
        val title =  "Item: ${cr.new_credit_item}\n" +
                "New credit from  2018: ${cr.new_credit_from_2018}"
        tv_sn.text = "${position + 1} ."
        tv_title.text = title

        // Both icons share one listener class, told apart by the last argument: 0 for the edit
        // icon and 1 for the delete icon.
        iv_edit.setOnClickListener(CreditClickListener(this, position, 0))
        iv_delete.setOnClickListener(CreditClickListener(this, position, 1))
    }


    /**
     * getCredit must not return null, or the non-null assertion throws; an empty result shows the
     * hint text in place of rows.
     */
    private fun reloadData() {
        credit_list = sqlt.getCredit(uuid)!!
        if (credit_list.size > 0) {
            binding.tvCreditHint.visibility = View.GONE
        } else {
            binding.tvCreditHint.visibility = View.VISIBLE
        }
        (binding.rvCredit.adapter as SimpleListAdapter).setItems(credit_list)
        (binding.rvCredit.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * A new record is requested with edit flag 0; the position argument is not read for adds.
     */
    fun onCreateClick(view: View?) {
        addDialog(0, 0)
    }
    
    fun onEditClick(position: Int, view: View?) {
        addDialog(1, position)
    }
    
    /**
     * Deletion goes through a confirmation dialog, whose listener carries the row position
     * forward.
     */
    fun onDeleteClick(position: Int, view: View?) {
        alertDialog(this, "Are you sure you want to delete?", CapitalDialogClickListener(this, position, 3))
    }

    /**
     * The row is deleted by the cr_id read from credit_list at the given position, so the list
     * must still be in the order the user saw when the prompt opened.
     */
    fun onDeleteConfirm(position: Int, dialog: DialogInterface, which: Int) {
        val crId = credit_list[position].cr_id
        val deleted = sqlt.deleteFromWhereVal("tbl_credits", "cr_id", "${crId}")
        if (deleted) {
            reloadData()
            Toast.makeText(
                applicationContext, "Deleted",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                applicationContext, "Could not delete",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * edit is 1 to edit credit_list[pos] and 0 to add; pos is only read when editing.
     */
    private fun addDialog(edit: Int, pos: Int) {
        val dialogView = LayoutInflater.from(this)
            .inflate(
                R.layout.custom_credit_layout,
                null
            )
        val builder = AlertDialog.Builder(this)
            .setView(dialogView)
            .setTitle("Add Credit data")
        val tiet_item = dialogView.findViewById<EditText>(R.id.et_new_credit_item)
        val sp_from = dialogView.findViewById<Spinner>(R.id.sp_new_credit_from_2018)
        val tiet_amount = dialogView.findViewById<EditText>(R.id.et_credit_amount)
        val tiet_reason = dialogView.findViewById<EditText>(R.id.et_credit_reason)
        val sp_change = dialogView.findViewById<Spinner>(R.id.sp_increase_or_decrease_from_2018)
        val btnSave = dialogView.findViewById<Button>(R.id.btn_credit_save)

        sqlt.getMembersForList(uuid)

        // Editing prefills every field from the stored record, so saving without changes writes
        // the same values back.
        if (edit == 1) {
            val cr = credit_list[pos]
            setEditTextValue(tiet_item, cr.new_credit_item)
            setSpinnerValue(sp_from, cr.new_credit_from_2018)
            setEditTextValue(tiet_amount, cr.credit_amount)
            setEditTextValue(tiet_reason, cr.credit_reason)
            setSpinnerValue(sp_change, cr.increase_or_decrease_from_2018)
        } else {
            // Reset so that an empty list starts numbering at zero, which gives the first record a
            // sub_uuid of 1_ followed by the uuid.
            lastId = 0
            if (credit_list.size > 0) {
                // the prefix of the sub_uuid with the highest cr_id is the last used number
                val last = credit_list.maxOf { it.cr_id }
                var sub_uuid = credit_list.find {
                    it.cr_id == last
                }?.sub_uuid ?: ""
                if (sub_uuid != "") {
                    // Example: a sub_uuid of "3_abc" splits into "3" and "abc", so lastId becomes
                    // 3 and the next insert gets the prefix 4. A prefix that is not a whole number
                    // makes toInt throw.
                    val temp = sub_uuid.split("_".toRegex()).toTypedArray()
                    val b = temp[0]
                    lastId = b.toInt()
                }
            }
        }

        // show returns the dialog, which is handed to the save listener so that a successful save
        // can dismiss it.
        val dialog = builder.show()

        // The listener carries the edit flag and position, so the save knows whether to insert or
        // update, and which row to change.
        btnSave.setOnClickListener(
            CapitalActionClickListener(
                tiet_item,
                this,
                sp_from,
                tiet_amount,
                tiet_reason,
                sp_change,
                edit,
                pos,
                dialog
            )
        )

    }

    /**
     * Returning early when validation fails, or failing to save, leaves the dialog open for
     * correction.
     */
    fun onSaveClick(
        tiet_item: EditText,
        sp_from: Spinner,
        tiet_amount: EditText,
        tiet_reason: EditText,
        sp_change: Spinner,
        edit: Int,
        pos: Int,
        dialog: AlertDialog,
        view: View?
    ) {
        if (!Validation.hasText(tiet_item, "Please enter the new credit item")) {
            return
        }
        val values = ContentValues()
        values.put("uuid", uuid)
        values.put("new_credit_item", getEditTextValue(tiet_item))
        values.put("new_credit_from_2018", getSpinnerValue(sp_from))
        values.put("credit_amount", getEditTextValue(tiet_amount))
        values.put("credit_reason", getEditTextValue(tiet_reason))
        values.put("increase_or_decrease_from_2018", getSpinnerValue(sp_change))
        // Only inserts set sub_uuid, so an update keeps the row's existing sub_uuid.
        val saved = if (edit == 0) {
            values.put("sub_uuid", "${lastId + 1}_$uuid")
            sqlt.insertDataInTable(values, "tbl_credits")
        } else {
            // The row to update is chosen by a where clause built from its cr_id.
            sqlt.updateDataTable(values, "cr_id=" + credit_list[pos].cr_id, "tbl_credits")
        }
        if (saved) {
            reloadData()
            // After a successful save, the list is reloaded and the database is exported under the
            // preference name before the dialog closes.
            exportDB(db_name)
            dialog.dismiss()
            Toast.makeText(
                applicationContext, "Saved",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                applicationContext, "Not Saved",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // The static forms the dispatchers call, each forwarding to the instance handler above.
    companion object {
        @JvmStatic fun onCreateClick(activity: CreditActivity, view: View?) = activity.onCreateClick(view)
        @JvmStatic fun onEditClick(activity: CreditActivity, position: Int, view: View?) = activity.onEditClick(position, view)
        @JvmStatic fun onDeleteClick(activity: CreditActivity, position: Int, view: View?) = activity.onDeleteClick(position, view)
        @JvmStatic fun onDeleteConfirm(activity: CreditActivity, position: Int, dialog: DialogInterface, which: Int) = activity.onDeleteConfirm(position, dialog, which)
        @JvmStatic fun onSaveDialogClick(tiet_item: EditText, activity: CreditActivity, sp_from: Spinner, tiet_amount: EditText, tiet_reason: EditText, sp_change: Spinner, edit: Int, pos: Int, dialog: AlertDialog, view: View?) =
            activity.onSaveClick(tiet_item, sp_from, tiet_amount, tiet_reason, sp_change, edit, pos, dialog, view)
    }

    /**
     * Up navigation finishes this activity and starts MenuActivity, instead of returning to
     * whatever activity was below this one.
     */
    override fun onSupportNavigateUp(): Boolean {
        val i: Intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(i)
        return true
    }
}
