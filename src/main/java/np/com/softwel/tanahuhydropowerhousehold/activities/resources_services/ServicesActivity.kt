/*
 * Shows and edits the service records of the household whose uuid is stored in preferences, using
 * the tbl_services table through ExternalDatabase. onCreate loads the family members into mem,
 * attaches a list adapter whose rows are filled by bindDataToRow, and calls reloadData to fill
 * ser_list. Adding and editing both go through addDialog, which builds a ContentValues row and
 * then inserts it or updates it by ser_id. After a successful save it reloads the list and calls
 * exportDB. Deleting goes from a row icon through a confirmation dialog to forwardDeleteConfirm.
 * ser_list is shared state: row positions index into it, so it must be loaded before any dialog or
 * delete uses a position.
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
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputLayout

import np.com.softwel.tanahuhydropowerhousehold.GPS
import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.SimpleListAdapter
import np.com.softwel.tanahuhydropowerhousehold.activities.ActivityClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CapitalDialogClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.Validation
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityServicesBinding
import np.com.softwel.tanahuhydropowerhousehold.models.FamilyCompositionModel
import np.com.softwel.tanahuhydropowerhousehold.models.ServiceModel

class ServicesActivity : CommonActivity() {
    private lateinit var binding: ActivityServicesBinding
    /**
     * Numeric prefix of the newest row's sub_uuid, recomputed each time the add dialog opens; a
     * new row gets sub_uuid "lastId+1_uuid".
     */
    private var lastId = 0
    private var edited = 0

    lateinit var et_elevation: EditText
    lateinit var et_longitude: EditText
    lateinit var et_latitude: EditText
    lateinit var et_accuracy: EditText
    lateinit var ser_list: ArrayList<ServiceModel>
    private var uuid = ""
    private var db_name = ""
    /**
     * Two-step back state: 0 means the next back press only shows a toast, 1 means the next press
     * moves the task to the background.
     */
    private var back_flag = 0
    lateinit var gps_progress_bar_res: ProgressBar
    private var gps: GPS? = null

    /**
     * Household members loaded once in onCreate; used to turn a member's sub_uuid into "name
     * surname" and back, in both the dialog and the list rows.
     */
    private var mem: ArrayList<FamilyCompositionModel> = arrayListOf()
    private var locationFlag = 0
    /**
     * Created on first access with the application context; the first access is in onCreate, so it
     * is ready before any dialog or delete runs.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    private val pref = PreferenceDelegate

    companion object {
        @JvmStatic
        fun forwardAddClick(servicesActivity: ServicesActivity, view: View) {
            with(servicesActivity) {
                addDialog(0, 0)
            }
        }

        @JvmStatic
        fun forwardDeleteConfirm(servicesActivity: ServicesActivity, position: Int, dialog: DialogInterface?, which: Int) {
            with(servicesActivity) {
                val isSaved = sqlt.deleteFromWhereVal(
                    "tbl_services",
                    "ser_id",
                    ser_list.get(position).getSer_id().toString()
                )
                // On success the list and adapter are reloaded so the remaining rows get fresh
                // positions; on failure the list is left unchanged.
                if (isSaved) {
                    reloadData()
                    Toast.makeText(
                        applicationContext,
                        "Deleted", Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        applicationContext,
                        "Could not delete", Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * edit == 1 prefills the form from ser_list[pos] and saves with an update on that row's
     * ser_id; any other value computes lastId and saves with an insert. fmnSid is shared by the
     * spinner listener, the edit prefill and the save closure, so the value saved is whichever of
     * them set it last.
     */
    private fun addDialog(edit: Int, pos: Int) {
        val inflater = LayoutInflater.from(this)
        val layout = inflater.inflate(R.layout.custom_services_layout, null)
        val alertDialog = AlertDialog.Builder(this).setView(layout).setTitle("Add Services data")


        val spFamilyMemberWhoHasAccess =
            layout.findViewById<Spinner>(R.id.sp_family_member_who_has_access)
        val actMembersInvolved = layout.findViewById<AutoCompleteTextView>(R.id.act_members_involved)
        val spTypeOfService = layout.findViewById<Spinner>(R.id.sp_type_of_service)
        val tilOtherServices = layout.findViewById<TextInputLayout>(R.id.til_other_services)
        val etOtherServices = layout.findViewById<EditText>(R.id.et_other_services)
        val etServiceFee = layout.findViewById<EditText>(R.id.et_service_fee)
        val etServiceProvider = layout.findViewById<EditText>(R.id.et_service_provider)
        val etServicePurpose = layout.findViewById<EditText>(R.id.et_service_purpose)
        val spUseFrequency = layout.findViewById<Spinner>(R.id.sp_use_frequency)
        val etDistanceFromHome = layout.findViewById<EditText>(R.id.et_distance_from_home)
        val etExistenceOfAlternateService = layout.findViewById<EditText>(R.id.et_existence_of_alternate_service)
        val etDistanceFromHomeToAlternate = layout.findViewById<EditText>(R.id.et_distance_from_home_to_alternate)
        val spAvailabilityStatus = layout.findViewById<Spinner>(R.id.sp_availability_status)
        val spSatisfactionStatus = layout.findViewById<Spinner>(R.id.sp_satisfaction_status)
        val btnServiceSave = layout.findViewById<Button>(R.id.btn_service_save)
        if(mem != null){
            loadMembers(spFamilyMemberWhoHasAccess,mem)

        }
        // Lets the user pick several members as free text; the text is saved as it is under
        // members_involved, with no link to sub_uuids.
        loadAllMembersAutoTextCompleteView(actMembersInvolved,mem)
        // Opens the suggestions as soon as the field gets focus, so the member list is visible
        // without typing.
        actMembersInvolved.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    actMembersInvolved.showDropDown()
                }
            }

        // Sub uuid of the family member chosen in the spinner
        var fmnSid: String? = ""
        spFamilyMemberWhoHasAccess.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val v = getSpinnerValue(spFamilyMemberWhoHasAccess)
                    // Finds the member whose "name surname" equals the spinner text. If none
                    // matches, ?. yields null and toString() turns it into the text "null", which
                    // is then saved.
                    fmnSid = mem.filter { "${it.getMem_name()} ${it.getSurname()}" == v }
                        .firstOrNull()?.getSub_uuid().toString()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }
        spTypeOfService.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val v = getSpinnerValue(spTypeOfService)
                // The free-text field is enabled only for "Other". Leaving "Other" clears its
                // text and error, so nothing stale is saved under other_services.
                if(v == "Other"){
                    etOtherServices.isEnabled = true
                }else{
                    etOtherServices.isEnabled = false
                    setEditTextErrorNull(etOtherServices)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        // Edit mode: fmnSid first takes the stored sub_uuid, and the spinner is then set to that
        // member's display name so the selection listener resolves the same member again.
        if (edit == 1) {
            val data = ser_list.get(pos)
            fmnSid = data.getFamily_member_who_has_access()
            val memi = mem.filter {
                it.getSub_uuid() == fmnSid
            }.firstOrNull()
            // When no member has that sub_uuid, both parts are null and the text becomes "null
            // null"; bindDataToRow checks for the same text.
            val s = "${memi?.getMem_name()} ${memi?.getSurname()}"
            setSpinnerValue(spFamilyMemberWhoHasAccess,s)
            actMembersInvolved.setText(data.getMembers_involved())

            setSpinnerValue(spTypeOfService,data.getType_of_service())
            setEditTextValue(etOtherServices,data.getOther_services())
            setEditTextValue(etServiceFee,data.getService_fee())
            setEditTextValue(etServiceProvider,data.getService_provider())
            setEditTextValue(etServicePurpose,data.getService_purpose())
            setSpinnerValue(spUseFrequency,data.getUse_frequency())
            setEditTextValue(etDistanceFromHome,data.getDistance_from_home())
            setEditTextValue(etExistenceOfAlternateService,data.getExistence_of_alternate_service())
            setEditTextValue(etDistanceFromHomeToAlternate,data.getDistance_from_home_to_alternate())
            setSpinnerValue(spAvailabilityStatus,data.getAvailability_status())
            setSpinnerValue(spSatisfactionStatus,data.getSatisfaction_status())

        } else {
            // Add mode: lastId comes from the row with the highest ser_id, not the highest prefix.
            // Example: that row's sub_uuid is "3_abc", so split("_")[0] is "3", lastId is 3, and
            // the new row gets "4_<uuid>". A prefix that is not a number makes toInt throw.
            lastId = 0
            if (ser_list.size > 0) {
                // Numeric prefix of the sub uuid of the row with the highest ser_id
                val sid = ser_list.maxByOrNull { it.getSer_id() }?.getSub_uuid() ?: ""
                if (sid != "") {
                    val strArray = sid.split("_")
                    lastId = strArray[0].toInt()
                }
            }

        }
        // The dialog stays open until a save succeeds, so a failed insert or update keeps the
        // user's entries on screen.
        val ad = alertDialog.show()
        btnServiceSave.setOnClickListener {
            // The checks run in order and the save stops at the first one that fails: a type of
            // service must be chosen, and "Other" also needs the free-text field.
            if (!Validation.checkValidSelectedItem(
                    spTypeOfService, "No Data",
                    "Please select type of service"
                )
            ) {
                return@setOnClickListener
            }
            if (getSpinnerValue(spTypeOfService) == "Other") {
                if (!Validation.hasText(etOtherServices, "Please enter other type of services")) return@setOnClickListener
            }
            // All values are read when Save is clicked, so every change made after the dialog
            // opened is included; fmnSid is the captured variable's current value.
            val cv = ContentValues()
            cv.put("uuid", uuid)
            cv.put(
                "family_member_who_has_access", fmnSid
            )
            cv.put(
                "type_of_service", getSpinnerValue(spTypeOfService)
            )
            cv.put(
                "service_fee", getEditTextValue(etServiceFee)
            )
            cv.put(
                "service_provider", getEditTextValue(etServiceProvider)
            )
            cv.put(
                "service_purpose", getEditTextValue(etServicePurpose)
            )
            cv.put(
                "use_frequency", getSpinnerValue(spUseFrequency)
            )
            cv.put(
                "distance_from_home", getEditTextValue(etDistanceFromHome)
            )
            cv.put(
                "existence_of_alternate_service", getEditTextValue(etExistenceOfAlternateService)
            )
            cv.put(
                "distance_from_home_to_alternate", getEditTextValue(etDistanceFromHomeToAlternate)
            )
            cv.put(
                "availability_status", getSpinnerValue(spAvailabilityStatus)
            )
            cv.put(
                "satisfaction_status", getSpinnerValue(spSatisfactionStatus)
            )
            cv.put(
                "other_services", getEditTextValue(etOtherServices)
            )
            cv.put(
                "members_involved", actMembersInvolved.text.toString())


            // sub_uuid is set only on insert, so an edit keeps the row's original sub_uuid. The
            // update selects the row by adding its ser_id to the where text.
            val isSaved: Boolean
            if (edit == 0) {
                cv.put("sub_uuid", "${lastId + 1}_${uuid}")
                isSaved = sqlt.insertDataInTable(cv, "tbl_services")
            } else {
                isSaved = sqlt.updateDataTable(
                    cv,
                    "ser_id=" + ser_list[pos].getSer_id(),
                    "tbl_services"
                )
            }
            // reloadData runs first so ser_list and the row positions match the database before
            // the export and before the dialog closes.
            if (isSaved) {
                reloadData()
                exportDB(db_name)
                ad.dismiss()
                Toast.makeText(
                    applicationContext,
                    "Saved", Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    applicationContext,
                    "Not Saved", Toast.LENGTH_SHORT
                ).show()
            }
        }


    }

    /**
     * position is the index into ser_list used by edit and delete, and the serial shown is
     * position + 1. It is only valid while ser_list is unchanged since this bind.
     */
    fun bindDataToRow(row_View: View, data: ServiceModel, position: Int) {
        val tv_sn: TextView = row_View.findViewById(R.id.tv_sn)
        val tv_title: TextView = row_View.findViewById(R.id.tv_title)
        val iv_delete: ImageView = row_View.findViewById(R.id.iv_delete)
        val iv_edit: ImageView = row_View.findViewById(R.id.iv_edit)
        // The member label depends on whether the access member resolves. Example: member "First
        // Last" with members_involved "X" gives "First Last, X"; no matching member and an empty
        // field gives "No data"; no matching member and "X" gives just "X".
        val memi = mem.filter {
            it.getSub_uuid() == data.getFamily_member_who_has_access()
        }.firstOrNull()
        val s = "${memi?.getMem_name()} ${memi?.getSurname()}"
        val member_temp = if (s == "null null" && data.getMembers_involved() == "") {
            "No data"
        } else if (s == "null null" && data.getMembers_involved() != "") {
            data.getMembers_involved()
        } else {
            "$s, ${data.getMembers_involved()}"
        }

        // other_services is shown in brackets after the type only when it is not empty, e.g.
        // "Service: Other [X]".
        val title_temp = if (data.getOther_services() != "") {
            "[${data.getOther_services()}]"
        } else {
            ""
        }
        val title =
            "Service: ${data.getType_of_service()} $title_temp\nMember: ${member_temp}"
        // The serial number shown is one-based, while position stays zero-based for edit and
        // delete.
        tv_sn.text = "${position + 1} ."
        tv_title.text = title

        // Opens the same dialog in edit mode for this row's position.
        iv_edit.setOnClickListener {
            addDialog(1, position)
        }
        // Deletion happens only after the user confirms; the listener carries this row's position
        // on to the delete.
        iv_delete.setOnClickListener {
            alertDialog(
                this,
                "Are you sure you want to delete?",
                CapitalDialogClickListener(this, position, 14)
            )
        }

    }




    /**
     * Replaces ser_list with a new query result; the !! throws if the query returns null. The hint
     * shows only when the list is empty, and the adapter gets the new list with a full change
     * notice so all rows are bound again with new positions.
     */
    private fun reloadData() {
        ser_list = sqlt.getServicesData(uuid)!!
        if (ser_list.size > 0) {
            binding.tvSerHint.visibility = View.GONE
        } else {
            binding.tvSerHint.visibility = View.VISIBLE
        }
        (binding.rvSer.adapter as SimpleListAdapter).setItems(ser_list)
        (binding.rvSer.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * A first press shows the toast and arms exit; the second press sends the task to the
     * background without finishing the activity and disarms it. Nothing disarms the flag in
     * between, so any later press after the toast exits.
     */
    override fun onBackPressed() {
        when (back_flag) {
            0 -> {
                Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
                back_flag = 1
            }
            1 -> {
                moveTaskToBack(true)
                back_flag = 0
            }
        }
    }

    /**
     * The order matters: pref.init must run before uuid and db_name are read, mem must be loaded
     * before rows are bound, and the adapter must be attached before reloadData casts it to
     * SimpleListAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServicesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name
        mem = sqlt.getMembersForList(uuid)
        binding.rvSer.adapter =
            object : SimpleListAdapter(R.layout.custom_list_item_layout) {
                override fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any) {
                    bindDataToRow(
                        viewHolder.itemView,
                        data as ServiceModel,
                        position
                    )
                }

            }
        binding.rvSer.addItemDecoration(
            DividerItemDecoration(
                this,
                LinearLayoutManager.VERTICAL
            )
        )
        binding.rvSer.layoutManager = LinearLayoutManager(this)

        reloadData()

        // The add button's click is routed through ActivityClickListener, which receives this
        // activity and an action code.
        binding.fabAddSer.setOnClickListener(ActivityClickListener(19, this))

    }


    /**
     * Up navigation finishes this screen and starts MenuActivity as a new instance; returning true
     * marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

}
