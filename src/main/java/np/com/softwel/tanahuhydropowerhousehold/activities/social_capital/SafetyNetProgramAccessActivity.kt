/*
 * Keeps one household's list of safety net program entries in tbl_safety_net_program, keyed by the
 * uuid from PreferenceDelegate. onCreate reads the household's members into mem, installs an
 * adapter whose rows are drawn by bindDataToRow, and calls reloadData to load snp_list. The add
 * button and each row's edit icon open addDialog. Saving and deleting run in the companion
 * functions, which write the table and then call reloadData. That way snp_list, the list on screen
 * and the positions used for later edits match the database again. Member names are resolved
 * against the mem snapshot taken once in onCreate.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.social_capital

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
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.CompensationUseSaveListener
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivitySafetyNetProgramAccessBinding
import np.com.softwel.tanahuhydropowerhousehold.models.FamilyCompositionModel
import np.com.softwel.tanahuhydropowerhousehold.models.SafetyNetModel

class SafetyNetProgramAccessActivity : CommonActivity() {
    private lateinit var binding: ActivitySafetyNetProgramAccessBinding
    /**
     * Rows last read by reloadData. The position handed to addDialog, saveEntry and
     * onDeleteConfirmed is an index into this list.
     */
    lateinit var snp_list: ArrayList<SafetyNetModel>
    /**
     * Household key and exported database name, copied from PreferenceDelegate in onCreate and
     * empty before then.
     */
    private var uuid = ""
    private var db_name = ""
    private var back_flag = 0
    /**
     * Read once in onCreate. It both fills the member spinner and maps a stored sub_uuid back to a
     * display name.
     */
    private var mem = arrayListOf<FamilyCompositionModel>()
    /**
     * Lazy, so the database helper is built on first use, when applicationContext exists, rather
     * than when the activity object is constructed.
     */
    private val sqlt by lazy { ExternalDatabase(applicationContext) }
    private val pref = PreferenceDelegate

    companion object {
        @JvmStatic
        fun onAddClick(activity: SafetyNetProgramAccessActivity, view: View) {
            with(activity) {
                addDialog(0, 0)
            }
        }

        @JvmStatic
        fun onDeleteConfirmed(activity: SafetyNetProgramAccessActivity, position: Int, dialog: DialogInterface?, which: Int) {
            with(activity) {
                if (sqlt.deleteFromWhereVal("tbl_safety_net_program", "sn_id", snp_list[position].sn_id.toString())) {
                    reloadData()
                    Toast.makeText(applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
                }
            }
        }

        /**
         * With edit == 0 a new row is inserted and pos is not used; with edit == 1 snp_list[pos]
         * is updated by its sn_id.
         */
        @JvmStatic
        fun saveEntry(
            activity: SafetyNetProgramAccessActivity,
            sp_family_member_who_has_access: Spinner,
            et_type_of_program: EditText,
            et_advantages: EditText,
            edit: Int,
            pos: Int,
            d: AlertDialog,
            view: View
        ) {
            with(activity) {
                if (!Validation.hasText(et_type_of_program, "Please enter the type of program")) return@with
                // The spinner shows "mem_name surname"; the member's sub_uuid is what gets saved.
                val member = getSpinnerValue(sp_family_member_who_has_access)
                // Matches on the same "mem_name surname" text the spinner displays. When nothing
                // matches, model is null and an empty string is stored as the member. If two
                // members share a full name, the first in mem is chosen.
                val model = mem.firstOrNull { mdl -> "${mdl.mem_name} ${mdl.surname}" == member }
                val ins = ContentValues()
                ins.put("uuid", uuid)
                ins.put("type_of_program", getEditTextValue(et_type_of_program))
                ins.put("family_member_who_has_access", model?.sub_uuid ?: "")
                ins.put("advantages", getEditTextValue(et_advantages))

                // Any edit other than 0 takes the update path. With edit 1 and pos 2, the row
                // rewritten is the one whose sn_id equals snp_list[2].sn_id.
                val success = if (edit == 0) {
                    sqlt.insertDataInTable(ins, "tbl_safety_net_program")
                } else {
                    sqlt.updateDataTable(ins, "sn_id=?", arrayOf(snp_list[pos].sn_id.toString()), "tbl_safety_net_program")
                }
                // On failure the dialog stays open with what was typed. On success the list is
                // reloaded before the export and the dismiss.
                if (success) {
                    reloadData()
                    exportDB(db_name)
                    d.dismiss()
                    Toast.makeText(applicationContext, "Saved", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * With edit == 1 the dialog edits snp_list[pos]. With edit == 0 it adds a new row and pos is
     * ignored.
     */
    private fun addDialog(edit: Int, pos: Int) {
        val view = LayoutInflater.from(this).inflate(R.layout.custom_snp_layout, null)
        val builder =
            AlertDialog.Builder(this).setView(view).setTitle("Add Safety Net Program Access data")
        val et_type_of_program: EditText = view.findViewById(R.id.et_type_of_program)
        val sp_family_member_who_has_access: Spinner = view.findViewById(R.id.sp_family_member_who_has_access)
        val et_advantages: EditText = view.findViewById(R.id.et_advantages)
        val btn_snp_save: Button = view.findViewById(R.id.btn_snp_save)
        // Filled before the edit branch below, so setSpinnerValue has entries to select from.
        loadMembers(sp_family_member_who_has_access, mem)

        if (edit == 1) {
            val model = snp_list[pos]
            // Looks up the member by the stored sub_uuid and sets the spinner with the same
            // "mem_name surname" text that saveEntry matches on.
            val member = mem.firstOrNull { m -> m.sub_uuid == model.family_member_who_has_access }
            setSpinnerValue(sp_family_member_who_has_access, "${member?.mem_name} ${member?.surname}")
            setEditTextValue(et_type_of_program, model.type_of_program)
            setEditTextValue(et_advantages, model.advantages)
        }

        // show() builds, displays and returns the dialog. That instance goes to the save listener
        // along with the three fields, edit and pos.
        val d = builder.show()

        btn_snp_save.setOnClickListener(
            CompensationUseSaveListener(this, sp_family_member_who_has_access, et_type_of_program, et_advantages, edit, pos, d)
        )
    }

    /**
     * Called by the adapter for each visible row, and position indexes the same snp_list that
     * reloadData gave the adapter. The edit and delete listeners are set again on each bind, so a
     * recycled row acts on its current position.
     */
    internal fun bindDataToRow(row: View, data: SafetyNetModel, position: Int) {
        val tvsn = row.findViewById<TextView>(R.id.tv_sn)
        val tvtt = row.findViewById<TextView>(R.id.tv_title)
        val edIm = row.findViewById<ImageView>(R.id.iv_edit)
        val delIm = row.findViewById<ImageView>(R.id.iv_delete)

        // A sub_uuid with no match in mem, including an empty one, is shown as "No data".
        val model = mem.firstOrNull { mdl -> mdl.sub_uuid == data.family_member_who_has_access }
        val members = if (model == null) "No data" else "${model.mem_name} ${model.surname}"

        // Row numbers are shown 1-based.
        tvsn.text = "${position + 1} ."
        tvtt.text = "Program: ${data.type_of_program}\nMember: $members"

        edIm.setOnClickListener {
            addDialog(1, position)
        }
        delIm.setOnClickListener {
            // Asks for confirmation. The listener receives this activity, the row position and the
            // value 17.
            alertDialog(
                this, "Are you sure you want to delete?",
                CapitalDialogClickListener(this, position, 17)
            )
        }
    }

    /**
     * snp_list is replaced by a fresh read rather than edited. The adapter is given the new list
     * before notifyDataSetChanged, so every row is rebound with current positions. The hint shows
     * only when the household has no rows.
     */
    private fun reloadData() {
        snp_list = sqlt.getSafetyNetProgram(uuid)
        if (snp_list.size > 0) {
            binding.tvSnpHint.visibility = View.GONE
        } else {
            binding.tvSnpHint.visibility = View.VISIBLE
        }
        (binding.rvSnp.adapter as SimpleListAdapter).setItems(snp_list)
        (binding.rvSnp.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * The first press only arms the flag. The second press sends the task to the background
     * instead of finishing, then disarms.
     */
    override fun onBackPressed() {
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySafetyNetProgramAccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        // Loaded before the adapter is set, so the first bound rows can already resolve member
        // names.
        mem = sqlt.getMembersForList(uuid)

        binding.rvSnp.adapter =
            object : SimpleListAdapter(R.layout.custom_list_item_layout) {
                override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, data: Any) {
                    bindDataToRow(holder.itemView, data as SafetyNetModel, position)
                }
            }
        binding.rvSnp.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.rvSnp.layoutManager = LinearLayoutManager(this)
        // The adapter must already be set here, because reloadData casts it to SimpleListAdapter.
        reloadData()

        // The add button's click goes through ActivityClickListener with the value 22.
        binding.fabAddSnp.setOnClickListener(ActivityClickListener(22, this))
    }

    /**
     * Up opens MenuActivity and finishes this screen, rather than returning through the back
     * stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }
}
