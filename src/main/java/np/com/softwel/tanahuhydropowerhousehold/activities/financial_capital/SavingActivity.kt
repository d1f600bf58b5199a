/*
 * Shows a household's saving records in a list and lets the user add, edit and delete them through
 * a dialog, storing each record as a row of tbl_saving in ExternalDatabase under the uuid read
 * from preferences. reloadData re-reads that uuid's rows into save_list and gives the same list to
 * the adapter, so a row's list position is its index into save_list for both edit and delete. The
 * companion functions receive the activity and work on its private state directly. addDialog has
 * to run before a new row is saved, because it sets lastId, which the new sub_uuid is built from.
 * Every successful save also exports the database under the stored db_name.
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
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivitySavingBinding
import np.com.softwel.tanahuhydropowerhousehold.models.SavingModel

class SavingActivity() : CommonActivity() {
    private lateinit var binding: ActivitySavingBinding
    /**
     * Assigned only in reloadData, which onCreate calls, so reading it earlier throws. Its indices
     * are the adapter positions used by edit and delete.
     */
    lateinit var save_list: ArrayList<SavingModel>
    /**
     * Built on first use, after the activity has a context.
     */
    private val sqlt by lazy { ExternalDatabase(applicationContext) }
    private var uuid = ""
    private var db_name = ""
    private val pref = PreferenceDelegate
    /**
     * Numeric prefix of the sub_uuid on the row with the highest s_id. addDialog recomputes it for
     * every add.
     */
    private var lastId = 0
    private var edited = 0
    /**
     * Counts back presses: 0 before the first press, 1 after it.
     */
    private var back_flag=0

    override fun onCreate(savedInstancedState: Bundle?) {
        super.onCreate(savedInstancedState)
        binding = ActivitySavingBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Preferences must be initialised before uuid and db_name are read from them.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name
        // The adapter must be set before reloadData runs, because reloadData casts the existing
        // adapter to SimpleListAdapter.
        binding.rvSaving.adapter = object :
            SimpleListAdapter(R.layout.custom_list_item_layout) {
            override fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any) {
                val view = viewHolder.itemView
                val model = data as SavingModel
                bindDataToRow(view, model, position)
            }
        }
        binding.rvSaving.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.rvSaving.layoutManager = LinearLayoutManager(this)
        reloadData()
        binding.fabAddSaving.setOnClickListener(
            ActivityClickListener(
                13,
                this
            )
        )
    }

    /**
     * position drives both the 1-based serial number and the save_list index given to the edit (0)
     * and delete (1) listeners.
     */
    fun bindDataToRow(view: View, data: SavingModel, position: Int) {
        val tv_sn = view.findViewById<TextView>(R.id.tv_sn)
        val tv_title = view.findViewById<TextView>(R.id.tv_title)
        val iv_edit = view.findViewById<ImageView>(R.id.iv_edit)
        val iv_delete = view.findViewById<ImageView>(R.id.iv_delete)
        val title =
            "Item: ${data.new_saving_item}\nNew saving from  2018: ${data.new_saving_from_2018}"
        // Position 0 is shown as "1 .".
        tv_sn.text = "${position + 1} ."
        tv_title.text = title
        iv_edit.setOnClickListener(SavingActivityClickListener(this, position,0))
        iv_delete.setOnClickListener(SavingActivityClickListener(this, position,1))
    }

    companion object{
        @SuppressLint("InflateParams")
        @JvmStatic
        fun onAddClicked(activity: SavingActivity, v: View){
            activity.addDialog(0,0)
        }
        @SuppressLint("InflateParams")
        @JvmStatic
        fun onEditClicked(activity: SavingActivity, pos: Int, v: View){
            activity.addDialog(1,pos)
        }
        @JvmStatic
        fun deleteRowClick(activity: SavingActivity, pos: Int, v: View){
            // Nothing is deleted here. The row index is carried into the confirmation listener.
            activity.alertDialog(activity,"Are you sure you want to delete?", CapitalDialogClickListener(activity, pos, 10))
        }
        @JvmStatic
        fun confirmDelete(activity: SavingActivity,pos: Int, dialog: DialogInterface, which: Int){
            // Deletes by the s_id of the row at pos, which relies on save_list not having been
            // reloaded since the row was bound. The list is refreshed only when the delete
            // succeeds.
            if (activity.sqlt.deleteFromWhereVal("tbl_saving", "s_id",activity.save_list[pos].s_id.toString())){
                activity.reloadData()
                Toast.makeText(activity.applicationContext,"Deleted", Toast.LENGTH_SHORT).show()
            }else{
                Toast.makeText(activity.applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
            }
        }
        @JvmStatic
        fun onSaveClicked(sp_new_saving_item: Spinner, activity: SavingActivity, sp_new_saving_from_2018: Spinner, et_monthly_saving: EditText, et_yearly_saving: EditText,sp_increase_or_decrease: Spinner, et_other_saving_item:EditText, edit: Int, pos: Int, dialog: AlertDialog,v: View?){
            // Only the saving item spinner is validated. The other fields are stored as read, even
            // when they are empty.
            if(Validation.checkValidSelectedItem(sp_new_saving_item, "No Data", "Please select the new item")){

                val values = ContentValues()
                values.put("uuid",activity.uuid)
                values.put("new_saving_item",activity.getSpinnerValue(sp_new_saving_item))
                values.put("new_saving_from_2018",activity.getSpinnerValue(sp_new_saving_from_2018))
                values.put("monthly_saving",activity.getEditTextValue(et_monthly_saving))
                values.put("yearly_saving",activity.getEditTextValue(et_yearly_saving))
                values.put("increase_or_decrease_from_2018",activity.getSpinnerValue(sp_increase_or_decrease))
                values.put("other_specified",activity.getEditTextValue(et_other_saving_item))
                val isInserted: Boolean
                // edit 0 inserts a new row. Any other value updates the row at pos.
                if (edit==0){//add
                    val subUuid  = StringBuilder()
                    // With lastId 4 and uuid "abc", this builds "5_abc". Only inserts set
                    // sub_uuid, so updates keep the existing one.
                    subUuid.append(activity.lastId+1).append('_').append(activity.uuid)
                    values.put("sub_uuid", subUuid.toString())
                    isInserted = activity.sqlt.insertDataInTable(values,"tbl_saving")
                }else{//update
                    // The where clause selects the row by the s_id of the edited entry.
                    isInserted = activity.sqlt.updateDataTable(values, "s_id=${activity.save_list[pos].s_id}", "tbl_saving")
                }
                // On failure the dialog stays open, so the entered values are kept for another
                // attempt.
                if (isInserted){
                    activity.reloadData()
                    // Exported after the reload, so the file includes the change just made.
                    activity.exportDB(activity.db_name)
                    dialog.dismiss()
                    Toast.makeText(activity.applicationContext,"Saved", Toast.LENGTH_SHORT).show()
                }else{
                    Toast.makeText(activity.applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
                }
            }
        }

    }
    @SuppressLint("InflateParams")
    private fun addDialog(edit: Int, position: Int){
        var layoutView = LayoutInflater.from(this).inflate(R.layout.custom_saving_layout,null)
        var builder = AlertDialog.Builder(this).setView(layoutView).setTitle("Add Saving data")

        val sp_new_saving_item = layoutView.findViewById<Spinner>(R.id.sp_new_saving_item)
        val et_other_saving_item = layoutView.findViewById<EditText>(R.id.et_other_saving_item)
        val sp_new_saving_from_2018 = layoutView.findViewById<Spinner>(R.id.sp_new_saving_from_2018)
        val et_monthly_saving = layoutView.findViewById<EditText>(R.id.et_monthly_saving)
        val et_yearly_saving = layoutView.findViewById<EditText>(R.id.et_yearly_saving)
        val sp_increase_or_decrease = layoutView.findViewById<Spinner>(R.id.sp_increase_or_decrease_from_2018)
        val btn_saving_save = layoutView.findViewById<Button>(R.id.btn_saving_save)

        // In edit mode, fields are prefilled from the chosen row. The add path instead works out
        // the next sub_uuid number.
        if (edit==1){//if it's edit
            var saving_model = save_list[position]
            setSpinnerValue(sp_new_saving_item,saving_model.new_saving_item)
                setEditTextValue(et_other_saving_item,saving_model.other_specified)
            setSpinnerValue(sp_new_saving_from_2018,saving_model.new_saving_from_2018)
                setEditTextValue(et_monthly_saving,saving_model.monthly_saving)
                setEditTextValue(et_yearly_saving,saving_model.yearly_saving)
                setSpinnerValue(sp_increase_or_decrease,saving_model.increase_or_decrease_from_2018)
        }else {
            // Reset on each add. With an empty list it stays 0, so the first new row gets
            // "1_<uuid>".
            lastId = 0
            if (save_list.size>0){
                // Picks the row with the highest s_id rather than the highest prefix. On equal
                // s_id the earlier row is kept.
                var largest = save_list.first()
                for (sh in save_list){
                    if (largest.s_id<sh.s_id){
                        largest=sh
                    }
                }
                // sub_uuid is stored as "<id>_<uuid>"
                val sub_uuid = largest.sub_uuid ?: ""
                // A stored value of "7_abc" gives lastId 7. A missing or empty sub_uuid leaves
                // lastId at 0.
                if (sub_uuid != "") lastId = sub_uuid.split("_")[0].toInt()
            }

        }

        // The dialog is shown first so that its reference can be handed to the save listener,
        // which dismisses it after a successful save.
        var dialog = builder.show()
        btn_saving_save.setOnClickListener(ActionClickListener(
            sp_new_saving_item, this,sp_new_saving_from_2018,et_monthly_saving,et_yearly_saving,sp_increase_or_decrease,et_other_saving_item, edit,  position,  dialog,2))
    }

    private fun reloadData(){
        // Replaces the list reference on each call. The adapter then receives this same list
        // object.
        save_list = sqlt.getSavings(uuid)!!
        // The hint is shown only when the uuid has no saving rows.
        if (save_list.size > 0){
            binding.tvSavingHint.visibility = View.GONE
        }else{
            binding.tvSavingHint.visibility = View.VISIBLE
        }
        (binding.rvSaving.adapter as SimpleListAdapter).items = save_list
        (binding.rvSaving.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * Up navigation finishes this screen and starts MenuActivity instead of returning to whatever
     * was below.
     */
    override fun onSupportNavigateUp(): Boolean {
        val i = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(i)
        return true
    }
    /**
     * The first press only shows a toast. The second sends the whole task to the background
     * without finishing the activity, and the counter returns to 0 only at that point.
     */
    override fun onBackPressed() {
        if (back_flag ==0 ){
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag ++
        }else if(back_flag==1){
            moveTaskToBack(true)
            back_flag = 0
        }
    }
}
