/*
 * Records a household's timber and forest products and its processed forest products in two
 * database tables, keyed by a household uuid read from preferences. onCreate sets up two
 * RecyclerViews over SimpleListAdapter and loads each list from the database. Floating buttons and
 * row icons open dialogs built from inflated layouts. The companion's save methods copy the dialog
 * widgets into ContentValues, then insert or update, reload the list, export the database and
 * dismiss the dialog. The shared state is uuid, db_name, tf_list, pf_list and lastId; an add
 * dialog sets lastId before its save uses it to build sub_uuid.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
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
import np.com.softwel.tanahuhydropowerhousehold.activities.CapitalFieldTouchListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.Validation
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityTimberForestBinding
import np.com.softwel.tanahuhydropowerhousehold.models.ProcessedForestProductModel
import np.com.softwel.tanahuhydropowerhousehold.models.TimberForestModel

/**
 * The companion's static handlers take this activity as a parameter and use its private fields and
 * methods directly, which Kotlin allows from inside a companion object.
 */
class TimberForestActivity : CommonActivity() {
    /**
     * Opened lazily with the application context; its first use is reloadData during onCreate.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    /**
     * Two-state flag for onBackPressed: 0 means the next back press only shows a hint, and 1 means
     * it sends the task to the background and resets to 0.
     */
    private var back_flag = 0
    private var edited = 0
    /**
     * Read from preferences in onCreate; list queries, the row-count check and every insert use
     * it, and each new sub_uuid ends with it.
     */
    private var uuid = ""
    /**
     * Passed to exportDB after each successful save.
     */
    private var db_name = ""
    private lateinit var binding: ActivityTimberForestBinding
    /**
     * Replaced as a whole by reloadData; adapter positions index into it for edit and delete, so
     * it has to be reloaded after every write to stay aligned with the rows shown.
     */
    lateinit var tf_list: ArrayList<TimberForestModel>
    /**
     * Processed-product counterpart of tf_list, replaced by reloadPfData and indexed by adapter
     * position in the same way.
     */
    lateinit var pf_list: ArrayList<ProcessedForestProductModel>
    /**
     * onCreate calls init on it before reading uuid and db_name.
     */
    private val pref = PreferenceDelegate
    /**
     * Builds and shows the timber dialog. With edit 1 it fills every field from tf_list[pos]; with
     * edit 0 it leaves the fields blank and computes lastId for the new row's sub_uuid. The save
     * button passes every widget, edit, pos and the shown dialog to saveTimberForest.
     */
    private fun addDialog(edit: Int, pos: Int) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.custom_timber_forest_layout, null)
        val alertDialog = AlertDialog.Builder(this).setView(view).setTitle("Add Timber, forest data")
        val spMemberWhoDoesActivity = view.findViewById<Spinner>(R.id.sp_member_who_does_activity)
        val spForestItem = view.findViewById<Spinner>(R.id.sp_forest_item)
        val etTool = view.findViewById<EditText>(R.id.et_tool)
        val spAdditionalTimber = view.findViewById<Spinner>(R.id.sp_additional_timber)
        val etCfugsName = view.findViewById<EditText>(R.id.et_cfugs_name)
        val etNoProduct = view.findViewById<EditText>(R.id.et_no_of_product)
        val etTimberPlace = view.findViewById<EditText>(R.id.et_timber_place)
        val spTimberPlace = view.findViewById<Spinner>(R.id.sp_timber_place)
        val etPricePerKg = view.findViewById<EditText>(R.id.et_price_per_kg)
        val etQuantity = view.findViewById<EditText>(R.id.et_quantity)
        val spMonths = view.findViewById<Spinner>(R.id.sp_months)
        val mspMonths = view.findViewById<MultiSpinner>(R.id.msp_months)
        val etSellInKg = view.findViewById<EditText>(R.id.et_sell_in_kg)
        val etNaturalShocksAffectingActivity =
            view.findViewById<EditText>(R.id.et_natural_shocks_affecting_activity)
        val etNaturalShocksFrequency = view.findViewById<EditText>(R.id.et_natural_shocks_frequency)
        val btnSave = view.findViewById<Button>(R.id.btn_tf_save)
        val mspPurpose = view.findViewById<MultiSpinner>(R.id.msp_purpose)
        val etConsumptionInKg = view.findViewById<EditText>(R.id.et_consumption_in_kg)
        val etOther = view.findViewById<EditText>(R.id.et_other)
        val etMarketPlace = view.findViewById<EditText>(R.id.et_market_place)
        val etOtherForestItem = view.findViewById<EditText>(R.id.et_other_forest_item)
        val etOtherPurpose = view.findViewById<EditText>(R.id.et_other_purpose)
        val etMarketPlace2 = view.findViewById<EditText>(R.id.et_market_place2)
        val etPrice2 = view.findViewById<EditText>(R.id.et_price2)
        val etMarketPlace3 = view.findViewById<EditText>(R.id.et_market_place3)
        val etPrice3 = view.findViewById<EditText>(R.id.et_price3)
        val autoCompleteUnit = view.findViewById<AutoCompleteTextView>(R.id.act_unit)
        // The option lists are loaded before the edit branch restores the multi-spinners from
        // their stored strings.
        mspPurpose.setItems(resources.getStringArray(R.array.msp_array_forest_purpose))
        mspMonths.setItems(resources.getStringArray(R.array.msp_array_months))
        populateAutoCompleteTextView(R.array.array_unit, autoCompleteUnit)
        autoCompleteUnit.setOnTouchListener(CapitalFieldTouchListener(autoCompleteUnit, 11))
        if (edit == 1) {
            // pos is the tapped row's position, so this relies on tf_list still matching what the
            // adapter shows.
            val td_model = tf_list[pos]
            setEditTextValue(etTool, td_model.tool)
            setSpinnerValue(spAdditionalTimber, td_model.additional_timber)
            setEditTextValue(etCfugsName, td_model.cfugs_name)
            setEditTextValue(etNoProduct, td_model.no_of_product)
            setSpinnerValue(spTimberPlace, td_model.timber_place)
            setEditTextValue(etPricePerKg, td_model.price_per_kg)
            setEditTextValue(etQuantity, td_model.quantity)
            setMultiSpinnerValue(mspMonths, td_model.months)
            setEditTextValue(etSellInKg, td_model.sell_in_kg)
            setEditTextValue(
                etNaturalShocksAffectingActivity,
                td_model.natural_shocks_affecting_activity
            )
            setEditTextValue(etNaturalShocksFrequency, td_model.natural_shocks_frequency)
            setSpinnerValue(spForestItem, td_model.forest_item)
            setMultiSpinnerValue(mspPurpose, td_model.purpose)
            setEditTextValue(etConsumptionInKg, td_model.consumption_in_kg)
            setEditTextValue(etOther, td_model.other)
            setEditTextValue(etMarketPlace, td_model.market_place)
            setEditTextValue(etOtherForestItem, td_model.other_forest_item)
            setEditTextValue(etOtherPurpose, td_model.other_purpose)
            setEditTextValue(etMarketPlace2, td_model.market_place2)
            setEditTextValue(etPrice2, td_model.price2)
            setEditTextValue(etMarketPlace3, td_model.market_place3)
            setEditTextValue(etPrice3, td_model.price3)
            setAutoCompleteTextValue(autoCompleteUnit, td_model.unit)
        } else {
            // Reset first so that an empty list gives the first row the prefix 1, because
            // saveTimberForest writes lastId + 1.
            lastId = 0
            if (tf_list.size > 0) {
                // the numeric prefix of the newest entry's sub_uuid is the last used id
                val model: TimberForestModel? =
                    tf_list.find { it.tf_id == tf_list.maxOf { it.tf_id } }
                // A missing or empty sub_uuid leaves lastId at 0.
                val last_uuid = model?.sub_uuid ?: ""
                if (last_uuid != "") {
                    val ids = last_uuid.split("_")
                    // For a newest sub_uuid of "4_H1", split gives "4" first, so lastId becomes 4
                    // and the next insert gets "5_H1". Only the first piece is used, and a prefix
                    // that is not an integer makes toInt throw.
                    lastId = ids[0].toInt()
                }
            }
        }
        // show() returns the AlertDialog, which is kept so the save handler can dismiss it; the
        // builder adds no buttons of its own.
        val dialog = alertDialog.show()
        btnSave.setOnClickListener { v ->
            saveTimberForest(
                spForestItem,
                this,
                etOtherForestItem,
                etTool,
                spAdditionalTimber,
                etCfugsName,
                etNoProduct,
                spTimberPlace,
                etQuantity,
                mspMonths,
                etSellInKg,
                etNaturalShocksAffectingActivity,
                etNaturalShocksFrequency,
                mspPurpose,
                etOtherPurpose,
                etConsumptionInKg,
                etOther,
                etMarketPlace,
                etPricePerKg,
                etMarketPlace2,
                etPrice2,
                etMarketPlace3,
                etPrice3,
                autoCompleteUnit,
                edit,
                pos,
                dialog,
                v
            )
        }
    }

    /**
     * Follows the same pattern as addDialog for processed products. Edit mode fills the fields
     * from pf_list[pos]; add mode takes lastId from the row with the highest pf_id. The save
     * button then gets a TimberForestSaveClickListener carrying the widgets, edit, pos and the
     * dialog.
     */
    private fun addProcessedProduct(edit: Int, pos: Int) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.custom_processed_forest_product_layout, null)
        val alertDialog =
            AlertDialog.Builder(this).setView(view).setTitle("Add processed forest product")
        val etProcessedProduct = view.findViewById<EditText>(R.id.et_processed_product)
        val spAdditionalProduct = view.findViewById<Spinner>(R.id.sp_additional_product)
        val mspMonthsOfProduction =
            view.findViewById<MultiSpinner>(R.id.msp_months_of_production)
        val etQuantityOfProduction = view.findViewById<EditText>(R.id.et_quantity_of_production)
        val etQuantityForSelling = view.findViewById<EditText>(R.id.et_quantity_for_selling)
        val etQuantityForConsumption = view.findViewById<EditText>(R.id.et_quantity_for_consumption)
        val etMarketPlace = view.findViewById<EditText>(R.id.et_market_place)
        val etUnitPrice = view.findViewById<EditText>(R.id.et_unit_price)
        val etTools = view.findViewById<EditText>(R.id.et_tools)
        val etServices = view.findViewById<EditText>(R.id.et_services)
        val btnSave = view.findViewById<Button>(R.id.btn_pfp_save)
        mspMonthsOfProduction.setItems(resources.getStringArray(R.array.msp_array_months))
        if (edit == 1) {
            val model: ProcessedForestProductModel = pf_list[pos]
            setEditTextValue(etProcessedProduct, model.processed_product)
            setSpinnerValue(spAdditionalProduct, model.additional_product)
            setMultiSpinnerValue(mspMonthsOfProduction, model.months_of_production)
            setEditTextValue(etQuantityOfProduction, model.quantity_of_production)
            setEditTextValue(etQuantityForSelling, model.quantity_for_selling)
            setEditTextValue(etQuantityForConsumption, model.quantity_for_consumption)
            setEditTextValue(etMarketPlace, model.market_place)
            setEditTextValue(etUnitPrice, model.unit_price)
            setEditTextValue(etTools, model.tools)
            setEditTextValue(etServices, model.services)
        } else {
            // This writes the same lastId field the timber dialog uses; each add dialog resets and
            // recomputes it just before showing, so the value comes from the list of the add
            // dialog opened most recently.
            lastId = 0
            if (pf_list.size > 0) {
                val model: ProcessedForestProductModel? =
                    pf_list.find { it.pf_id == pf_list.maxOf { s -> s.pf_id } }
                var last_uuid = model?.sub_uuid ?: ""
                if (last_uuid != "") {
                    // For example, "2_H1" splits into "2" and "H1", which gives lastId 2 and a
                    // next prefix of 3.
                    var ids = last_uuid.split("_")
                    lastId = ids[0].toInt()
                }
            }
        }
        val dialog = alertDialog.show()
        btnSave.setOnClickListener(
            TimberForestSaveClickListener(
                this,
                etProcessedProduct,
                spAdditionalProduct,
                mspMonthsOfProduction,
                etQuantityOfProduction,
                etQuantityForSelling,
                etQuantityForConsumption,
                etMarketPlace,
                etUnitPrice,
                etTools,
                etServices,
                edit,
                pos,
                dialog,
            )
        )
    }

    /**
     * Only the two dialog builders write this, in add mode, and only the two save methods read it,
     * when edit is 0; an add dialog therefore has to be opened before its save runs.
     */
    private var lastId: Int = 0
    /**
     * Binds one timber row: the serial number is position + 1 and the title shows forest_item and
     * additional_timber on two lines. Each icon gets a TimberForestClickListener with this
     * activity, the position, and code 0 for the edit icon or 1 for the delete icon.
     */
    fun bindDataToRow(view: View, data: TimberForestModel, position: Int) {
        val tv_sn = view.findViewById<TextView>(R.id.tv_sn)
        val tv_title = view.findViewById<TextView>(R.id.tv_title)
        val iv_edit = view.findViewById<ImageView>(R.id.iv_edit)
        val iv_delete = view.findViewById<ImageView>(R.id.iv_delete)
        val name = "Forest item: ${data.forest_item}" + "\n" +
                "Additinal: ${data.additional_timber}"
        // Position 0 is shown as "1 .".
        tv_sn.text = "${position + 1} ."
        tv_title.text = name
        iv_edit.setOnClickListener(TimberForestClickListener(this, position, 0))
        iv_delete.setOnClickListener(TimberForestClickListener(this, position, 1))
    }

    /**
     * Uses the same layout and binding as bindDataToRow, for processed rows; codes 2 and 3 keep
     * these icons distinct from the timber codes 0 and 1.
     */
    fun bindProcessedDataToRow(view: View, data: ProcessedForestProductModel, position: Int) {
        val tv_sn = view.findViewById<TextView>(R.id.tv_sn)
        val tv_title = view.findViewById<TextView>(R.id.tv_title)
        val iv_edit = view.findViewById<ImageView>(R.id.iv_edit)
        val iv_delete = view.findViewById<ImageView>(R.id.iv_delete)
        val name = "Processed Product: ${data.processed_product}" + "\n" +
                "Additional: ${data.additional_product}"
        tv_sn.text = "${position + 1} ."
        tv_title.text = name
        iv_edit.setOnClickListener(TimberForestClickListener(this, position, 2))
        iv_delete.setOnClickListener(TimberForestClickListener(this, position, 3))
    }

    /**
     * Refetches tf_list for uuid, shows the empty-list hint only when there are no rows, and gives
     * the new list to the adapter. The !! throws a NullPointerException if the query returns null.
     */
    private fun reloadData() {
        tf_list = sqlt.getTimberForest(uuid)!!
        if (tf_list.size > 0) {
            binding.tvTimberHint.visibility = View.GONE
        } else {
            binding.tvTimberHint.visibility = View.VISIBLE
        }
        (binding.rvTimber.adapter as SimpleListAdapter).setItems(tf_list)
        (binding.rvTimber.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * Called once in onCreate and after every processed-product save or delete; it refreshes
     * pf_list, the hint and the adapter in the same way as reloadData.
     */
    private fun reloadPfData() {
        pf_list = sqlt.getProcessedForestProduct(uuid)
        if (pf_list.size > 0) {
            binding.tvProcessedProductHint.visibility = View.GONE
        } else {
            binding.tvProcessedProductHint.visibility = View.VISIBLE
        }
        (binding.rvProcessedProduct.adapter as SimpleListAdapter).setItems(pf_list)
        (binding.rvProcessedProduct.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * The order matters. pref.init runs before uuid is read, and each adapter is set before its
     * reload call, because the reload methods cast the RecyclerView's adapter to
     * SimpleListAdapter, and a missing adapter would make that cast throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTimberForestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name
        // Forwards each bind to bindDataToRow and casts the item back to TimberForestModel, which
        // relies on setItems only ever receiving tf_list.
        binding.rvTimber.adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout) {
            override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, data: Any) {
                bindDataToRow(holder.itemView, data as TimberForestModel, position)
            }
        }
        binding.rvTimber.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvTimber.layoutManager = LinearLayoutManager(this)
        reloadData()
        // Same wiring as the timber list, forwarding to bindProcessedDataToRow for
        // ProcessedForestProductModel items.
        binding.rvProcessedProduct.adapter =
            object : SimpleListAdapter(R.layout.custom_list_item_layout) {
                override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, data: Any) {
                    bindProcessedDataToRow(
                        holder.itemView,
                        data as ProcessedForestProductModel,
                        position
                    )
                }
            }
        binding.rvProcessedProduct.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvProcessedProduct.layoutManager = LinearLayoutManager(this)
        reloadPfData()
        // Both fabs use one listener class and differ only by code: 0 for timber, 1 for processed
        // product.
        binding.fabAddTimber.setOnClickListener(TimberForestOptionClickListener(this, 0))
        binding.fabAddProcessedProduct.setOnClickListener(TimberForestOptionClickListener(this, 1))
    }

    /**
     * The first press shows a toast and sets back_flag. The next press moves the task to the
     * background instead of finishing the activity, then clears the flag. Nothing else clears it,
     * so the second press can come at any later time.
     */
    override fun onBackPressed() {
        if (back_flag == 0) {
            Toast.makeText(
                this,
                "Press Again to exit", Toast.LENGTH_LONG
            ).show()
            back_flag = 1
        } else if (back_flag == 1) {
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    /**
     * Up navigation finishes this screen and starts MenuActivity explicitly rather than returning
     * through the back stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    companion object {
        @JvmStatic
        fun onAddTimberClick(activity: TimberForestActivity, view: View) {
            // pos 0 has no effect in add mode.
            activity.addDialog(0, 0)
        }

        @JvmStatic
        fun onTimberEditClick(activity: TimberForestActivity, position: Int, view: View) {
            activity.addDialog(1, position)
        }

        @JvmStatic
        fun confirmTimberDelete(activity: TimberForestActivity, position: Int, view: View) {
            // Only shows the yes/no prompt; nothing is deleted here. The dialog listener gets the
            // position and code 1, while confirmProcessedDelete passes 0.
            activity.alertDialog(
                activity,
                "Are you sure you want to delete?",
                TimberForestDialogClickListener(activity, position, 1)
            )
        }

        @JvmStatic
        fun deleteTimber(
            activity: TimberForestActivity,
            position: Int,
            dialog: DialogInterface,
            which: Int
        ) {
            // Deletes by the tf_id found at this position in tf_list, so the list has to match the
            // rows on screen. On success, reloadData refreshes the list and the hint.
            if (activity.sqlt.deleteFromWhereVal(
                    "tbl_timber_forest",
                    "tf_id",
                    "${activity.tf_list[position].tf_id}"
                )
            ) {
                activity.reloadData()
                Toast.makeText(activity.applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity.applicationContext, "Could not delete", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        @JvmStatic
        fun onAddProcessedClick(activity: TimberForestActivity, view: View) {
            // A processed product needs at least one tbl_timber_forest row with this uuid; a count
            // of 0 shows a message and returns before any dialog opens.
            if (activity.sqlt.getRowCountFromValue(
                    "tbl_timber_forest",
                    "uuid", activity.uuid
                ) == 0
            ) {
                activity.alertMessage(
                    activity,
                    "Please add the timber products to add processed forest product"
                )
                return
            }
            activity.addProcessedProduct(0, 0)
        }

        @JvmStatic
        fun onProcessedEditClick(activity: TimberForestActivity, position: Int, view: View) {
            activity.addProcessedProduct(1, position)
        }

        @JvmStatic
        fun confirmProcessedDelete(activity: TimberForestActivity, position: Int, view: View) {
            activity.alertDialog(
                activity,
                "Are you sure you want to delete?",
                TimberForestDialogClickListener(activity, position, 0)
            )
        }

        @JvmStatic
        fun deleteProcessedProduct(
            activity: TimberForestActivity,
            position: Int,
            dialog: DialogInterface,
            which: Int
        ) {
            // Deletes by the pf_id at this position in pf_list, then refreshes through
            // reloadPfData.
            if (activity.sqlt.deleteFromWhereVal(
                    "tbl_processed_forest_products",
                    "pf_id",
                    "${activity.pf_list[position].pf_id}"
                )
            ) {
                activity.reloadPfData()
                Toast.makeText(activity.applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity.applicationContext, "Could not delete", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        @JvmStatic
        fun onUnitTouchShowDropDown(
            autoCompleteTextView: AutoCompleteTextView,
            view: View?,
            event: MotionEvent?
        ): Boolean {
            autoCompleteTextView.showDropDown()
            autoCompleteTextView.requestFocus()
            // Returns false, which a touch handler uses to leave the event to the view after the
            // drop-down opens.
            return false
        }

        /**
         * Validates the timber dialog, builds one row from its widgets, and inserts into or
         * updates tbl_timber_forest. A failed check returns early with nothing written and the
         * dialog still open.
         */
        fun saveTimberForest(
            spForestItem: Spinner,
            activity: TimberForestActivity,
            etOtherForestItem: EditText,
            etTool: EditText,
            spAdditionalTimber: Spinner,
            etCfugsName: EditText,
            etNoProduct: EditText,
            spTimberPlace: Spinner,
            etQuantity: EditText,
            mspMonths: MultiSpinner,
            etSellInKg: EditText,
            etNaturalShocksAffectingActivity: EditText,
            etNaturalShocksFrequency: EditText,
            mspPurpose: MultiSpinner,
            etOtherPurpose: EditText,
            etConsumptionInKg: EditText,
            etOther: EditText,
            etMarketPlace: EditText,
            etPricePerKg: EditText,
            etMarketPlace2: EditText,
            etPrice2: EditText,
            etMarketPlace3: EditText,
            etPrice3: EditText,
            autoCompleteUnit: AutoCompleteTextView,
            edit: Int,
            pos: Int,
            dialog: AlertDialog,
            view: View
        ) {
            // A false result from Validation ends the save here.
            if (!Validation.checkValidSelectedItem(
                    spForestItem,
                    "No Data",
                    "Please select the item"
                )
            )
                return
            // Both "Other" and "Fruits" need the free-text item field; for example, choosing
            // Fruits with that field empty stops the save.
            if (activity.getSpinnerValue(spForestItem) == "Other" || activity.getSpinnerValue(
                    spForestItem
                ) == "Fruits"
            ) {
                if (!Validation.hasText(etOtherForestItem, "Please enter the other item"))
                    return
            }
            val values = ContentValues().apply {
                put("uuid", activity.uuid)
                put("member_who_does_activity", "")
                put("forest_item", activity.getSpinnerValue(spForestItem))
                put("other_forest_item", activity.getEditTextValue(etOtherForestItem))
                put("tool", activity.getEditTextValue(etTool))
                put("additional_timber", activity.getSpinnerValue(spAdditionalTimber))
                put("cfugs_name", activity.getEditTextValue(etCfugsName))
                put("no_of_product", activity.getEditTextValue(etNoProduct))
                put("timber_place", activity.getSpinnerValue(spTimberPlace))
                put("quantity", activity.getEditTextValue(etQuantity))
                // Stored as the single string that getSelectedItemsAsString returns; the edit
                // branch passes that stored string back to setMultiSpinnerValue.
                put("months", mspMonths.getSelectedItemsAsString())
                put("sell_in_kg", activity.getEditTextValue(etSellInKg))
                put(
                    "natural_shocks_affecting_activity",
                    activity.getEditTextValue(etNaturalShocksAffectingActivity)
                )
                put(
                    "natural_shocks_frequency",
                    activity.getEditTextValue(etNaturalShocksFrequency)
                )
                put("purpose", mspPurpose.getSelectedItemsAsString())
                put("other_purpose", activity.getEditTextValue(etOtherPurpose))
                put("consumption_in_kg", activity.getEditTextValue(etConsumptionInKg))
                put("other", activity.getEditTextValue(etOther))
                put("market_place", activity.getEditTextValue(etMarketPlace))
                put("price_per_kg", activity.getEditTextValue(etPricePerKg))
                put("market_place2", activity.getEditTextValue(etMarketPlace2))
                put("price2", activity.getEditTextValue(etPrice2))
                put("market_place3", activity.getEditTextValue(etMarketPlace3))
                put("price3", activity.getEditTextValue(etPrice3))
                // Read directly from the view's text, so a typed unit that is not in array_unit is
                // stored as well.
                put("unit", autoCompleteUnit.text.toString())
            }
            var flg = false
            val tableName = "tbl_timber_forest"
            // edit 0 inserts a new row; any other value updates the row with the tf_id at
            // tf_list[pos]. Because values has no sub_uuid key on that path, the stored sub_uuid
            // stays as it is.
            if (edit == 0) {
                // For example, lastId 4 and uuid "H1" give "5_H1".
                values.put("sub_uuid", "${activity.lastId + 1}_${activity.uuid}")
                flg = activity.sqlt.insertDataInTable(values, tableName)
            } else {
                // The where clause is built by appending the numeric tf_id to "tf_id=".
                flg = activity.sqlt.updateDataTable(
                    values,
                    "tf_id=" + activity.tf_list[pos].tf_id, tableName
                )
            }
            // On success it reloads tf_list, exports the database named by db_name, dismisses the
            // dialog and shows a toast.
            if (flg) {
                activity.reloadData()
                activity.exportDB(activity.db_name)
                dialog.dismiss()
                Toast.makeText(activity.applicationContext, "Saved", Toast.LENGTH_SHORT).show()
            } else {
                // The dialog stays open, so the entered values remain for another try.
                Toast.makeText(activity.applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Saves the processed forest product dialog.
         */
        @JvmStatic
        fun saveProcessedProduct(
            activity: TimberForestActivity,
            etProcessedProduct: EditText,
            spAdditionalProduct: Spinner,
            mspMonthsOfProduction: MultiSpinner,
            etQuantityOfProduction: EditText,
            etQuantityForSelling: EditText,
            etQuantityForConsumption: EditText,
            etMarketPlace: EditText,
            etUnitPrice: EditText,
            etTools: EditText,
            etServices: EditText,
            edit: Int,
            pos: Int,
            dialog: AlertDialog,
            view: View
        ) {
            // Builds the processed-product row. No field is validated first, so a dialog with
            // every field empty is still written.
            val values = ContentValues().apply {
                put("uuid", activity.uuid)
                put("processed_product", activity.getEditTextValue(etProcessedProduct))
                put("additional_product", activity.getSpinnerValue(spAdditionalProduct))
                put("months_of_production", mspMonthsOfProduction.getSelectedItemsAsString())
                put("quantity_of_production", activity.getEditTextValue(etQuantityOfProduction))
                put("quantity_for_selling", activity.getEditTextValue(etQuantityForSelling))
                put(
                    "quantity_for_consumption",
                    activity.getEditTextValue(etQuantityForConsumption)
                )
                put("market_place", activity.getEditTextValue(etMarketPlace))
                put("unit_price", activity.getEditTextValue(etUnitPrice))
                put("tools", activity.getEditTextValue(etTools))
                put("services", activity.getEditTextValue(etServices))
            }
            var flg = false
            val tableName = "tbl_processed_forest_products"
            if (edit == 0) {
                // Only an insert sets sub_uuid, so an update keeps the stored one.
                values.put("sub_uuid", "${activity.lastId + 1}_${activity.uuid}")
                flg = activity.sqlt.insertDataInTable(values, tableName)
            } else {
                // Updates the row whose pf_id sits at pf_list[pos], using the same string-built
                // where clause as the timber update.
                flg = activity.sqlt.updateDataTable(
                    values,
                    "pf_id=" + activity.pf_list[pos].pf_id, tableName
                )
            }
            // Follows the same success path as the timber save, but reloads through reloadPfData.
            if (flg) {
                activity.reloadPfData()
                activity.exportDB(activity.db_name)
                dialog.dismiss()
                Toast.makeText(activity.applicationContext, "Saved", Toast.LENGTH_SHORT).show()
            } else {
                // A failed write leaves the dialog open with its values.
                Toast.makeText(activity.applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
