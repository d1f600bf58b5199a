/*
 * Keeps the list of fishing records for the household whose uuid is stored in preferences, and
 * lets the user add, edit and delete them in the tbl_fishing table through ExternalDatabase.
 * onCreate reads the preferences, attaches the list adapter and calls reloadData, which fills the
 * shared fishing_list and hands it to the adapter. Row icons and the add button go through
 * listener objects to the companion's static handlers, which reach back into the activity to open
 * addDialog or delete a record. Every successful insert, update or delete calls reloadData and
 * then exportDB, so list positions and the exported database follow the table after each change.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital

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

import np.com.softwel.tanahuhydropowerhousehold.MultiSpinner
import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.SimpleListAdapter
import np.com.softwel.tanahuhydropowerhousehold.activities.ActivityClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CapitalDialogClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CapitalFieldTouchListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.Validation
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityFishingBinding
import np.com.softwel.tanahuhydropowerhousehold.models.FishingModel

class FishingActivity : CommonActivity() {
    private lateinit var binding: ActivityFishingBinding
    /**
     * Built on first use with the application context, so the database object is not tied to this
     * activity's lifetime.
     */
    private val sqlt: ExternalDatabase by lazy {
        ExternalDatabase(applicationContext)
    }
    /**
     * Both stay empty until onCreate copies them from the preferences; everything that queries or
     * exports needs them set.
     */
    private var uuid: String = ""
    private var db_name: String = ""
    private val pref = PreferenceDelegate
    private var edited: Int = 0
    /**
     * Assigned only by reloadData, so it must not be read before onCreate has run it; row
     * positions and pos arguments everywhere index into this list as last loaded.
     */
    lateinit var fishing_list: ArrayList<FishingModel>
    /**
     * 0 means the next back press only warns; 1 means the next press sends the task to the
     * background.
     */
    private var back_flag = 0
    //For serial number
    private var lastId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFishingBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The delegate must be initialised before uuid and db_name are read from it.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        // Each row's data is cast to FishingModel, so the adapter must only ever be given this
        // activity's list.
        binding.rvFishing.adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout) {
            override fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any) {
                bindDataToRow(viewHolder.itemView, data as FishingModel, position)
            }
        }
        binding.rvFishing.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.rvFishing.layoutManager = LinearLayoutManager(this)
        // Runs after the adapter is attached, because reloadData casts the adapter to
        // SimpleListAdapter.
        reloadData()
        binding.fabAddFishing.setOnClickListener(ActivityClickListener(8, this))
    }

    /**
     * Static entry points used by the listener classes; each receives the activity explicitly and
     * uses with(activity) to reach its private members.
     */
    companion object {
        @JvmStatic
        fun onAddClick(activity: FishingActivity, view: View) {
            with(activity) {
            addDialog(0, 0)
            }
        }

        @JvmStatic
        fun onEditClick(activity: FishingActivity, pos: Int, view: View) {
            with(activity) {
            addDialog(1, pos)
            }
        }

        @JvmStatic
        fun onDeleteClick(activity: FishingActivity, pos: Int, view: View) {
            with(activity) {
            // Only asks for confirmation; the listener receives pos and code 6, and no delete
            // happens here.
            alertDialog(this, "Are you sure you want to delete?", CapitalDialogClickListener(this, pos, 6))
            }
        }

        @JvmStatic
        fun onDeleteConfirmed(activity: FishingActivity, pos: Int, dialog: DialogInterface, which: Int) {
            with(activity) {
                // Deletes by the f_id of the entry at pos, so pos must still match fishing_list;
                // the reload right after a success keeps later positions in line with the table.
                if (sqlt.deleteFromWhereVal("tbl_fishing", "f_id", fishing_list[pos].f_id.toString())) {
                    reloadData()
                    exportDB(db_name)
                    Toast.makeText(applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
                }
            }
        }

        @JvmStatic
        fun onUnitTouch(act_unit: AutoCompleteTextView, view: View, motionEvent: MotionEvent): Boolean {
            act_unit.showDropDown()
            act_unit.requestFocus()
            return false
        }
    }

    /**
     * edit 1 pre-fills the dialog from fishing_list[pos] and saves with an update on that f_id;
     * edit 0 opens it empty and saves with an insert under a new sub_uuid.
     */
    private fun addDialog(edit: Int, pos: Int){
        val mDialogView = LayoutInflater.from(this).inflate(R.layout.custom_fishing_layout, null)
        val mBuilder = AlertDialog.Builder(this)
            .setView(mDialogView)
            .setTitle("Add Fishing data")

        val sp_member_who_does_activity: Spinner = mDialogView.findViewById(R.id.sp_member_who_does_activity)
        val et_fish_name: EditText = mDialogView.findViewById(R.id.et_fish_name)
        val sp_additional_fish: Spinner = mDialogView.findViewById(R.id.sp_additional_fish)
        val et_no_of_fish: EditText = mDialogView.findViewById(R.id.et_no_of_fish)
        val et_river_name: EditText = mDialogView.findViewById(R.id.et_river_name)
        val et_price_per_kg: EditText = mDialogView.findViewById(R.id.et_price_per_kg)
        val et_quantity: EditText = mDialogView.findViewById(R.id.et_quantity)
        val sp_months_of_caught: Spinner = mDialogView.findViewById(R.id.sp_months_of_caught)
        val msp_months_of_caught: MultiSpinner = mDialogView.findViewById(R.id.msp_months_of_caught)
        val et_sell_in_kg: EditText = mDialogView.findViewById(R.id.et_sell_in_kg)
        val msp_fish_assets: MultiSpinner = mDialogView.findViewById(R.id.msp_fish_assets)
        val et_consumption_in_kg: EditText = mDialogView.findViewById(R.id.et_consumption_in_kg)
        val et_natural_shocks_affecting_activity: EditText = mDialogView.findViewById(R.id.et_natural_shocks_affecting_activity)
        val et_natural_shocks_frequency: EditText = mDialogView.findViewById(R.id.et_natural_shocks_frequency)
        val et_market_place: EditText = mDialogView.findViewById(R.id.et_market_place)
        val btn_fish_save: Button = mDialogView.findViewById(R.id.btn_fish_save)
        val et_average_size1: EditText = mDialogView.findViewById(R.id.et_average_size1)
        val et_stream_name: EditText = mDialogView.findViewById(R.id.et_stream_name)
        val et_average_size2: EditText = mDialogView.findViewById(R.id.et_average_size2)
        val act_unit: AutoCompleteTextView = mDialogView.findViewById(R.id.act_unit)
        val et_market_place2: EditText = mDialogView.findViewById(R.id.et_market_place2)
        val et_price2: EditText = mDialogView.findViewById(R.id.et_price2)
        val et_market_place3: EditText = mDialogView.findViewById(R.id.et_market_place3)
        val et_price3: EditText = mDialogView.findViewById(R.id.et_price3)

        // When this is null the member spinner is left unloaded.
        val members = sqlt.getMembersForList(uuid)

        if (members != null) {
            loadMembers(sp_member_who_does_activity, members)
        }

        // Holds the sub_uuid of the chosen member; the save handler reads it through this closure.
        var member: String = ""
        sp_member_who_does_activity.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedMember = getSpinnerValue(sp_member_who_does_activity)
                // Matches on the same "name surname" text that the edit branch builds, so the
                // label format and this lookup must stay in step.
                member = members?.find {
                    "${it.mem_name} ${it.surname}" == selectedMember
                }?.sub_uuid.toString()
            }
        }

        msp_months_of_caught.setItems(resources.getStringArray(R.array.msp_array_months))
        msp_fish_assets.setItems(resources.getStringArray(R.array.msp_array_fish_assets))

        populateAutoCompleteTextView(R.array.array_unit, act_unit)
        // Open the suggestion list as soon as the field is touched
        act_unit.setOnTouchListener(CapitalFieldTouchListener(act_unit, 9))

        if(edit==1){
            val data = fishing_list[pos]
            // Starts from the saved sub_uuid so an edit keeps the existing member; any later
            // selection event on the spinner replaces it.
            member = data.member_who_does_activity
            val memberSel = members?.find {
                it.sub_uuid == member
            }
            val item = "${memberSel?.mem_name} ${memberSel?.surname}"
            setSpinnerValue(sp_member_who_does_activity, item)
            setEditTextValue(et_fish_name, data.fish_name)
            setSpinnerValue(sp_additional_fish, data.additional_fish)
            setEditTextValue(et_no_of_fish, data.no_of_fish)
            setEditTextValue(et_river_name, data.river_name)
            setEditTextValue(et_price_per_kg, data.price_per_kg)
            setEditTextValue(et_quantity, data.quantity)
            setMultiSpinnerValue(msp_months_of_caught, data.months_of_caught)
            setEditTextValue(et_sell_in_kg, data.sell_in_kg)
            setMultiSpinnerValue(msp_fish_assets, data.tools_used)
            setEditTextValue(et_consumption_in_kg, data.consumption_in_kg)
            setEditTextValue(et_natural_shocks_affecting_activity, data.natural_shocks_affecting_activity)
            setEditTextValue(et_natural_shocks_frequency, data.natural_shocks_frequency)
            setEditTextValue(et_market_place, data.market_place)
            setEditTextValue(et_average_size1, data.average_size1)
            setEditTextValue(et_stream_name, data.stream_name)
            setEditTextValue(et_average_size2, data.average_size2)
            setAutoCompleteTextValue(act_unit, data.unit)
            setEditTextValue(et_market_place2, data.market_place2)
            setEditTextValue(et_price2, data.price2)
            setEditTextValue(et_market_place3, data.market_place3)
            setEditTextValue(et_price3, data.price3)
        }else{
            // Example: if the record with the largest f_id has sub_uuid "4_X", splitting on "_"
            // gives "4", lastId becomes 4 and the new record gets "5_" plus the uuid. With an
            // empty list or an empty sub_uuid, lastId stays 0 and the prefix is "1". The prefix
            // must parse as an integer, and it comes from the record with the largest f_id, not
            // from the largest prefix.
            lastId = 0
            if (fishing_list.isNotEmpty()) {
                val maxId = fishing_list.maxOf { it.f_id }
                val data = fishing_list.firstOrNull { it.f_id == maxId }
                var sub_id = data?.sub_uuid ?: ""
                if(sub_id != ""){
                    val f_split = sub_id.split("_")
                    sub_id = f_split[0]
                    lastId = Integer.parseInt(sub_id)
                }
            }
        }

        // The save button sits inside the custom view, so the dialog closes only when a save
        // succeeds; on failure it stays open with the entered values.
        val  mAlertDialog = mBuilder.show()
        btn_fish_save.setOnClickListener {
            // Fish name is the only required field; every other field is stored as entered,
            // including empty text.
            if(Validation.hasText(et_fish_name, "Please enter the fish name")){
                val data = ContentValues()
                data.put("uuid", uuid)
                data.put("member_who_does_activity", member)
                data.put("fish_name", getEditTextValue(et_fish_name))
                data.put("additional_fish", getSpinnerValue(sp_additional_fish))
                data.put("no_of_fish", getEditTextValue(et_no_of_fish))
                data.put("river_name", getEditTextValue(et_river_name))
                data.put("price_per_kg", getEditTextValue(et_price_per_kg))
                data.put("quantity", getEditTextValue(et_quantity))
                // Both multi-selects are stored as the single string that getSelectedItemsAsString
                // returns.
                data.put("months_of_caught", msp_months_of_caught.getSelectedItemsAsString())
                data.put("sell_in_kg", getEditTextValue(et_sell_in_kg))
                data.put("tools_used", msp_fish_assets.getSelectedItemsAsString())
                data.put("consumption_in_kg", getEditTextValue(et_consumption_in_kg))
                data.put("natural_shocks_affecting_activity", getEditTextValue(et_natural_shocks_affecting_activity))
                data.put("natural_shocks_frequency", getEditTextValue(et_natural_shocks_frequency))
                data.put("market_place", getEditTextValue(et_market_place))
                data.put("average_size1", getEditTextValue(et_average_size1))
                data.put("stream_name", getEditTextValue(et_stream_name))
                data.put("average_size2", getEditTextValue(et_average_size2))
                data.put("unit", act_unit.text.toString())
                data.put("market_place2", getEditTextValue(et_market_place2))
                data.put("price2", getEditTextValue(et_price2))
                data.put("market_place3", getEditTextValue(et_market_place3))
                data.put("price3", getEditTextValue(et_price3))
                // These three columns are written as empty strings on every save, so an edit also
                // replaces any value they held before.
                data.put("fish_name_scientific", "")
                data.put("average_fish_size", "")
                data.put("fish_assets", "")
                // sub_uuid is set only on insert, so an update keeps the record's original serial.
                if(edit == 0){
                    val builder = StringBuilder()
                    builder.append(lastId + 1)
                    builder.append('_')
                    builder.append(uuid)
                    data.put("sub_uuid", builder.toString())
                    if (sqlt.insertDataInTable(data, "tbl_fishing")) {
                        reloadData()
                        exportDB(db_name)
                        mAlertDialog.dismiss()
                        Toast.makeText(applicationContext, "Saved", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
                    }
                }else{
                    // The where clause is built from the f_id of the entry being edited, so
                    // exactly that record's row is targeted.
                    if (sqlt.updateDataTable(data, "f_id=" + fishing_list[pos].f_id, "tbl_fishing")) {
                        reloadData()
                        exportDB(db_name)
                        mAlertDialog.dismiss()
                        Toast.makeText(applicationContext, "Saved", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * The serial shown is the list position plus one, not f_id or the sub_uuid prefix, so the
     * numbers close up after a delete.
     */
    private fun bindDataToRow(view: View, data: FishingModel, pos: Int) {
        val tv_sn = view.findViewById<TextView>(R.id.tv_sn)
        val tv_title = view.findViewById<TextView>(R.id.tv_title)
        val iv_edit = view.findViewById<ImageView>(R.id.iv_edit)
        val iv_delete = view.findViewById<ImageView>(R.id.iv_delete)
        val hint = "Fish Name: ${data.fish_name}\nAdditional: ${data.additional_fish}"
        tv_sn.text = "${pos + 1} ."
        tv_title.text = hint
        // Listeners are created on each bind with the current position, with code 0 for edit and 1
        // for delete.
        iv_edit.setOnClickListener(FishingClickListener(this, pos, 0))
        iv_delete.setOnClickListener(FishingClickListener(this, pos, 1))
    }

    private fun reloadData() {
        // The non-null assertion throws if getFishing returns null; an empty list is handled below
        // by showing the hint text.
        fishing_list = sqlt.getFishing(uuid)!!
        val dataSize = fishing_list.size
        if (dataSize > 0) {
            // The hint is hidden whenever at least one record exists and shown when there are
            // none.
            binding.tvFishingHint.visibility = View.GONE
        }else{
            binding.tvFishingHint.visibility = View.VISIBLE
        }
        (binding.rvFishing.adapter as SimpleListAdapter).setItems(fishing_list)
        (binding.rvFishing.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * Does the same as onDeleteConfirmed but with no confirmation step; pos must index the current
     * fishing_list.
     */
    fun deleteItem(pos: Int) {
        val deleted = sqlt.deleteFromWhereVal(
            "tbl_fishing", "f_id", fishing_list[pos].f_id.toString()
        )
        if (deleted) {
            reloadData()
            exportDB(db_name)
            Toast.makeText(applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * super is never called, so back never finishes this activity: the first press warns, the
     * second moves the whole task to the background and resets the flag.
     */
    override fun onBackPressed() {
        if (back_flag==0){
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        }else if(back_flag==1){
            moveTaskToBack(true)
            back_flag=0
        }
    }

    /**
     * Finishes this activity and then opens MenuActivity; returning true marks the up navigation
     * as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }
}
