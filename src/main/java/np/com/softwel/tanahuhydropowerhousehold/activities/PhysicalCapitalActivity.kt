/*
 * Collects and edits the physical-capital part of a household survey. The main record is one row
 * per uuid in tbl_physical_capital, and three child lists (facilities, crops and assets) sit in
 * their own tables. onCreate reads uuid, database name and hh_code from preferences, loads land
 * amounts from the internal database, wires three RecyclerViews filled by the fetchUpdate methods,
 * and refills the form when opened with edited=1. Each child list is added or edited through an
 * AlertDialog whose save handler lives in the companion object, and every successful insert,
 * update or delete re-reads that list and calls exportDB. Touch flags set by the companion's touch
 * handlers tell the shared MultiSpinner listener which spinner produced a selection.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import np.com.softwel.tanahuhydropowerhousehold.MultiSpinner
import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.SimpleListAdapter
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databases.InternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityPhysicalCapitalBinding
import np.com.softwel.tanahuhydropowerhousehold.models.CropModel
import np.com.softwel.tanahuhydropowerhousehold.models.ExistingDataModel
import np.com.softwel.tanahuhydropowerhousehold.models.PcAssetModel
import np.com.softwel.tanahuhydropowerhousehold.models.PcFacilityModel
import np.com.softwel.tanahuhydropowerhousehold.models.PhysicalCapitalModel

class PhysicalCapitalActivity : CommonActivity() {
    private lateinit var binding: ActivityPhysicalCapitalBinding

    /**
     * Created on first use, with the application context rather than the activity. It is read and
     * written for tbl_physical_capital, tbl_crop, tbl_pc_facility, tbl_pc_asset, and for the
     * residency and meta-data lookups in onCreate.
     */
    private val sqlt by lazy { ExternalDatabase(applicationContext) }
    /**
     * Used only by loadMetaData, which looks up land amounts by hhCode.
     */
    private val sqlt_in by lazy { InternalDatabase(applicationContext) }
    /**
     * Read from preferences in onCreate and used as the only lookup key in loadMetaData.
     */
    private var hh_code = ""

    /**
     * Identifies the household record. It is written into the uuid column of every row this screen
     * saves and filters the child lists read by the fetchUpdate methods.
     */
    private var uuid = ""
    /**
     * Passed to exportDB after every successful write, whether a save or a delete.
     */
    private var db_name = ""
    /**
     * moved_status from tbl_residency for this uuid. onCreate enables spStillCultivating only when
     * it equals "Not Moved".
     */
    private var movedStatus = ""
    /**
     * hh_category from tbl_meta_data. The value "Renter" makes the other-agricultural land area
     * mandatory in checkValidation.
     */
    private var houseCategory = ""
    /**
     * Stays empty unless loadMetaData finds a row for hh_code. Either way it is shown in
     * tblLandAcquiredThl.
     */
    private var amountAcquiredByThl = ""
    private var amountOtherAgriculturalLand = ""
    /**
     * init must run before uuid, db_name or hh_code are read, which onCreate does first.
     */
    private val pref = PreferenceDelegate
    /**
     * 0 means saveDetails inserts a new row; 1 means setItemValues prefills the form and
     * saveDetails updates the existing row. Taken from the intent extra "edited", defaulting to 0.
     */
    private var edited = 0
    private var hhcode_data: ArrayList<ExistingDataModel> = arrayListOf()

    /**
     * Last asset name handled by the asset dialog's spinner listener. Its fields are reset only
     * when the name actually changes. Each asset dialog starts it empty.
     */
    var prev_item = ""
    /**
     * Assigned by fetchUpdateFacilities, first in onCreate. A row's position is used directly as
     * an index here, so the list must be the same object the adapter shows.
     */
    lateinit var facilities_added: ArrayList<PcFacilityModel>
    /**
     * Running number for the next child row's sub_uuid. The asset and facility dialogs set it in
     * add mode from the sub_uuid with the highest id; saveAssetFromDialog reads it, while
     * saveFacilityFromDialog computes its own local value from fetchLastId. Example: highest asset
     * sub_uuid "3_ab" gives 3, so the new asset gets "4_<uuid>".
     */
    var lastId = 0
    lateinit var crops_added: ArrayList<CropModel>
    /**
     * The three touch flags are set to true by the companion's touch handlers just before a
     * MultiSpinner opens. onSelectedListener checks them in the order THL, agri, furniture, acts
     * on the first true one and clears it.
     */
    var mspThlTouched = false
    var mspAgriTouched = false
    var mspFurnitureTouched = false
    lateinit var assets_added: ArrayList<PcAssetModel>
    /**
     * Kept as fields, not dialog locals, because onSelectedListener is created once per activity
     * and must reach the views of the asset dialog currently open. saveAssetFromDialog also reads
     * et_other_item_type. Both are reassigned each time addAssetDialog runs.
     */
    lateinit var et_other_item_type: EditText
    lateinit var ll_other_item_type: LinearLayout

    /**
     * 0 before the first back press, 1 after the "Press Again" toast.
     */
    private var back_flag = 0

    /**
     * Builds and shows the asset dialog. Mode 1 edits assets_added[pos]; any other mode adds a new
     * asset and computes lastId. Which item-type input is visible depends on the chosen asset
     * name, and the save button passes every input view, mode, pos and the shown dialog to
     * SaveClickListener.
     */
    private fun addAssetDialog(mode: Int, pos: Int) {
        // With prev_item empty, the first selection the asset-name spinner reports always counts
        // as a change, so the visibility of the item-type inputs is set up for this dialog.
        prev_item = ""
        val view  = LayoutInflater.from(this).inflate(R.layout.custom_pc_asset_layout, null)
        val builder = AlertDialog.Builder(this).setView(view).setTitle("Add Asset")
        val dialog: AlertDialog
        val fabSave = view.findViewById<FloatingActionButton>(R.id.fab_save_asset)
        val spAssetName = view.findViewById<Spinner>(R.id.sp_asset_name)
        val etItemType = view.findViewById<EditText>(R.id.et_item_type)
        val actItemType = view.findViewById<AutoCompleteTextView>(R.id.act_item_type)
        val rlItemType = view.findViewById<RelativeLayout>(R.id.rl_item_type)
        et_other_item_type = view.findViewById<EditText>(R.id.et_other_item_type)
        ll_other_item_type = view.findViewById<LinearLayout>(R.id.ll_other_item_type)
        val llQuantity = view.findViewById<LinearLayout>(R.id.ll_quantity)
        val mspItemType = view.findViewById<MultiSpinner>(R.id.msp_item_type)
        val etQuantity = view.findViewById<EditText>(R.id.et_quantity)
        val spAdditional = view.findViewById<Spinner>(R.id.sp_additional)
        val spWomenOwnAsset = view.findViewById<Spinner>(R.id.sp_women_own_asset)
        val etWomenOwner = view.findViewById<EditText>(R.id.et_name_of_women_owner)

        // Shown only once the furniture multi-spinner selection contains "Other", either from
        // onSelectedListener or from edit-mode prefill.
        ll_other_item_type.visibility = View.GONE

        // Uses the activity-wide onSelectedListener, which reacts to this spinner only while
        // mspFurnitureTouched is set.
        mspItemType.setItems(resources.getStringArray(R.array.msp_furniture_type), onSelectedListener)

        // Index 0 here; onCreate passes 1 and 2 to the same listener class for the two land
        // multi-spinners.
        mspItemType.setOnTouchListener(PhysicalCapitalTouchListener(this, 0))

        populateAutoCompleteTextView(R.array.array_domestic_animal_type, actItemType)

        // Index 0 here; the crop dialog passes 1 to the same listener class for its crop-type
        // field.
        actItemType.setOnTouchListener(CapitalFieldTouchListener(actItemType, 0))

        // Switches between three item-type inputs: Furniture uses the multi-spinner and hides
        // quantity; "Domestic animals" uses the autocomplete list with quantity; every other name
        // uses free text with quantity. Inputs hidden by a switch have their value or error reset,
        // matching how saveAssetFromDialog picks item_type by asset name.
        spAssetName.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selected_item = getSpinnerValue(spAssetName)

                // The spinner reports a selection on first layout and after setSpinnerValue as
                // well as on user choice. The listener only rearranges inputs when the name
                // actually differs from the last one handled.
                if (prev_item != selected_item){
                    // The other-item-type row is not touched here, because its visibility follows
                    // the furniture multi-spinner selection.
                    if (selected_item == "Furniture"){
                        etItemType.visibility = View.GONE
                        setEditTextErrorNull(etItemType)
                        actItemType.visibility = View.GONE
                        actItemType.setText("")
                        rlItemType.visibility = View.VISIBLE
                        llQuantity.visibility = View.GONE
                        setEditTextErrorNull(etQuantity)
                    } else{
                        if (selected_item == "Domestic animals"){
                            etItemType.visibility = View.GONE
                            setEditTextErrorNull(etItemType)
                            actItemType.visibility = View.VISIBLE
                            rlItemType.visibility = View.GONE
                            ll_other_item_type.visibility = View.GONE
                            setEditTextErrorNull(et_other_item_type)
                            setMultiSpinnerValue(mspItemType, "")
                            llQuantity.visibility = View.VISIBLE
                        } else{
                            etItemType.visibility = View.VISIBLE
                            actItemType.visibility = View.GONE
                            actItemType.setText("")
                            rlItemType.visibility = View.GONE
                            ll_other_item_type.visibility = View.GONE
                            setEditTextErrorNull(et_other_item_type)
                            setMultiSpinnerValue(mspItemType, "")
                            llQuantity.visibility = View.VISIBLE
                        }
                    }
                    prev_item = selected_item
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // In edit mode the stored item_type is written into all three item-type inputs, since
        // which one is visible is decided afterwards by the asset-name listener.
        if (mode == 1) {
            val model = assets_added[pos]
            setSpinnerValue(spAssetName, model.asset_name)

            setEditTextValue(etItemType, model.item_type)

            setMultiSpinnerValue(mspItemType, model.item_type)

            setAutoCompleteTextValue(actItemType, model.item_type)

            // Restores the "Other" text and makes its row visible only for furniture whose saved
            // item types include "Other".
            if (model.asset_name == "Furniture" && model.item_type.contains("Other")){
                setEditTextValue(et_other_item_type, model.other_item_type)
                ll_other_item_type.visibility = View.VISIBLE
                prev_item = model.other_item_type
            }

            // Quantity, additional, women-ownership and owner name are restored the same way for
            // every asset name.
            setEditTextValue(etQuantity, model.quantity)

            setSpinnerValue(spAdditional, model.additional)

            setSpinnerValue(spWomenOwnAsset, model.women_own_asset)

            setEditTextValue(etWomenOwner, model.name_of_women_owner)

        } else{
            // Stays 0 when there are no assets or the chosen sub_uuid is empty, so the first
            // asset's sub_uuid starts with 1.
            lastId = 0
            if (assets_added.size > 0) {
                // sub_uuid of the asset with the highest pa_id starts with the running number
                val obj = assets_added.find { it.pa_id == assets_added.maxBy { it.pa_id }.pa_id }
                val subUuid: String = obj?.sub_uuid ?: ""

                if (subUuid != ""){
                    // Example: sub_uuid "12_ab" splits into "12" and "ab", giving lastId 12. The
                    // part before the first underscore must be a whole number, because toInt
                    // throws a NumberFormatException otherwise.
                    val tokens = subUuid.split("_".toRegex()).toTypedArray()
                    lastId = tokens[0].toInt()
                }
            }
        }

        // The owner-name field is enabled only for "Yes". Otherwise it is disabled and its error
        // cleared, but its text stays and saveAssetFromDialog still stores it.
        spWomenOwnAsset.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val selected_value: String = getSpinnerValue(spWomenOwnAsset)
                if (selected_value == "Yes") {
                    etWomenOwner.isEnabled = true
                }
                else{
                    etWomenOwner.isEnabled = false
                    setEditTextErrorNull(etWomenOwner)
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // show() returns the dialog, which the save listener needs so it can dismiss it only after
        // a successful write. On failure the dialog stays open with its entries.
        dialog = builder.show()

        fabSave.setOnClickListener(SaveClickListener(mode, this, spAssetName, mspItemType,
                actItemType, etItemType, etQuantity, spAdditional, spWomenOwnAsset, etWomenOwner, pos,
                dialog))

    }

    /**
     * Crop dialog; mode 1 edits crops_added[pos]. No running number is computed here, because
     * saveCropFromDialog builds the crop sub_uuid from the current time.
     */
    private fun addCropsDialog(mode: Int, pos: Int) {
        val view  = LayoutInflater.from(this).inflate(R.layout.custom_crop_layout, null)
        val builder = AlertDialog.Builder(this).setView(view).setTitle("Add Crop")
        val dialog: AlertDialog
        val fabSave = view.findViewById<FloatingActionButton>(R.id.fab_save_crop)
        val actCropType = view.findViewById<AutoCompleteTextView>(R.id.act_crop_type)
        val etCropPrice = view.findViewById<EditText>(R.id.et_crop_price)
        val spIrrigated = view.findViewById<Spinner>(R.id.sp_irrigated)
        val etNoOfHarvestInAYear = view.findViewById<EditText>(R.id.et_no_of_harvest_in_a_year)
        val etHarvestAmount = view.findViewById<EditText>(R.id.et_harvest_amount)
        val etConsumptionPerHarvest = view.findViewById<EditText>(R.id.et_consumption_per_harvest)
        val etIncomePerHarvest = view.findViewById<EditText>(R.id.et_income_per_harvest)
        val etFertilizersPerHarvest = view.findViewById<EditText>(R.id.et_fertilizers_per_harvest)
        val etTools = view.findViewById<EditText>(R.id.et_tools)
        val spLandType = view.findViewById<Spinner>(R.id.sp_land_type)
        val spStatus = view.findViewById<Spinner>(R.id.sp_status)

        // The suggestions come from array_crops, but an AutoCompleteTextView still accepts any
        // typed text, and that text is what is saved.
        val cropAdapter = ArrayAdapter(this, R.layout.custom_spinner_dropdown, resources.getStringArray(R.array.array_crops))
        actCropType.setAdapter(cropAdapter)

        actCropType.setOnTouchListener(CapitalFieldTouchListener(actCropType, 1))

        // In edit mode a null land_type or status falls back to an empty string before being
        // matched against the spinner items.
        if (mode == 1) {
            val model = crops_added[pos]

            actCropType.setText(model.crop_type)
            etCropPrice.setText(model.crop_price)
            setSpinnerValue(spIrrigated, model.irrigated)
            etNoOfHarvestInAYear.setText(model.no_of_harvest_in_a_year)
            etHarvestAmount.setText(model.harvest_amount)
            etConsumptionPerHarvest.setText(model.consumption_per_harvest)
            etIncomePerHarvest.setText(model.income_per_harvest)
            etFertilizersPerHarvest.setText(model.fertilizers_per_harvest)
            etTools.setText(model.tools)

            setSpinnerValue(spLandType, model.land_type ?: "")
            setSpinnerValue(spStatus, model.status ?: "")
        }

        dialog = builder.show()
        // The listener receives every input view, mode, pos and the shown dialog, which
        // saveCropFromDialog needs to write the row and dismiss.
        fabSave.setOnClickListener(CapitalFormClickListener(this, actCropType, etCropPrice, spIrrigated,
                etNoOfHarvestInAYear, etHarvestAmount, etConsumptionPerHarvest, etIncomePerHarvest, etFertilizersPerHarvest,
                etTools, spLandType, spStatus, mode, pos, dialog))
    }

    /**
     * Facility dialog; mode 1 edits facilities_added[pos]. The description list depends on the
     * facility type, so it is reloaded whenever the type changes.
     */
    private fun addFacilityDialog(mode: Int, pos: Int) {
        val view  = LayoutInflater.from(this).inflate(R.layout.custom_pc_facility_layout, null)
        val builder = AlertDialog.Builder(this).setView(view).setTitle("Add Facility")
        val dialog: AlertDialog
        val fabSave = view.findViewById<FloatingActionButton>(R.id.fab_save_crop)
        val spFacilityType = view.findViewById<Spinner>(R.id.sp_facility_type)
        val spFacilityDescription = view.findViewById<Spinner>(R.id.sp_facility_description)
        val etOtherDescription = view.findViewById<EditText>(R.id.et_other_facility_description)
        val etDistance = view.findViewById<EditText>(R.id.et_distance)
        val spPreviousOrPresent = view.findViewById<Spinner>(R.id.sp_previous_or_present)

        // Captured by the type listener. In edit mode it already holds the saved type, so the
        // listener's first report does not reload the description adapter and lose the restored
        // description.
        var selected_item = ""

        if (mode == 1) {
            val model = facilities_added[pos]
            selected_item = model.facility_type

            setSpinnerValue(spFacilityType, selected_item)
            // The description list must be loaded before the saved description is selected,
            // because setSpinnerValue can only pick among the items the adapter currently holds.
            loadFacilityDescription(selected_item, spFacilityDescription)

            setSpinnerValue(spFacilityDescription, model.description)
            setEditTextValue(etOtherDescription, model.other_description)
            setEditTextValue(etDistance, model.distance)
            setSpinnerValue(spPreviousOrPresent, model.previous_or_present)
        } else{
            lastId = 0
            if (facilities_added.size > 0) {
                // sub_uuid of the facility with the highest pf_id starts with the running number
                val obj = facilities_added.find { it.pf_id == facilities_added.maxBy { it.pf_id }.pf_id }
                val subUuid: String = obj?.sub_uuid ?: ""

                if (subUuid != ""){
                    val tokens = subUuid.split("_".toRegex()).toTypedArray()
                    lastId = tokens[0].toInt()
                }
            }
        }

        spFacilityType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Keeps the previous type so the description list is rebuilt only on a real
                // change, not on every repeated selection report.
                val temp = selected_item
                selected_item = getSpinnerValue(spFacilityType)
                if (selected_item != temp) {
                    loadFacilityDescription(selected_item, spFacilityDescription)
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }
        }

        dialog = builder.show()

        // The listener receives the input views, mode, pos and the shown dialog for
        // saveFacilityFromDialog.
        fabSave.setOnClickListener(CapitalActionClickListener(this, spFacilityType,
                spFacilityDescription, etOtherDescription, etDistance, spPreviousOrPresent, mode, pos, dialog))
    }

    /**
     * Fills one crop row. The title reads crop type, land type and status joined by " - "; Kotlin
     * string concatenation prints a null land_type or status as "null". The serial shows
     * position+1, so the first row reads "1 .". Edit and delete get action indexes 0 and 1 with
     * the row position.
     */
    fun bindDataToRow(
        view: View,
        data: CropModel,
        position: Int
    ) {
        val tvSn: TextView = view.findViewById(R.id.tv_sn)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val ivEdit: ImageView = view.findViewById(R.id.iv_edit)
        val ivDelete: ImageView = view.findViewById(R.id.iv_delete)

        val title = data.crop_type  + " - " + data.land_type + " - " + data.status
        tvSn.text = (position + 1).toString() + " ."
        tvTitle.text = title
        ivEdit.setOnClickListener(PhysicalCapitalIndexClickListener(this, position, 0))
        ivDelete.setOnClickListener(PhysicalCapitalIndexClickListener(this, position, 1))
    }

    /**
     * Asset row titled asset name and item type. Edit and delete get action indexes 4 and 5 with
     * the row position, which later indexes assets_added.
     */
    fun bindDataToRowForAsset(
        view: View,
        data: PcAssetModel,
        position: Int
    ) {
        val tvSn: TextView = view.findViewById(R.id.tv_sn)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val ivEdit: ImageView = view.findViewById(R.id.iv_edit)
        val ivDelete: ImageView = view.findViewById(R.id.iv_delete)

        val title = data.asset_name  + " - " + data.item_type
        tvSn.text = (position + 1).toString() + " ."
        tvTitle.text = title
        ivEdit.setOnClickListener(PhysicalCapitalIndexClickListener(this, position, 4))
        ivDelete.setOnClickListener(PhysicalCapitalIndexClickListener(this, position, 5))
    }

    /**
     * Facility row titled facility type and previous-or-present. Edit and delete get action
     * indexes 2 and 3 with the row position.
     */
    fun bindDataToRowForFacility(
        view: View,
        data: PcFacilityModel,
        position: Int
    ) {
        val tvSn: TextView = view.findViewById(R.id.tv_sn)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        val ivEdit: ImageView = view.findViewById(R.id.iv_edit)
        val ivDelete: ImageView = view.findViewById(R.id.iv_delete)

        val title = data.facility_type  + " - " + data.previous_or_present
        tvSn.text = (position + 1).toString() + " ."
        tvTitle.text = title
        ivEdit.setOnClickListener(PhysicalCapitalIndexClickListener(this, position, 2))
        ivDelete.setOnClickListener(PhysicalCapitalIndexClickListener(this, position, 3))
    }

    /**
     * Runs the checks in order and stops at the first failure, focusing the field, showing a
     * Snackbar and returning false. It compares getEditTextValue(..., 1) with "0" and parses it
     * with toInt, so it relies on that call returning digits for these fields.
     */
    private fun checkValidation(): Boolean {
        // THL area is required: ropani 0 with aana 0 fails, while ropani 0 with aana 5 passes this
        // check.
        if (getEditTextValue(binding.etThlRopani, 1) == "0" &&
            getEditTextValue(binding.etThlAana, 1) == "0"){
            // requestChildFocus asks the parent to bring the field into view before focus is
            // requested.
            binding.etThlRopani.parent.requestChildFocus(binding.etThlRopani, binding.etThlRopani)
            binding.etThlRopani.requestFocus()
            Snackbar.make(binding.etThlRopani, "Please enter THL land area", Snackbar.LENGTH_LONG).show()
            return false
        } else if (getEditTextValue(binding.etThlAana, 1).toInt() > 15)  {
            binding.etThlAana.parent.requestChildFocus(binding.etThlAana, binding.etThlAana)
            binding.etThlAana.requestFocus()
            binding.etThlAana.error = "Value cannot be greater than 15"
            Snackbar.make(binding.etThlAana, "Value cannot be greater than 15", Snackbar.LENGTH_LONG).show()
            return false
        } else if (houseCategory == "Renter" &&
            getEditTextValue(binding.etAgriRopani, 1) == "0" &&
            getEditTextValue(binding.etAgriAana, 1) == "0"){
            binding.etAgriRopani.parent.requestChildFocus(binding.etAgriRopani, binding.etAgriRopani)
            binding.etAgriRopani.requestFocus()
            Snackbar.make(binding.etAgriRopani, "Please enter Other Agri. land area", Snackbar.LENGTH_LONG).show()
            return false
        } else if (getEditTextValue(binding.etAgriAana, 1).toInt() > 15)  {
            binding.etAgriAana.parent.requestChildFocus(binding.etAgriAana, binding.etAgriAana)
            binding.etAgriAana.requestFocus()
            binding.etAgriAana.error = "Value cannot be greater than 15"
            Snackbar.make(binding.etAgriAana, "Value cannot be greater than 15", Snackbar.LENGTH_LONG).show()
            return false
        }
        return true
    }

    /**
     * Replaces assets_added with a fresh read for uuid and hands the same list object to the
     * adapter, so row positions keep indexing the list the dialogs use. The !! means a null result
     * from getAssets ends in a NullPointerException. The hint text is shown only while the list is
     * empty.
     */
    private fun fetchUpdateAssets() {
        assets_added = sqlt.getAssets(uuid)!!
        if (assets_added.size > 0){
            binding.tvPaHint.visibility = View.GONE
        } else{
            binding.tvPaHint.visibility = View.VISIBLE
        }
        (binding.rvAssets.adapter as SimpleListAdapter).setItems(assets_added)
        (binding.rvAssets.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * Same refresh pattern for crops, with tvFcHint shown only when no crop exists for uuid.
     */
    private fun fetchUpdateCrop() {
        crops_added = sqlt.getCrops(uuid)!!
        if (crops_added.size > 0){
            binding.tvFcHint.visibility = View.GONE
        } else{
            binding.tvFcHint.visibility = View.VISIBLE
        }
        (binding.rvCrops.adapter as SimpleListAdapter).setItems(crops_added)
        (binding.rvCrops.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * Same refresh pattern for facilities, with tvPfHint shown only when no facility exists for
     * uuid.
     */
    private fun fetchUpdateFacilities() {
        facilities_added = sqlt.getFacilities(uuid)!!
        if (facilities_added.size > 0){
            binding.tvPfHint.visibility = View.GONE
        } else{
            binding.tvPfHint.visibility = View.VISIBLE
        }
        (binding.rvFacilities.adapter as SimpleListAdapter).setItems(facilities_added)
        (binding.rvFacilities.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * Chooses the description list for a facility type. "Stable" and "Outdoor Kitchen" get
     * array_no_data and a disabled spinner; Toilet, Water Supply, Fuel for cooking and Lighting
     * get their own lists and an enabled spinner. Any other type gets array_no_data and keeps
     * whatever enabled state the spinner already had.
     */
    private fun loadFacilityDescription(facility_type: String, spinner: Spinner) {
        lateinit var descriptionAdapter: ArrayAdapter<CharSequence>
        when (facility_type) {
            "Stable" -> {
                descriptionAdapter = ArrayAdapter.createFromResource(applicationContext, R.array.array_no_data, R.layout.custom_spinner)
                spinner.isEnabled = false
            }
            "Toilet" -> {
                spinner.isEnabled = true
                descriptionAdapter = ArrayAdapter.createFromResource(applicationContext, R.array.array_toilet, R.layout.custom_spinner)
            }
            "Water Supply" -> {
                spinner.isEnabled = true
                descriptionAdapter = ArrayAdapter.createFromResource(applicationContext, R.array.array_water_supply, R.layout.custom_spinner)
            }
            "Outdoor Kitchen" -> {
                descriptionAdapter = ArrayAdapter.createFromResource(applicationContext, R.array.array_no_data, R.layout.custom_spinner)
                spinner.isEnabled = false
            }
            "Fuel for cooking" -> {
                spinner.isEnabled = true
                descriptionAdapter = ArrayAdapter.createFromResource(applicationContext, R.array.array_fuel_for_cooking, R.layout.custom_spinner)
            }
            "Lighting" -> {
                spinner.isEnabled = true
                descriptionAdapter = ArrayAdapter.createFromResource(applicationContext, R.array.array_lighting, R.layout.custom_spinner)
            }
            else -> {
                descriptionAdapter = ArrayAdapter.createFromResource(applicationContext, R.array.array_no_data, R.layout.custom_spinner)
            }
        }
        // The closed spinner uses custom_spinner and the open list uses custom_spinner_dropdown.
        descriptionAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown)
        spinner.adapter = descriptionAdapter
    }

    /**
     * Looks up the household by hhCode in the internal database and shows the two land amounts.
     * Only the first matching row is used; with no match the labels show the fields' current
     * values, which start empty.
     */
    private fun loadMetaData() {
        val where = "WHERE hhCode=?"
        val whereArgs = arrayOf(hh_code)
        hhcode_data = sqlt_in.getExistingData(where, whereArgs)

        if (hhcode_data.size != 0) {

            amountAcquiredByThl = hhcode_data[0].landAmountAcquiredByThl
            amountOtherAgriculturalLand = hhcode_data[0].landAmountOtherAgriculturalLand

        }

        binding.tblLandAcquiredThl.text = amountAcquiredByThl
        binding.tblOtherAgriculturalLand.text = amountOtherAgriculturalLand
    }

    /**
     * Collects every main-form field into one ContentValues keyed by column name and writes it to
     * tbl_physical_capital. edited decides between insert and update by uuid. On success it
     * exports the database and returns to MenuActivity; on failure it only shows "Not Saved" and
     * stays on this screen.
     */
    private fun saveDetails() {
        val cv = ContentValues()

        cv.put("uuid", uuid)

        cv.put("previous_house_facilities", getEditTextValue(binding.etPreviousHouseFacilities))
        cv.put("previous_house_type", getSpinnerValue(binding.spPreviousHouseType))
        cv.put("present_house_type", getSpinnerValue(binding.spPresentHouseType))
        cv.put("present_house_facilities", getEditTextValue(binding.etPresentHouseFacilities))
        cv.put("facilities_better_or_worse", getSpinnerValue(binding.spFacilitiesBetterOrWorse))
        cv.put("house_bigger_or_smaller", getSpinnerValue(binding.spHouseBiggerOrSmaller))
        cv.put("additional_services", getEditTextValue(binding.etAdditionalServices))
        cv.put("reduced_services", getEditTextValue(binding.etReducedServices))
        cv.put("new_home_satisfaction", getSpinnerValue(binding.spNewHomeSatisfaction))
        cv.put("new_home_satisfaction_why", getEditTextValue(binding.etNewHomeSatisfactionWhy))
        // Multi-spinner columns store the selection as one string, which setItemValues later
        // searches with contains.
        cv.put("land_acquired_thl", binding.mspLandAcquiredThl.selectedItemsAsString)
        cv.put("other_agricultural_land", binding.mspOtherAgriculturalLand.selectedItemsAsString)
        cv.put("still_cultivating", getSpinnerValue(binding.spStillCultivating))
        cv.put("own_food_sufficient", getSpinnerValue(binding.spOwnFoodSufficient))
        cv.put("remaining_month_food_management", getSpinnerValue(binding.spRemainingMonthFoodManagement))
        cv.put("type_of_cattle", getEditTextValue(binding.etTypeOfCattle))
        cv.put("no_of_cattle", getEditTextValue(binding.etNoOfCattle))
        cv.put("no_of_stable", getEditTextValue(binding.etNoOfStable))
        cv.put("no_of_agricultural_tools", getEditTextValue(binding.etNoOfAgriculturalTools))
        cv.put("fertilizer_per_year", getEditTextValue(binding.etFertilizerPerYear))
        cv.put("irrigation", getSpinnerValue(binding.spIrrigation))
        cv.put("no_of_trees", getEditTextValue(binding.etNoOfTrees))
        cv.put("no_of_cars", getEditTextValue(binding.etNoOfCars))
        cv.put("no_of_motorbikes", getEditTextValue(binding.etNoOfMotorbikes))
        cv.put("type_of_fertilizer_used", getSpinnerValue(binding.spTypeOfFertilizerUsed))
        cv.put("pest_control", getSpinnerValue(binding.spPestControl))
        cv.put("chemical_pesticides_name", getEditTextValue(binding.etChemicalPesticidesName))

        cv.put("prev_use_of_building", getSpinnerValue(binding.spPrevUseOfBuilding))
        cv.put("prev_roof_material", getSpinnerValue(binding.spPrevRoofMaterial))
        cv.put("prev_wall_material", getSpinnerValue(binding.spPrevWallMaterial))
        cv.put("prev_floor_material", getSpinnerValue(binding.spPrevFloorMaterial))

        cv.put("present_use_of_building", getSpinnerValue(binding.spPresentUseOfBuilding))
        cv.put("present_roof_material", getSpinnerValue(binding.spPresentRoofMaterial))
        cv.put("present_wall_material", getSpinnerValue(binding.spPresentWallMaterial))
        cv.put("present_floor_material", getSpinnerValue(binding.spPresentFloorMaterial))

        cv.put("other_remaining_month_food_management", getEditTextValue(binding.etOtherRemainingMonthFoodManagement))
        cv.put("specified_other_agricultural_land", getEditTextValue(binding.etSpecifiedOtherAgriculturalLand))

        // These three columns are always written as empty strings from this screen.
        cv.put("thl_land_status", "")
        cv.put("owned_land", "")
        cv.put("owned_land_status", "")

        // The area, month and income fields are stored as their raw text rather than through
        // getEditTextValue.
        cv.put("thl_ropani", binding.etThlRopani.text.toString())
        cv.put("thl_aana", binding.etThlAana.text.toString())
        cv.put("agri_ropani", binding.etAgriRopani.text.toString())
        cv.put("agri_aana", binding.etAgriAana.text.toString())

        cv.put("thl_num_of_month", binding.etThlNumOfMonth.text.toString())
        cv.put("thl_monthly_income", binding.etThlMonthlyIncome.text.toString())
        cv.put("agri_num_of_month", binding.etAgriNumOfMonth.text.toString())
        cv.put("agri_monthly_income", binding.etAgriMonthlyIncome.text.toString())


        // Relies on edited matching whether a row already exists for uuid. The intent extra sets
        // it, not a database check.
        val result = if (edited == 0) {
            sqlt.insertDataInTable(cv, "tbl_physical_capital")
        } else {
            sqlt.updateDataTable(cv, "uuid='" + uuid + "'", "tbl_physical_capital")
        }
        if (result) {
            exportDB(db_name)
            Toast.makeText(applicationContext, "Saved successfully", Toast.LENGTH_SHORT).show()
            // finish is called before startActivity, so this activity leaves the back stack and
            // back from the menu does not return to the saved form.
            val intent = Intent(this, MenuActivity::class.java)
            finish()
            startActivity(intent)
        } else
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
    }

    /**
     * Refills the main form from the first tbl_physical_capital row for uuid; nothing changes if
     * there is none. It also shows or hides the dependent month and income rows itself, because
     * onSelectedListener acts only after a user touch and ignores values set from code.
     */
    private fun setItemValues(db_name: String) {
        val physicalCapitals: ArrayList<PhysicalCapitalModel> = sqlt.getPhysicalCapital("uuid='$uuid'")

        if (physicalCapitals.size > 0) {
            val model = physicalCapitals[0]
            uuid = model.uuid

            setEditTextValue(binding.etPreviousHouseFacilities, model.previous_house_facilities)
            setSpinnerValue(binding.spPreviousHouseType, model.previous_house_type)
            setSpinnerValue(binding.spPresentHouseType, model.present_house_type)
            setEditTextValue(binding.etPresentHouseFacilities, model.present_house_facilities)
            setSpinnerValue(binding.spFacilitiesBetterOrWorse, model.facilities_better_or_worse)
            setSpinnerValue(binding.spHouseBiggerOrSmaller, model.house_bigger_or_smaller)
            setEditTextValue(binding.etAdditionalServices, model.additional_services)
            setEditTextValue(binding.etReducedServices, model.reduced_services)
            setSpinnerValue(binding.spNewHomeSatisfaction, model.new_home_satisfaction)
            setEditTextValue(binding.etNewHomeSatisfactionWhy, model.new_home_satisfaction_why)
            setMultiSpinnerValue(binding.mspLandAcquiredThl, model.land_acquired_thl)
            setMultiSpinnerValue(binding.mspOtherAgriculturalLand, model.other_agricultural_land)

            // Same rule as the agri branch of onSelectedListener: the month and income rows are
            // shown only when the stored selection contains "Rented out".
            if (model.other_agricultural_land.contains("Rented out")){
                binding.etAgriNumOfMonth.isEnabled = true
                binding.llAgriNumOfMonth.visibility = View.VISIBLE
                binding.etAgriMonthlyIncome.isEnabled = true
                binding.llAgriMonthlyIncome.visibility = View.VISIBLE
            } else{
                binding.etAgriNumOfMonth.isEnabled = false
                binding.llAgriNumOfMonth.visibility = View.GONE
                binding.etAgriMonthlyIncome.isEnabled = false
                binding.llAgriMonthlyIncome.visibility = View.GONE
            }

            setSpinnerValue(binding.spStillCultivating, model.still_cultivating)

            // Same rule as the THL branch of onSelectedListener, keyed on "Rented out before
            // compensation".
            if (model.land_acquired_thl.contains("Rented out before compensation")){
                binding.etThlNumOfMonth.isEnabled = true
                binding.llThlNumOfMonth.visibility = View.VISIBLE
                binding.etThlMonthlyIncome.isEnabled = true
                binding.llThlMonthlyIncome.visibility = View.VISIBLE
            } else{
                binding.etThlNumOfMonth.isEnabled = false
                setEditTextErrorNull(binding.etThlNumOfMonth)
                binding.llThlNumOfMonth.visibility = View.GONE
                binding.etThlMonthlyIncome.isEnabled = false
                setEditTextErrorNull(binding.etThlMonthlyIncome)
                binding.llThlMonthlyIncome.visibility = View.GONE
            }

            // Runs after the value set for spStillCultivating above and after the moved-status
            // check in onCreate, so without "Cultivated" or "Sharecropping" the spinner ends
            // disabled and reset to its first item.
            if (model.land_acquired_thl.contains("Cultivated") || model.land_acquired_thl.contains("Sharecropping")){
                binding.spStillCultivating.isEnabled = true
            } else{
                binding.spStillCultivating.isEnabled = false
                binding.spStillCultivating.setSelection(0)
            }

            setSpinnerValue(binding.spOwnFoodSufficient, model.own_food_sufficient)
            setSpinnerValue(binding.spRemainingMonthFoodManagement, model.remaining_month_food_management)
            setSpinnerValue(binding.spTypeOfFertilizerUsed, model.type_of_fertilizer_used)
            setSpinnerValue(binding.spPestControl, model.pest_control)
            setSpinnerValue(binding.spPrevUseOfBuilding, model.prev_use_of_building)
            setSpinnerValue(binding.spPrevRoofMaterial, model.prev_roof_material)
            setSpinnerValue(binding.spPrevWallMaterial, model.prev_wall_material)
            setSpinnerValue(binding.spPrevFloorMaterial, model.prev_floor_material)
            setSpinnerValue(binding.spPresentUseOfBuilding, model.present_use_of_building)
            setSpinnerValue(binding.spPresentRoofMaterial, model.present_roof_material)
            setSpinnerValue(binding.spPresentWallMaterial, model.present_wall_material)
            setSpinnerValue(binding.spPresentFloorMaterial, model.present_floor_material)

            setEditTextValue(binding.etChemicalPesticidesName, model.chemical_pesticides_name)
            setEditTextValue(binding.etOtherRemainingMonthFoodManagement, model.other_remaining_month_food_management)
            setEditTextValue(binding.etSpecifiedOtherAgriculturalLand, model.specified_other_agricultural_land)
            setEditTextValue(binding.etTypeOfCattle, model.type_of_cattle)
            setEditTextValue(binding.etNoOfCattle, model.no_of_cattle)
            setEditTextValue(binding.etNoOfStable, model.no_of_stable)
            setEditTextValue(binding.etNoOfAgriculturalTools, model.no_of_agricultural_tools)
            setEditTextValue(binding.etFertilizerPerYear, model.fertilizer_per_year)
            setSpinnerValue(binding.spIrrigation, model.irrigation)
            setEditTextValue(binding.etNoOfTrees, model.no_of_trees)
            setEditTextValue(binding.etNoOfCars, model.no_of_cars)
            setEditTextValue(binding.etNoOfMotorbikes, model.no_of_motorbikes)

            setEditTextValue(binding.etThlRopani, model.thl_ropani)
            setEditTextValue(binding.etThlAana, model.thl_aana)
            setEditTextValue(binding.etAgriRopani, model.agri_ropani)
            setEditTextValue(binding.etAgriAana, model.agri_aana)

            setEditTextValue(binding.etThlNumOfMonth, model.thl_num_of_month)
            setEditTextValue(binding.etThlMonthlyIncome, model.thl_monthly_income)
            setEditTextValue(binding.etAgriNumOfMonth, model.agri_num_of_month)
            setEditTextValue(binding.etAgriMonthlyIncome, model.agri_monthly_income)


        }
    }

    /**
     * Needs two presses: the first shows a toast, the second sends the task to the background with
     * moveTaskToBack instead of finishing. The flag has no timeout, so any later press counts as
     * the second.
     */
    override fun onBackPressed() {
        if (back_flag == 0){
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag =1
        } else if (back_flag == 1){
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    /**
     * Order matters here. Preferences are initialised before their values are read, each adapter
     * is attached before its fetchUpdate casts it to SimpleListAdapter, and those fetches assign
     * the lateinit lists before any dialog can open. setItemValues runs last, once the spinners
     * have their items.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhysicalCapitalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val actionBar: ActionBar? = supportActionBar;
        actionBar?.setDisplayHomeAsUpEnabled(true)

        pref.init(applicationContext)
        uuid  = pref.uuid
        db_name = pref.db_name
        hh_code = pref.hh_code

        loadMetaData()

        // Both lookups use the uuid just read from preferences. Their results decide the initial
        // still-cultivating state and checkValidation's renter rule.
        movedStatus = sqlt.getValueWhereCondn("tbl_residency", " WHERE uuid=?", arrayOf(uuid), "moved_status")
        houseCategory = sqlt.getValueWhereCondn("tbl_meta_data", " WHERE uuid=?", arrayOf(uuid), "hh_category")
        setupUI(binding.llPc, this)
        // Intent extras are read after the lists are set up but before setItemValues, which
        // depends on edited.
        intent?.run {
            edited = getIntExtra("edited", 0)
        }

        // Setup Facilities RecyclerView
        binding.rvFacilities.adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout) {
            // Each row is bound by the activity's own method, which casts the item to the model
            // type this list holds.
            override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, data: Any) {
                bindDataToRowForFacility(holder.itemView, data as PcFacilityModel, position)
            }
        }
        binding.rvFacilities.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.rvFacilities.layoutManager = LinearLayoutManager(this)
        fetchUpdateFacilities()

        // Setup Crops RecyclerView
        binding.rvCrops.adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout) {
            override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, data: Any) {
                bindDataToRow(holder.itemView, data as CropModel, position)
            }
        }
        binding.rvCrops.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.rvCrops.layoutManager = LinearLayoutManager(this)
        fetchUpdateCrop()

        // Setup Assets RecyclerView
        binding.rvAssets.adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout) {
            override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, data: Any) {
                bindDataToRowForAsset(holder.itemView, data as PcAssetModel, position)
            }
        }
        binding.rvAssets.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.rvAssets.layoutManager = LinearLayoutManager(this)
        fetchUpdateAssets()

        // Indexes 0 to 3 select add-facility, add-crop, add-asset and save for the same listener
        // class.
        binding.fabAddFacility.setOnClickListener(PhysicalCapitalClickListener(this, 0))
        binding.fabAddCrops.setOnClickListener(PhysicalCapitalClickListener(this, 1))
        binding.fabAddAssets.setOnClickListener(PhysicalCapitalClickListener(this, 2))
        binding.btnPhysicalSave.setOnClickListener(PhysicalCapitalClickListener(this, 3))

        // Only "Not Moved" enables the still-cultivating spinner here. setItemValues may override
        // this in edit mode.
        if (movedStatus == "Not Moved") {
            binding.spStillCultivating.isEnabled = true
        } else{
            binding.spStillCultivating.isEnabled = false
        }

        populateSpinner(R.array.array_type_of_building, binding.spPresentHouseType)
        populateSpinner(R.array.array_type_of_building, binding.spPresentHouseType)
        // Both land multi-spinners share onSelectedListener. It is declared below but is already
        // non-null here, because Kotlin property initializers run during construction, before
        // onCreate.
        binding.mspLandAcquiredThl.setItems(resources.getStringArray(R.array.array_amount_acquired_by_thl), onSelectedListener)
        binding.mspOtherAgriculturalLand.setItems(resources.getStringArray(R.array.array_other_agricultural_land), onSelectedListener)

        // Indexes 1 and 2 distinguish the THL and other-agricultural spinners, whose touches set
        // mspThlTouched and mspAgriTouched.
        binding.mspLandAcquiredThl.setOnTouchListener(PhysicalCapitalTouchListener(this, 1))
        binding.mspOtherAgriculturalLand.setOnTouchListener(PhysicalCapitalTouchListener(this, 2))

        // Edit mode only. In add mode the form keeps its layout defaults.
        if (edited == 1) {
            setItemValues(db_name)
        }
    }

    /**
     * One listener serves the THL, other-agricultural and furniture multi-spinners. It ignores
     * selectedViewId and infers the source from the touch flags. Example: after touching the THL
     * spinner and choosing "Rented out before compensation" with "Cultivated", the month and
     * income rows appear and still-cultivating is enabled.
     */
    private val onSelectedListener: MultiSpinner.MultiSpinnerListener = object :
        MultiSpinner.MultiSpinnerListener {
        override fun onItemsSelected(selectedViewId: Int, selectedItem: String) {
            // Checked first, so if several flags were somehow true, only the THL branch runs and
            // the others stay set.
            if (mspThlTouched == true){
                if (selectedItem.contains("Rented out before compensation")){
                    binding.etThlNumOfMonth.isEnabled = true
                    binding.etThlMonthlyIncome.isEnabled = true
                    binding.llThlNumOfMonth.visibility = View.VISIBLE
                    binding.llThlMonthlyIncome.visibility = View.VISIBLE
                } else{
                    binding.etThlNumOfMonth.isEnabled = false
                    setEditTextErrorNull(binding.etThlNumOfMonth)
                    binding.etThlMonthlyIncome.isEnabled = false
                    setEditTextErrorNull(binding.etThlMonthlyIncome)
                    binding.llThlNumOfMonth.visibility = View.GONE
                    binding.llThlMonthlyIncome.visibility = View.GONE
                }

                // Still-cultivating follows the THL selection. Without "Cultivated" or
                // "Sharecropping" it is disabled and set back to its first item.
                if (selectedItem.contains("Cultivated") || selectedItem.contains("Sharecropping")){
                    binding.spStillCultivating.isEnabled = true
                } else{
                    binding.spStillCultivating.isEnabled = false
                    binding.spStillCultivating.setSelection(0)
                }

                // Cleared so that a later selection made without a new touch does not repeat these
                // changes.
                mspThlTouched = false
            } else if (mspAgriTouched == true){
                // A plain substring test, so any selected item whose text contains "Rented out"
                // shows the month and income rows.
                if (selectedItem.contains("Rented out")){
                    binding.etAgriNumOfMonth.isEnabled = true
                    binding.etAgriMonthlyIncome.isEnabled = true
                    binding.llAgriNumOfMonth.visibility = View.VISIBLE
                    binding.llAgriMonthlyIncome.visibility = View.VISIBLE
                } else{
                    binding.etAgriNumOfMonth.isEnabled = false
                    binding.etAgriMonthlyIncome.isEnabled = false
                    binding.llAgriNumOfMonth.visibility = View.GONE
                    binding.llAgriMonthlyIncome.visibility = View.GONE
                }

                mspAgriTouched = false
            } else if (mspFurnitureTouched == true){
                // Acts on the views of the asset dialog built most recently, through the activity
                // fields set by addAssetDialog.
                if (selectedItem.contains("Other")){
                    et_other_item_type.isEnabled = true
                    ll_other_item_type.visibility = View.VISIBLE
                } else{
                    et_other_item_type.isEnabled = false
                    setEditTextErrorNull(et_other_item_type)
                    ll_other_item_type.visibility = View.GONE
                }
                mspFurnitureTouched = false
            }
        }
    }


    // this event will enable the back function to the button on press
    override fun onSupportNavigateUp(): Boolean {
        // The up button leaves the same way as a successful save: it finishes this screen and
        // opens MenuActivity without saving.
        val intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    /**
     * Static entry points that take the activity explicitly. They can read its private members
     * such as sqlt, binding and the lists because companion objects share the class's private
     * scope.
     */
    companion object{
        @JvmStatic
        fun onAddCropClick(activity: PhysicalCapitalActivity, view: View){
            if (activity.binding.mspLandAcquiredThl.selectedItemsAsString.contains("Cultivated") ||
                    activity.binding.mspLandAcquiredThl.selectedItemsAsString.contains("Sharecropping") ||
                    activity.binding.mspOtherAgriculturalLand.selectedItemsAsString.contains("Cultivated") ||
                    activity.binding.mspOtherAgriculturalLand.selectedItemsAsString.contains("Sharecropping")){
                    activity.addCropsDialog(0, 0)
            } else{
                activity.alertMessage(activity, "Land acquired by THL or Other agricultural land does not include 'Cultivated or Sharecropping'")
            }
        }

        @JvmStatic
        fun onEditCropRowClick(activity: PhysicalCapitalActivity, index: Int, view: View){
            activity.addCropsDialog(1, index)
        }

        @JvmStatic
        fun onDeleteCropClick(activity: PhysicalCapitalActivity, index: Int, view: View){
            // Asks for confirmation first; PhysicalCapitalDialogListener gets kind 1 for crops, 0
            // for facilities and 2 for assets.
            activity.alertDialog(activity, "Are you sure you want to delete?",
                PhysicalCapitalDialogListener(activity, index, 1))
        }

        @JvmStatic
        fun onConfirmDeleteCrop(activity: PhysicalCapitalActivity, index: Int, dialog: DialogInterface?, which: Int) {
            val result: Boolean = activity.sqlt.deleteFromWhereVal("tbl_crop", "crp_id", activity.crops_added[index].crp_id.toString())
            if (result){
                activity.fetchUpdateCrop()
                activity.exportDB(activity.db_name)
                Toast.makeText(activity.applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
            } else
                Toast.makeText(activity.applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun onCropTypeTouch(actCropType: AutoCompleteTextView, view: View, motionEvent: MotionEvent): Boolean{
            actCropType.showDropDown()
            actCropType.requestFocus()
            return false
        }

        @JvmStatic
        fun saveCropFromDialog(activity: PhysicalCapitalActivity, actCropType: AutoCompleteTextView,
                               etCropPrice: EditText, spIrrigated: Spinner, etNoOfHarvestInAYear: EditText,
                               etHarvestAmount: EditText, etConsumptionPerHarvest: EditText,
                               etIncomePerHarvest: EditText, etFertilizersPerHarvest: EditText,
                               etTools: EditText, spLandType: Spinner, spStatus: Spinner,
                               mode: Int, pos: Int, dialog: AlertDialog, view: View) {

            val cv = ContentValues()

            cv.put("uuid", activity.uuid)
            cv.put("crop_type", actCropType.text.toString())
            cv.put("crop_price", etCropPrice.text.toString())
            cv.put("irrigated", activity.getSpinnerValue(spIrrigated))
            cv.put("no_of_harvest_in_a_year", etNoOfHarvestInAYear.text.toString())
            cv.put("harvest_amount", etHarvestAmount.text.toString())
            cv.put("consumption_per_harvest", etConsumptionPerHarvest.text.toString())
            cv.put("income_per_harvest", etIncomePerHarvest.text.toString())
            cv.put("fertilizers_per_harvest", etFertilizersPerHarvest.text.toString())
            cv.put("tools", etTools.text.toString())
            cv.put("land_type", activity.getSpinnerValue(spLandType))
            cv.put("status", activity.getSpinnerValue(spStatus))

            val result: Boolean
            if (mode == 0){ // MODE: Add form
                cv.put("sub_uuid", System.currentTimeMillis().toString())
                result = activity.sqlt.insertDataInTable(cv, "tbl_crop")
            } else{ // MODE: Edit form
                result = activity.sqlt.updateDataTable(cv,
                        "crp_id=" + activity.crops_added[pos].crp_id, "tbl_crop")
            }
            if (result) {
                activity.fetchUpdateCrop()
                activity.exportDB(activity.db_name)
                dialog.dismiss()
                Toast.makeText(activity.applicationContext, "Crop Saved", Toast.LENGTH_SHORT).show()
            } else{
                Toast.makeText(activity.applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun onAddFacilityClick(activity: PhysicalCapitalActivity, view: View){
            activity.addFacilityDialog(0, 0)
        }

        @JvmStatic
        fun onEditFacilityClick(activity: PhysicalCapitalActivity, pos: Int, view: View){
            activity.addFacilityDialog(1, pos)
        }

        @JvmStatic
        fun onDeleteFacilityClick(activity: PhysicalCapitalActivity, index: Int, view: View){
            activity.alertDialog(activity, "Are you sure you want to delete?",
                PhysicalCapitalDialogListener(activity, index, 0))
        }

        @JvmStatic
        fun onConfirmDeleteFacility(activity: PhysicalCapitalActivity, index: Int, dialog: DialogInterface?, which: Int) {
            val result: Boolean = activity.sqlt.deleteFromWhereVal("tbl_pc_facility", "pf_id", activity.facilities_added[index].pf_id.toString())
            if (result){
                activity.fetchUpdateFacilities()
                activity.exportDB(activity.db_name)
                Toast.makeText(activity.applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
            } else
                Toast.makeText(activity.applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun saveFacilityFromDialog(activity: PhysicalCapitalActivity, spFacilityType: Spinner,
                                   spFacilityDescription: Spinner, etOtherDescription: EditText,
                                   etDistance: EditText, spPreviousOrPresent: Spinner, mode: Int,
                                   pos: Int, dialog: AlertDialog, view: View) {

            // get max id from table
            val lastId = activity.sqlt.fetchLastId("tbl_pc_facility", activity.uuid, "pf_id")

            val cv = ContentValues()
            cv.put("uuid", activity.uuid)
            cv.put("facility_type", activity.getSpinnerValue(spFacilityType))
            cv.put("description", activity.getSpinnerValue(spFacilityDescription))
            cv.put("other_description", activity.getEditTextValue(etOtherDescription))

            cv.put("distance", activity.getEditTextValue(etDistance))
            cv.put("previous_or_present", activity.getSpinnerValue(spPreviousOrPresent))

            val result: Boolean
            if (mode == 0){ // MODE: Add form
                // The sub_uuid format, number then underscore then uuid, is what addFacilityDialog
                // parses back with split on "_".
                cv.put("sub_uuid", (lastId + 1).toString() + "_" +  activity.uuid)
                result = activity.sqlt.insertDataInTable(cv, "tbl_pc_facility")
            } else{ // MODE: Edit form
                result = activity.sqlt.updateDataTable(cv,
                    "pf_id=" + activity.facilities_added[pos].pf_id, "tbl_pc_facility")
            }
            if (result) {
                activity.fetchUpdateFacilities()
                activity.exportDB(activity.db_name)
                dialog.dismiss()
                Toast.makeText(activity.applicationContext, "Facility Saved", Toast.LENGTH_SHORT).show()
            } else{
                Toast.makeText(activity.applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun onAddAssetClick(activity: PhysicalCapitalActivity, view: View) {
            activity.addAssetDialog(0, 0)
        }

        @JvmStatic
        fun onEditAssetClick(activity: PhysicalCapitalActivity, pos: Int, view: View){
            activity.addAssetDialog(1, pos)
        }

        @JvmStatic
        fun onDeleteAssetClick(activity: PhysicalCapitalActivity, index: Int, view: View){
            activity.alertDialog(activity, "Are you sure you want to delete?",
                PhysicalCapitalDialogListener(activity, index, 2))
        }

        @JvmStatic
        fun onConfirmDeleteAsset(activity: PhysicalCapitalActivity, index: Int, dialog: DialogInterface?, which: Int) {
            // Deletes by the pa_id of the asset at this row position, then refreshes the list and
            // exports the database.
            val result: Boolean = activity.sqlt.deleteFromWhereVal("tbl_pc_asset", "pa_id", activity.assets_added[index].pa_id.toString())
            if (result){
                activity.fetchUpdateAssets()
                activity.exportDB(activity.db_name)
                Toast.makeText(activity.applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
            } else
                Toast.makeText(activity.applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun onItemTypeTouch(actItemType: AutoCompleteTextView, view: View, motionEvent: MotionEvent): Boolean{
            // Same as onCropTypeTouch: shows the suggestions and returns false so the field still
            // handles the touch.
            actItemType.showDropDown()
            actItemType.requestFocus()
            return false
        }

        @JvmStatic
        fun saveAssetFromDialog(mode: Int, activity: PhysicalCapitalActivity, spAssetName: Spinner,
                                mspItemType: MultiSpinner, actItemType: AutoCompleteTextView,
                                etItemType: EditText, etQuantity: EditText, spAdditional: Spinner,
                                spWomenOwnAsset: Spinner, etWomenOwner: EditText, pos: Int,
                                dialog: AlertDialog, view: View) {

            // Check for duplicates
            if (mode == 0){ // MODE: Add form
                val obj = activity.assets_added.find { it.item_type == activity.getEditTextValue(etItemType)
                        && it.asset_name == activity.getSpinnerValue(spAssetName) }
                // On a match an alert is shown and the method returns before any write, leaving
                // the dialog open.
                if (obj != null){
                    val error_msg = "This 'Item Type' has already been added under 'Asset Name' "+ activity.getSpinnerValue(spAssetName)
                    activity.alertMessage(activity, error_msg)
                    return
                }
            }

            val cv = ContentValues()

            cv.put("uuid", activity.uuid)
            val assetName = activity.getSpinnerValue(spAssetName)
            cv.put("asset_name", assetName)

            // Furniture stores all selected items as one string, which addAssetDialog later checks
            // with contains("Other").
            if (assetName == "Furniture"){
                cv.put("item_type", mspItemType.selectedItemsAsString)
            } else if (assetName == "Domestic animals"){
                cv.put("item_type", actItemType.text.toString())
            } else{
                cv.put("item_type", activity.getEditTextValue(etItemType))
            }

            cv.put("quantity", activity.getEditTextValue(etQuantity))
            cv.put("additional", activity.getSpinnerValue(spAdditional))
            cv.put("women_own_asset", activity.getSpinnerValue(spWomenOwnAsset))
            cv.put("name_of_women_owner", activity.getEditTextValue(etWomenOwner))
            // Read from the activity field, which points to the field in the asset dialog built
            // most recently.
            cv.put("other_item_type", activity.getEditTextValue(activity.et_other_item_type))

            val result: Boolean
            if (mode == 0){ // MODE: Add form
                // Example: with lastId 3 from addAssetDialog the new sub_uuid is "4_<uuid>".
                // lastId is not updated here, so a second add without reopening the dialog would
                // reuse the same number.
                cv.put("sub_uuid", (activity.lastId + 1).toString() + "_" +  activity.uuid)
                result = activity.sqlt.insertDataInTable(cv, "tbl_pc_asset")
            } else{ // MODE: Edit form
                result = activity.sqlt.updateDataTable(cv,
                    "pa_id=" + activity.assets_added[pos].pa_id, "tbl_pc_asset")
            }
            if (result) {
                activity.fetchUpdateAssets()
                activity.exportDB(activity.db_name)
                dialog.dismiss()
                Toast.makeText(activity.applicationContext, "Asset Saved", Toast.LENGTH_SHORT).show()
            } else{
                Toast.makeText(activity.applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun onSaveClick(activity: PhysicalCapitalActivity, view: View) {
            if (activity.checkValidation())
                activity.saveDetails()
        }

        @JvmStatic
        fun onFurnitureSpinnerTouch(activity: PhysicalCapitalActivity, view: View, motionEvent: MotionEvent): Boolean{
            return with(activity) {
                mspFurnitureTouched = true
                false
            }
        }

        @JvmStatic
        fun onThlSpinnerTouch(activity: PhysicalCapitalActivity, view: View, motionEvent: MotionEvent): Boolean{
            activity.mspThlTouched = true
            return false
        }

        @JvmStatic
        fun onAgriSpinnerTouch(activity: PhysicalCapitalActivity, view: View, motionEvent: MotionEvent): Boolean{
            activity.mspAgriTouched = true
            return false
        }
    }
}
