/*
 * Shows, adds, edits and deletes the professional association records of one household, whose uuid
 * and database name come from the preferences. onCreate loads the household members into mem, sets
 * up the list and calls reloadData, which reads the rows into mpa_list and refreshes the adapter
 * and the empty hint. addDialog builds the entry form, fills it in edit mode or works out lastId
 * in add mode. onAddDialogSave turns the form into ContentValues and inserts or updates the row,
 * then reloads and exports. The handlers find rows by their position in the current mpa_list, so
 * that list must be reloaded after each change.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.social_capital

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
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

import kotlin.jvm.internal.Ref

import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.SimpleListAdapter
import np.com.softwel.tanahuhydropowerhousehold.activities.ActivityClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CapitalDialogClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.SaveClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.Validation
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityMemberProfessionalAssociationsBinding
import np.com.softwel.tanahuhydropowerhousehold.models.FamilyCompositionModel
import np.com.softwel.tanahuhydropowerhousehold.models.MemProfessionalAssociationModel

class MemberProfessionalAssociationsActivity : CommonActivity() {
    private lateinit var binding: ActivityMemberProfessionalAssociationsBinding
    /**
     * Assigned only in reloadData, so reading it before onCreate has called reloadData throws an
     * uninitialized-property exception.
     */
    lateinit var mpa_list: ArrayList<MemProfessionalAssociationModel>
    private var uuid = ""
    private var edited = 0
    /**
     * Counts back presses: 0 means the next press only warns, 1 means the next press sends the
     * task to the background.
     */
    private var back_flag = 0
    /**
     * Numeric prefix of the newest row's sub_uuid, set by addDialog in add mode and read by
     * onAddDialogSave to build the next sub_uuid.
     */
    private var lastId = 0
    /**
     * Household members loaded once in onCreate; spinner names, row titles and access-id lookups
     * all match against this list.
     */
    private var mem = arrayListOf<FamilyCompositionModel>()
    /**
     * Lazy, so the database object is created on first use, when applicationContext is available.
     */
    private val sqlt by lazy { ExternalDatabase(applicationContext) }
    private val pref = PreferenceDelegate
    private var db_name = ""

    /**
     * These handlers take the activity as a parameter and run inside with(activity), so they can
     * reach its private fields and methods.
     */
    companion object {
        @JvmStatic
        fun onAddClick(activity: MemberProfessionalAssociationsActivity, view: View) {
            with(activity) {
                addDialog(0, 0)
            }
        }

        @JvmStatic
        fun onDeleteConfirmed(activity: MemberProfessionalAssociationsActivity, position: Int, dialog: DialogInterface?, which: Int) {
            with(activity) {
                // The row to delete is found by position in the current mpa_list, so the position
                // must still index the list shown when the row was bound.
                val deleted = sqlt.deleteFromWhereVal(
                    "tbl_member_professional_associations",
                    "mpa_id",
                    mpa_list[position].mpa_id.toString()
                )
                if (deleted) {
                    // Reloading rebinds every row, so each row's position again matches mpa_list
                    // after the removal.
                    reloadData()
                    Toast.makeText(applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
                } else
                    Toast.makeText(applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun onAddDialogSave(
            et_name_of_association: EditText,
            activity: MemberProfessionalAssociationsActivity,
            fmnSid: Ref.ObjectRef<*>,
            et_advantages: EditText,
            et_mpa_fee: EditText,
            et_mpa_other: EditText,
            et_pa_position: EditText,
            sp_sex: Spinner,
            act_members_involved: AutoCompleteTextView,
            edit: Int,
            pos: Int,
            d: AlertDialog,
            view: View
        ) {
            with(activity) {
                // If the association name check fails, the method returns here and nothing is
                // written.
                if(!Validation.hasText(et_name_of_association, "Please enter the name of association"))  return@with
                val ins = ContentValues()
                ins.put("uuid", uuid)
                // fmnSid holds the sub_uuid of the member picked in the access spinner, kept up to
                // date by addDialog's listener.
                ins.put("family_member_who_has_access", fmnSid.element as String)
                ins.put("name_of_association", getEditTextValue(et_name_of_association))
                ins.put("advantages", getEditTextValue(et_advantages))
                ins.put("mpa_fee", getEditTextValue(et_mpa_fee))
                ins.put("mpa_other", getEditTextValue(et_mpa_other))
                ins.put("pa_position", getEditTextValue(et_pa_position))
                ins.put("sex", getSpinnerValue(sp_sex))
                ins.put("members_involved", act_members_involved.text.toString())

                // edit 0 means insert, any other value means update; the result of either database
                // call decides the toast below.
                val success = if (edit == 0) {
                    // Example: if addDialog found "3_x" as the newest sub_uuid, lastId is 3 and
                    // the new row gets "4_" followed by this household's uuid.
                    ins.put("sub_uuid", "${lastId + 1}_$uuid")
                    sqlt.insertDataInTable(ins, "tbl_member_professional_associations")
                } else {
                    // Updates only the row whose mpa_id matches the record that was opened for
                    // editing.
                    val wherecase = "mpa_id=" + mpa_list[pos].mpa_id
                    sqlt.updateDataTable(ins, wherecase, "tbl_member_professional_associations")
                }
                if (success) {
                    // Reload comes before the export and before closing the dialog, so the list
                    // already shows the saved row; on failure the dialog stays open with its
                    // input.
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

    private fun addDialog(edit: Int, pos: Int) {
        val view = LayoutInflater.from(this).inflate(R.layout.custom_mpa_layout, null)
        val builder =
            AlertDialog.Builder(this).setView(view).setTitle("Add Membership Professional Associations data")
        // The access spinner shows member names, while the saved value is the member's sub_uuid,
        // so the listener below maps between them.
        val sp_family_member_who_has_access: Spinner = view.findViewById(R.id.sp_family_member_who_has_access)
        val act_members_involved: AutoCompleteTextView = view.findViewById(R.id.act_members_involved)
        val et_name_of_association: EditText = view.findViewById(R.id.et_name_of_association)
        val et_advantages: EditText = view.findViewById(R.id.et_advantages)
        val et_mpa_fee: EditText = view.findViewById(R.id.et_mpa_fee)
        val et_mpa_other: EditText = view.findViewById(R.id.et_mpa_other)
        val et_pa_position: EditText = view.findViewById(R.id.et_pa_position)
        val sp_sex: Spinner = view.findViewById(R.id.sp_sex)
        val btn_mpa_save: Button = view.findViewById(R.id.btn_mpa_save)
        if (mem != null) {
            loadMembers(sp_family_member_who_has_access, mem)
        }
        loadAllMembersAutoTextCompleteView(act_members_involved, mem)
        // show the member suggestions as soon as the field gains focus
        act_members_involved.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                act_members_involved.showDropDown()
            }
        }

        // Mutable holder shared by the spinner listener and the save listener, so the save sees
        // the latest selection.
        val fmnSid = Ref.ObjectRef<String>()
        fmnSid.element = ""
        sp_family_member_who_has_access.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedMember = getSpinnerValue(sp_family_member_who_has_access)
                // Matches by the "name surname" text shown in the spinner; if two members share
                // that text, the first one wins.
                val model = mem.firstOrNull { mdl -> "${mdl.mem_name} ${mdl.surname}" == selectedMember }
                // If no member matches, model is null and the interpolation stores the text
                // "null".
                fmnSid.element = "${model?.sub_uuid}"
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        if (edit == 1) {
            val model = mpa_list[pos]
            // Starts from the stored access id so that the member's display name can be found and
            // selected in the spinner.
            fmnSid.element = model.family_member_who_has_access
            val member = mem.firstOrNull { m -> m.sub_uuid == fmnSid.element }
            // With no matching member this gives "null null", which is then passed to
            // setSpinnerValue.
            val memberName = "${member?.mem_name} ${member?.surname}"
            setSpinnerValue(sp_family_member_who_has_access, memberName)
            act_members_involved.setText(model.members_involved)
            setEditTextValue(et_name_of_association, model.name_of_association)
            setEditTextValue(et_advantages, model.advantages)
            setEditTextValue(et_mpa_fee, model.mpa_fee)
            setEditTextValue(et_mpa_other, model.mpa_other)
            setEditTextValue(et_pa_position, model.pa_position)
            setSpinnerValue(sp_sex, model.sex)
        } else {//get last access id
            // Reset each time so a value from an earlier dialog is not reused.
            lastId = 0
            if (mpa_list.size > 0) {
                // Takes the row with the highest mpa_id and reads the number before the first "_"
                // of its sub_uuid; for "7_abc" lastId becomes 7.
                val lid = mpa_list.maxOf { it.mpa_id }
                val model = mpa_list.firstOrNull { it.mpa_id == lid }
                val sb = model?.sub_uuid ?: ""
                if (sb != "") {
                    val sub_uuid = sb.split("_")[0]
                    lastId = Integer.parseInt(sub_uuid)
                }
            }
        }

        // show() returns the dialog, which is passed to the save listener so a successful save can
        // dismiss it.
        val d = builder.show()

        // The save listener gets every form field together with the edit flag, the position and
        // the dialog.
        btn_mpa_save.setOnClickListener(
            SaveClickListener(
                et_name_of_association, this, fmnSid, et_advantages, et_mpa_fee,
                et_mpa_other, et_pa_position, sp_sex, act_members_involved, edit, pos, d, 2
            )
        )
    }

    /**
     * Called by the adapter for each visible row; position is used both for the serial number and
     * for the edit and delete actions.
     */
    internal fun bindDataToRow(row: View, data: MemProfessionalAssociationModel, position: Int) {
        val tvsn = row.findViewById<TextView>(R.id.tv_sn)
        val tvtt = row.findViewById<TextView>(R.id.tv_title)
        val edIm = row.findViewById<ImageView>(R.id.iv_edit)
        val delIm = row.findViewById<ImageView>(R.id.iv_delete)
        var members = ""

        // Finds the member with access by sub_uuid among the members loaded in onCreate.
        val model = mem.firstOrNull { mdl -> mdl.sub_uuid == data.family_member_who_has_access }
        val full_name = "${model?.mem_name} ${model?.surname}"

        // "null null" is what the template yields when no member matched; e.g. no match and
        // members_involved "Hari" shows "Hari", a match "Ram Thapa" with "Hari" shows "Ram Thapa,
        // Hari".
        if (full_name == "null null" && data.members_involved == "") {
            members = "No data"
        } else if (full_name == "null null" && data.members_involved != "") {
            members = data.members_involved

        } else {
            members = "$full_name, ${data.members_involved}"
        }

        val title = "Association: ${data.name_of_association}\nMember: $members"
        // Serial numbers start at 1, so position 0 shows "1 .".
        tvsn.text = "${position + 1} ."
        tvtt.text = title

        edIm.setOnClickListener {
            // Opens the same form in edit mode for this row's position.
            addDialog(1, position)
        }
        delIm.setOnClickListener {
            // Delete goes through a confirmation dialog whose listener receives the activity and
            // this row's position.
            alertDialog(
                this, "Are you sure you want to delete?",
                CapitalDialogClickListener(this, position, 16)
            )
        }
    }

    private fun reloadData() {
        // get value/data from database (values)
        // mpa_list is replaced on every reload, so positions held by old rows refer to the new
        // list only after rebinding.
        mpa_list = sqlt.getMpa(uuid)!!
        // The hint is shown only when the household has no records.
        if (mpa_list.size > 0) {
            binding.tvMpaHint.visibility = View.GONE
        } else {
            binding.tvMpaHint.visibility = View.VISIBLE
        }
        (binding.rvMpa.adapter as SimpleListAdapter).setItems(mpa_list)
        (binding.rvMpa.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    override fun onBackPressed() {
        // The first press only warns; the second within the same state moves the task to the
        // background instead of finishing the activity.
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            moveTaskToBack(true)
            // Reset so the next back press warns again.
            back_flag = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemberProfessionalAssociationsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The preferences must be initialized before uuid and db_name are read from them.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        // Loaded before the adapter and reloadData, since row binding looks members up in mem.
        mem = sqlt.getMembersForList(uuid)

        // reloadData casts this adapter to SimpleListAdapter, so it must be set before the first
        // reloadData call.
        binding.rvMpa.adapter =
            object : SimpleListAdapter(R.layout.custom_list_item_layout) {
                override fun onBindData(
                    position: Int,
                    holder: RecyclerView.ViewHolder,
                    data: Any
                ) {
                    val row = holder.itemView
                    // Every item given to this adapter comes from mpa_list, so the cast holds for
                    // the rows this activity supplies.
                    val model = data as MemProfessionalAssociationModel
                    bindDataToRow(row, model, position)
                }

            }

        binding.rvMpa.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )
        binding.rvMpa.layoutManager = LinearLayoutManager(this)
        // First fill of mpa_list; the add button and the row handlers depend on it being assigned.
        reloadData()

        // The floating add button's listener is given a numeric code and the activity.
        binding.fabAddMpa.setOnClickListener(ActivityClickListener(21, this))
    }

    override fun onSupportNavigateUp(): Boolean {
        (this).let {
            // Up navigation finishes this screen and opens MenuActivity, then returns true to mark
            // the event as handled.
            val intent = Intent(it, MenuActivity::class.java)
            finish()
            it.startActivity(intent)
        }
        return true
    }
}
