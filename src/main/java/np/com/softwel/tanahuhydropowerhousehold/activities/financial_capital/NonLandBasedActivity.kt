/*
 * Manages the household's non land based activities: a list of rows from tbl_non_land_based plus
 * one dialog used both to add and to edit a row. onCreate loads the household's members and the
 * rows. reloadData refreshes nlb_list and the RecyclerView after every change. Each row's edit and
 * delete icons carry its list position: edit reopens the dialog prefilled from nlb_list, and
 * delete asks for confirmation before removing the row by nlb_id. onSaveClick validates the dialog
 * input, inserts or updates the row, then reloads the list and exports the database.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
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
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.CustomNlbLayoutBinding
import np.com.softwel.tanahuhydropowerhousehold.models.FamilyCompositionModel
import np.com.softwel.tanahuhydropowerhousehold.models.NonLandBasedModel

/**
 * Lists, adds, edits and deletes the household's rows in tbl_non_land_based, filtered by the uuid
 * stored in preferences.
 */
class NonLandBasedActivity : CommonActivity() {
    /**
     * Created lazily on first use, which is the getMembersForList call in onCreate.
     */
    private val sqlt by lazy { ExternalDatabase(applicationContext) }
    private var uuid = ""
    private var db_name = ""
    private val pref = PreferenceDelegate
    /**
     * The highest sub_uuid number in use. addDialog computes it in add mode and onSaveClick reads
     * it to build the next sub_uuid, so an insert must follow the addDialog call that set it.
     */
    private var lastId = 0
    private var back_flag = 0
    /**
     * Used to turn a selected "mem_name surname" back into a sub_uuid, and to find the stored
     * member's name when editing.
     */
    private var members = ArrayList<FamilyCompositionModel>()
    private lateinit var tv_nlb_hint: TextView
    private lateinit var rv_nlb: RecyclerView
    /**
     * The rows shown in the list. List positions index into it, so it is reloaded after every
     * insert, update or delete to keep positions and nlb_ids in step.
     */
    lateinit var nlb_list: ArrayList<NonLandBasedModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_non_land_based)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name
        // Loaded once here, so the dialog offers only the members present when the screen was
        // created.
        members = sqlt.getMembersForList(uuid)

        tv_nlb_hint = findViewById(R.id.tv_nlb_hint)
        rv_nlb = findViewById(R.id.rv_nlb)
        // The adapter holds untyped data, so onBindData casts each item back to NonLandBasedModel.
        rv_nlb.adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout) {
            override fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any) {
                bindDataToRow(viewHolder.itemView, data as NonLandBasedModel, position)
            }
        }
        rv_nlb.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        rv_nlb.layoutManager = LinearLayoutManager(this)
        // Runs after the adapter is attached, because reloadData casts rv_nlb.adapter to
        // SimpleListAdapter.
        reloadData()
        findViewById<View>(R.id.fab_add_nlb).setOnClickListener(ActivityClickListener(12, this))
    }

    fun bindDataToRow(view: View, nlb: NonLandBasedModel, position: Int) {
        val tv_sn = view.findViewById<TextView>(R.id.tv_sn)
        val tv_title = view.findViewById<TextView>(R.id.tv_title)
        val iv_edit = view.findViewById<ImageView>(R.id.iv_edit)
        val iv_delete = view.findViewById<ImageView>(R.id.iv_delete)
        val title = "Item: ${nlb.nlb_item}\n" +
                "New activity: ${nlb.new_activity}"
        // Serial numbers are 1-based: position 0 shows "1 .".
        tv_sn.text = "${position + 1} ."
        tv_title.text = title

        // NonLandBasedClickListener takes 0 for delete and any other value for edit.
        iv_edit.setOnClickListener(NonLandBasedClickListener(this, position, 1))
        iv_delete.setOnClickListener(NonLandBasedClickListener(this, position, 0))
    }

    private fun reloadData() {
        // An empty result shows the hint text in place of the list.
        nlb_list = sqlt.getNlb(uuid)
        if (nlb_list.size > 0) {
            tv_nlb_hint.visibility = View.GONE
        } else {
            tv_nlb_hint.visibility = View.VISIBLE
        }
        (rv_nlb.adapter as SimpleListAdapter).setItems(nlb_list)
        (rv_nlb.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * With edit 1 the dialog opens for the row at pos. With edit 0 it opens empty, and pos matters
     * only for updates.
     */
    private fun addDialog(edit: Int, pos: Int) {
        val dialogBinding = CustomNlbLayoutBinding.inflate(layoutInflater)
        val builder = AlertDialog.Builder(this)
            .setView(dialogBinding.root)
            .setTitle("Add Non Land Based data")

        // The spinner is filled before its listener is attached and before edit mode selects the
        // stored member.
        loadMembers(dialogBinding.spMemberWhoDoesActivity, members)
        // Holds the selected member's sub_uuid, not the name shown.
        val member = Ref.ObjectRef<String>()
        member.element = ""
        dialogBinding.spMemberWhoDoesActivity.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedMember = getSpinnerValue(dialogBinding.spMemberWhoDoesActivity)
                // Requires an exact match on "mem_name surname"; with no match the holder is reset
                // to empty.
                member.element = members.find {
                    "${it.mem_name} ${it.surname}" == selectedMember
                }?.sub_uuid ?: ""
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        dialogBinding.spNlbItem.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The other activity field is enabled only for "Other".
                if (getSpinnerValue(dialogBinding.spNlbItem) == "Other") {
                    dialogBinding.etOtherItem.isEnabled = true
                } else {
                    dialogBinding.etOtherItem.isEnabled = false
                    // Disabling the field also clears any earlier error on it, so a stale message
                    // does not remain after another item is picked.
                    setEditTextErrorNull(dialogBinding.etOtherItem)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        if (edit == 1) {
            val nlb = nlb_list[pos]
            // Preset from the row, so the stored member is held even before the spinner reports a
            // selection.
            member.element = nlb.member_who_does_activity
            val selected = members.find { it.sub_uuid == nlb.member_who_does_activity }
            setSpinnerValue(dialogBinding.spMemberWhoDoesActivity, "${selected?.mem_name} ${selected?.surname}")
            // An item that is not in the list was typed in for "Other".
            if (!checkSpinnerIfContainsValue(dialogBinding.spNlbItem, nlb.nlb_item)) {
                setSpinnerValue(dialogBinding.spNlbItem, "Other")
                setEditTextValue(dialogBinding.etOtherItem, nlb.nlb_item)
            }
            setSpinnerValue(dialogBinding.spNewActivity, nlb.new_activity)
            setEditTextValue(dialogBinding.etNoOfMonthsInYear, nlb.no_of_months_in_year)
            setEditTextValue(dialogBinding.etMonthlyIncome, nlb.monthly_income)
            setEditTextValue(dialogBinding.etYearlyIncome, nlb.yearly_income)
            setEditTextValue(dialogBinding.etIncreaseOrDecreaseFrom2018, nlb.increase_or_decrease_from_2018)
            setEditTextValue(dialogBinding.etNotMonetaryIncome, nlb.not_monetary_income)
        } else {
            // The prefix of the sub_uuid ("<n>_<uuid>") of the row with the highest nlb_id is the
            // last used number. With no rows the first record gets "1_<uuid>".
            lastId = 0
            if (nlb_list.size > 0) {
                // Example: for rows with nlb_id 4 and 7, where row 7 has sub_uuid "3_<uuid>",
                // lastId becomes 3 and the next insert saves "4_<uuid>".
                val last = nlb_list.maxOf { it.nlb_id }
                val sub_uuid = nlb_list.find { it.nlb_id == last }?.sub_uuid ?: ""
                if (sub_uuid != "") {
                    // Only the text before the first underscore is parsed as the number.
                    lastId = sub_uuid.split("_")[0].toInt()
                }
            }
        }

        // The dialog is shown first because the save listener needs it to dismiss it.
        val dialog = builder.show()
        // The listener receives the member holder itself, so selections made after this point
        // still reach the save.
        dialogBinding.btnNlbSave.setOnClickListener(
            SaveDialogClickListener(
                dialogBinding.spNlbItem,
                this,
                dialogBinding.etOtherItem,
                member,
                dialogBinding.spNewActivity,
                dialogBinding.etNoOfMonthsInYear,
                dialogBinding.etMonthlyIncome,
                dialogBinding.etYearlyIncome,
                dialogBinding.etIncreaseOrDecreaseFrom2018,
                dialogBinding.etNotMonetaryIncome,
                edit,
                pos,
                dialog
            )
        )
    }

    companion object {
        @JvmStatic
        fun onAddClick(activity: NonLandBasedActivity, view: View) {
            // Add mode; the position argument matters only for updates.
            activity.addDialog(0, 0)
        }

        @JvmStatic
        fun onEditClick(activity: NonLandBasedActivity, position: Int, view: View) {
            activity.addDialog(1, position)
        }

        @JvmStatic
        fun onDeleteClick(activity: NonLandBasedActivity, position: Int, view: View) {
            // No row is removed in this method; onDeleteConfirmed performs the delete.
            activity.alertDialog(activity, "Are you sure you want to delete?", CapitalDialogClickListener(activity, position, 9))
        }

        @JvmStatic
        fun onDeleteConfirmed(activity: NonLandBasedActivity, position: Int, dialog: DialogInterface, which: Int) {
            with(activity) {
                // The row is looked up in nlb_list at the position bound when the list was last
                // drawn, then deleted by its nlb_id. reloadData then renumbers the remaining rows.
                if (sqlt.deleteFromWhereVal("tbl_non_land_based", "nlb_id", nlb_list[position].nlb_id.toString())) {
                    reloadData()
                    exportDB(db_name)
                    Toast.makeText(applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
                }
            }
        }

        /**
         * edit 0 inserts a new row; 1 updates the row at pos by its nlb_id. The dialog stays open
         * when validation or the write fails.
         */
        @JvmStatic
        fun onSaveClick(
            sp_nlb_item: Spinner,
            activity: NonLandBasedActivity,
            et_other_item: EditText,
            member: Ref.ObjectRef<*>,
            sp_new_activity: Spinner,
            et_no_of_months_in_year: EditText,
            et_monthly_income: EditText,
            et_yearly_income: EditText,
            et_increase_or_decrease_from_2018: EditText,
            et_not_monetary_income: EditText,
            edit: Int,
            pos: Int,
            dialog: AlertDialog,
            view: View
        ) {
            with(activity) {
                // return@with leaves the with block. Because that block is the method's last
                // statement, nothing else runs and the dialog stays open.
                if (!Validation.checkValidSelectedItem(sp_nlb_item, "No Data", "Please select the non land based activity")) {
                    return@with
                }
                // "Other" is saved as the activity typed in its place.
                val other = getSpinnerValue(sp_nlb_item) == "Other"
                // The typed text is required only when "Other" is selected.
                if (other && !Validation.hasText(et_other_item, "Please enter the other activity")) {
                    return@with
                }
                val values = ContentValues()
                values.put("uuid", uuid)
                // addDialog starts the holder as an empty string, so an untouched member spinner
                // saves an empty sub_uuid.
                values.put("member_who_does_activity", member.element as String)
                values.put("nlb_item", if (other) getEditTextValue(et_other_item) else getSpinnerValue(sp_nlb_item))
                values.put("new_activity", getSpinnerValue(sp_new_activity))
                values.put("no_of_months_in_year", getEditTextValue(et_no_of_months_in_year))
                values.put("monthly_income", getEditTextValue(et_monthly_income))
                values.put("yearly_income", getEditTextValue(et_yearly_income))
                values.put("increase_or_decrease_from_2018", getEditTextValue(et_increase_or_decrease_from_2018))
                values.put("not_monetary_income", getEditTextValue(et_not_monetary_income))
                // Only an insert gets a sub_uuid; an update keeps the stored one.
                val saved = if (edit == 0) {
                    // Example: lastId 3 and uuid U give sub_uuid "4_U".
                    values.put("sub_uuid", "${lastId + 1}_$uuid")
                    sqlt.insertDataInTable(values, "tbl_non_land_based")
                } else {
                    // pos indexes nlb_list as it stood when the dialog was opened.
                    sqlt.updateDataTable(values, "nlb_id=?", arrayOf(nlb_list[pos].nlb_id.toString()), "tbl_non_land_based")
                }
                if (saved) {
                    // The list is reloaded before the export and the dismiss, so it already shows
                    // the saved row when the dialog closes.
                    reloadData()
                    exportDB(db_name)
                    dialog.dismiss()
                    Toast.makeText(applicationContext, "Saved", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The first press only warns. The second press moves the task to the background instead of
     * finishing the activity.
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
     * Finishes this screen and starts MenuActivity fresh, rather than relying on the back stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }
}
