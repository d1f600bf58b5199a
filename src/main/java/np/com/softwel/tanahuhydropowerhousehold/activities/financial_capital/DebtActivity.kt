/*
 * Shows the debt records stored for one household in the external database as a list, and lets the
 * user add, edit and delete them through a dialog. The household uuid and database name come from
 * preferences; reloadData reads that household's rows into debt_list and pushes them to the
 * adapter. Edit and delete look up a row by its list position in debt_list, so the list must be
 * reloaded after every write to keep positions matched to rows. addDialog either pre-fills the
 * form from an existing row or works out the next sequence number, and saveDebt then inserts or
 * updates the row, reloads the list and exports the database.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital

import android.annotation.SuppressLint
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
import np.com.softwel.tanahuhydropowerhousehold.activities.ActivityClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CapitalDialogClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.Validation
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityDebtBinding
import np.com.softwel.tanahuhydropowerhousehold.models.DebtModel

class DebtActivity : CommonActivity() {
    private lateinit var binding: ActivityDebtBinding
    /**
     * Two-step back handling: 0 means the next back press only warns, 1 means the next press sends
     * the task to the background and resets the flag.
     */
    private var back_flag: Int = 0
    private val sqlt:ExternalDatabase by lazy {ExternalDatabase(applicationContext)}
    /**
     * Highest numeric prefix found among existing sub_uuid values; addDialog sets it in add mode
     * and saveDebt reads it to number the new row.
     */
    private var lastId: Int = 0
    /**
     * Indexed by the same positions as the list rows, so a row's position gives its d_id for edit
     * and delete.
     */
    lateinit var debt_list: ArrayList<DebtModel>
    private var uuid: String = ""
    private var db_name: String = ""
    private val pref = PreferenceDelegate.Companion
    private var edited: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebtBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Preferences must be initialised before uuid and db_name are read from them.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name
        val simpleListAdapter = object : SimpleListAdapter(R.layout.custom_list_item_layout) {
            @SuppressLint("SetTextI18n")
            override fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any) {
                val layout = viewHolder.itemView
                val debtModel = data as DebtModel
                bindDataToRow(layout, debtModel, position)
            }
        }
        binding.rvDebt.adapter = simpleListAdapter
        binding.rvDebt.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvDebt.layoutManager = LinearLayoutManager(this)
        // The adapter must be attached before reloadData, which casts it back to
        // SimpleListAdapter.
        reloadData()
        binding.fabAddDebt.setOnClickListener(ActivityClickListener(5, this))

    }

    @SuppressLint("SetTextI18n")
    private fun bindDataToRow(layout: View, debtModel: DebtModel, pos: Int) {
        var tvSN = layout.findViewById<TextView>(R.id.tv_sn)
        var tvTitle: TextView =layout.findViewById<TextView>(R.id.tv_title)
        var ivEdit: ImageView = layout.findViewById<ImageView>(R.id.iv_edit)
        var ivDelete: ImageView = layout.findViewById<ImageView>(R.id.iv_delete)
        // Row label shows the debt item and the "from 2018" answer on two lines.
        val title = "Item: ${debtModel.new_debt_item}" + "\n" + "New debt from  2018: ${debtModel.new_debt_from_2018}"
        // Serial number is 1-based, so position 0 shows as "1 .".
        tvSN.text = "${pos+1} ."
        tvTitle.text = title
        // The last argument tells the listener which action the icon stands for: 0 for the edit
        // icon, 1 for the delete icon.
        ivEdit.setOnClickListener(DebtClickListener(this, pos, 0))
        ivDelete.setOnClickListener(DebtClickListener(this, pos, 1))
    }

    /**
     * Static entry points that take the activity as a parameter and run the requested action
     * inside it.
     */
    companion object {
        @JvmStatic
        fun onAddClick(activity: DebtActivity, view: View) {
            // Add mode; the position argument is unused in that mode, so 0 is passed.
            with(activity) { addDialog(0, 0) }
        }

        @JvmStatic
        fun editDebt(activity: DebtActivity, pos: Int, view: View) {
            with(activity) { addDialog(1, pos) }
        }

        @JvmStatic
        fun showDeleteConfirm(activity: DebtActivity, pos: Int, view: View) {
            with(activity) {
            alertDialog(this, "Are you sure you want to delete?",
                CapitalDialogClickListener(this, pos, 4))
            }
        }

        @JvmStatic
        fun deleteDebt(activity: DebtActivity, pos: Int, dialog: DialogInterface, which: Int) {
            with(activity) {
                    // Deletes by the d_id of the row at pos, then reloads so the remaining rows
                    // get fresh positions.
                    if (sqlt.deleteFromWhereVal("tbl_debts", "d_id", debt_list.get(pos).d_id.toString())) {
                        reloadData()
                        Toast.makeText(applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
                    }
            }
        }

        @JvmStatic
        fun saveDebt(spinner_newdebt: Spinner, activity: DebtActivity, spinner_debt_from_2018: Spinner, edt_ammount: EditText, edt_reason: EditText, spinner_increased_decreased: Spinner, txt_other_debt: EditText, edit: Int, pos: Int, mAlertDialog: AlertDialog, view: View?) {
            with(activity) {
            // Nothing is saved unless a new debt item is selected; on failure the dialog stays
            // open.
            if(Validation.checkValidSelectedItem(spinner_newdebt,"No Data","Please select the new debt item")) {
                val data = ContentValues()
                data.put("uuid", uuid)
                data.put(
                    "new_debt_item",
                    getSpinnerValue(spinner_newdebt)
                )

                data.put(
                    "new_debt_from_2018",
                    getSpinnerValue(spinner_debt_from_2018)
                )
                data.put(
                    "debt_amount",
                    getEditTextValue(edt_ammount)
                )
                data.put(
                    "debt_reason",
                    getEditTextValue(edt_reason)
                )
                data.put(
                    "increase_or_decrease_from_2018",
                    getSpinnerValue(spinner_increased_decreased)
                )
                data.put(
                    "other_debts",
                    getEditTextValue(txt_other_debt)
                )

                val isSaved: Boolean
                if (edit == 0){
                    // Only new rows get a sub_uuid; with lastId 3 and uuid "abc" it becomes
                    // "4_abc". Updates leave the stored sub_uuid as it is, since data holds no
                    // such key.
                    data.put("sub_uuid","${lastId+1}_$uuid")
                    isSaved = sqlt.insertDataInTable(data, "tbl_debts")
                }else{
                    // Updates match on the d_id of the row being edited, taken from debt_list at
                    // pos.
                    isSaved = sqlt.updateDataTable(data,"d_id=${debt_list.get(pos).d_id}","tbl_debts" )
                }

                // The dialog is dismissed only on success, so a failed save leaves the form filled
                // for another try; the list is reloaded before the database is exported.
                if (isSaved) {
                    reloadData()
                    exportDB(db_name)
                    mAlertDialog.dismiss()
                    Toast.makeText(applicationContext, "Saved", Toast.LENGTH_SHORT).show()
                } else
                    Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
            }
            }
        }
    }

    /**
     * Toggles the empty-list hint and replaces the adapter's items with the fresh query result.
     */
    private fun reloadData() {
        debt_list = sqlt.getDebts(uuid)!!
        if (debt_list.size > 0){
            binding.tvDebtHint.visibility= View.GONE
        }else{
            binding.tvDebtHint.visibility= View.VISIBLE
        }
        (binding.rvDebt.adapter as SimpleListAdapter).setItems(debt_list)
        (binding.rvDebt.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    private fun addDialog(edit:Int,pos:Int) {
        // Each call inflates a new dialog view, so no form state carries over between dialogs.
        val mDialogView = LayoutInflater.from(this).inflate(R.layout.custom_debt_layout, null)
        var mBuilder = AlertDialog.Builder(this).setView(mDialogView).setTitle("Add Debt data")
        val spinner_newdebt =
            mDialogView.findViewById<Spinner>(R.id.sp_new_debt_item)
        val txt_other_debt = mDialogView.findViewById<EditText>(R.id.et_other_debt_item)
        val spinner_debt_from_2018 = mDialogView.findViewById<Spinner>(R.id.sp_new_debt_from_2018)
        val edt_ammount = mDialogView.findViewById<EditText>(R.id.et_debt_amount)
        val edt_reason = mDialogView.findViewById<EditText>(R.id.et_debt_reason)
        val spinner_increased_decreased =
            mDialogView.findViewById<Spinner>(R.id.sp_increase_or_decrease_from_2018)
        val btnadddebt = mDialogView.findViewById<Button>(R.id.btn_debt_save)
        sqlt.getMembersForList(uuid)
        // In edit mode the form is filled from the stored row so that saving rewrites all the
        // fields.
        if (edit == 1){
            val model = debt_list.get(pos)
            setSpinnerValue(
                spinner_newdebt,
                model.new_debt_item
            )
            setEditTextValue(
                txt_other_debt,
                model.other_debts
            )
            setSpinnerValue(
                spinner_debt_from_2018,
                model.new_debt_from_2018
            )
            setEditTextValue(
                edt_ammount,
                model.debt_amount
            )
            setEditTextValue(
                edt_reason,
                model.debt_reason
            )
            setSpinnerValue(
                spinner_increased_decreased,
                model.increase_or_decrease_from_2018
            )
        }else {
            // Reset first so that, with no rows or no stored sub_uuid, the first new row gets
            // prefix 1.
            lastId = 0
            if (debt_list.size > 0) {
                // Continue numbering from the sub_uuid of the entry with the highest d_id
                val lastDebt =
                    debt_list.firstOrNull { it.d_id == debt_list.maxOf { it.d_id } }
                val subUuid = lastDebt?.sub_uuid ?: ""
                if (subUuid != "") {
                    // The number is the text before the first underscore, so "3_abc" yields lastId
                    // 3.
                    val id = subUuid.split("_").toTypedArray()
                    lastId = id[0].toInt()
                }
            }
        }
        // The dialog is shown first so that the listener receives the live dialog it has to
        // dismiss after a save.
        val mAlertDialog = mBuilder.show()
        btnadddebt.setOnClickListener(ActionClickListener(spinner_newdebt, this, spinner_debt_from_2018, edt_ammount, edt_reason, spinner_increased_decreased, txt_other_debt, edit, pos, mAlertDialog, 0))
    }

    override fun onBackPressed() {
        when (back_flag) {
            0 -> {
                Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG)
                    .show()
                back_flag = 1
            }
            1 -> {
                moveTaskToBack(true)
                back_flag = 0
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation closes this screen and opens the menu instead of returning to the previous
        // entry in the back stack.
        val myIntent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(myIntent)
        return true
    }
}
