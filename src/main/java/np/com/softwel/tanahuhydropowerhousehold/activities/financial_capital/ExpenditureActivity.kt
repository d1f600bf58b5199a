/*
 * Lists the expenditure rows stored in tbl_expenditure for the household uuid read from
 * preferences, and supports adding, editing and deleting them through a dialog. exp_list is filled
 * by reloadData, and each row's edit and delete listeners carry the row's position into that list.
 * Static companion functions take the activity as a parameter and run inside it with
 * with(activity), so they can use its private state. addDialog must run before onSaveClick,
 * because in add mode it sets lastId, which onSaveClick uses to build the new row's sub_uuid.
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

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.appcompat.app.AlertDialog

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
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityExpenditureBinding
import np.com.softwel.tanahuhydropowerhousehold.models.ExpenditureModel

class ExpenditureActivity : CommonActivity() {
    private lateinit var binding : ActivityExpenditureBinding
    private val sqlt by lazy { ExternalDatabase(applicationContext) }
    private var edited = 0
    /**
     * Numeric prefix of the sub_uuid on the row with the highest ex_id. addDialog resets it on
     * every add and onSaveClick reads it.
     */
    private var lastId = 0
    /**
     * Positions handed to the row listeners index into this list, so it is reloaded after every
     * successful insert, update or delete to keep them aligned.
     */
    lateinit var exp_list : ArrayList<ExpenditureModel>
    /**
     * Double-press state for onBackPressed: 0 means no recent press and 1 means the next press
     * leaves.
     */
    private var back_flag = 0
    private var uuid = ""
    private var db_name = ""
    private val pref = PreferenceDelegate

    /**
     * Fills one recycled row. pos is used both as the shown 1-based serial number and as the index
     * passed to the edit listener (code 0) and the delete listener (code 1).
     */
    fun bindDataToRow(row : View, item : ExpenditureModel, pos : Int) {
        val tv_sn = row.findViewById<TextView>(R.id.tv_sn)
        val tv_title = row.findViewById<TextView>(R.id.tv_title)
        val iv_edit = row.findViewById<ImageView>(R.id.iv_edit)
        val iv_delete = row.findViewById<ImageView>(R.id.iv_delete)
        // A non-empty other_specified value such as "xyz" is appended as "[xyz]". An empty value
        // adds nothing.
        val other_spec = if(item.other_specified != "") "[${item.other_specified}]" else ""

        val title = "Item: ${item.new_item} $other_spec\n" +
                "New expense from  2018: ${item.new_expenses_from_2018}"

        tv_sn.text = "${pos+1} ."
        tv_title.text = title
        iv_edit.setOnClickListener(ExpenditureClickListener(this, pos, 0))
        iv_delete.setOnClickListener(ExpenditureClickListener(this, pos, 1))
    }

    companion object {
        @JvmStatic
        fun addNewExpense(activity: ExpenditureActivity, view: View) {
            with(activity) {
            // Edit flag 0 selects add mode, so the position argument is not used.
            addDialog(0, 0)
            }
        }

        @JvmStatic
        fun onEditClick(activity: ExpenditureActivity, pos: Int, view: View) {
            with(activity) {
            addDialog(1, pos)
            }
        }

        @JvmStatic
        fun onDeleteClick(activity: ExpenditureActivity, pos: Int, view: View) {
            with(activity) {
            alertDialog(
                this,
                "Are you sure you want to delete?",
                CapitalDialogClickListener(this, pos, 5))
            }
        }

        @JvmStatic
        fun confirmDeleteExpense(activity: ExpenditureActivity, pos: Int, dialog: DialogInterface, which: Int) {
            with(activity) {
                    // Deletes by the ex_id of the row at pos. This relies on exp_list being
                    // unchanged since the confirmation dialog opened.
                    val deleteResult = sqlt.deleteFromWhereVal("tbl_expenditure", "ex_id", "${exp_list[pos].ex_id}")
                    if (deleteResult) {
                        reloadData()
                        Toast.makeText(applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
                    }
            }
        }

        @JvmStatic
        fun onItemTouch(act_new_item: AutoCompleteTextView, view: View, motionEvent: MotionEvent): Boolean {
            act_new_item.showDropDown()
            act_new_item.requestFocus()
            // Returning false leaves the touch unconsumed, so the field still handles the touch
            // normally while the suggestion list is forced open.
            return false
        }

        @JvmStatic
        fun onSaveClick(act_new_item: AutoCompleteTextView, activity: ExpenditureActivity, sp_new_expenses_from_2018: Spinner, et_monthly_expenses: EditText, et_yearly_expenses: EditText, sp_increase_or_decrease_from_2018: Spinner, et_other_specified: EditText, edit: Int, pos: Int, alert_dialog: AlertDialog, view: View?) {
            with(activity) {
            // return@with leaves only the with block. Nothing follows it, so the method ends
            // without saving and the dialog stays open.
            if (!Validation.hasAutoText(act_new_item, "Please enter the new item")) {
                return@with
            }
            val expenditureItems = resources.getStringArray(R.array.array_expenditure_items)
            // Typed text must match an entry of the suggestion array exactly. Text that differs in
            // spacing or case is rejected.
            if (!expenditureItems.contains(act_new_item.text.toString())) {
                alertMessage(this, "The entered item does not fall in list of expenditure item")
                return@with
            }

            val cvResult = ContentValues().apply {
                put("uuid", uuid)

                put("new_item", act_new_item.text.toString())
                put("new_expenses_from_2018", getSpinnerValue(sp_new_expenses_from_2018))
                put("monthly_expenses", getEditTextValue(et_monthly_expenses))
                put("yearly_expenses", getEditTextValue(et_yearly_expenses))
                put("increase_or_decrease_from_2018", getSpinnerValue(sp_increase_or_decrease_from_2018))
                put("other_specified", getEditTextValue(et_other_specified))
            }

            // A new row gets sub_uuid "<lastId+1>_<uuid>": lastId 3 with uuid "abc" gives "4_abc".
            // An edit keeps the stored sub_uuid and updates the row matched by its ex_id.
            val saveResult = if (edit == 0) {
                val uniqueNum = (lastId + 1).toString()
                cvResult.put("sub_uuid", "${uniqueNum}_${uuid}")

                sqlt.insertDataInTable(cvResult, "tbl_expenditure")
            } else {
                sqlt.updateDataTable(cvResult, "ex_id=${exp_list[pos].ex_id}", "tbl_expenditure")
            }

            if (saveResult) {
                reloadData()
                // On success the list is reloaded, the database is exported under db_name, and
                // only then is the dialog dismissed. On failure the dialog stays open with its
                // input.
                exportDB(db_name)
                alert_dialog.dismiss()
                Toast.makeText(applicationContext, "Saved", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
            }
            }
        }
    }

    private fun reloadData() {
        // The !! throws if getExpenditure returns null.
        exp_list = sqlt.getExpenditure(uuid)!!
        // The empty-list hint is visible only when no rows exist for this uuid.
        if (exp_list.size > 0) {
            binding.tvExpHint.visibility = View.GONE
        } else {
            binding.tvExpHint.visibility = View.VISIBLE
        }
        (binding.rvExp.adapter as SimpleListAdapter).setItems(exp_list)
        (binding.rvExp.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    override fun onBackPressed() {
        // Nothing resets back_flag to 0 over time, so after the first press any later back press
        // sends the task to the background instead of finishing the activity.
        when(back_flag) {
            0-> {
                Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
                back_flag = 1
            }
            1 -> {
                moveTaskToBack(true)
                back_flag = 0
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExpenditureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Preferences must be initialised before uuid and db_name are read from them.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        binding.rvExp.apply {
            // The adapter is attached before reloadData runs, because reloadData casts
            // rvExp.adapter to SimpleListAdapter.
            adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout) {
                override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, data: Any) {
                    bindDataToRow(holder.itemView, data as ExpenditureModel, position)
                }
            }
            addItemDecoration(DividerItemDecoration(this@ExpenditureActivity, RecyclerView.VERTICAL))
            layoutManager = LinearLayoutManager(this@ExpenditureActivity)
        }
        reloadData()
        binding.fabAddExp.setOnClickListener(ActivityClickListener(6, this))
    }

    /**
     * A new dialog is built on every call. edit 1 fills its fields from exp_list[pos], and any
     * other value prepares a new row by recomputing lastId.
     */
    private fun addDialog(edit: Int, pos: Int) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.custom_expenditure_layout, null)
        val builder = AlertDialog.Builder(this).setView(dialogView).setTitle("Add Expenditure data")
        val act_new_item = dialogView.findViewById<AutoCompleteTextView>(R.id.act_new_item)
        val sp_new_expenses_from_2018 = dialogView.findViewById<Spinner>(R.id.sp_new_expenses_from_2018)
        val et_other_specified = dialogView.findViewById<EditText>(R.id.et_other_specified)
        val et_monthly_expenses = dialogView.findViewById<EditText>(R.id.et_monthly_expenses)
        val et_yearly_expenses = dialogView.findViewById<EditText>(R.id.et_yearly_expenses)
        val sp_increase_or_decrease_from_2018 = dialogView.findViewById<Spinner>(R.id.sp_increase_or_decrease_from_2018)
        val btn_expenditure_save = dialogView.findViewById<Button>(R.id.btn_expenditure_save)

        val adapter =
            ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, resources.getStringArray(R.array.array_expenditure_items))
        act_new_item.setAdapter(adapter)
        act_new_item.setOnTouchListener(CapitalFieldTouchListener(act_new_item, 8))
        // Only choosing a suggestion from the dropdown toggles the other-specified field. The
        // setText prefill in edit mode does not change its enabled state.
        act_new_item.setOnItemClickListener { adapterView, _, pos, _ ->
            val item = act_new_item.text.toString()
            // The field is enabled for the label "Other" or any label containing "(specify)".
            // Otherwise it is disabled and its error is cleared.
            val otherSpecified = item == "Other" || item.contains("(specify)")
            if (otherSpecified)
                et_other_specified.isEnabled = true
            else {
                et_other_specified.isEnabled = false
                setEditTextErrorNull(et_other_specified)
            }
        }

        if (edit == 1) {
            val expenditureItem = exp_list[pos]

            act_new_item.setText(expenditureItem.new_item)
            setSpinnerValue(sp_new_expenses_from_2018, expenditureItem.new_expenses_from_2018)
            setEditTextValue(et_other_specified, expenditureItem.other_specified)
            setEditTextValue(et_monthly_expenses, expenditureItem.monthly_expenses)
            setEditTextValue(et_yearly_expenses, expenditureItem.yearly_expenses)
            setSpinnerValue(sp_increase_or_decrease_from_2018, expenditureItem.increase_or_decrease_from_2018)
        } else {
            lastId = 0
            if (exp_list.size > 0) {
                // Continue numbering from the sub_uuid prefix of the entry with the highest ex_id
                val expenditureItem = exp_list.find { it.ex_id == exp_list.maxOf { it.ex_id } }
                val uniqueNum = expenditureItem?.sub_uuid ?: ""
                if (uniqueNum != "") {
                    lastId = uniqueNum.split("_").toTypedArray()[0].toInt()
                }
            }
        }

        // The listener is attached after the prefill. When the spinner lays out its current
        // selection, the enable or reset rule is applied to the stored value as well.
        sp_new_expenses_from_2018.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val listSpinnerValue = getSpinnerValue(sp_new_expenses_from_2018)
                val condition = listSpinnerValue == "Yes"
                if (condition) {
                    sp_increase_or_decrease_from_2018.isEnabled = true
                } else {
                    sp_increase_or_decrease_from_2018.isEnabled = false
                    // When the answer is not "Yes", the follow-up spinner is locked and returned
                    // to its first entry, so a stale choice is not saved.
                    sp_increase_or_decrease_from_2018.setSelection(0)
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // show() both creates and displays the dialog. The returned instance is passed on so
        // onSaveClick can dismiss it after a successful save.
        val alert_dialog = builder.show()

        btn_expenditure_save.setOnClickListener(ActionClickListener(act_new_item, this, sp_new_expenses_from_2018, et_monthly_expenses, et_yearly_expenses, sp_increase_or_decrease_from_2018, et_other_specified, edit, pos, alert_dialog))
    }

    /**
     * Up navigation starts MenuActivity and finishes this activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }
}
