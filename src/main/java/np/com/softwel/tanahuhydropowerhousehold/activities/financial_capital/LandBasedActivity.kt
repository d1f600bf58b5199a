/*
 * Loads and saves the household's single land based record in tbl_land_based. onCreate reads uuid
 * and db_name from preferences, binds the form views, fills the member lists from the household's
 * members and attaches the listeners. In edit mode it then fills the form from the stored row. The
 * screen shows member names for the selling in charge and revenue manager fields, but the record
 * stores their sub_uuids in selling_incharge_member and revenue_manager_member. The two are mapped
 * both ways through mem by the "mem_name surname" text. Saving writes one ContentValues row,
 * exports the database under db_name and returns to the menu.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import np.com.softwel.tanahuhydropowerhousehold.MultiSpinner
import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.activities.ActivityClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.models.FamilyCompositionModel

/**
 * Form for one household's land based record, keyed by the uuid held in preferences: the major
 * natural shocks and the members in charge of selling and of the revenue. The "edited" extra picks
 * whether saving inserts a new row or updates the stored one.
 */
class LandBasedActivity : CommonActivity() {
    /**
     * Created lazily on first use, after the activity has a context; every read and write in this
     * screen goes through it.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    private var uuid = ""
    private var db_name = ""
    /**
     * Read from the "edited" extra, default 0. saveDetails inserts only for 0 and updates for any
     * other value, while onCreate fills the form only for 1.
     */
    private var edited = 0
    /**
     * 0 until the first back press, then 1; the second press sets it back to 0.
     */
    private var back_flag = 0
    /**
     * Key of the loaded row, set by setItemValues and used as the update key in saveDetails; it
     * stays 0 when no row was loaded.
     */
    private var lb_id = 0
    private val pref = PreferenceDelegate
    /**
     * Household members from getMembersForList, loaded in onCreate. memberName and memberSubUuid
     * both read it, so it must be assigned before setItemValues runs.
     */
    private lateinit var mem: ArrayList<FamilyCompositionModel>
    private lateinit var msp_major_natural_shocks: MultiSpinner
    private lateinit var et_other_major_natural_shocks: EditText
    /**
     * The two in-charge fields show one member name each; the two members involved fields are
     * saved as whatever text they hold.
     */
    private lateinit var act_selling_incharge_member: AutoCompleteTextView
    private lateinit var act_selling_members_involved: AutoCompleteTextView
    private lateinit var act_revenue_manager_member: AutoCompleteTextView
    private lateinit var act_revenue_members_involved: AutoCompleteTextView
    /**
     * sub_uuids of the members picked from the two member lists. They are preset from the stored
     * row in edit mode and replaced when another member is picked.
     */
    private var selling_incharge_member = ""
    private var revenue_manager_member = ""

    /**
     * Builds the row from the current form. The in-charge fields save the held sub_uuids rather
     * than the visible text, so a name typed without picking it from the list does not change what
     * is saved.
     */
    private fun saveDetails() {
        val values = ContentValues()
        values.put("uuid", uuid)
        values.put("major_natural_shocks", msp_major_natural_shocks.getSelectedItemsAsString())
        values.put("other_major_natural_shocks", getEditTextValue(et_other_major_natural_shocks))
        values.put("selling_incharge_member", selling_incharge_member)
        values.put("selling_members_involved", act_selling_members_involved.text.toString())
        values.put("revenue_manager_member", revenue_manager_member)
        values.put("revenue_members_involved", act_revenue_members_involved.text.toString())

        // New records are inserted; edited ones update the household's row by its lb_id
        if ((if (edited == 0) sqlt.insertDataInTable(values, "tbl_land_based") else sqlt.updateDataTable(values, "lb_id=?", arrayOf(lb_id.toString()), "tbl_land_based"))) {
            // exportDB is called only after the insert or update reports success.
            exportDB(db_name)
            Toast.makeText(applicationContext, "Saved successfully", Toast.LENGTH_SHORT).show()
            // On success the menu is started and this screen finished; on failure the form stays
            // open with its input.
            startActivity(Intent(this@LandBasedActivity, MenuActivity::class.java))
            finish()
        } else {
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setItemValues() {
        // Only the first row of the household is used. With no row, the form stays blank.
        val lbList = sqlt.getLandBased(uuid)
        if (lbList.size > 0) {
            val lb = lbList[0]
            // Kept so that a later save updates this row rather than inserting another.
            lb_id = lb.lb_id
            setMultiSpinnerValue(msp_major_natural_shocks, lb.major_natural_shocks)
            setEditTextValue(et_other_major_natural_shocks, lb.other_major_natural_shocks)
            // The sub_uuid is held in the field and only its display name goes into the view. If
            // no member matches, the view is blank while the field still holds the stored
            // sub_uuid.
            selling_incharge_member = lb.selling_incharge_member
            setAutoCompleteTextValue(act_selling_incharge_member, memberName(selling_incharge_member))
            setAutoCompleteTextValue(act_selling_members_involved, lb.selling_members_involved)
            revenue_manager_member = lb.revenue_manager_member
            setAutoCompleteTextValue(act_revenue_manager_member, memberName(revenue_manager_member))
            setAutoCompleteTextValue(act_revenue_members_involved, lb.revenue_members_involved)
        }
    }

    /**
     * "mem_name surname" of the member with this sub_uuid, the text the member lists show.
     */
    private fun memberName(sub_uuid: String): String {
        // The first match wins; with no match the result is empty.
        val member = mem.firstOrNull { it.sub_uuid == sub_uuid } ?: return ""
        return member.mem_name + " " + member.surname
    }

    /**
     * The reverse of memberName: it finds the first member whose "mem_name surname" equals the
     * text exactly, so two members with the same full name resolve to the first. With no match it
     * returns an empty sub_uuid.
     */
    private fun memberSubUuid(name: String): String {
        return mem.firstOrNull { (it.mem_name + " " + it.surname) == name }?.sub_uuid ?: ""
    }

    // First press warns, second press sends the app to the background
    override fun onBackPressed() {
        if (back_flag == 0) {
            Toast.makeText(this@LandBasedActivity, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            // moveTaskToBack keeps this activity alive instead of finishing it, so unsaved input
            // is still there when the task returns.
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_land_based)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Preferences must be initialised before uuid and db_name are read from them.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name
        if (intent != null) {
            // A missing extra reads as 0, so the form then opens as a new record.
            edited = intent.getIntExtra("edited", 0)
        }
        msp_major_natural_shocks = findViewById(R.id.msp_major_natural_shocks)
        et_other_major_natural_shocks = findViewById(R.id.et_other_major_natural_shocks)
        act_selling_incharge_member = findViewById(R.id.act_selling_incharge_member)
        act_selling_members_involved = findViewById(R.id.act_selling_members_involved)
        act_revenue_manager_member = findViewById(R.id.act_revenue_manager_member)
        act_revenue_members_involved = findViewById(R.id.act_revenue_members_involved)

        // Loaded before the member lists are filled and before setItemValues, because both rely on
        // it.
        mem = sqlt.getMembersForList(uuid)
        // The choices come from a string array resource and are set before setItemValues, which
        // runs last in onCreate.
        msp_major_natural_shocks.setItems(resources.getStringArray(R.array.msp_array_major_natural_shocks))
        // The in-charge fields and the members involved fields use different loaders over the same
        // member list.
        loadMembersInAutoTextCompleteView(act_selling_incharge_member, mem)
        loadAllMembersAutoTextCompleteView(act_selling_members_involved, mem)
        loadMembersInAutoTextCompleteView(act_revenue_manager_member, mem)
        loadAllMembersAutoTextCompleteView(act_revenue_members_involved, mem)

        // The second argument runs from 0 to 3 in the same order as the four fields.
        act_selling_incharge_member.onFocusChangeListener = LandBasedFocusChangeListener(this, 0)
        act_selling_members_involved.onFocusChangeListener = LandBasedFocusChangeListener(this, 1)
        act_revenue_manager_member.onFocusChangeListener = LandBasedFocusChangeListener(this, 2)
        act_revenue_members_involved.onFocusChangeListener = LandBasedFocusChangeListener(this, 3)
        act_selling_incharge_member.onItemClickListener = LandBasedItemClickListener(this, 0)
        act_revenue_manager_member.onItemClickListener = LandBasedItemClickListener(this, 1)
        // All four fields get a touch listener with the same code 0.
        act_selling_incharge_member.setOnTouchListener(DropDownTouchListener(this, 0))
        act_selling_members_involved.setOnTouchListener(DropDownTouchListener(this, 0))
        act_revenue_manager_member.setOnTouchListener(DropDownTouchListener(this, 0))
        act_revenue_members_involved.setOnTouchListener(DropDownTouchListener(this, 0))

        // The save button is wired through the shared ActivityClickListener with code 10.
        findViewById<Button>(R.id.btn_lb_save).setOnClickListener(ActivityClickListener(10, this))

        // This runs last so the views, the member list and the multi-spinner items are all ready
        // before stored values are written into them.
        if (edited == 1) {
            setItemValues()
        }
    }

    /**
     * Returns to the menu without saving.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    companion object {
        @JvmStatic
        fun onSaveClick(activity: LandBasedActivity, view: View?) {
            // The save uses the edited value that was read in onCreate.
            activity.saveDetails()
        }

        // The four focus handlers open the member list of their field: selling in charge, selling
        // members involved, revenue manager and revenue members involved.
        @JvmStatic
        fun onSellingInchargeFocusChange(activity: LandBasedActivity, view: View?, hasFocus: Boolean) {
            if (hasFocus) activity.act_selling_incharge_member.showDropDown()
        }

        @JvmStatic
        fun onSellingMembersFocusChange(activity: LandBasedActivity, view: View?, hasFocus: Boolean) {
            if (hasFocus) activity.act_selling_members_involved.showDropDown()
        }

        @JvmStatic
        fun onRevenueManagerFocusChange(activity: LandBasedActivity, view: View?, hasFocus: Boolean) {
            if (hasFocus) activity.act_revenue_manager_member.showDropDown()
        }

        @JvmStatic
        fun onRevenueMembersFocusChange(activity: LandBasedActivity, view: View?, hasFocus: Boolean) {
            if (hasFocus) activity.act_revenue_members_involved.showDropDown()
        }

        /**
         * A member picked as in charge of selling; the text shown is already the picked name.
         */
        @JvmStatic
        fun onSellingInchargeItemClick(activity: LandBasedActivity, adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
            with(activity) {
                // Maps the shown name back to a sub_uuid through memberSubUuid. If the name
                // matches no member, the field becomes empty.
                selling_incharge_member = memberSubUuid(act_selling_incharge_member.text.toString())
            }
        }

        /**
         * A member picked as manager of the revenue.
         */
        @JvmStatic
        fun onRevenueManagerItemClick(activity: LandBasedActivity, adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
            with(activity) {
                // Uses the same mapping as the selling member, stored in revenue_manager_member.
                revenue_manager_member = memberSubUuid(act_revenue_manager_member.text.toString())
            }
        }

        /**
         * The cast assumes the listener is attached only to AutoCompleteTextView fields, as
         * onCreate does. showDropDown is called on every touch event that reaches this handler,
         * not only the first.
         */
        @JvmStatic
        fun onDropDownTouch(activity: LandBasedActivity, view: View?, event: MotionEvent?): Boolean {
            (view as AutoCompleteTextView).showDropDown()
            // Returning false lets the view still handle the touch, so focus and the cursor behave
            // normally.
            return false
        }
    }
}
