/*
 * Keeps the household's vocational training records: a RecyclerView lists them, and one dialog
 * serves both adding and editing. onCreate loads the household's members into mem once. The
 * dialog's member spinner and each row's title both resolve members through that list, by sub_uuid
 * or by full name. vt_list is refilled by reloadData and is the list the rows were bound from, so
 * a row position indexes it in addDialog, onDeleteConfirmed and saveTraining. A successful save or
 * delete reloads the list and then calls exportDB with db_name.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.human_capital

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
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

import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlin.jvm.internal.Ref

import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.SimpleListAdapter
import np.com.softwel.tanahuhydropowerhousehold.activities.ActivityClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CapitalDialogClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.Validation
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.ActionClickListener
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.models.FamilyCompositionModel
import np.com.softwel.tanahuhydropowerhousehold.models.VocationalTrainingModel

/**
 * Lists the vocational training rows stored for the current household uuid and adds, edits or
 * deletes them through a dialog. The member is stored by its sub_uuid.
 */
class VocationalTrainingActivity : CommonActivity() {
    private lateinit var tvVtHint: TextView
    private lateinit var rvVt: RecyclerView
    private val sqlt by lazy { ExternalDatabase(applicationContext) }
    private var uuid = ""
    private var db_name = ""
    private val pref = PreferenceDelegate
    lateinit var vt_list: ArrayList<VocationalTrainingModel>
    /**
     * Read only once in onCreate, so members added later are not seen until the activity is
     * created again.
     */
    private var mem = arrayListOf<FamilyCompositionModel>()
    /**
     * 0 means the next back press only warns. 1 means the next one moves the task to the
     * background.
     */
    private var back_flag = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vocational_training)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name
        // Loaded before reloadData so row titles can resolve member names on the first bind.
        mem = sqlt.getMembersForList(uuid)

        tvVtHint = findViewById(R.id.tv_vt_hint)
        rvVt = findViewById(R.id.rv_vt)
        rvVt.adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout) {
            override fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any) {
                bindDataToRow(viewHolder.itemView, data as VocationalTrainingModel, position)
            }
        }
        rvVt.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        rvVt.layoutManager = LinearLayoutManager(this)
        reloadData()
        findViewById<FloatingActionButton>(R.id.fab_add_vt).setOnClickListener(ActivityClickListener(17, this))
    }

    /**
     * Opens the training dialog: edit 0 adds a new row and edit 1 edits vt_list[pos].
     */
    private fun addDialog(edit: Int, pos: Int) {
        // A new view is inflated on every call, so each dialog starts with fresh inputs and its
        // own listeners.
        val view = LayoutInflater.from(this).inflate(R.layout.custom_vocational_training, null)
        val builder = AlertDialog.Builder(this).setView(view).setTitle("Add Vocational Training data")

        val sp_training_type = view.findViewById<Spinner>(R.id.sp_training_type)
        val sp_family_member_name = view.findViewById<Spinner>(R.id.sp_family_member_name)
        val sp_vt_training_received = view.findViewById<Spinner>(R.id.sp_vt_training_received)
        val et_training_provider = view.findViewById<EditText>(R.id.et_training_provider)
        val et_sponsor = view.findViewById<EditText>(R.id.et_sponsor)
        val sp_increased_income = view.findViewById<Spinner>(R.id.sp_increased_income)
        val btn_vt_save = view.findViewById<Button>(R.id.btn_vt_save)

        // The spinner is filled before its listener is attached and before any edit values are
        // set.
        loadMembers(sp_family_member_name, mem)

        // sub_uuid of the selected member; read when the data is saved
        val member = Ref.ObjectRef<String>()
        member.element = ""
        sp_family_member_name.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedMember = getSpinnerValue(sp_family_member_name)
                // Matches on "mem_name surname" as shown in the spinner. If two members share a
                // full name, the first in mem wins. No match leaves an empty sub_uuid, which the
                // save rejects.
                member.element = mem.find { "${it.mem_name} ${it.surname}" == selectedMember }?.sub_uuid ?: ""
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        if (edit == 1) {
            val data = vt_list[pos]
            setSpinnerValue(sp_training_type, data.training_type)
            // Set directly from the stored row, so a save has the member even if the spinner never
            // reports a selection.
            member.element = data.family_member_name
            val memberSel = mem.find { it.sub_uuid == data.family_member_name }
            // The spinner is selected by the display name rebuilt from the stored sub_uuid.
            setSpinnerValue(sp_family_member_name, "${memberSel?.mem_name} ${memberSel?.surname}")
            setSpinnerValue(sp_vt_training_received, data.vt_training_received)
            setEditTextValue(et_training_provider, data.training_provider)
            setEditTextValue(et_sponsor, data.sponsor)
            setSpinnerValue(sp_increased_income, data.increased_income)
        }

        // show() returns the dialog instance, which the save listener receives together with every
        // input, the mode and the position.
        val dialog = builder.show()
        btn_vt_save.setOnClickListener(ActionClickListener(this, sp_training_type, member, sp_vt_training_received,
            et_training_provider, et_sponsor, sp_increased_income, edit, pos, dialog))
    }

    private fun bindDataToRow(view: View, data: VocationalTrainingModel, position: Int) {
        val tv_sn = view.findViewById<TextView>(R.id.tv_sn)
        val tv_title = view.findViewById<TextView>(R.id.tv_title)
        val iv_edit = view.findViewById<ImageView>(R.id.iv_edit)
        val iv_delete = view.findViewById<ImageView>(R.id.iv_delete)
        // Resolves the stored sub_uuid against mem. With no match, the string template prints null
        // for both parts of the name.
        val memberSel = mem.find { it.sub_uuid == data.family_member_name }
        tv_sn.text = "${position + 1} ."
        tv_title.text = "Training: ${data.training_type}\nMember: ${memberSel?.mem_name} ${memberSel?.surname}"
        // Editing reuses the add dialog in mode 1 with this row's position.
        iv_edit.setOnClickListener { addDialog(1, position) }
        iv_delete.setOnClickListener {
            // The position bound here is later used to index vt_list when the delete is confirmed.
            alertDialog(this, "Are you sure you want to delete?", CapitalDialogClickListener(this, position, 12))
        }
    }

    private fun reloadData() {
        // The !! throws if the database returns null instead of a list. An empty list shows the
        // hint.
        vt_list = sqlt.getVocationalTraining(uuid)!!
        if (vt_list.size > 0) {
            tvVtHint.visibility = View.GONE
        } else {
            tvVtHint.visibility = View.VISIBLE
        }
        (rvVt.adapter as SimpleListAdapter).setItems(vt_list)
        (rvVt.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun onAddClick(activity: VocationalTrainingActivity, view: View?) {
            // In mode 0 the position argument is ignored.
            activity.addDialog(0, 0)
        }

        @JvmStatic
        fun onDeleteConfirmed(activity: VocationalTrainingActivity, pos: Int, dialog: DialogInterface?, which: Int) {
            // Deletes by the vt_id of vt_list[pos]. Only on success is the list reloaded and then
            // exported; a failure changes nothing on screen.
            if (activity.sqlt.deleteFromWhereVal("tbl_vocational_training", "vt_id", activity.vt_list[pos].vt_id.toString())) {
                activity.reloadData()
                activity.exportDB(activity.db_name)
                Toast.makeText(activity.applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity.applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * edit 0 inserts a new row with sub_uuid "<last id + 1>_<uuid>"; any other value updates
         * the row at pos by its vt_id. The dialog stays open when validation or the write fails.
         */
        @JvmStatic
        fun saveTraining(activity: VocationalTrainingActivity, sp_training_type: Spinner, member: Ref.ObjectRef<*>,
                         sp_vt_training_received: Spinner, et_training_provider: EditText, et_sponsor: EditText,
                         sp_increased_income: Spinner, edit: Int, pos: Int, dialog: AlertDialog, v: View?) {
            // The training type is checked against the "No Data" entry before anything is built or
            // written.
            if (!Validation.checkValidSelectedItem(sp_training_type, "No Data", "Please select the training type")) return
            // An empty member means nothing was chosen or no full-name match was found.
            if (member.element.toString() == "") {
                activity.alertMessage(activity, "Please select the family member")
                return
            }
            val values = ContentValues()
            // Insert and update write the same fields; only an insert adds sub_uuid.
            values.put("uuid", activity.uuid)
            values.put("training_type", activity.getSpinnerValue(sp_training_type))
            values.put("family_member_name", member.element.toString())
            values.put("vt_training_received", activity.getSpinnerValue(sp_vt_training_received))
            values.put("training_provider", activity.getEditTextValue(et_training_provider))
            values.put("sponsor", activity.getEditTextValue(et_sponsor))
            values.put("increased_income", activity.getSpinnerValue(sp_increased_income))
            val saved: Boolean
            if (edit == 0) {
                // The id is read just before the insert in the same call. For example, if
                // fetchLastId returns 4 for uuid abc, the new row gets sub_uuid "5_abc".
                val lastId = activity.sqlt.fetchLastId("tbl_vocational_training", activity.uuid, "vt_id")
                values.put("sub_uuid", "${lastId + 1}_${activity.uuid}")
                saved = activity.sqlt.insertDataInTable(values, "tbl_vocational_training")
            } else {
                // Updates by the vt_id of vt_list[pos], so vt_list must still be the list the rows
                // were bound from.
                saved = activity.sqlt.updateDataTable(values, "vt_id=?", arrayOf(activity.vt_list[pos].vt_id.toString()), "tbl_vocational_training")
            }
            if (saved) {
                // The reload runs before export and dismiss, so the list already shows the change
                // when the dialog closes.
                activity.reloadData()
                activity.exportDB(activity.db_name)
                dialog.dismiss()
                Toast.makeText(activity.applicationContext, "Saved", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity.applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up goes to MenuActivity and finishes this screen instead of popping the back stack.
        val intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    override fun onBackPressed() {
        // The flag has no timeout. After one warning, any later back press moves the task to the
        // background and sets the flag back to 0.
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            moveTaskToBack(true)
            back_flag = 0
        }
    }
}
