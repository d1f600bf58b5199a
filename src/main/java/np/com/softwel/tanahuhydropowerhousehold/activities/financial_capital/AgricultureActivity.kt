/*
 * Lists one household's agriculture records from the external database and lets the user add, edit
 * or delete them through a dialog. onCreate reads the household uuid and database name from
 * preferences, loads the household's crops, installs a RecyclerView adapter that hands each row to
 * bindDataToRow, and then calls reloadData. The static companion functions open addDialog in add
 * mode (flag 0) or edit mode (flag 1 with a row index), or delete a row after confirmation. A
 * successful save or delete reloads agri_list and the adapter from the database, and a save also
 * calls exportDB. Row positions index into agri_list, and each record stores its crop as a crop
 * sub_uuid that is turned back into a name through cr_data.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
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
import np.com.softwel.tanahuhydropowerhousehold.activities.CapitalFieldTouchListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.Validation
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityAgricultureBinding
import np.com.softwel.tanahuhydropowerhousehold.models.AgricultureModel
import np.com.softwel.tanahuhydropowerhousehold.models.CropModel

class AgricultureActivity : CommonActivity() {
    private lateinit var binding : ActivityAgricultureBinding
    /**
     * Created on first use, which is the getCropList call in onCreate, and bound to the
     * application context rather than the activity.
     */
    private val sqlt by lazy {
        ExternalDatabase(applicationContext)
    }
    /**
     * Crops of this household; only onCreate loads them, so the crop names offered in the dialog
     * stay as they were when the activity was created.
     */
    private var cr_data = ArrayList<CropModel>()
    private var uuid = ""
    /**
     * Numeric prefix of the sub_uuid of the newest record, set each time the add dialog opens; an
     * insert stores last_id+1 as the new prefix.
     */
    private var last_id = 0
    private val pref = PreferenceDelegate
    private var edited = 0
    /**
     * 0 means the next back press only warns; 1 means the next back press sends the task to the
     * background and resets to 0.
     */
    private var back_flag = 0
    private var db_name = ""
    /**
     * Assigned by reloadData; its indexes match the adapter positions, so the row and position
     * values passed to the dialog and delete code index into it.
     */
    lateinit var agri_list : ArrayList<AgricultureModel>


    /**
     * flag 1 opens the dialog pre-filled from agri_list[row] for an update; any other flag opens
     * an empty dialog for an insert and ignores row. A save is accepted only when the land type is
     * selected and the crop text exactly matches one of the crop names from cr_data.
     */
    private fun addDialog(flag : Int, row : Int){
        val dialogview = LayoutInflater.from(this).inflate(R.layout.custom_agriculture_layout, null)
        val builder = AlertDialog.Builder(this).setView(dialogview)


        val sp_member = dialogview.findViewById<Spinner>(R.id.sp_member_who_does_activity)

        val et_land_size = dialogview.findViewById<EditText>(R.id.et_land_size)
        val sp_land_type = dialogview.findViewById<Spinner>(R.id.sp_land_type)
        val et_farm_area = dialogview.findViewById<EditText>(R.id.et_farm_area)
        val et_garden_area = dialogview.findViewById<EditText>(R.id.et_garden_area)
        val et_cropsother = dialogview.findViewById<EditText>(R.id.et_crops_harvest_in_others_land)
        val et_prodother = dialogview.findViewById<EditText>(R.id.et_production_per_harvest_in_others_land)

        val act_crop = dialogview.findViewById<AutoCompleteTextView>(R.id.act_crop)
        val et_crop = dialogview.findViewById<EditText>(R.id.et_crop)
        val sp_add_crop = dialogview.findViewById<Spinner>(R.id.sp_additional_crop)

        val et_prod_per_harvest = dialogview.findViewById<EditText>(R.id.et_production_per_harvest)
        val et_no_harvest = dialogview.findViewById<EditText>(R.id.et_no_of_harvest_per_year)
        val et_income_month = dialogview.findViewById<EditText>(R.id.et_monthly_income_from_selling)
        val et_income_year = dialogview.findViewById<EditText>(R.id.et_yearly_income)
        val et_shocks_affecting = dialogview.findViewById<EditText>(R.id.et_natural_shocks_affecting_activity)
        val et_shock_freq = dialogview.findViewById<EditText>(R.id.et_natural_shocks_frequency)

        val btn_save = dialogview.findViewById<Button>(R.id.btn_agri_save)
        val et_cons_year = dialogview.findViewById<EditText>(R.id.et_consumption_every_year)
        val act_kg_unit = dialogview.findViewById<AutoCompleteTextView>(R.id.act_unit)
        val et_per_kg_unit = dialogview.findViewById<EditText>(R.id.et_price_per_kg)
        val et_market_place1 = dialogview.findViewById<EditText>(R.id.et_market_place)
        val et_market_place2 = dialogview.findViewById<EditText>(R.id.et_market_place2)
        val et_price2 = dialogview.findViewById<EditText>(R.id.et_price2)
        val et_market_place3 = dialogview.findViewById<EditText>(R.id.et_market_place3)
        val et_price3 = dialogview.findViewById<EditText>(R.id.et_price3)

        val ll_land_type_others = dialogview.findViewById<LinearLayout>(R.id.ll_other_land_type)
        val et_land_type_others = dialogview.findViewById<EditText>(R.id.et_other_land_type)

        //populate spinner
        val crop_list = ArrayList<String>()
        // Crop names drive both the suggestions and the save check; a crop with a null crop_type
        // throws here because of the !!.
        if(cr_data.size > 0){
            for(i in cr_data){
                crop_list.add(i.crop_type!!)
            }
        }
        populateSpinner(R.array.array_land_type, sp_land_type)
        populateAutoCompleteTextView(crop_list, act_crop)
        populateAutoCompleteTextView(R.array.array_unit, act_kg_unit)

        //if other selected for land type
        sp_land_type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val mySelectedValue = getSpinnerValue(sp_land_type)
                // Only the "Other" land type shows the extra text field; any other choice hides it
                // and clears its error, but its text is still saved with the record.
                if (mySelectedValue == "Other") {
                    ll_land_type_others.visibility = View.VISIBLE
                } else {
                    ll_land_type_others.visibility = View.GONE
                    setEditTextErrorNull(et_land_type_others)
                }
            }
            override fun onNothingSelected(arg0: AdapterView<*>?) {}
        }


        // show the suggestions as soon as the field is touched
        act_crop.setOnTouchListener(CapitalFieldTouchListener(act_crop, 2))
        act_kg_unit.setOnTouchListener(CapitalFieldTouchListener(act_kg_unit, 3))


        //for edit
        if(flag == 1){
            //edit data
            val e_data = agri_list[row]
            //set spinner value
            setSpinnerValue(sp_member, e_data.member_who_does_activity)
            // The crop column holds a crop sub_uuid, so it is mapped back to the crop name; a crop
            // no longer in cr_data gives an empty field.
            setAutoCompleteTextValue(act_crop, cr_data.find { cr -> cr.sub_uuid == e_data.crop }?.crop_type ?: "")
            // This field receives the stored crop value, the sub_uuid, not the crop name.
            setEditTextValue(et_crop, e_data.crop)
            setSpinnerValue(sp_add_crop, e_data.additional_crop)
            setEditTextValue(et_prod_per_harvest, e_data.production_per_harvest)
            setEditTextValue(et_no_harvest, e_data.no_of_harvest_per_year)
            setEditTextValue(et_income_month, e_data.monthly_income_from_selling)
            setEditTextValue(et_income_year, e_data.yearly_income)
            setEditTextValue(et_shocks_affecting, e_data.natural_shocks_affecting_activity)
            setEditTextValue(et_shock_freq, e_data.natural_shocks_frequency)
            setEditTextValue(et_land_size, e_data.land_size)
            setSpinnerValue(sp_land_type, e_data.land_type)
            //others selection activation in edit
            if (e_data.land_type == "Other") {
                ll_land_type_others.visibility = View.VISIBLE
                setEditTextValue(et_land_type_others, e_data.other_land_type)
            } else {
                ll_land_type_others.visibility = View.GONE
            }
            setEditTextValue(et_farm_area, e_data.farm_area)
            setEditTextValue(et_garden_area, e_data.garden_area)
            setEditTextValue(et_cropsother, e_data.crops_harvest_in_others_land)
            setEditTextValue(et_prodother, e_data.production_per_harvest_in_others_land)
            setEditTextValue(et_cons_year, e_data.consumption_every_year)
            setEditTextValue(et_per_kg_unit, e_data.price_per_kg)
            setEditTextValue(et_market_place1, e_data.market_place)
            setAutoCompleteTextValue(act_kg_unit, e_data.unit)
            setEditTextValue(et_market_place2, e_data.market_place2)
            setEditTextValue(et_price2, e_data.price2)
            setEditTextValue(et_market_place3, e_data.market_place3)
            setEditTextValue(et_price3, e_data.price3)
        }else{
            //for adding new entry
            last_id = 0
            // The newest record is taken as the one with the largest ag_id, and the prefix before
            // the first "_" of its sub_uuid is parsed. Example: sub_uuid "3_<uuid>" gives last_id
            // 3, so the next insert uses "4_<uuid>". With no records, last_id stays 0 and the
            // first insert uses "1_<uuid>". A prefix that is not an integer makes toInt throw.
            if(agri_list.size > 0){
                val max_id =  agri_list.maxOf { it.ag_id }
                val re_id = agri_list.find { it.ag_id == max_id }?.sub_uuid ?: ""
                if(re_id != ""){
                    val id_part = re_id.split("_")
                    last_id = id_part[0].toInt()
                }
            }
        }

        // The watcher below is attached after the edit values are filled in, so the pre-filled
        // crop name does not run the list check.
        val dialog = builder.show()

        act_crop.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Checks the exact typed text on every change and flags it if it is not one of the
            // crop names. When there are no crops, the check is skipped.
            override fun afterTextChanged(s: Editable?) {
                if(crop_list.size > 0 ) {
                    if (!crop_list.contains(act_crop.text.toString())) {
                        act_crop.error = "This crop doesn't belong to the list of added crops."
                        act_crop.requestFocus()

                        // Manually scroll to the selected field
                        act_crop.parent.requestChildFocus(act_crop, act_crop)
                    } else {
                        act_crop.error = null
                    }
                }

            }

        })




        // Validation runs in order: land type selected, crop text not empty, then crop name in the
        // list. A failure at any step stops the save and keeps the dialog open.
        btn_save.setOnClickListener{
            if(Validation.checkValidSelectedItem(sp_land_type, "No Data", "Select Land Type")) {
                if (Validation.hasAutoText(act_crop, "Type Crop harvested")) {

                    // This check runs again here because the crop field can be saved without ever
                    // being edited, so the watcher may never have run.
                    if(crop_list.contains(act_crop.text.toString())) {



                        val values = ContentValues()

//        uuid
                        values.put("uuid", uuid)
//            member_who_does_activity
                        values.put("member_who_does_activity", "")
//        crop
                        val s_uuid = cr_data.find { cr -> cr.crop_type == act_crop.text.toString()}?.sub_uuid ?: ""
                        values.put("crop", s_uuid)
//    additional_crop
                        values.put("additional_crop", getSpinnerValue(sp_add_crop))
//    production_per_harvest
                        values.put("production_per_harvest", getEditTextValue(et_prod_per_harvest))
//    no_of_harvest_per_year
                        values.put("no_of_harvest_per_year", getEditTextValue(et_no_harvest))
//    monthly_income_from_selling
                        values.put("monthly_income_from_selling", getEditTextValue(et_income_month))
//    yearly_income
                        values.put("yearly_income", getEditTextValue(et_income_year))

//    natural_shocks_affecting_activity
                        values.put(
                            "natural_shocks_affecting_activity",
                            getEditTextValue(et_shocks_affecting)
                        )
//    natural_shocks_frequency
                        values.put("natural_shocks_frequency", getEditTextValue(et_shock_freq))

//    land_size
                        values.put("land_size", getEditTextValue(et_land_size))
//    land_type
                        values.put("land_type", getSpinnerValue(sp_land_type))
//        land_type others
                        values.put("other_land_type", getEditTextValue(et_land_type_others))
//    farm_area
                        values.put("farm_area", getEditTextValue(et_farm_area))
//    garden_area
                        values.put("garden_area", getEditTextValue(et_garden_area))
//    crops_harvest_in_others_land
                        values.put(
                            "crops_harvest_in_others_land",
                            getEditTextValue(et_cropsother)
                        )
//    production_per_harvest_in_others_land
                        values.put(
                            "production_per_harvest_in_others_land",
                            getEditTextValue(et_prodother)
                        )
//    consumption_every_year
                        values.put(
                            "consumption_every_year",
                            getEditTextValue(et_cons_year)
                        )
//    price_per_kg:
                        values.put("price_per_kg", getEditTextValue(et_per_kg_unit))
//    market_place
                        values.put("market_place", getEditTextValue(et_market_place1))
//    unit
                        values.put("unit", act_kg_unit.text.toString())

//    market_place2
                        values.put("market_place2", getEditTextValue(et_market_place2))
//    price2
                        values.put("price2", getEditTextValue(et_price2))
//    market_place3
                        values.put("market_place3", getEditTextValue(et_market_place3))
//    price3:
                        values.put("price3", getEditTextValue(et_price3))

                        var saved = false
                        // An insert adds a new sub_uuid built from last_id. An update matches the
                        // row by ag_id and leaves sub_uuid as it was, because values has no
                        // sub_uuid key in that branch.
                        if (flag == 0) {
                            //insert
                            //new entry
                            //for full id
                            val sub_uuid_str = StringBuilder()
                            // Example: last_id 4 and uuid "U" give sub_uuid "5_U".
                            sub_uuid_str.append(last_id+1)
                            sub_uuid_str.append('_')
                            sub_uuid_str.append(uuid)
                            values.put("sub_uuid", sub_uuid_str.toString())
                            saved = sqlt.insertDataInTable(values, "tbl_agriculture")
                        } else {
                            //update
                            saved = sqlt.updateDataTable(
                                values, "ag_id=" + agri_list[row].ag_id,
                                "tbl_agriculture"
                            )
                        }

                        // On success the list is reloaded before the export and dismiss, so the
                        // screen already shows the saved row. On failure the dialog stays open and
                        // the entered values are kept.
                        if (saved) {
                            reloadData()
                            exportDB(db_name)
                            dialog.dismiss()
                            Toast.makeText(applicationContext, "Saved", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }else{
                        act_crop.error = "This crop doesn't belong to the list of added crops."
                        act_crop.requestFocus()

                        // Manually scroll to the selected field
                        act_crop.parent.requestChildFocus(act_crop, act_crop)
                    }
                }
            }


        }

    }


    /**
     * Reads every agriculture record for the household again. The !! throws if the database
     * returns null. The hint shows only when there are no records. The adapter gets the new list
     * and a full redraw, because positions can shift after an insert or delete.
     */
    private fun reloadData(){
        agri_list = sqlt.getAgriculture(uuid)!!
        if(agri_list.size > 0){
            binding.tvAgriHint.visibility = View.GONE
        }else{
            binding.tvAgriHint.visibility = View.VISIBLE
        }
        // reload data in adapter
        (binding.rvAgri.adapter as SimpleListAdapter).setItems(agri_list)
        (binding.rvAgri.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * The order matters: pref.init runs before uuid and db_name are read; cr_data is loaded before
     * the rows are bound so crop names resolve; the adapter is set before reloadData, which casts
     * it to SimpleListAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgricultureBinding.inflate(layoutInflater)
        setContentView(binding.root)


        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        cr_data = sqlt.getCropList(uuid)

        //setup recycler view
        binding.rvAgri.adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout){
            // Every item given to this adapter comes from agri_list, so the cast to
            // AgricultureModel holds.
            override fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any) {
                val view = viewHolder.itemView
                val agri_model = data as AgricultureModel
                bindDataToRow(view, agri_model, position)
            }
        }
        binding.rvAgri.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.rvAgri.layoutManager = LinearLayoutManager(this)
        //fetch data
        reloadData()

        binding.fabAddAgri.setOnClickListener(ActivityClickListener(2, this))
    }

    /**
     * Fills one list row with a serial number, the crop name and the production per harvest, and
     * attaches edit and delete listeners that carry the row position. Those listeners use the
     * position to index into agri_list.
     */
    private fun bindDataToRow(view: View, data: AgricultureModel, position: Int) {

        val tv_sn = view.findViewById<TextView>(R.id.tv_sn)
        val tv_text = view.findViewById<TextView>(R.id.tv_title)
        val iv_edit = view.findViewById<ImageView>(R.id.iv_edit)
        val iv_delete = view.findViewById<ImageView>(R.id.iv_delete)

        //data
        val crop_name = cr_data.find { cr -> cr.sub_uuid == data.crop }?.crop_type ?: ""
        // A crop missing from cr_data shows as an empty name, not the stored sub_uuid.
        val rv_text = StringBuilder().append("Crop harvested: ").append(crop_name).append("\n")
            .append("Production per harvest: ").append(data.production_per_harvest).toString()
        // position 0 is shown as "1 .".
        tv_sn.text = StringBuilder().append(position+1).append(" .").toString()
        tv_text.text = rv_text

        //set click listener

        iv_edit.setOnClickListener(AgricultureClickListener(this, position, 0))
        // The same listener class is used for both icons; the last argument is 0 for the edit icon
        // and 1 for the delete icon.
        iv_delete.setOnClickListener(AgricultureClickListener(this, position, 1))

    }

    /**
     * The first press only shows a toast. A second press sends the task to the background instead
     * of finishing the activity.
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

    /**
     * Finishes this screen and starts MenuActivity, instead of relying on the back stack to return
     * there.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    companion object {
        @JvmStatic
        fun onAddButtonClicked(activity: AgricultureActivity, view: View?) {
            with(activity) {
                // Adding needs at least one crop, because the save check requires a crop name from
                // cr_data.
                if(cr_data.size > 0){
                    addDialog(0, 0)
                }else{
                    alertMessage(this, "No crops added in the Assets of Physical Capital. Please add crops first.")
                }
            }
        }

        @JvmStatic
        fun onEditRowClicked(activity: AgricultureActivity, position: Int, view: View?) {
            with(activity) {
                addDialog(1, position)
            }
        }

        @JvmStatic
        fun onDeleteRowClicked(activity: AgricultureActivity, position: Int, view: View?) {
            with(activity) {
                // Only asks for confirmation here; the delete itself runs in onDeleteConfirmed.
                alertDialog(this, "Are you sure you want to delete?", CapitalDialogClickListener(this, position, 1))
            }
        }

        @JvmStatic
        fun onDeleteConfirmed(activity: AgricultureActivity, position: Int, dialog: DialogInterface, which: Int) {
            with(activity) {
                // The row is matched by the ag_id of agri_list[position], so the position must
                // still be valid against the list loaded by the last reloadData.
                val del_flag = sqlt.deleteFromWhereVal("tbl_agriculture", "ag_id", agri_list[position].ag_id.toString())
                if(del_flag){
                    //reload data
                    reloadData()
                    Toast.makeText(applicationContext, "Deleted", Toast.LENGTH_SHORT).show()

                }else{
                    Toast.makeText(applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()

                }
            }
        }

        @JvmStatic
        fun showCropDropDownOnTouch(act_crop: AutoCompleteTextView, view: View?, event: MotionEvent?): Boolean {
            // Returning false leaves the touch unconsumed, so the field still receives normal
            // touch handling after the suggestion list opens.
            act_crop.showDropDown()
            act_crop.requestFocus()
            return false
        }

        @JvmStatic
        fun showUnitDropDownOnTouch(act_kg_unit: AutoCompleteTextView, view: View?, event: MotionEvent?): Boolean {
            // Same as the crop field: opens the unit suggestion list on touch without consuming
            // the event.
            act_kg_unit.showDropDown()
            act_kg_unit.requestFocus()
            return false
        }
    }
}
