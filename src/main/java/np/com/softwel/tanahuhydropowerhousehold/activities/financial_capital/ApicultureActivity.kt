/*
 * Lists one household's apiculture records and lets the user add, edit and delete them; the
 * household is the uuid saved in preferences. onCreate loads the household members and the
 * tbl_apiculture rows from ExternalDatabase. reloadData copies those rows into apic_list and the
 * adapter, so a list position is an index into apic_list. addDialog fills a form, either blank or
 * from apic_list[pos], and saveApicultureData inserts or updates the row and then reloads. Each
 * row stores a member's sub_uuid, shown as a name, so mem must be loaded before rows are bound;
 * lastId, set by addDialog, numbers new rows.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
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

import np.com.softwel.tanahuhydropowerhousehold.MultiSpinner
import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.SimpleListAdapter
import np.com.softwel.tanahuhydropowerhousehold.activities.ActivityClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CapitalDialogClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CapitalFieldTouchListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityApicultureBinding
import np.com.softwel.tanahuhydropowerhousehold.models.ApicultureModel
import np.com.softwel.tanahuhydropowerhousehold.models.FamilyCompositionModel

/**
 * Most entry points are companion functions that take the activity as a parameter and read or
 * change its private state directly.
 */
class ApicultureActivity : CommonActivity() {
    /**
     * Household members for uuid, loaded once in onCreate and used to turn a member's sub_uuid
     * into "mem_name surname" and back.
     */
    private lateinit var mem:ArrayList<FamilyCompositionModel>
    private lateinit var binding: ActivityApicultureBinding
    /**
     * Rows of tbl_apiculture for the household, replaced as a whole by reloadData; edit, delete
     * and save treat list positions as indexes into it, so it must match what the adapter shows.
     */
    lateinit var apic_list:ArrayList<ApicultureModel>
    /**
     * Created on first use, when applicationContext is already available.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    /**
     * 0 until the first back press, 1 after it; see onBackPressed.
     */
    private var back_flag = 0
    private var edited = 0
    /**
     * Numeric prefix of the newest row's sub_uuid, or 0 when there is none; a new row is numbered
     * lastId + 1.
     */
    private var lastId = 0
    /**
     * Both are set from preferences in onCreate; uuid limits every read and write to one
     * household, and db_name is passed to exportDB after a save.
     */
    private var uuid  = "" ;private var db_name = ""
    private val pref = PreferenceDelegate
    /**
     * Opens the add/edit dialog: edit is 1 to edit the row at pos in apic_list, anything else adds a
     * new row and pos is ignored.
     */
    @SuppressLint("ResourceType")
    private fun addDialog(edit:Int, pos:Int){
        val inflater = LayoutInflater.from( this)
        val view: View =   inflater.inflate(R.layout.custom_apiculture_layout, null)
        val builder = AlertDialog.Builder( this)
            .setView(view)
            .setTitle("Add Apiculture data")

        var sp_member_who_does_activity: Spinner = view.findViewById(R.id.sp_member_who_does_activity)
        var et_tool: EditText = view.findViewById(R.id.et_tool)
        var sp_additional_apiculture: Spinner = view.findViewById(R.id.sp_additional_apiculture)
        var sp_still_practicing:Spinner = view.findViewById(R.id.sp_still_practicing)
        var et_no_of_apiculture: EditText = view.findViewById(R.id.et_no_of_apiculture)
        var et_no_of_beehives:EditText = view.findViewById(R.id.et_no_of_beehives)
        var sp_place:Spinner = view.findViewById(R.id.sp_place)
        var act_unit:AutoCompleteTextView = view.findViewById(R.id.act_unit)
        var et_other_place:EditText = view.findViewById(R.id.et_other_place)
        var et_price_per_kg:EditText = view.findViewById(R.id.et_price_per_kg)
        var et_quantity:EditText = view.findViewById(R.id.et_quantity)
        var msp_months:MultiSpinner = view.findViewById(R.id.msp_months)
        var et_sell_in_kg:EditText = view.findViewById(R.id.et_sell_in_kg)
        var et_consumption_in_kg:EditText = view.findViewById(R.id.et_consumption_in_kg)
        var et_natural_shocks_affecting_activity:EditText = view.findViewById(R.id.et_natural_shocks_affecting_activity)
        var et_natural_shocks_frequency:EditText = view.findViewById(R.id.et_natural_shocks_frequency)
        var btn_save: Button = view.findViewById(R.id.btn_apiculture_save)
        var et_market_place1:EditText = view.findViewById(R.id.et_market_place1)
        var et_market_place2:EditText = view.findViewById(R.id.et_market_place2)
        var et_price2:EditText = view.findViewById(R.id.et_price2)
        var et_market_place3:EditText = view.findViewById(R.id.et_market_place3)
        var et_price3:EditText = view.findViewById(R.id.et_price3)

        // The member spinner is filled from mem before its listener is attached and before any
        // stored values are selected.
        loadMembers(sp_member_who_does_activity,mem)
        // sub_uuid of the selected member; read when the data is saved
        val sub_uuid = Ref.ObjectRef<String>()
        sub_uuid.element = ""
        sp_member_who_does_activity.onItemSelectedListener = object:
            AdapterView.OnItemSelectedListener {
            // Finds the member by comparing the spinner text with "mem_name surname"; if two
            // members share a full name, the first one in mem is used.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                var item_val = getSpinnerValue(sp_member_who_does_activity)
                var get_member =   mem.firstOrNull{ (it.mem_name+" "+it.surname).equals(item_val) }
                sub_uuid.element = get_member?.sub_uuid.toString()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        populateAutoCompleteTextView(R.array.array_unit, act_unit)
        act_unit.setOnTouchListener(CapitalFieldTouchListener(act_unit, 4))
        msp_months.setItems(resources.getStringArray(R.array.msp_array_months))

        if(edit==1){
            // Edit mode copies every stored field of apic_list[pos] into the form; the stored
            // member goes into the shared holder before the spinner is set, so an edit saved
            // without touching the spinner keeps it.
            val item: ApicultureModel = apic_list[pos]
            sub_uuid.element = item.member_who_does_activity
            // The spinner shows names, not ids, so the stored sub_uuid is mapped back to a member
            // to find the text to select.
            var get_member =   mem.firstOrNull{ (it.sub_uuid).equals(sub_uuid.element) }
            setSpinnerValue(sp_member_who_does_activity, get_member?.mem_name + " " +get_member?.surname)
            setEditTextValue(et_tool,item.tool)
            setSpinnerValue(sp_additional_apiculture,item.additional_apiculture)
            setSpinnerValue(sp_still_practicing,item.still_practicing)
            setEditTextValue(et_no_of_apiculture,item.no_of_apiculture)
            setEditTextValue(et_no_of_beehives,item.no_of_beehives)
            setSpinnerValue(sp_place,item.place)
            setEditTextValue(et_other_place,item.other_place)
            setAutoCompleteTextValue(act_unit,item.unit)
            setEditTextValue(et_price_per_kg,item.price_per_kg)
            setEditTextValue(et_quantity,item.quantity)
            setMultiSpinnerValue(msp_months,item.months)
            setEditTextValue(et_sell_in_kg,item.sell_in_kg)
            setEditTextValue(et_consumption_in_kg,item.consumption_in_kg)
            setEditTextValue(et_natural_shocks_affecting_activity,item.natural_shocks_affecting_activity)
            setEditTextValue(et_natural_shocks_frequency,item.natural_shocks_frequency)
            setEditTextValue(et_market_place1,item.market_place1)
            setEditTextValue(et_market_place2,item.market_place2)
            setEditTextValue(et_price2,item.price2)
            setEditTextValue(et_market_place3,item.market_place3)
            setEditTextValue(et_price3,item.price3)

        }else{
            // the numeric prefix of the newest entry's sub_uuid is the base for the next one
            lastId=0;
            if(apic_list.size>0){
                val max_id = apic_list.maxOf { it.ap_id }
                val r = apic_list.firstOrNull{ it.ap_id == max_id }
                var sub_id = r?.sub_uuid ?: ""
                // An empty or missing sub_uuid leaves lastId at 0, so the next row starts at "1_".
                if(!sub_id.equals("")){
                    // Takes the text before the first underscore, e.g. "3_h" gives 3; a prefix
                    // that is not a whole number makes toInt throw.
                    lastId = sub_id.split("_")[0].toInt()
                }
            }

        }
        // show() returns the dialog, which the save path needs so it can dismiss it on success;
        // the save button is wired only after that.
        val alertDialog = builder.show()
        // The listener gets the holder, the form fields, edit, pos and the dialog, in the same
        // order as the parameters of saveApicultureData.
        btn_save.setOnClickListener(
            LivestockSaveClickListener(
                this,
                sub_uuid,
                et_tool,
                sp_additional_apiculture,
                sp_still_practicing,
                et_no_of_apiculture,
                et_no_of_beehives,
                sp_place,
                et_other_place,
                act_unit,
                et_price_per_kg,
                et_quantity,
                msp_months,
                et_sell_in_kg,
                et_consumption_in_kg,
                et_natural_shocks_affecting_activity,
                et_natural_shocks_frequency,
                et_market_place1,
                et_market_place2,
                et_price2,
                et_market_place3,
                et_price3,
                edit,pos,alertDialog
            )
        )
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityApicultureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        // Members are loaded before reloadData because binding a row looks up its member in mem.
        mem = sqlt.getMembersForList(uuid)
        binding.rvApiculture.adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout) {
            override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, data: Any) {
                val view = holder.itemView
                // The cast holds because reloadData only ever gives the adapter apic_list.
                val data2 = data as ApicultureModel
                bindDataToRow(view, data2,position)
            }
        }
        binding.rvApiculture.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        binding.rvApiculture.layoutManager = LinearLayoutManager(this)
        reloadData()
        binding.fabAddApiculture.setOnClickListener(ActivityClickListener(3, this))
    }

    /**
     * Each row shows the serial number position + 1, the tool value and the member's name; the
     * edit and delete icons carry position, which is later used as an index into apic_list.
     */
    fun bindDataToRow(view: View, data: ApicultureModel, position: Int) {  // Pass the data item directly
        var tv_sn = view.findViewById<TextView>(R.id.tv_sn)
        var tv =  view.findViewById<TextView>(R.id.tv_title)
        var iv_edit = view.findViewById<ImageView>(R.id.iv_edit)
        var iv_delete = view.findViewById<ImageView>(R.id.iv_delete)
        // The row stores the member's sub_uuid in member_who_does_activity, so the name is looked
        // up here on each bind.
        var get_member =   mem.firstOrNull{ (it.sub_uuid).equals(data.member_who_does_activity) }
        var member_name = get_member?.mem_name + " " +get_member?.surname

        var hint = "Training: ${data.tool}\nMember: ${member_name}"
        tv_sn.setText("${position + 1} .")
        tv.setText(hint)

        iv_edit.setOnClickListener(ApicultureClickListener(this, position, 0))

        // Set the click listener on the delete ImageView
        iv_delete.setOnClickListener(ApicultureClickListener(this, position, 1))

    }
    /**
     * Re-reads all rows for uuid and replaces the adapter's items, showing the hint only when
     * there are none. It runs after each successful save or delete so that list positions and
     * apic_list indexes stay the same.
     */
    private fun reloadData() {
        apic_list = sqlt.getApiculture(uuid)
        if(apic_list.size>0){
            binding.tvApicultureHint.visibility = View.GONE
        }else{
            binding.tvApicultureHint.visibility = View.VISIBLE
        }
        (binding.rvApiculture.adapter as SimpleListAdapter).setItems(apic_list)
        (binding.rvApiculture.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    override fun onBackPressed() {
        // The first press only warns and arms the flag; the second sends the whole task to the
        // background without finishing it and clears the flag. The flag has no timeout, so any
        // later press counts as the second.
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up finishes this screen and starts a new MenuActivity rather than returning through the
        // back stack.
        val intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }
    companion object{

        /**
         * Builds one tbl_apiculture row from the dialog fields. edit and pos carry the same
         * meaning as in addDialog.
         */
        @JvmStatic
        fun saveApicultureData(
            activity: ApicultureActivity,
            sub_uuid: Ref.ObjectRef<*>,
            et_tool: EditText,
            sp_additional_apiculture: Spinner,
            sp_still_practicing: Spinner,
            et_no_of_apiculture: EditText,
            et_no_of_beehives: EditText,
            sp_place: Spinner,
            et_other_place: EditText,
            act_unit: AutoCompleteTextView,
            et_price_per_kg: EditText,
            et_quantity: EditText,
            msp_months: MultiSpinner,
            et_sell_in_kg: EditText,
            et_consumption_in_kg: EditText,
            et_natural_shocks_affecting_activity: EditText,
            et_natural_shocks_frequency: EditText,
            et_market_place1: EditText,
            et_market_place2: EditText,
            et_price2: EditText,
            et_market_place3: EditText,
            et_price3: EditText,
            edit: Int,
            pos: Int,
            alertDialog: AlertDialog,view:View?
        ) {

            // The row is built from every form field plus the household uuid. The member comes
            // from the shared holder, which stays "" if no selection has set it.
            val v = ContentValues()
            v.put("uuid", activity.uuid)
            v.put("member_who_does_activity", sub_uuid.element as String)
            v.put("tool", activity.getEditTextValue(et_tool))
            v.put("additional_apiculture", activity.getSpinnerValue(sp_additional_apiculture))
            v.put("still_practicing", activity.getSpinnerValue(sp_still_practicing))
            v.put("no_of_apiculture", activity.getEditTextValue(et_no_of_apiculture))
            v.put("no_of_beehives", activity.getEditTextValue(et_no_of_beehives))
            v.put("place", activity.getSpinnerValue(sp_place))
            v.put("other_place", activity.getEditTextValue(et_other_place))
            // Unit is read as raw text, so a typed value that is not in array_unit is stored as
            // typed.
            v.put("unit", act_unit.text.toString())
            v.put("price_per_kg", activity.getEditTextValue(et_price_per_kg))
            v.put("quantity", activity.getEditTextValue(et_quantity))
            // Months are stored as the MultiSpinner's joined string of selected items.
            v.put("months", msp_months.getSelectedItemsAsString())
            v.put("sell_in_kg", activity.getEditTextValue(et_sell_in_kg))
            v.put("consumption_in_kg", activity.getEditTextValue(et_consumption_in_kg))
            v.put("natural_shocks_affecting_activity", activity.getEditTextValue(et_natural_shocks_affecting_activity))
            v.put("natural_shocks_frequency", activity.getEditTextValue(et_natural_shocks_frequency))
            v.put("market_place1", activity.getEditTextValue(et_market_place1))
            v.put("market_place2", activity.getEditTextValue(et_market_place2))
            v.put("price2", activity.getEditTextValue(et_price2))
            v.put("market_place3", activity.getEditTextValue(et_market_place3))
            v.put("price3", activity.getEditTextValue(et_price3))
            var b = false
            // edit 0 inserts a row with a new sub_uuid; any other value updates apic_list[pos] by
            // its ap_id.
            if (edit == 0) {
                val sub_uuid_str: StringBuilder = StringBuilder()
                // Example: lastId 3 and uuid "H7" give sub_uuid "4_H7".
                sub_uuid_str.append(activity.lastId + 1).append('_')
                sub_uuid_str.append(activity.uuid)
                v.put("sub_uuid", sub_uuid_str.toString())

                b = activity.sqlt.insertDataInTable(v,"tbl_apiculture")
            } else {
                val item: ApicultureModel = activity.apic_list[pos]
                b =
                    activity.sqlt.updateDataTable(v, "ap_id=" + item.ap_id , "tbl_apiculture")
            }
            // Only a successful write refreshes the list, exports the database and closes the
            // dialog; on failure the dialog stays open with the user's input still in it.
            if (b) {
                activity.reloadData()
                // The export runs after the reload, once the change is already in the database.
                activity.exportDB(activity.db_name)
                alertDialog.dismiss()
                Toast.makeText(activity.applicationContext, "Saved", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity.applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
            }
        }
        @JvmStatic
        fun onAddButtonClick(activity: ApicultureActivity, view: View) {
            // Clearing lastId here is not enough on its own; addDialog recomputes it from
            // apic_list before the form is shown.
            activity.lastId = 0
            activity.addDialog(0, 0)
        }
        @JvmStatic
        fun onEditRowClick(activity: ApicultureActivity, pos: Int, view: View) {
            // pos must still be a valid index into the current apic_list.
            activity.addDialog(1, pos)

        }
        @JvmStatic
        fun confirmDeleteApiculture(activity: ApicultureActivity, pos: Int, dialogInterface: DialogInterface, which: Int) {
            // Deletes by the ap_id of apic_list[pos]; after the reload, every later row moves up
            // one position.
            if (activity.sqlt.deleteFromWhereVal("tbl_apiculture", "ap_id", activity.apic_list[pos].ap_id.toString())) {
                activity.reloadData()
                Toast.makeText(activity.applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity.applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
            }
        }
        @JvmStatic
        fun onDeleteRowClick(activity: ApicultureActivity, pos: Int, view: View) {
            // This function only asks for confirmation; nothing is deleted here. The listener gets
            // the activity, pos and 2.
            val dialog_title = "Are you sure you want to delete?"
            activity.alertDialog(activity,dialog_title,CapitalDialogClickListener(activity, pos, 2))
        }
        @SuppressLint("ClickableViewAccessibility")
        @JvmStatic
        fun showDropDownOnTouch(
            actUnit:AutoCompleteTextView,
            editText: View?,
            event: MotionEvent?
        ):Boolean{
            // Opens the unit suggestions on any touch, even with nothing typed, and focuses the
            // field. Returning false leaves the touch unconsumed, so the view still handles it,
            // for example by placing the cursor.
            actUnit.showDropDown()
            actUnit.requestFocus()
            return false
        }

    }

}
