/*
 * Lists, adds, edits and deletes the domestic animals and animal products recorded for the
 * household whose uuid is read from preferences, storing them in tbl_cattle and
 * tbl_domestic_animal_product through ExternalDatabase. onCreate loads the members, the
 * physical-capital animal assets and the animals available for products, then binds two
 * RecyclerViews whose rows and buttons route into the companion functions. Those functions open
 * one of two dialogs, which prefill on edit or compute lastId on add. Saving writes ContentValues
 * (insert with sub_uuid "<lastId+1>_<uuid>", or update by primary key), then reloads the list and
 * calls exportDB.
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
import android.widget.ArrayAdapter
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
import np.com.softwel.tanahuhydropowerhousehold.activities.CapitalFieldTouchListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.Validation.checkValidSelectedItem
import np.com.softwel.tanahuhydropowerhousehold.activities.Validation.hasAutoText
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityDomesticAnimalBinding
import np.com.softwel.tanahuhydropowerhousehold.models.DomesticAnimalModel
import np.com.softwel.tanahuhydropowerhousehold.models.DomesticAnimalProductModel
import np.com.softwel.tanahuhydropowerhousehold.models.FamilyCompositionModel
import np.com.softwel.tanahuhydropowerhousehold.models.PcAssetModel

class DomesticAnimalActivity : CommonActivity() {
    private lateinit var binding: ActivityDomesticAnimalBinding
    /**
     * Two-step back handling: 0 means the next back press only shows a toast and moves to 1; 1
     * means the next press sends the task to the background and returns to 0. Nothing resets it on
     * a timer.
     */
    private var back_flag = 0
    /**
     * Household key from preferences; every query here filters on it, and every new sub_uuid ends
     * with it.
     */
    private var uuid:String = ""
    private var db_name: String = ""
    private var edited = 0
    /**
     * Household members. Spinners show "mem_name surname", while rows store the member's sub_uuid,
     * so lookups go both ways by matching that joined name or the sub_uuid.
     */
    private lateinit var mem: ArrayList<FamilyCompositionModel>
    /**
     * Built on first access with the application context, so it is not tied to this activity
     * instance.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(this.applicationContext) }
    /**
     * Animals that products can be linked to. Their cattle field is the display name, and their
     * sub_uuid is what a product row stores. The product dialog refetches this list each time it
     * opens.
     */
    private lateinit var pd_data: ArrayList<DomesticAnimalModel>
    /**
     * Rows of tbl_cattle in display order. Adapter positions index straight into this list for
     * edit and delete, so it must be refetched after every change.
     */
    lateinit var domesticAnimal_list: ArrayList<DomesticAnimalModel>
    lateinit var product_list: ArrayList<DomesticAnimalProductModel>
    private val pref = PreferenceDelegate
    /**
     * Numeric prefix of the newest row's sub_uuid, set by a dialog in add mode and read by the
     * save step as lastId + 1.
     */
    private var lastId = 0
    /**
     * Animal items from the physical capital assets. item_type is the name shown and typed, and
     * sub_uuid is the value saved in the cattle column.
     */
    private lateinit var dm_data : ArrayList<PcAssetModel>

    /**
     * Builds and shows the animal dialog. With edit 1 it prefills every field from
     * domesticAnimal_list[pos]; with edit 0 it computes lastId. The save button gets every view,
     * the shared refs, edit, pos and the shown dialog, so that saveAnimal can validate, write and
     * dismiss.
     */
    private fun addDialog(edit: Int, pos: Int) {
        val li = LayoutInflater.from(this)
        val promptView: View = li.inflate(R.layout.custom_domestic_animal_layout, null)
        val mAlertDialog = AlertDialog.Builder(this)
        mAlertDialog.setView(promptView)
        val spMemWhoDoesActivity: Spinner = promptView.findViewById(R.id.sp_member_who_does_activity)
        val actCattle: AutoCompleteTextView = promptView.findViewById(R.id.act_cattle)
        val etCattle: EditText = promptView.findViewById(R.id.et_cattle)
        val spAdditionalCattle: Spinner = promptView.findViewById(R.id.sp_additional_cattle)
        val etNoOfCattle: EditText = promptView.findViewById(R.id.et_no_of_cattle)
        val etGrazingLandPlace: EditText = promptView.findViewById(R.id.et_grazing_land_place)
        val etSellDairyProduct: EditText = promptView.findViewById(R.id.et_sell_dairy_product)
        val etCattleHeadSell: EditText = promptView.findViewById(R.id.et_cattle_head_sell)
        val etOxesRentForPlough: EditText = promptView.findViewById(R.id.et_oxes_rent_for_plough)
        val etAssets: EditText = promptView.findViewById(R.id.et_assets)
        val etConsumption: EditText = promptView.findViewById(R.id.et_consumption)
        val etNaturalShocksAffecting: EditText = promptView.findViewById(R.id.et_natural_shocks_affecting_activity)
        val etNaturalShocksFrequency : EditText = promptView.findViewById(R.id.et_natural_shocks_frequency)
        val btnCattleSave: Button = promptView.findViewById(R.id.btn_cattle_save)
        val etProducts : EditText = promptView.findViewById(R.id.et_products)
        val etSelling : EditText = promptView.findViewById(R.id.et_selling)
        val etMarketPlace1 : EditText = promptView.findViewById(R.id.et_market_place1)
        val etMarketPrice1 : EditText = promptView.findViewById(R.id.et_market_price1)
        val etMarketPlace2 : EditText = promptView.findViewById(R.id.et_market_place2)
        val etMarketPrice2 : EditText = promptView.findViewById(R.id.et_market_price2)
        val etMarketPlace3 : EditText = promptView.findViewById(R.id.et_market_place3)
        val etMarketPrice3 : EditText = promptView.findViewById(R.id.et_market_price3)
        loadMembers(spMemWhoDoesActivity, mem)

        // ObjectRef boxes let values that change after the dialog is built be shared with the save
        // listener, which reads and writes their element. This list holds the asset names used
        // both for the dropdown and for saveAnimal's check that the typed animal exists.
        val dm_final = Ref.ObjectRef<ArrayList<String>>()
        dm_final.element = arrayListOf<String>()
        for (data in dm_data) {
            dm_final.element.add(data.item_type)
        }
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, dm_final.element)
        actCattle.setAdapter(adapter)
        actCattle.setOnTouchListener(CapitalFieldTouchListener(actCattle, 5))

        // fmn_sid holds the chosen member's sub_uuid and dm_sid holds the chosen animal's
        // sub_uuid. The spinner listener and the edit prefill update them, and saveAnimal
        // overwrites dm_sid from the typed text.
        val fmn_sid = Ref.ObjectRef<String>()
        fmn_sid.element = ""
        val dm_sid = Ref.ObjectRef<String>()
        dm_sid.element = ""
        spMemWhoDoesActivity.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    val selected = getSpinnerValue(spMemWhoDoesActivity)
                    // Matching is by the joined display name, so if two members share a full name,
                    // the first one wins. With no match, toString on the null result gives the
                    // text "null".
                    val selectedMember = mem.find { it.mem_name + " " + it.surname == selected }
                    fmn_sid.element = selectedMember?.sub_uuid.toString()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        // In edit mode the stored sub_uuids are turned back into display names for the spinner and
        // the text field. Setting the spinner later fires onItemSelected, which resolves fmn_sid
        // again by name.
        if (edit == 1) {
            val selected = domesticAnimal_list[pos]
            fmn_sid.element = selected.member_who_does_activity
            val selectedMember = mem.find { it.sub_uuid == fmn_sid.element }
            setSpinnerValue(spMemWhoDoesActivity, selectedMember?.mem_name + " " + selectedMember?.surname)
            dm_sid.element = selected.cattle
            val selectedAnimal = dm_data.find { it.sub_uuid == dm_sid.element }
            // If the saved asset sub_uuid is no longer in dm_data, the field shows the text
            // "null", which then fails the list check on save.
            actCattle.setText(selectedAnimal?.item_type.toString())
            setSpinnerValue(spAdditionalCattle, selected.additional_cattle)
            setEditTextValue(etNoOfCattle, selected.no_of_cattle)
            setEditTextValue(etGrazingLandPlace, selected.grazing_land_place)
            setEditTextValue(etSellDairyProduct, selected.sell_dairy_product)
            setEditTextValue(etCattleHeadSell, selected.cattle_head_sell)
            setEditTextValue(etOxesRentForPlough, selected.oxes_rent_for_plough)
            setEditTextValue(etAssets, selected.assets)
            setEditTextValue(etConsumption, selected.consumption)
            setEditTextValue(etNaturalShocksAffecting, selected.natural_shocks_affecting_activity)
            setEditTextValue(etNaturalShocksFrequency, selected.natural_shocks_frequency)
            setEditTextValue(etSelling, selected.no_of_cattle_sell)
            setEditTextValue(etProducts, selected.no_of_cattle_work)
            setEditTextValue(etMarketPlace1, selected.market_place)
            setEditTextValue(etMarketPrice1, selected.market_price_animal)
            setEditTextValue(etMarketPlace2, selected.market_place2)
            setEditTextValue(etMarketPrice2, selected.market_price2)
            setEditTextValue(etMarketPlace3, selected.market_place3)
            setEditTextValue(etMarketPrice3, selected.market_price3)
        }else{
            // Add mode. The row with the largest c_id supplies the prefix: for example, sub_uuid
            // "4_<uuid>" gives lastId 4, so the next save writes "5_<uuid>". An empty list leaves
            // lastId at 0, giving "1_<uuid>". A prefix that is not a number makes toInt throw
            // NumberFormatException.
            lastId = 0
            if(domesticAnimal_list.size > 0){
                // The numeric prefix of the newest row's sub_uuid is the last used id
                val maxIdData = domesticAnimal_list.maxOf { it.c_id }
                val maxIdRow = domesticAnimal_list.find { it.c_id == maxIdData }
                val maxId = maxIdRow?.sub_uuid ?: ""
                if (maxId != ""){
                    lastId = maxId.split("_").toTypedArray()[0].toInt()
                }
            }
        }

        // The dialog is shown before the button is wired so that this AlertDialog instance can be
        // passed along and dismissed after a successful save.
        val alert = mAlertDialog.show()
        btnCattleSave.setOnClickListener(
            LivestockSaveClickListener(
                spMemWhoDoesActivity, actCattle, dm_final, this, fmn_sid, dm_sid, spAdditionalCattle,
                etNoOfCattle, etGrazingLandPlace, etSellDairyProduct, etCattleHeadSell, etOxesRentForPlough,
                etAssets, etConsumption, etSelling, etProducts, etMarketPlace1, etMarketPrice1,
                etMarketPlace2, etMarketPrice2, etMarketPlace3, etMarketPrice3, edit, pos, alert
            )
        )
    }

    /**
     * Product counterpart of addDialog. Here the closures capture plain local vars instead of
     * ObjectRef boxes, and validation and saving happen inline in the click lambda instead of in a
     * companion function.
     */
    private fun addProductDialog(edit: Int, pos: Int){
        val li = LayoutInflater.from(this)
        val promptView: View = li.inflate(R.layout.custom_domestic_animal_products_layout, null)
        val mAlertDialog = AlertDialog.Builder(this)
        mAlertDialog.setView(promptView)
        val spResponsibleForProduction: Spinner = promptView.findViewById(R.id.sp_responsible_for_production)
        val actProduct: AutoCompleteTextView = promptView.findViewById(R.id.act_domestic_animal)
        val etProduct: EditText = promptView.findViewById(R.id.et_product)
        val spAdditional: Spinner = promptView.findViewById(R.id.sp_additional)
        val etNoOfMonths: EditText = promptView.findViewById(R.id.et_no_of_months)
        val etConsumption: EditText = promptView.findViewById(R.id.et_consumption)
        val etQuantitySold: EditText = promptView.findViewById(R.id.et_quantity_sold)
        val actUnit: AutoCompleteTextView = promptView.findViewById(R.id.act_unit)
        val etMarketPlace1: EditText = promptView.findViewById(R.id.et_market_place1)
        val etMarketPrice1: EditText = promptView.findViewById(R.id.et_market_price1)
        val etMarketPlace2: EditText = promptView.findViewById(R.id.et_market_place2)
        val etMarketPrice2: EditText = promptView.findViewById(R.id.et_market_price2)
        val etMarketPlace3: EditText = promptView.findViewById(R.id.et_market_place3)
        val etMarketPrice3: EditText = promptView.findViewById(R.id.et_market_price3)
        val btnProductSave: Button = promptView.findViewById(R.id.btn_da_product_save)
        loadMembers(spResponsibleForProduction, mem)

        // Refetched on every open so that animals added since onCreate can be chosen. This also
        // refreshes the list that bindProductDataToRow resolves names against.
        pd_data = sqlt.getDomesticAnimalListForProduct(uuid)
        var dm_final = arrayListOf<String>()
        for(data in pd_data){
            dm_final.add(data.cattle)
        }
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, dm_final)
        actProduct.setAdapter(adapter)
        // Unit suggestions come from the array_unit resource, but any typed text is saved as-is.
        populateAutoCompleteTextView(R.array.array_unit, actUnit)
        actProduct.setOnTouchListener(CapitalFieldTouchListener(actProduct, 7))
        actUnit.setOnTouchListener(CapitalFieldTouchListener(actUnit, 6))

        // Captured and reassigned by the spinner listener, the edit prefill and the save lambda.
        // fmn_sid stays empty until the spinner reports a selection or edit mode sets it.
        var fmn_sid = ""
        var p_sid = ""
        spResponsibleForProduction.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selected = getSpinnerValue(spResponsibleForProduction)
                val selectedPerson = mem.find { it.mem_name + " " + it.surname == selected }
                fmn_sid = selectedPerson?.sub_uuid.toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Edit mode resolves the stored member and animal sub_uuids back to display names; an
        // animal missing from pd_data shows the text "null".
        if(edit == 1){
            val selected = product_list[pos]
            fmn_sid = selected.responsible_for_production
            val selectedPerson = mem.find {it.sub_uuid == fmn_sid}
            setSpinnerValue(spResponsibleForProduction, "${selectedPerson?.mem_name} ${selectedPerson?.surname}")
            p_sid = selected.domestic_animal
            val selectedProduct = pd_data.find { it.sub_uuid == p_sid }
            actProduct.setText(selectedProduct?.cattle.toString())
            setEditTextValue(etProduct, selected.product)
            setSpinnerValue(spAdditional, selected.additional)
            setAutoCompleteTextValue(actUnit, selected.unit)
            setEditTextValue(etNoOfMonths, selected.no_of_months)
            setEditTextValue(etConsumption, selected.consumption)
            setEditTextValue(etQuantitySold, selected.quantity_sold)
            setEditTextValue(etMarketPlace1, selected.market_place1)
            setEditTextValue(etMarketPrice1, selected.market_price1)
            setEditTextValue(etMarketPlace2, selected.market_place2)
            setEditTextValue(etMarketPrice2, selected.market_price2)
            setEditTextValue(etMarketPlace3, selected.market_place3)
            setEditTextValue(etMarketPrice3, selected.market_price3)
        }else {
            // Same lastId derivation as the animal dialog, but it uses the largest dp_id among the
            // product rows.
            lastId = 0
            if(product_list.size > 0){
                // The numeric prefix of the newest row's sub_uuid is the last used id
                val maxIdData = product_list.maxOf { it.dp_id }
                val maxIdRow = product_list.find { it.dp_id == maxIdData }
                val maxId = maxIdRow?.sub_uuid ?: ""
                if (maxId != ""){
                    lastId = maxId.split("_").toTypedArray()[0].toInt()
                }
            }
        }
        val alert = mAlertDialog.show()
        btnProductSave.setOnClickListener {
            // Checks run in this order: a member must be selected, then the typed animal must
            // exactly match a name in dm_final, then the field must be non-empty. Each failure
            // returns and keeps the dialog open.
            if(!checkValidSelectedItem(spResponsibleForProduction, "No Data", "Please select person responsible for production")) return@setOnClickListener
            if(!dm_final.contains(actProduct.text.toString())) {
                alertMessage(this, "The animal has not been added in the list of domestic animal")
                return@setOnClickListener
            }
            if(!hasAutoText(actProduct, "Please enter the type of animal")) return@setOnClickListener
            val productValue = ContentValues().apply {
                put("uuid", uuid)
                put("responsible_for_production", fmn_sid)
                // The typed name is turned back into an animal sub_uuid; with duplicate names the
                // first match is used.
                val animal = pd_data.find { it.cattle == actProduct.text.toString() }
                p_sid = animal?.sub_uuid.toString()
                put("domestic_animal", p_sid)
                put("product", getEditTextValue(etProduct))
                put("additional", getSpinnerValue(spAdditional))
                put("no_of_months", getEditTextValue(etNoOfMonths))
                put("consumption", getEditTextValue(etConsumption))
                put("quantity_sold", getEditTextValue(etQuantitySold))
                put("unit", actUnit.text.toString())
                put("market_place1", getEditTextValue(etMarketPlace1))
                put("market_price1", getEditTextValue(etMarketPrice1))
                put("market_place2", getEditTextValue(etMarketPlace2))
                put("market_price2", getEditTextValue(etMarketPrice2))
                put("market_place3", getEditTextValue(etMarketPlace3))
                put("market_price3", getEditTextValue(etMarketPrice3))
            }

            // Add inserts a new row with a fresh sub_uuid. Edit updates the row at pos by its
            // dp_id and leaves its sub_uuid unchanged.
            var saveDone : Boolean
            if(edit == 0){
                val id = lastId + 1
                val sid = "${id}_${uuid}"
                productValue.put("sub_uuid", sid)
                saveDone = sqlt.insertDataInTable(productValue, "tbl_domestic_animal_product")
            }else{
                saveDone = sqlt.updateDataTable(productValue, "dp_id=${product_list[pos].dp_id}", "tbl_domestic_animal_product")
            }
            // On success the list is refetched before export and dismissal. On failure the dialog
            // stays open with its input, so the user can try again.
            if(saveDone) {
                reloadProductData()
                exportDB(db_name)
                alert.dismiss()
                Toast.makeText(applicationContext, "Saved", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Fills one animal row: a 1-based serial and the asset and member names resolved from dm_data
     * and mem. The edit and delete icons get option listeners with codes 2 and 3 for this
     * position.
     */
    fun bindDataToRow(view: View, data: DomesticAnimalModel, position: Int) {
        var tvSN = view.findViewById<TextView>(R.id.tv_sn)
        var tvTitle = view.findViewById<TextView>(R.id.tv_title)
        var edit = view.findViewById<ImageView>(R.id.iv_edit)
        var delete = view.findViewById<ImageView>(R.id.iv_delete)
        val member = mem.find { it.sub_uuid == data.member_who_does_activity }
        // A member missing from mem shows as "null null".
        val memName = member?.mem_name + " " + member?.surname
        val animal = dm_data.find { it.sub_uuid == data.cattle }
        val str = "Animal: ${animal?.item_type}\nMember: $memName"
        tvSN.text = "${position + 1} ."
        tvTitle.text = str
        edit.setOnClickListener(DomesticAnimalOptionClickListener(this, position, 2))
        delete.setOnClickListener(DomesticAnimalOptionClickListener(this, position, 3))
    }

    /**
     * Fills one product row with the animal name looked up in pd_data and the product text. Its
     * edit and delete icons get codes 0 and 1.
     */
    fun bindProductDataToRow(view: View, data: DomesticAnimalProductModel, position: Int) {
        var tvSN = view.findViewById<TextView>(R.id.tv_sn)
        var tvTitle = view.findViewById<TextView>(R.id.tv_title)
        var edit = view.findViewById<ImageView>(R.id.iv_edit)
        var delete = view.findViewById<ImageView>(R.id.iv_delete)
        val domestic = pd_data.find { it.sub_uuid == data.domestic_animal }
        val str = "Animal: ${domestic?.cattle.toString()}\nProduct: ${data.product}"
        tvSN.text = "${position+1} ."
        tvTitle.text = str
        edit.setOnClickListener(DomesticAnimalOptionClickListener(this, position, 0))
        delete.setOnClickListener(DomesticAnimalOptionClickListener(this, position, 1))
    }

    /**
     * Refetches the animal rows, shows the empty hint only when there are none, and replaces the
     * adapter's items. The adapter must already be set, because the cast fails otherwise.
     */
    private fun reloadData() {
        domesticAnimal_list = sqlt.getDomesticAnimals(uuid)
        if (domesticAnimal_list.size > 0) binding.tvDaHint.visibility = View.GONE
        else binding.tvDaHint.visibility = View.VISIBLE
        (binding.rvCattle.adapter as SimpleListAdapter).setItems(domesticAnimal_list)
        (binding.rvCattle.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * Same refresh for product rows and their hint.
     */
    private fun reloadProductData(){
        product_list = sqlt.getDomesticAnimalsProduct(uuid)
        if (product_list.size > 0) binding.tvDaProductsHint.visibility = View.GONE
        else binding.tvDaProductsHint.visibility = View.VISIBLE
        (binding.rvDaProducts.adapter as SimpleListAdapter).setItems(product_list)
        (binding.rvDaProducts.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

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
     * Order matters: preferences are initialised before uuid and db_name are read. mem, dm_data
     * and pd_data are loaded before the adapters bind rows that look them up. Each adapter is set
     * before its reload casts it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDomesticAnimalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        mem = sqlt.getMembersForList(uuid)
        dm_data = sqlt.getDomesticAnimalList(uuid)
        pd_data = sqlt.getDomesticAnimalListForProduct(uuid)

        // Each row is bound through bindDataToRow, which also wires that row's edit and delete
        // icons.
        binding.rvCattle.adapter =
            object : SimpleListAdapter(R.layout.custom_list_item_layout) {
                override fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any) {
                    bindDataToRow(viewHolder.itemView, data as DomesticAnimalModel, position)
                }
            }
        binding.rvCattle.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.rvCattle.layoutManager = LinearLayoutManager(this)
        reloadData()

        // Code 0 on this button and 1 on the products button are passed to the same listener
        // class.
        binding.fabAddDomesticAnimal.setOnClickListener(DomesticAnimalClickListener(this, 0))

        binding.rvDaProducts.adapter =
            object : SimpleListAdapter(R.layout.custom_list_item_layout) {
                override fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any) {
                    bindProductDataToRow(viewHolder.itemView, data as DomesticAnimalProductModel, position)
                }
            }
        binding.rvDaProducts.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.rvDaProducts.layoutManager = LinearLayoutManager(this)
        reloadProductData()

        binding.fabAddDaProducts.setOnClickListener(DomesticAnimalClickListener(this, 1))
    }

    /**
     * Up navigation finishes this screen and starts MenuActivity fresh, not returning through the
     * back stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        var intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    /**
     * Static entry points that receive the activity explicitly and run in its scope, so listener
     * objects can reach its private state and dialogs. Their parameter lists mirror the listener
     * constructors, plus a view or dialog argument.
     */
    companion object {
        @JvmStatic
        fun openAddAnimalDialog(activity: DomesticAnimalActivity, view: View?) {
            with(activity) {
                addDialog(0, 0)
            }
        }

        @JvmStatic
        fun openAddProductDialog(activity: DomesticAnimalActivity, view: View?) {
            with(activity) {
                // addProductDialog sets lastId again in its add branch.
                lastId = 0
                addProductDialog(0, 0)
            }
        }

        @JvmStatic
        fun editAnimalRow(activity: DomesticAnimalActivity, position: Int, view: View?) {
            with(activity) {
                addDialog(1, position)
            }
        }

        @JvmStatic
        fun confirmDeleteAnimal(activity: DomesticAnimalActivity, position: Int, view: View?) {
            with(activity) {
                // The confirmation uses DomesticAnimalDialogClickListener with code 1 here and 0
                // for products, for the row at this position.
                alertDialog(this, "Are you sure you want to delete?", DomesticAnimalDialogClickListener(this, position, 1))
            }
        }

        @JvmStatic
        fun deleteAnimal(activity: DomesticAnimalActivity, position: Int, dialog: DialogInterface, which: Int) {
            with(activity) {
                // Deletes by the c_id of the row at position, so domesticAnimal_list must match
                // what is displayed. No product rows are removed here.
                if(sqlt.deleteFromWhereVal("tbl_cattle", "c_id", domesticAnimal_list[position].c_id.toString())){
                    reloadData()
                    Toast.makeText(applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
                }else{
                    Toast.makeText(applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
                }
            }
        }

        @JvmStatic
        fun editProductRow(activity: DomesticAnimalActivity, position: Int, view: View?) {
            with(activity) {
                addProductDialog(1, position)
            }
        }

        @JvmStatic
        fun confirmDeleteProduct(activity: DomesticAnimalActivity, position: Int, view: View?) {
            with(activity) {
                alertDialog(this, "Are you sure you want to delete?", DomesticAnimalDialogClickListener(this, position, 0))
            }
        }

        @JvmStatic
        fun deleteProduct(activity: DomesticAnimalActivity, position: Int, dialog: DialogInterface, which: Int) {
            with(activity) {
                // Deletes the product row by the dp_id at position, then refetches so positions
                // stay aligned.
                if(sqlt.deleteFromWhereVal("tbl_domestic_animal_product", "dp_id", product_list[position].dp_id.toString())){
                    reloadProductData()
                    Toast.makeText(applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
                }else{
                    Toast.makeText(applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
                }
            }
        }

        /**
         * Opens the suggestion list on touch and takes focus. Returning false lets the touch
         * continue to the view's normal handling, so the caret and typing still work.
         */
        @JvmStatic
        fun showAnimalNameDropDownOnTouch(actCattle: AutoCompleteTextView, view: View?, event: MotionEvent?): Boolean {
            actCattle.showDropDown()
            actCattle.requestFocus()
            return false
        }

        @JvmStatic
        fun showUnitDropDownOnTouch(actUnit: AutoCompleteTextView, view: View?, event: MotionEvent?): Boolean {
            actUnit.showDropDown()
            actUnit.requestFocus()
            return false
        }

        @JvmStatic
        fun showAnimalDropDownOnTouch(actProduct: AutoCompleteTextView, view: View?, event: MotionEvent?): Boolean {
            actProduct.showDropDown()
            actProduct.requestFocus()
            return false
        }

        /**
         * Save step for the animal dialog. It validates the member, a non-empty animal, and that
         * the animal name is in the asset list, then builds the row, inserts or updates
         * tbl_cattle, and on success refreshes, exports and closes the dialog. The star-projected
         * refs are cast back to their real types.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun saveAnimal(
            spMemWhoDoesActivity: Spinner,
            actCattle: AutoCompleteTextView,
            dm_final: Ref.ObjectRef<*>,
            activity: DomesticAnimalActivity,
            fmn_sid: Ref.ObjectRef<*>,
            dm_sid: Ref.ObjectRef<*>,
            spAdditionalCattle: Spinner,
            etNoOfCattle: EditText,
            etGrazingLandPlace: EditText,
            etSellDairyProduct: EditText,
            etCattleHeadSell: EditText,
            etOxesRentForPlough: EditText,
            etAssets: EditText,
            etConsumption: EditText,
            etSelling: EditText,
            etProducts: EditText,
            etMarketPlace1: EditText,
            etMarketPrice1: EditText,
            etMarketPlace2: EditText,
            etMarketPrice2: EditText,
            etMarketPlace3: EditText,
            etMarketPrice3: EditText,
            edit: Int,
            pos: Int,
            alert: AlertDialog,
            view: View?
        ) {
            with(activity) {
                if(!checkValidSelectedItem(spMemWhoDoesActivity, "No Data", "Please select member who does the activity")) return@with
                if (!hasAutoText(actCattle, "Please enter the domestic animal")) return@with
                // The typed name must exactly equal an asset item_type; for example, a trailing
                // space fails. The error is cleared once it passes.
                if(!(dm_final.element as ArrayList<*>).contains(actCattle.text.toString())) {
                    actCattle.error = "The animal is not added in the Asset of Physical capital."
                    return@with
                }else {
                    actCattle.error = null
                }

                val animalValue = ContentValues().apply {
                    put("uuid", uuid)
                    put("member_who_does_activity", fmn_sid.element as String)
                    val animal = dm_data.find { it.item_type == actCattle.text.toString() }
                    (dm_sid as Ref.ObjectRef<String>).element = animal?.sub_uuid.toString()
                    put("cattle", dm_sid.element as String)
                    put("additional_cattle", getSpinnerValue(spAdditionalCattle))
                    put("no_of_cattle", getEditTextValue(etNoOfCattle))
                    put("grazing_land_place", getEditTextValue(etGrazingLandPlace))
                    put("sell_dairy_product", getEditTextValue(etSellDairyProduct))
                    put("cattle_head_sell", getEditTextValue(etCattleHeadSell))
                    put("oxes_rent_for_plough", getEditTextValue(etOxesRentForPlough))
                    put("assets", getEditTextValue(etAssets))
                    put("consumption", getEditTextValue(etConsumption))
                    // These columns are always written as empty strings by this save, whatever the
                    // dialog shows.
                    put("natural_shocks_affecting_activity", "")
                    put("natural_shocks_frequency", "")
                    put("no_of_cattle_sell", getEditTextValue(etSelling))
                    put("no_of_cattle_work", getEditTextValue(etProducts))
                    put("related_products", "")
                    put("additional_product", "")
                    put("no_of_months_produced", "")
                    put("quantity_consumed_product", "")
                    put("quantity_sold_product", "")
                    put("market_price_product", "")
                    put("market_place", getEditTextValue(etMarketPlace1))
                    put("market_price_animal", getEditTextValue(etMarketPrice1))
                    put("market_place2", getEditTextValue(etMarketPlace2))
                    put("market_price2", getEditTextValue(etMarketPrice2))
                    put("market_place3", getEditTextValue(etMarketPlace3))
                    put("market_price3", getEditTextValue(etMarketPrice3))
                }

                // Insert uses lastId + 1 as the prefix; for example, lastId 4 gives sub_uuid
                // "5_<uuid>". Update targets the row at pos by its c_id and keeps its sub_uuid.
                var saveDone : Boolean = false
                if (edit == 0){
                    val id = lastId + 1
                    val animalID = "${id}_${uuid}"
                    animalValue.put("sub_uuid", animalID)
                    saveDone = sqlt.insertDataInTable(animalValue,"tbl_cattle")
                }else{
                    saveDone = sqlt.updateDataTable(animalValue, "c_id=${domesticAnimal_list[pos].c_id}", "tbl_cattle")
                }
                // On failure only a toast is shown, and the dialog stays open with its input.
                if(saveDone) {
                    reloadData()
                    exportDB(db_name)
                    alert.dismiss()
                    Toast.makeText(applicationContext, "Saved", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
