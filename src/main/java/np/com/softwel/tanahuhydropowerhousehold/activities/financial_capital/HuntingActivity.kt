/*
 * onCreate loads the household's members and hunting rows from ExternalDatabase and shows the rows
 * in a RecyclerView. reloadData fetches hunt_list again after every change and hands that same
 * list to the adapter, so list positions and row positions stay equal. Adding, editing and
 * deleting go through the static companion handlers, backed by addDialog and onDeleteConfirmed,
 * and all of them index hunt_list by the position the row had when it was bound. An inserted row
 * gets a sub_uuid of the form N_uuid, where N is one more than the prefix of the newest row's
 * sub_uuid. A successful save is followed by a reload and exportDB, a successful delete by a
 * reload only.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton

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
import np.com.softwel.tanahuhydropowerhousehold.models.FamilyCompositionModel
import np.com.softwel.tanahuhydropowerhousehold.models.HuntingModel

/**
 * Screen listing one household's hunting rows (the household is picked by uuid from preferences),
 * with a dialog to add or edit a row.
 */
class HuntingActivity : CommonActivity() {
    /**
     * The household's members fill the member spinner and also turn a stored sub_uuid back into a
     * name.
     */
    private lateinit var mem: ArrayList<FamilyCompositionModel>
    private lateinit var rv_hunt: RecyclerView
    private lateinit var tv_hunt_hint: TextView
    /**
     * hunt_list is first assigned by reloadData in onCreate, so reading it before that throws.
     */
    lateinit var hunt_list: ArrayList<HuntingModel>
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    private var back_flag = 0
    /**
     * lastId is recomputed each time the add dialog opens and stays 0 when the list is empty.
     */
    private var lastId = 0
    private var uuid = ""
    private var db_name = ""
    private val pref = PreferenceDelegate

    /**
     * edit is 1 to change the row at pos in hunt_list and 0 to add a new one. pos is read only
     * when edit is 1.
     */
    private fun addDialog(edit: Int, pos: Int) {
        // The layout is inflated without a parent, and its fields are looked up on this view, not
        // on the activity.
        val view = LayoutInflater.from(this).inflate(R.layout.custom_hunting_layout, null)
        val builder = AlertDialog.Builder(this)
            .setView(view)
            .setTitle("Add Hunting data")

        val sp_member_who_does_activity: Spinner = view.findViewById(R.id.sp_member_who_does_activity)
        val et_hunt_tool: EditText = view.findViewById(R.id.et_hunt_tool)
        val sp_additional_hunt: Spinner = view.findViewById(R.id.sp_additional_hunt)
        val sp_still_practicing: Spinner = view.findViewById(R.id.sp_still_practicing)
        val et_no_of_hunt: EditText = view.findViewById(R.id.et_no_of_hunt)
        val et_animal_name: EditText = view.findViewById(R.id.et_animal_name)
        val sp_hunt_place: Spinner = view.findViewById(R.id.sp_hunt_place)
        val et_other_place: EditText = view.findViewById(R.id.et_other_place)
        val msp_purpose: MultiSpinner = view.findViewById(R.id.msp_purpose)
        val act_unit: AutoCompleteTextView = view.findViewById(R.id.act_unit)
        val et_price_per_kg: EditText = view.findViewById(R.id.et_price_per_kg)
        val et_quantity: EditText = view.findViewById(R.id.et_quantity)
        val msp_months: MultiSpinner = view.findViewById(R.id.msp_months)
        val et_sell_in_kg: EditText = view.findViewById(R.id.et_sell_in_kg)
        val et_consumption: EditText = view.findViewById(R.id.et_consumption)
        val et_market_place: EditText = view.findViewById(R.id.et_market_place)
        val et_market_place2: EditText = view.findViewById(R.id.et_market_place2)
        val et_price2: EditText = view.findViewById(R.id.et_price2)
        val et_market_place3: EditText = view.findViewById(R.id.et_market_place3)
        val et_price3: EditText = view.findViewById(R.id.et_price3)
        val btn_hunt_save: Button = view.findViewById(R.id.btn_hunt_save)

        // The lookups below expect each spinner entry to read as the name, one space, then the
        // surname.
        loadMembers(sp_member_who_does_activity, mem)
        // sub_uuid of the selected member; read when the data is saved
        var member = ""
        sp_member_who_does_activity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selected = getSpinnerValue(sp_member_who_does_activity)
                // The shown text is mapped to the first member whose name plus a space plus
                // surname equals it, and that member's sub_uuid is kept.
                member = mem.firstOrNull { (it.mem_name + " " + it.surname) == selected }?.sub_uuid.toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        populateAutoCompleteTextView(R.array.array_unit, act_unit)
        act_unit.setOnTouchListener(CapitalFieldTouchListener(act_unit, 10))
        // setItems clears any checks, so the edit branch below has to run after it for the stored
        // choices to stay restored.
        msp_purpose.setItems(resources.getStringArray(R.array.msp_array_hunt_purpose))
        msp_months.setItems(resources.getStringArray(R.array.msp_array_months))

        if (edit == 1) {
            val item = hunt_list[pos]
            // member starts as the stored sub_uuid; setting the spinner below may fire
            // onItemSelected, which works it out again from the shown name.
            member = item.member_who_does_activity
            val get_member = mem.firstOrNull { it.sub_uuid == member }
            // The spinner is set by matching this built display text.
            setSpinnerValue(sp_member_who_does_activity, get_member?.mem_name + " " + get_member?.surname)
            setEditTextValue(et_hunt_tool, item.hunt_tool)
            setSpinnerValue(sp_additional_hunt, item.additional_hunt)
            setSpinnerValue(sp_still_practicing, item.still_practicing)
            setEditTextValue(et_no_of_hunt, item.no_of_hunt)
            setEditTextValue(et_animal_name, item.animal_name)
            setSpinnerValue(sp_hunt_place, item.hunt_place)
            setEditTextValue(et_other_place, item.other_place)
            // The stored comma-joined text is split back into checks on the multi-choice spinner.
            setMultiSpinnerValue(msp_purpose, item.purpose)
            setAutoCompleteTextValue(act_unit, item.unit)
            setEditTextValue(et_price_per_kg, item.price_per_kg)
            setEditTextValue(et_quantity, item.quantity)
            setMultiSpinnerValue(msp_months, item.months)
            setEditTextValue(et_sell_in_kg, item.sell_in_kg)
            setEditTextValue(et_consumption, item.consumption)
            setEditTextValue(et_market_place, item.market_place)
            setEditTextValue(et_market_place2, item.market_place2)
            setEditTextValue(et_price2, item.price2)
            setEditTextValue(et_market_place3, item.market_place3)
            setEditTextValue(et_price3, item.price3)
        } else {
            // the numeric prefix of the newest entry's sub_uuid is the base for the next one
            lastId = 0
            if (hunt_list.size > 0) {
                // The newest row is the one with the largest h_id. For example, rows with h_id 3
                // and 7, where row 7 has sub_uuid "4_abc", give lastId 4, and the next insert
                // writes "5_abc" when uuid is "abc".
                val max_id = hunt_list.maxOf { it.h_id }
                val sub_id = hunt_list.firstOrNull { it.h_id == max_id }?.sub_uuid ?: ""
                if (sub_id != "") {
                    // The part before the first underscore has to be an integer, otherwise toInt
                    // throws NumberFormatException.
                    lastId = sub_id.split("_")[0].toInt()
                }
            }
        }

        // show builds and displays the dialog in one step; the result is kept so that a successful
        // save can dismiss it.
        val alertDialog = builder.show()
        // The save button belongs to the custom layout, not to the dialog, so the dialog stays
        // open after a failed check or a failed save.
        btn_hunt_save.setOnClickListener {
            // The animal name is the only required field; when hasText returns false, the handler
            // returns without saving.
            if (!Validation.hasText(et_animal_name, "Please enter the animal name")) return@setOnClickListener
            val values = ContentValues()
            values.put("uuid", uuid)
            // member holds whatever the spinner listener or the edit branch set last.
            values.put("member_who_does_activity", member)
            values.put("hunt_tool", getEditTextValue(et_hunt_tool))
            values.put("additional_hunt", getSpinnerValue(sp_additional_hunt))
            values.put("still_practicing", getSpinnerValue(sp_still_practicing))
            values.put("no_of_hunt", getEditTextValue(et_no_of_hunt))
            values.put("animal_name", getEditTextValue(et_animal_name))
            values.put("hunt_place", getSpinnerValue(sp_hunt_place))
            values.put("other_place", getEditTextValue(et_other_place))
            // Checked items are stored as comma-joined text, so items A and B checked give "A,B".
            values.put("purpose", msp_purpose.getSelectedItemsAsString())
            // The unit is stored as typed, including text that is not in the suggestion list.
            values.put("unit", act_unit.text.toString())
            values.put("price_per_kg", getEditTextValue(et_price_per_kg))
            values.put("quantity", getEditTextValue(et_quantity))
            values.put("months", msp_months.getSelectedItemsAsString())
            values.put("sell_in_kg", getEditTextValue(et_sell_in_kg))
            values.put("consumption", getEditTextValue(et_consumption))
            values.put("market_place", getEditTextValue(et_market_place))
            values.put("market_place2", getEditTextValue(et_market_place2))
            values.put("price2", getEditTextValue(et_price2))
            values.put("market_place3", getEditTextValue(et_market_place3))
            values.put("price3", getEditTextValue(et_price3))
            var saved = false
            // Only an insert writes sub_uuid, so an edit never changes a row's sub_uuid.
            if (edit == 0) {
                values.put("sub_uuid", "${lastId + 1}_$uuid")
                saved = sqlt.insertDataInTable(values, "tbl_hunting")
            } else {
                // The update matches the row by the h_id taken from hunt_list at pos; uuid is
                // written again with the same value.
                saved = sqlt.updateDataTable(values, "h_id=?", arrayOf(hunt_list[pos].h_id.toString()), "tbl_hunting")
            }
            if (saved) {
                // reloadData fetches hunt_list again, so the positions used by later edits and
                // deletes match the new rows.
                reloadData()
                exportDB(db_name)
                alertDialog.dismiss()
                Toast.makeText(applicationContext, "Saved", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hunting)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        rv_hunt = findViewById(R.id.rv_hunt)
        tv_hunt_hint = findViewById(R.id.tv_hunt_hint)
        // mem must be loaded before any dialog or row binding, since both look up members in it.
        mem = sqlt.getMembersForList(uuid)
        // The adapter has to be set before reloadData runs, because reloadData casts
        // rv_hunt.adapter to SimpleListAdapter and that cast throws on null.
        rv_hunt.adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout) {
            override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, data: Any) {
                bindDataToRow(holder.itemView, data as HuntingModel, position)
            }
        }
        rv_hunt.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        rv_hunt.layoutManager = LinearLayoutManager(this)
        // reloadData also decides whether the empty-list hint is shown.
        reloadData()
        findViewById<FloatingActionButton>(R.id.fab_add_hunt).setOnClickListener(ActivityClickListener(9, this))
    }

    fun bindDataToRow(view: View, data: HuntingModel, position: Int) {
        val tv_sn = view.findViewById<TextView>(R.id.tv_sn)
        val tv_title = view.findViewById<TextView>(R.id.tv_title)
        val iv_edit = view.findViewById<ImageView>(R.id.iv_edit)
        val iv_delete = view.findViewById<ImageView>(R.id.iv_delete)
        // The member is found by the sub_uuid stored in the row.
        val get_member = mem.firstOrNull { it.sub_uuid == data.member_who_does_activity }
        val member_name = get_member?.mem_name + " " + get_member?.surname
        // Serial numbers start at 1, so position 0 shows "1 .".
        tv_sn.text = "${position + 1} ."
        tv_title.text = "Animal: ${data.animal_name}\nMember: $member_name"
        // HuntingClickListener reads 0 as delete and any other value as edit.
        iv_edit.setOnClickListener(HuntingClickListener(this, position, 1))
        iv_delete.setOnClickListener(HuntingClickListener(this, position, 0))
    }

    private fun reloadData() {
        // hunt_list is replaced rather than changed in place, and the adapter receives that same
        // new list.
        hunt_list = sqlt.getHunting(uuid)
        // The hint shows only when the list is empty.
        if (hunt_list.size > 0) {
            tv_hunt_hint.visibility = View.GONE
        } else {
            tv_hunt_hint.visibility = View.VISIBLE
        }
        (rv_hunt.adapter as SimpleListAdapter).setItems(hunt_list)
        (rv_hunt.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * The first press warns; the second moves the task to the background and sets the flag back to
     * 0, so the warning comes again next time.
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
     * Up finishes this list and opens MenuActivity.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    companion object {
        @JvmStatic
        fun onAddClick(activity: HuntingActivity, view: View?) {
            // Opens the dialog with empty fields for a new row.
            activity.addDialog(0, 0)
        }

        @JvmStatic
        fun onEditClick(activity: HuntingActivity, position: Int, view: View?) {
            // position indexes hunt_list as it was when the row was bound, which reloadData keeps
            // in step with the rows.
            activity.addDialog(1, position)
        }

        @JvmStatic
        fun onDeleteClick(activity: HuntingActivity, position: Int, view: View?) {
            // Nothing is deleted until the user answers the confirmation.
            activity.alertDialog(activity, "Are you sure you want to delete?", CapitalDialogClickListener(activity, position, 7))
        }

        /**
         * Deletes by h_id of the row at position and reloads only if the delete succeeded.
         */
        @JvmStatic
        fun onDeleteConfirmed(activity: HuntingActivity, position: Int, dialog: DialogInterface, which: Int) {
            // The delete matches the h_id column against the id of the row at position.
            if (activity.sqlt.deleteFromWhereVal("tbl_hunting", "h_id", activity.hunt_list[position].h_id.toString())) {
                activity.reloadData()
                Toast.makeText(activity.applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity.applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun showDropDownOnTouch(act_unit: AutoCompleteTextView, view: View?, event: MotionEvent?): Boolean {
            // showDropDown opens all suggestions even when nothing has been typed, and
            // requestFocus lets typing follow at once.
            act_unit.showDropDown()
            act_unit.requestFocus()
            // Returning false lets the touch continue to the view's own handling.
            return false
        }
    }
}
