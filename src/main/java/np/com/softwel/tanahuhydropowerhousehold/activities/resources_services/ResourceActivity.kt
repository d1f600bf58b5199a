/*
 * Lists, adds, edits and deletes the resource records of one household, kept in tbl_resources
 * under the uuid read from preferences. onCreate loads the household members into mem and the rows
 * into res_list through reloadData, then binds each row with bindDataToRow. The companion
 * functions are static handlers whose parameter lists match the arguments given to the listener
 * objects built here. A save or delete writes to the table and then calls reloadData, so res_list
 * and the adapter positions stay in step. Add and edit share addDialog, where an edit flag of 0
 * means insert and 1 means update the row at pos.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.resources_services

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
import np.com.softwel.tanahuhydropowerhousehold.activities.Validation
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.SaveDialogClickListener
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityResourceBinding
import np.com.softwel.tanahuhydropowerhousehold.models.FamilyCompositionModel
import np.com.softwel.tanahuhydropowerhousehold.models.ResourceModel

class ResourceActivity : CommonActivity() {

    private lateinit var binding: ActivityResourceBinding
    /**
     * Built lazily, so the database object is created only on first use, after the activity has an
     * application context.
     */
    private val sqlt by lazy { ExternalDatabase(this.applicationContext) }
    private val pref = PreferenceDelegate
    /**
     * Filled from preferences in onCreate. It is written into every saved row and scopes both the
     * member and resource queries.
     */
    private var uuid: String = ""
    private var db_name: String = ""
    /**
     * Numeric prefix of the newest row's sub_uuid, set by addDialog for an insert and read by
     * onSaveClick to build the next sub_uuid.
     */
    private var lastId: Int = 0
    private var edited: Int = 0
    private var locationFlag: Int = 0
    /**
     * Household members loaded once in onCreate. It maps a stored member sub_uuid to a display
     * name and fills the member pickers.
     */
    private var mem = ArrayList<FamilyCompositionModel>()
    /**
     * Rows of the current household in adapter order; row positions index into it. reloadData
     * replaces it after every change.
     */
    lateinit var res_list: ArrayList<ResourceModel>

    companion object {

        @JvmStatic
        fun onDeleteConfirmed(
            resourceActivity: ResourceActivity,
            position: Int,
            dialog: DialogInterface?,
            id: Int
        ) {
            resourceActivity.sqlt.apply {
                // The row is found by position in the current res_list and deleted by its res_id.
                // reloadData then rebinds all rows, so no row keeps a stale position.
                if (deleteFromWhereVal("tbl_resources", "res_id", resourceActivity.res_list[position].getRes_id().toString())) {
                    resourceActivity.reloadData()

                    Toast.makeText(resourceActivity.applicationContext, "Deleted", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(
                        resourceActivity.applicationContext,
                        "Could not delete",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        @JvmStatic
        fun onSaveClick(
            spResourceType: Spinner,
            resourceActivity: ResourceActivity,
            edOtherResources: EditText,
            fmnSid: Ref.ObjectRef<*>,
            spPurpose: Spinner,
            spFrequency: Spinner,
            edDistFromHome: EditText,
            edExistAltPlace: EditText,
            edIfYesDistHomeToAlt: EditText,
            actMemInv: AutoCompleteTextView,
            edit: Int,
            pos: Int,
            dialogInterface: AlertDialog,
            view: View
        ) {
            /*Validation*/
            if (!Validation.checkValidSelectedItem(
                    spResourceType,
                    "No Data",
                    "Please select type of resource"
                )
            ) {
                return
            }
            // Free text is required only when the resource type is "Other". For other types the
            // field is disabled but its text is still saved.
            if (resourceActivity.getSpinnerValue(spResourceType) == "Other") {
                if (!Validation.hasText(edOtherResources, "Please enter the other type of resource")) {
                    return
                }
            }



            // Saving added data to table
            val cv = ContentValues()
            var resultInsertORUpdate = false
            resourceActivity.apply {
                cv.put("uuid", uuid)
                // The holder is shared with the member spinner listener, so this reads the member
                // chosen last, or "" if the listener never set one.
                cv.put("family_member_who_has_access", fmnSid.element as String)
                cv.put("type_of_resource", getSpinnerValue(spResourceType))
                // Coordinates are always stored as the string "0.0" from this form.
                cv.put("latitude", "0.0")
                cv.put("longitude", "0.0")
                cv.put("elevation", "0.0")
                cv.put("purpose", getSpinnerValue(spPurpose))
                cv.put("use_frequency", getSpinnerValue(spFrequency))
                cv.put("distance_from_home", getEditTextValue(edDistFromHome))
                cv.put("existence_of_alternate_place", getEditTextValue(edExistAltPlace))
                cv.put("distance_from_home_to_alternate", getEditTextValue(edIfYesDistHomeToAlt))
                cv.put("other_resources", getEditTextValue(edOtherResources))
                cv.put("members_involved", actMemInv.text.toString())

                //add data
                if (edit == 0) {
                    // Only inserts get a sub_uuid. For example, lastId 4 and uuid "ab" give
                    // "5_ab". Updates leave the key out of cv, so the stored sub_uuid is kept.
                    cv.put("sub_uuid", "${lastId + 1}_${uuid}")
                    resultInsertORUpdate = sqlt.insertDataInTable(cv, "tbl_resources")
                } else {
                    //update data
                    resultInsertORUpdate = sqlt.updateDataTable(
                        cv,
                        "res_id=${resourceActivity.res_list[pos].getRes_id()}",
                        "tbl_resources"
                    )
                }
            }
            if (resultInsertORUpdate) {
                resourceActivity.apply {
                    this.reloadData()
                    // The database is exported only after a successful write. The dialog closes
                    // only on success, so a failed save leaves the form open with its input.
                    this.exportDB(db_name)
                    dialogInterface.dismiss()
                    Toast.makeText(this.applicationContext, "Saved", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(resourceActivity.applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun onMembersFocusChanged(
            actMemInv: AutoCompleteTextView,
            view: View,
            hasFocus: Boolean
        ) {
            // Shows the member list as soon as the field gets focus, without the user typing.
            if (hasFocus)
                actMemInv.showDropDown()
        }

        @JvmStatic
        fun onEditClick(resourceActivity: ResourceActivity, position: Int, view: View) {
            // Flag 1 marks an edit of the row at position.
            resourceActivity.addDialog(1, position)
        }

        @JvmStatic
        fun onAddClick(resourceActivity: ResourceActivity, view: View) {
            // Flag 0 marks an insert. The pos of 0 is not used on this path.
            resourceActivity.addDialog(0, 0)
        }

        @JvmStatic
        fun onDeleteClick(resourceActivity: ResourceActivity, position: Int, view: View) {
            resourceActivity.alertDialog(resourceActivity, "Are you sure you want to delete?", CapitalDialogClickListener(resourceActivity, position, 13))
        }
    }

    private fun addDialog(edit: Int, pos: Int) {
        // The layout is inflated with no parent because the dialog builder attaches it with
        // setView.
        val view = LayoutInflater.from(this).inflate(R.layout.custom_resources_layout, null)

        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setView(view)
        alertDialog.setTitle("Add Resources data")

        /*All UI Components*/
        val spMemberWhoHasAccess =
            view.findViewById<Spinner>(R.id.sp_family_member_who_has_access)
        val actMemInv = view.findViewById<AutoCompleteTextView>(R.id.act_members_involved)
        val spResType = view.findViewById<Spinner>(R.id.sp_type_of_resource)
        populateSpinner(R.array.array_resource_type,spResType)
        val edOtherResources = view.findViewById<EditText>(R.id.et_other_resources)
        val spPurpose = view.findViewById<Spinner>(R.id.sp_purpose)
        val spFrequency = view.findViewById<Spinner>(R.id.sp_use_frequency)
        val edDistFromHome = view.findViewById<EditText>(R.id.et_distance_from_home)
        val edExistAltPlace = view.findViewById<EditText>(R.id.et_existence_of_alternate_place)
        val edIfYesDistHomeToAlt = view.findViewById<EditText>(R.id.et_distance_from_home_to_alternate)
        val btnSave = view.findViewById<Button>(R.id.btn_resources_save)
        loadMembers(spMemberWhoHasAccess, mem)
        loadAllMembersAutoTextCompleteView(actMemInv, mem)
        actMemInv.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onMembersFocusChanged(actMemInv, v, hasFocus)
        }

        /*Variable Declarations for save*/
        val fmnSid = Ref.ObjectRef<String>()
        // Starts empty so that a save made before any member is selected still stores a String.
        fmnSid.element = ""

        /*listener for family members*/
        spMemberWhoHasAccess.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                val strSelected=getSpinnerValue(spMemberWhoHasAccess)
                // Matches the shown "name surname" text back to a member and keeps that member's
                // sub_uuid.
                fmnSid.element = mem.firstOrNull { "${it.getMem_name()} ${it.getSurname()}" == strSelected }?.getSub_uuid().toString()

            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        /*Listener for other resources*/
        spResType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                /*Enable Others resources if selected "Other"*/
                if (getSpinnerValue(spResType) == "Other") {
                    // Other-resource text is editable only for the "Other" type. Otherwise the
                    // field is disabled and any validation error on it is cleared.
                    edOtherResources.isEnabled = true
                } else {
                    edOtherResources.isEnabled = false
                    setEditTextErrorNull(edOtherResources)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        if (edit == 1) {
            val data = res_list[pos]
            fmnSid.element = data.getFamily_member_who_has_access()
            // If no member has the stored sub_uuid, the null member turns into the text "null
            // null" and the spinner is given that value.
            val strMem = mem.firstOrNull { it.getSub_uuid() == fmnSid.element }.let { "${it?.getMem_name()} ${it?.getSurname()}" }
            setSpinnerValue(spMemberWhoHasAccess,strMem)
            setSpinnerValue(spResType,data.getType_of_resource())
            setSpinnerValue(spPurpose,data.getPurpose())
            setSpinnerValue(spFrequency, data.getUse_frequency())
            setEditTextValue(edDistFromHome,data.getDistance_from_home())
            setEditTextValue(edExistAltPlace,data.getExistence_of_alternate_place())
            setEditTextValue(edIfYesDistHomeToAlt,data.getDistance_from_home_to_alternate())
            setEditTextValue(edOtherResources,data.getOther_resources())
            setAutoCompleteTextValue(actMemInv,data.getMembers_involved())
        } else {
            // For an insert, the row with the largest res_id gives the prefix before the first
            // underscore of its sub_uuid; "7_xyz" gives 7. The prefix must parse as an integer, or
            // toInt throws. With no rows or an empty sub_uuid, lastId stays 0 and the first
            // sub_uuid becomes "1_<uuid>".
            lastId = 0
            if (res_list.isNotEmpty()) {
                val maxVal = res_list.maxOf { it.getRes_id() }
                val subUUID = res_list.firstOrNull { it.getRes_id() == maxVal }?.getSub_uuid() ?: ""
                if (subUUID != "") {
                    val strList = subUUID.split("_".toRegex()).toTypedArray()
                    lastId = strList[0].toInt()
                }
            }

        }

        /*Show Dialog and set dialog on save listener*/
        val dialogInterface = alertDialog.show()

        // fmnSid is a reference shared with the member spinner listener, so the value passed is
        // whatever the member spinner last set when Save is clicked, not the value when the dialog
        // opened.
        btnSave.setOnClickListener(
            SaveDialogClickListener(
                spResType,
                this,
                edOtherResources,
                fmnSid,
                spPurpose,
                spFrequency,
                edDistFromHome,
                edExistAltPlace,
                edIfYesDistHomeToAlt,
                actMemInv,
                edit,
                pos,
                dialogInterface
            )
        )
    }

    /**
     * Builds the row text from the resource type, the optional other-resource text and the
     * members. The edit and delete icons capture this row's position.
     */
    fun bindDataToRow(view: View, data: ResourceModel, position: Int) {
        val tvSn = view.findViewById<TextView>(R.id.tv_sn)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val ivEdit = view.findViewById<ImageView>(R.id.iv_edit)
        val ivDelete = view.findViewById<ImageView>(R.id.iv_delete)

        // A missing member gives the text "null null". The when below uses that text to tell
        // whether a member was found.
        val strFmn=mem.firstOrNull { it.getSub_uuid()==data.getFamily_member_who_has_access() }.let{"${it?.getMem_name()} ${it?.getSurname()}"}
        // For example, member "Ram Thapa" with involved members "Sita" gives "Ram Thapa, Sita". No
        // member and no involved members give "No data".
        val strMemInv = when {
            strFmn=="null null" && data.getMembers_involved()=="" -> {
                "No data"
            }
            strFmn=="null null" && data.getMembers_involved()!="" -> {
                data.getMembers_involved()
            }
            data.getMembers_involved()=="" -> {
                strFmn
            }
            else -> {
                "$strFmn, ${data.getMembers_involved()}"
            }
        }
        // Other-resource text is added in brackets only when it is not empty.
        val types= if(data.getOther_resources()!=""){
            "[${data.getOther_resources()}]"
        }else{
            ""
        }
        val text = "Resource: ${data.getType_of_resource()} $types\nMember: $strMemInv"
        "${position + 1} .".also { tvSn.text = it }
        tvTitle.text = text

        // The position is captured when the row is bound, and reloadData rebinds all rows after a
        // change, so clicks always point into the current res_list.
        ivEdit.setOnClickListener { onEditClick(this, position, it) }

        ivDelete.setOnClickListener { onDeleteClick(this, position, it) }
    }

    /**
     * Counts back presses. The first press only warns; the second sends the task to the background
     * instead of finishing, and resets the count. Nothing else resets it, so a warning never
     * expires.
     */
    private var back_flag = 0
    override fun onBackPressed() {
        when (back_flag) {
            0 -> {
                back_flag += 1
                Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
                return
            }
            1 -> {
                moveTaskToBack(true)
                back_flag = 0
            }
        }
    }

    /**
     * The uuid, db_name and mem must be set before reloadData, which queries by uuid and binds
     * rows against mem.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResourceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pref.init(applicationContext)

        uuid = pref.uuid
        db_name = pref.db_name
        // Members are read only here, so member changes made elsewhere show up only when the
        // activity is created again.
        mem = sqlt.getMembersForList(uuid)

        // The adapter hands rows over as Any. Each one is cast to ResourceModel, which matches the
        // list that reloadData passes to setItems.
        binding.rvRes.adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout) {
            override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, data: Any) {
                bindDataToRow(holder.itemView, data as ResourceModel, position)
            }
        }

        binding.rvRes.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvRes.layoutManager = LinearLayoutManager(this)

        // Runs after the adapter is set because reloadData casts binding.rvRes.adapter to
        // SimpleListAdapter.
        reloadData()
        binding.fabAddRes.setOnClickListener(ActivityClickListener(18, this))
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation finishes this screen and starts MenuActivity directly, instead of
        // returning through the back stack.
        val intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(intent)

        return true
    }

    private fun reloadData() {
        // The !! throws if the query returns null. An empty list is accepted and only shows the
        // hint.
        res_list = sqlt.getResourcesData(uuid)!!
        // The empty-list hint is shown only when there are no rows and is hidden otherwise.
        if (res_list.size > 0) {
            binding.tvResHint.visibility = View.GONE
        } else {
            binding.tvResHint.visibility = View.VISIBLE
        }
        (binding.rvRes.adapter as SimpleListAdapter).setItems(res_list)
        (binding.rvRes.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

}
