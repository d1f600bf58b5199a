/*
 * Shows and edits one household's community association memberships, stored in
 * tbl_member_community_associations. onCreate reads the household uuid and database name from
 * PreferenceDelegate, loads the family members, and fills a RecyclerView through reloadData, which
 * binds each row with bindDataToRow. Add and edit both open addDialog. Its save button passes the
 * dialog's views to saveMcaFromDialog in the companion object, which inserts or updates a row,
 * reloads the list and exports the database. Delete goes through onConfirmDelete. All of these
 * index into mca_list, so a position is only valid against the list as last loaded by reloadData.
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
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityMemberCommunityAssociationBinding
import np.com.softwel.tanahuhydropowerhousehold.models.FamilyCompositionModel
import np.com.softwel.tanahuhydropowerhousehold.models.MemCommunityAssociationModel

class MemberCommunityAssociationActivity : CommonActivity() {

    /**
     * 0 means the next back press only warns; 1 means the next back press sends the task to the
     * background.
     */
    private var back_flag = 0
    private val sqlt by lazy { ExternalDatabase(applicationContext) }
    private var uuid = ""
    private var db_name = ""
    private val pref = PreferenceDelegate

    /**
     * Assigned only by reloadData. The first call is from onCreate, and any read before that
     * throws because the property is lateinit.
     */
    lateinit var mca_list: ArrayList<MemCommunityAssociationModel>
    private lateinit var binding: ActivityMemberCommunityAssociationBinding
    /**
     * The household's family members, used to turn a stored member sub_uuid into a display name
     * and back.
     */
    private var mem = arrayListOf<FamilyCompositionModel>()
    /**
     * The numeric prefix of the newest row's sub_uuid. addDialog sets it for a new entry, and
     * saveMcaFromDialog adds one to it to build the next sub_uuid.
     */
    private var lastId = 0

    private var edited = 0

    companion object {
        @JvmStatic
        fun onAddClick(activity: MemberCommunityAssociationActivity, view: View) {
            // The companion functions run inside with(activity), which gives them access to the
            // activity's private members such as addDialog, sqlt and mca_list.
            with(activity) {
                // Passing edit 0 opens an empty form that saves as an insert; pos is ignored on
                // that path.
                addDialog(0, 0)
            }
        }

        @JvmStatic
        fun onConfirmDelete(activity: MemberCommunityAssociationActivity, position: Int, dialog: DialogInterface?, which: Int) {
            with(activity) {
                val desiredWhere = "mca_id"

                // The row is matched by its mca_id taken from the currently loaded list. On
                // success the list is reloaded, so later positions refer to the new order.
                if (sqlt.deleteFromWhereVal(
                        "tbl_member_community_associations",
                        desiredWhere, mca_list[position].mca_id.toString()
                    )
                ) {
                    reloadData()
                    Toast.makeText(applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
                }
            }
        }

        @JvmStatic
        fun saveMcaFromDialog(
            name_of_association: EditText,
            activity: MemberCommunityAssociationActivity,
            sharedRef: Ref.ObjectRef<*>,
            advantages: EditText,
            mca_fee: EditText,
            mca_other: EditText,
            ca_position: EditText,
            sex: Spinner,
            allMembers: AutoCompleteTextView,
            edit: Int,
            pos: Int,
            alertDialog: AlertDialog,
            view: View
        ) {
            with(activity) {

                // If the association name is empty, the method returns and the dialog stays open
                // with nothing written.
                if (!Validation.hasText(
                        name_of_association,
                        "Please enter name of association"
                    )
                )
                    return@with



                val values = ContentValues()

                values.put(
                    "uuid",
                    uuid
                )
                // Holds the sub_uuid of the member picked in the spinner. It is empty until a
                // selection fires, and it is the text null when no member matches the chosen name.
                values.put(
                    "family_member_who_has_access",
                    sharedRef.element as String
                )
                values.put(
                    "name_of_association",
                    getEditTextValue(name_of_association)
                )
                values.put(
                    "advantages",
                    getEditTextValue(advantages)
                )
                values.put("mca_fee", getEditTextValue(mca_fee))
                values.put("mca_other", getEditTextValue(mca_other))
                values.put(
                    "ca_position",
                    getEditTextValue(ca_position)
                )
                values.put("sex", getSpinnerValue(sex))
                values.put(
                    "members_involved",
                    allMembers.text.toString()
                )

                val result: Boolean

                // A new row gets a sub_uuid made from the next counter and the household uuid. For
                // example, with lastId 3 and uuid U it becomes 4_U. Updates send no sub_uuid, so
                // the key is not part of the changed columns.
                if (edit == 0) {

                    values.put(
                        "sub_uuid", (lastId + 1).toString() + "_" + uuid
                    )
                    result = sqlt.insertDataInTable(
                        values,
                        "tbl_member_community_associations"
                    )
                } else {
                    // Updates the row whose mca_id comes from mca_list at pos, so pos must still
                    // match the list that was loaded when the dialog opened.
                    result = sqlt.updateDataTable(
                        values,
                        "mca_id=" + mca_list[pos].mca_id,
                        "tbl_member_community_associations"
                    )
                }
                // The dialog is dismissed only after a successful write, so a failed save leaves
                // the user's input in place.
                if (result) {
                    reloadData()
                    exportDB(db_name)
                    alertDialog.dismiss()
                    Toast.makeText(applicationContext, "Saved", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        applicationContext,
                        "Not Saved",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onBackPressed() {
        // The first press shows a toast, and a later press moves the task to the back instead of
        // finishing the activity. After that the flag returns to 0.
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            moveTaskToBack(true)
            back_flag = 0
        }

    }

    private fun addDialog(edit: Int, pos: Int) {
        val mView: View =
            LayoutInflater.from(this).inflate(R.layout.custom_mca_layout, null)
        val alertDialogBuilder =
            AlertDialog.Builder(this).setView(mView)
                .setTitle("Add Membership Community Associations data")

        val family_member = mView.findViewById<Spinner>(R.id.sp_family_member_who_has_access)
        val allMembers = mView.findViewById<AutoCompleteTextView>(R.id.act_members_involved)
        val name_of_association = mView.findViewById<EditText>(R.id.et_name_of_association)
        val advantages = mView.findViewById<EditText>(R.id.et_advantages)
        val mca_fee = mView.findViewById<EditText>(R.id.et_mca_fee)
        val mca_other = mView.findViewById<EditText>(R.id.et_mca_other)
        val ca_position = mView.findViewById<EditText>(R.id.et_ca_position)
        val sex = mView.findViewById<Spinner>(R.id.sp_sex)
        val btn_mca = mView.findViewById<Button>(R.id.btn_mca_save)


        if (mem != null) loadMembers(family_member, mem)

        loadAllMembersAutoTextCompleteView(allMembers, mem)
        allMembers.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                allMembers.showDropDown()
            }
        }

        // A mutable holder shared by the spinner listener and the save listener, so the save reads
        // whichever member was selected last.
        val sharedRef = Ref.ObjectRef<String>()
        sharedRef.element = ""

        family_member.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                val selectedItem = getSpinnerValue(family_member)

                // The spinner shows first name and surname joined by one space, so the selected
                // text is matched against that same joined form.
                val model = mem?.find { it.mem_name + " " + it.surname == selectedItem }
                sharedRef.element = model?.sub_uuid.toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }


        if (edit == 1) {
            val mca = mca_list[pos]
            // In edit mode the stored member sub_uuid is put back first. Then the spinner is set
            // to the matching name, which is found by reversing the name lookup.
            sharedRef.element = mca.family_member_who_has_access


            val memm = mem?.find { it.sub_uuid == sharedRef.element }
            setSpinnerValue(family_member, memm?.mem_name + " " + memm?.surname)
            allMembers.setText(mca.members_involved)

            setEditTextValue(name_of_association, mca.name_of_association)
            setEditTextValue(advantages, mca.advantages)
            setEditTextValue(mca_fee, mca.mca_fee)
            setEditTextValue(mca_other, mca.mca_other)
            setEditTextValue(ca_position, mca.ca_position)
            setSpinnerValue(sex, mca.sex)
        } else {
            // The counter is reset on every add. It stays 0 when the list is empty or the newest
            // row has an empty sub_uuid, so the first insert gets prefix 1.
            lastId = 0
            if (mca_list.size > 0) {
                // first entry carrying the highest mca_id
                val lastData = mca_list.find { item -> item.mca_id == mca_list.maxOf { other -> other.mca_id } }
                val lastSubUuid = lastData?.sub_uuid ?: ""
                if (lastSubUuid != "") {
                    // The part before the first underscore is parsed as an Int. For example, 7_U
                    // gives lastId 7.
                    lastId = lastSubUuid.split("_").toTypedArray()[0].toInt()
                }
            }
        }

        // show() creates the dialog, and the resulting dialog is handed to the save listener so
        // the save can dismiss it.
        val alertDialog = alertDialogBuilder.show()
        btn_mca.setOnClickListener(
            SaveClickListener(
                name_of_association, this, sharedRef, advantages, mca_fee,
                mca_other, ca_position, sex, allMembers, edit, pos, alertDialog, 1
            )
        )

    }

    /**
     * Fills one list row and wires its edit and delete icons to the row's position.
     */
    fun bindDataToRow(row: View, item: MemCommunityAssociationModel, position: Int) {
        val titleTv = row.findViewById<TextView>(R.id.tv_title)
        val serialTxtView = row.findViewById<TextView>(R.id.tv_sn)
        val editImageView = row.findViewById<ImageView>(R.id.iv_edit)
        val deleteImageView = row.findViewById<ImageView>(R.id.iv_delete)

        val model = mem?.find { it.sub_uuid == item.family_member_who_has_access }

        // When no member matches, both parts are null and the concatenation gives the text null
        // null, which the following when checks for.
        val member = model?.mem_name + " " + model?.surname

        // For example, with no matching member and members_involved "A, B" the line shows "A, B".
        // With member "Ram K" it shows "Ram K, A, B". With neither it shows No data.
        val members = when {
            (member == "null null" && item.members_involved == "") -> "No data"
            (member == "null null" && item.members_involved != "") -> item.members_involved
            else -> "$member, " + item.members_involved
        }
        val textTitle = "Association: " + item.name_of_association + "\nMember: " + members


        // Serial numbers start at 1. Position 0 shows as "1 .".
        serialTxtView.text = buildString {
            append(position + 1)
            append(" .")
        }
        titleTv.text = textTitle

        editImageView.setOnClickListener {
            addDialog(1, position)
        }

        deleteImageView.setOnClickListener {
            alertDialog(
                this,
                "Are you sure you want to delete?",
                CapitalDialogClickListener(this, position, 15)
            )
        }

    }

    /**
     * Re-queries every row for the current uuid, shows the hint only when there are none, and
     * replaces the adapter's items.
     */
    private fun reloadData() {

        mca_list = sqlt.getMca(uuid)
        if (mca_list.size > 0) {
            binding.tvMcaHint.visibility = View.GONE
        } else
            binding.tvMcaHint.visibility = View.VISIBLE
        (binding.rvMca.adapter as SimpleListAdapter).setItems(mca_list)
        (binding.rvMca.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMemberCommunityAssociationBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // init must run before uuid and db_name are read from the preferences.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        // Members are loaded before the adapter is attached, because bindDataToRow looks up names
        // in mem.
        mem = sqlt.getMembersForList(uuid)

        // The adapter is set before reloadData, which casts it to SimpleListAdapter.
        binding.rvMca.adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout) {
            override fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any) {
                val row = viewHolder.itemView
                bindDataToRow(row, data as MemCommunityAssociationModel, position)
            }

        }
        binding.rvMca.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.rvMca.layoutManager = LinearLayoutManager(this)
        reloadData()

        binding.fabAddMca.setOnClickListener(ActivityClickListener(20, this))

    }


    override fun onSupportNavigateUp(): Boolean {
        val myIntent = Intent(
            this,
            MenuActivity::class.java
        )
        // Up navigation finishes this screen and starts MenuActivity, rather than returning to
        // whatever screen came before it.
        this.finish()
        this.startActivity(myIntent)
        return true
    }
}
