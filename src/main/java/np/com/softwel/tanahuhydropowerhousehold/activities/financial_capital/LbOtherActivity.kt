/*
 * Keeps the current household's land-based "other" entries in tbl_land_based_other, and lists,
 * adds, edits and deletes them in a RecyclerView. onCreate reads uuid and db_name from
 * PreferenceDelegate, attaches the adapter and calls reloadData, which fills lbo_list from
 * ExternalDatabase. The companion's static methods take the activity and do the work: editRow and
 * onAddClick open addDialog, saveDialogFields writes the dialog's fields, and deleteRow asks for
 * confirmation before confirmDelete removes a row. lbo_list and lastId are shared state, so
 * positions and the new sub_uuid depend on what addDialog and reloadData last set.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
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
import np.com.softwel.tanahuhydropowerhousehold.activities.CapitalFormClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.Validation
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityLbOtherBinding
import np.com.softwel.tanahuhydropowerhousehold.models.LbOtherModel

class LbOtherActivity : CommonActivity() {
    /**
     * Numeric prefix of the newest entry's sub_uuid, recomputed by addDialog in add mode;
     * saveDialogFields builds the new sub_uuid from lastId + 1.
     */
    private var lastId: Int = 0
    private lateinit var binding: ActivityLbOtherBinding
    private val sqlt by lazy { ExternalDatabase(applicationContext) }
    /**
     * Rows for the current uuid, replaced on every reloadData; row positions and the pos arguments
     * index into this list.
     */
    lateinit var lbo_list: ArrayList<LbOtherModel>
    /**
     * Double-back-press state: 0 means the next press only warns, 1 means the next press leaves.
     */
    private var back_flag = 0
    private var uuid: String = ""
    private var db_name: String = ""
    private var edited = 0
    private val pref = PreferenceDelegate

    /**
     * With edit == 1 the fields are filled from lbo_list[pos]; otherwise pos is ignored and only
     * lastId is prepared for the insert.
     */
    private fun addDialog(edit: Int, pos: Int){
        val alertLayout = LayoutInflater.from(this).inflate(R.layout.custom_lbo_layout, null)
        val dialogBuild = AlertDialog.Builder(this)
            .setView(alertLayout)
            .setTitle("Add LB Other data")

        val item = alertLayout.findViewById<EditText>(R.id.et_item)
        val tool = alertLayout.findViewById<EditText>(R.id.et_tool)
        val additional = alertLayout.findViewById<Spinner>(R.id.sp_additional)
        val income = alertLayout.findViewById<EditText>(R.id.et_income)
        val unit = alertLayout.findViewById<AutoCompleteTextView>(R.id.act_unit)
        val marketPlace1 = alertLayout.findViewById<EditText>(R.id.et_market_place1)
        val price1 = alertLayout.findViewById<EditText>(R.id.et_price1)
        val marketPlace2 = alertLayout.findViewById<EditText>(R.id.et_market_place2)
        val price2 = alertLayout.findViewById<EditText>(R.id.et_price2)
        val marketPlace3 = alertLayout.findViewById<EditText>(R.id.et_market_place3)
        val price3 = alertLayout.findViewById<EditText>(R.id.et_price3)
        val save = alertLayout.findViewById<Button>(R.id.btn_lbo_save)

        if (edit == 1) {
            val model = lbo_list[pos]
            setEditTextValue(item, model.item)
            setEditTextValue(tool, model.tool)
            setSpinnerValue(additional, model.additional)
            setEditTextValue(income, model.income)
            setAutoCompleteTextValue(unit, model.unit)
            setEditTextValue(marketPlace1, model.market_place1)
            setEditTextValue(price1, model.price1)
            setEditTextValue(marketPlace2, model.market_place2)
            setEditTextValue(price2, model.price2)
            setEditTextValue(marketPlace3, model.market_place3)
            setEditTextValue(price3, model.price3)
        }
        else{
            // Continue numbering from the sub_uuid prefix of the entry with the highest id
            lastId = 0
            if(lbo_list.isNotEmpty()) {
                val max_id = lbo_list.maxOf { it.lbo_id }
                val last_model = lbo_list.find { it.lbo_id == max_id }
                val sub_uuid = last_model?.sub_uuid?:""
                if (sub_uuid != "") {
                    // Example: entries (lbo_id 3, "2_abc") and (lbo_id 5, "4_abc") give max_id 5
                    // and lastId 4, so the next insert gets "5_abc". An empty list or an empty
                    // sub_uuid leaves lastId 0, so the first insert gets "1_<uuid>". A prefix that
                    // is not a number makes toInt throw.
                    lastId = sub_uuid.split("_")[0].toInt()
                }
            }
        }
        // show() returns the dialog itself, which is handed to the save listener so a successful
        // save can dismiss it.
        val dialog = dialogBuild.show()
        save.setOnClickListener(
            CapitalFormClickListener(
                item,
                this,
                tool,
                additional,
                income,
                unit,
                marketPlace1,
                price1,
                marketPlace2,
                price2,
                marketPlace3,
                price3,
                edit,
                pos,
                dialog
            )
        )
    }


    private fun bindDataToRow(view: View, model: LbOtherModel, pos: Int){
        val tvSn = view.findViewById<TextView>(R.id.tv_sn)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val ivEdit = view.findViewById<ImageView>(R.id.iv_edit)
        val ivDelete = view.findViewById<ImageView>(R.id.iv_delete)

        // Only item and additional appear in the row; the other fields are seen only in the edit
        // dialog.
        val message = "Item: ${model.item}" +
        "\nAdditional: ${model.additional}"
        // Rows are numbered from 1 for display, while pos stays 0-based for indexing lbo_list.
        val sn = pos+1
        tvSn.text = "$sn ."
        tvTitle.text = message

        // pos is captured at bind time. notifyDataSetChanged in reloadData rebinds every row, so
        // the captured positions are refreshed after each change.
        ivEdit.setOnClickListener(LbOtherClickListener(this, pos, 0))
        ivDelete.setOnClickListener(LbOtherClickListener(this, pos, 1))
    }

    companion object {
        @JvmStatic
        fun editRow(activity: LbOtherActivity, pos: Int, view: View){
            activity.addDialog(1, pos)
        }

        @JvmStatic
        fun deleteRow(activity: LbOtherActivity, pos: Int, view: View){
            activity.alertDialog(activity, "Are you sure you want to delete?",
                CapitalDialogClickListener(activity, pos, 8)
            )
        }

        @JvmStatic
        fun onAddClick(activity: LbOtherActivity, view: View){
            // Add mode, so the 0 passed as pos is never used to index lbo_list.
            activity.addDialog(0, 0)
        }

        @JvmStatic
        fun saveDialogFields(item: EditText, activity: LbOtherActivity, tool: EditText, additional: Spinner, income: EditText, unit: AutoCompleteTextView, marketPlace1: EditText, price1: EditText, marketPlace2: EditText, price2: EditText, marketPlace3: EditText, price3: EditText, edit: Int, pos: Int, dialog: AlertDialog, view: View){
            // If the item name is empty, nothing is written and the dialog stays open with its
            // input.
            if (!Validation.hasText(item, "Please enter the item name")) return
            val values = ContentValues()
            // uuid links the row to the household and is written on both insert and update.
            values.put("uuid", activity.uuid)
            values.put("item", activity.getEditTextValue(item))
            values.put("tool", activity.getEditTextValue(tool))
            values.put("additional", activity.getSpinnerValue(additional))
            values.put("income", activity.getEditTextValue(income))
            // Raw text is stored, so a unit typed by hand is kept even if it is not one of the
            // suggestions.
            values.put("unit", unit.text.toString())
            values.put("market_place1", activity.getEditTextValue(marketPlace1))
            values.put("price1", activity.getEditTextValue(price1))
            values.put("market_place2", activity.getEditTextValue(marketPlace2))
            values.put("price2", activity.getEditTextValue(price2))
            values.put("market_place3", activity.getEditTextValue(marketPlace3))
            values.put("price3", activity.getEditTextValue(price3))

            var success = false
            if(edit == 0){
                // sub_uuid is set only on insert, so editing an entry keeps its original number.
                values.put("sub_uuid", "${(activity.lastId+1)}_${activity.uuid}")
                success = activity.sqlt.insertDataInTable(values, "tbl_land_based_other")
            }
            else success = activity.sqlt.updateDataTable(values, "lbo_id=${activity.lbo_list[pos].lbo_id}", "tbl_land_based_other")
            if(success){
                activity.reloadData()
                // The list is reloaded before the database is exported to db_name; on failure the
                // dialog stays open so the user can retry.
                activity.exportDB(activity.db_name)
                dialog.dismiss()
                Toast.makeText(activity.applicationContext, "Saved", Toast.LENGTH_SHORT).show()
            }else{
                Toast.makeText(activity.applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun confirmDelete(activity: LbOtherActivity, position: Int, dialog: DialogInterface, which: Int){
            // The row to delete is found through lbo_list at the position captured when the row
            // was bound.
            val success = activity.sqlt.deleteFromWhereVal("tbl_land_based_other", "lbo_id", activity.lbo_list[position].lbo_id.toString())
            if(success) {
                activity.reloadData()
                Toast.makeText(activity.applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
            } else Toast.makeText(activity.applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
        }
    }

    private fun reloadData() {
        // The !! throws if getLbo returns null; an empty list is fine and shows the hint.
        lbo_list = sqlt.getLbo(uuid)!!
        // The hint is visible only when the household has no entries.
        if (lbo_list.isNotEmpty()) {
            binding.tvLboHint.visibility = View.GONE
        } else {
            binding.tvLboHint.visibility = View.VISIBLE
        }
        (binding.rvLbo.adapter as SimpleListAdapter).apply {
            setItems(lbo_list)
            // A full rebind refreshes each row's captured position after an insert, update or
            // delete.
            notifyDataSetChanged()
        }
    }

    override fun onBackPressed()
    {
        // Nothing resets back_flag over time, so after the warning any later back press moves the
        // task to the background.
        if(back_flag==0)
        {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        }
        else{
            if(back_flag == 1){
                // This sends the task to the background without finishing the activity, then
                // re-arms the warning.
                moveTaskToBack(true)
                back_flag = 0
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLbOtherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // init must run before uuid and db_name are read from the preferences.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name
        // The adapter is attached before reloadData, because reloadData casts
        // binding.rvLbo.adapter to SimpleListAdapter.
        binding.rvLbo.adapter = object: SimpleListAdapter(R.layout.custom_list_item_layout){
            override fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any) {
                val view = viewHolder.itemView
                val ind_model = data as LbOtherModel
                bindDataToRow(view, ind_model, position)
            }
        }
        binding.rvLbo.addItemDecoration(
            DividerItemDecoration(
                this@LbOtherActivity,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvLbo.layoutManager = LinearLayoutManager(this)
        reloadData()
        binding.fabAddLbo.setOnClickListener(ActivityClickListener(11, this))
    }
    override fun onSupportNavigateUp(): Boolean {
        // Up finishes this screen and starts MenuActivity instead of returning through the back
        // stack.
        val intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }
}
