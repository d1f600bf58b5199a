/*
 * Edits a single social capital row per household in tbl_social_capital. onCreate copies uuid and
 * db_name from PreferenceDelegate, finds all ten field views and reads the "edited" extra. In edit
 * mode it then calls setItemValues, which fills the fields and notes sc_id from the household's
 * first stored row. The save button is routed through ActivityClickListener. onSaveClick packs
 * uuid and every field into one ContentValues that is inserted or, in edit mode, written over the
 * row with that sc_id. After a successful write the database is exported and the app returns to
 * MenuActivity, finishing this screen.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.social_capital

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast

import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.activities.ActivityClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase

/**
 * Form for one household's social capital record, keyed by the uuid held in preferences. The
 * "edited" extra picks whether saving inserts a new row or updates the stored one.
 */
class SocialCapitalActivity : CommonActivity() {
    /**
     * Lazy, so it is constructed on first use, once applicationContext is available.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    private var uuid = ""
    private var db_name = ""
    /**
     * Key of the row being edited. It is set only by setItemValues and used as the update's
     * sc_id=? argument.
     */
    private var sc_id = 0
    /**
     * From the "edited" extra, defaulting to 0. With 0, save inserts; with 1, the stored row is
     * loaded and save updates it.
     */
    private var edited = 0
    private var back_flag = 0
    private val pref = PreferenceDelegate

    /**
     * Assigned in onCreate with findViewById; reading any of them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sp_source_of_communication: Spinner
    lateinit var et_other_source_of_communication: EditText
    lateinit var sp_business_activity_like_to_start: Spinner
    lateinit var et_business_activity: EditText
    lateinit var sp_asked_for_financial_assistance: Spinner
    lateinit var et_financial_assistance_budget: EditText
    lateinit var sp_have_access_to_budget: Spinner
    lateinit var et_no_access_to_budget_reason: EditText
    lateinit var sp_development_work_needed: Spinner
    lateinit var et_other_development_work_needed: EditText

    companion object {
        @JvmStatic
        fun onSaveClick(activity: SocialCapitalActivity, view: View) {
            with(activity) {
                val values = ContentValues()
                values.put("uuid", uuid)
                values.put("source_of_communication", getSpinnerValue(sp_source_of_communication))
                values.put("other_source_of_communication", getEditTextValue(et_other_source_of_communication))
                values.put("business_activity_like_to_start", getSpinnerValue(sp_business_activity_like_to_start))
                values.put("business_activity", getEditTextValue(et_business_activity))
                values.put("asked_for_financial_assistance", getSpinnerValue(sp_asked_for_financial_assistance))
                values.put("financial_assistance_budget", getEditTextValue(et_financial_assistance_budget))
                values.put("have_access_to_budget", getSpinnerValue(sp_have_access_to_budget))
                values.put("no_access_to_budget_reason", getEditTextValue(et_no_access_to_budget_reason))
                values.put("development_work_needed", getSpinnerValue(sp_development_work_needed))
                values.put("other_development_work_needed", getEditTextValue(et_other_development_work_needed))

                // New records are inserted; edited ones update the row loaded for this uuid
                if (if (edited == 0) sqlt.insertDataInTable(values, "tbl_social_capital") else sqlt.updateDataTable(values, "sc_id=?", arrayOf(sc_id.toString()), "tbl_social_capital")) {
                    // Reached only after the write succeeded. The export comes first, then the
                    // menu is started and this screen finished, so back from the menu does not
                    // return to the saved form.
                    exportDB(db_name)
                    Toast.makeText(applicationContext, "Saved successfully", Toast.LENGTH_SHORT).show()
                    startActivity(Intent(activity, MenuActivity::class.java))
                    finish()
                } else {
                    Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Prefills the form from storage and stores sc_id, which onSaveClick needs to update the same
     * row.
     */
    private fun setItemValues() {
        // Only the first row of this household is used. With no row, the form stays blank.
        val list = sqlt.getSocialCapital(uuid)
        if (list.size > 0) {
            sc_id = list[0].sc_id
            setSpinnerValue(sp_source_of_communication, list[0].source_of_communication)
            setEditTextValue(et_other_source_of_communication, list[0].other_source_of_communication)
            setSpinnerValue(sp_business_activity_like_to_start, list[0].business_activity_like_to_start)
            setEditTextValue(et_business_activity, list[0].business_activity)
            setSpinnerValue(sp_asked_for_financial_assistance, list[0].asked_for_financial_assistance)
            setEditTextValue(et_financial_assistance_budget, list[0].financial_assistance_budget)
            setSpinnerValue(sp_have_access_to_budget, list[0].have_access_to_budget)
            setEditTextValue(et_no_access_to_budget_reason, list[0].no_access_to_budget_reason)
            setSpinnerValue(sp_development_work_needed, list[0].development_work_needed)
            setEditTextValue(et_other_development_work_needed, list[0].other_development_work_needed)
        }
    }

    // First press warns, second press sends the app to the background
    override fun onBackPressed() {
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_capital)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        sp_source_of_communication = findViewById(R.id.sp_source_of_communication)
        et_other_source_of_communication = findViewById(R.id.et_other_source_of_communication)
        sp_business_activity_like_to_start = findViewById(R.id.sp_business_activity_like_to_start)
        et_business_activity = findViewById(R.id.et_business_activity)
        sp_asked_for_financial_assistance = findViewById(R.id.sp_asked_for_financial_assistance)
        et_financial_assistance_budget = findViewById(R.id.et_financial_assistance_budget)
        sp_have_access_to_budget = findViewById(R.id.sp_have_access_to_budget)
        et_no_access_to_budget_reason = findViewById(R.id.et_no_access_to_budget_reason)
        sp_development_work_needed = findViewById(R.id.sp_development_work_needed)
        et_other_development_work_needed = findViewById(R.id.et_other_development_work_needed)

        // A missing extra gives 0, so opening this screen without it starts a new record.
        if (intent != null) {
            edited = intent.getIntExtra("edited", 0)
        }
        // The save button goes through ActivityClickListener with the value 23, set before edit
        // mode fills the fields.
        findViewById<Button>(R.id.btn_social_capital_save).setOnClickListener(ActivityClickListener(23, this))
        // Only edit mode reads the database. A new record starts with the views as the layout
        // defines them.
        if (edited == 1) {
            setItemValues()
        }
    }

    /**
     * Returns to the menu without saving.
     */
    override fun onSupportNavigateUp(): Boolean {
        // Finishing removes this screen from the back stack, so back from the menu does not come
        // back here. startActivity still works after finish.
        val intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }
}
