/*
 * onCreate reads uuid and db_name from PreferenceDelegate, asks ExternalDatabase for the
 * household's rows and fills the form from the first row; whether a row was found fixes edited for
 * the rest of the screen's life. Saving happens in the static onSaveClick, which gathers every
 * field into ContentValues, writes them, exports the database file and returns to MenuActivity.
 * Field ids, model properties and column names run in the same order in setItemValues and
 * onSaveClick, so a new field has to be added to the layout, to the model and to both lists.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast

import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.activities.ActivityClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.models.FinancialCapitalModel

/**
 * Form for one household's financial capital record in tbl_financial_capital, keyed by the uuid
 * held in preferences. A stored row is loaded into the form and updated on save; otherwise saving
 * inserts one.
 */
class FinancialCapitalActivity : CommonActivity() {
    /**
     * The database is created lazily on first access, which is the getFinancialCapital call in
     * onCreate.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    /**
     * uuid and db_name are filled from preferences in onCreate and are empty strings until then.
     */
    private var uuid = ""
    private var db_name = ""
    /**
     * 0 means no row is stored yet, so saving inserts. 1 means saving updates the stored row.
     */
    private var edited = 0
    /**
     * Counts back presses: 0 before the first press, 1 after it.
     */
    private var back_flag = 0
    /**
     * pref is the companion object itself, so every screen reads the same stored values.
     */
    private val pref = PreferenceDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_financial_capital)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // init has to come before the uuid and db_name reads below, because it opens the
        // preference file they read from.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name
        // The !! throws if the database returns null instead of a list; an empty list leaves the
        // form blank and edited at 0.
        val fc_list = sqlt.getFinancialCapital(uuid)!!
        // Only the first row fills the form, while the update in onSaveClick matches every row
        // that has this uuid.
        if (fc_list.size > 0) {
            edited = 1
            setItemValues(fc_list[0])
        }
        findViewById<View>(R.id.btn_fc_save).setOnClickListener(ActivityClickListener(7, this))
    }

    /**
     * Each compensation amount is followed by its free-text detail field where one exists;
     * additional cattle and bank balance have no detail field.
     */
    private fun setItemValues(fc: FinancialCapitalModel) {
        setEditTextValue(findViewById<EditText>(R.id.et_compensation_on_residential_land_purchase), fc.compensation_on_residential_land_purchase)
        setEditTextValue(findViewById<EditText>(R.id.et_compensation_on_new_house_construction), fc.compensation_on_new_house_construction)
        setEditTextValue(findViewById<EditText>(R.id.et_compensation_on_agricultural_land_purchase), fc.compensation_on_agricultural_land_purchase)
        setEditTextValue(findViewById<EditText>(R.id.et_compensation_agricultural_land_purchase_detail), fc.compensation_agricultural_land_purchase_detail)
        setEditTextValue(findViewById<EditText>(R.id.et_compensation_on_education), fc.compensation_on_education)
        setEditTextValue(findViewById<EditText>(R.id.et_compensation_education_detail), fc.compensation_education_detail)
        setEditTextValue(findViewById<EditText>(R.id.et_compensation_on_health), fc.compensation_on_health)
        setEditTextValue(findViewById<EditText>(R.id.et_compensation_health_detail), fc.compensation_health_detail)
        setEditTextValue(findViewById<EditText>(R.id.et_compensation_on_tools_for_land_based_activities), fc.compensation_on_tools_for_land_based_activities)
        setEditTextValue(findViewById<EditText>(R.id.et_compensation_tools_for_land_based_activities_detail), fc.compensation_tools_for_land_based_activities_detail)
        setEditTextValue(findViewById<EditText>(R.id.et_compensation_on_vehicle), fc.compensation_on_vehicle)
        setEditTextValue(findViewById<EditText>(R.id.et_compensation_vehicle_detail), fc.compensation_vehicle_detail)
        setEditTextValue(findViewById<EditText>(R.id.et_compensation_on_additional_cattle), fc.compensation_on_additional_cattle)
        setEditTextValue(findViewById<EditText>(R.id.et_compensation_on_bank_balance), fc.compensation_on_bank_balance)
        setEditTextValue(findViewById<EditText>(R.id.et_compensation_on_invest_in_business), fc.compensation_on_invest_in_business)
        setEditTextValue(findViewById<EditText>(R.id.et_compensation_invest_in_business_detail), fc.compensation_invest_in_business_detail)
        setEditTextValue(findViewById<EditText>(R.id.et_compensation_on_other), fc.compensation_on_other)
        setEditTextValue(findViewById<EditText>(R.id.et_compensation_other_detail), fc.compensation_other_detail)
    }

    companion object {
        @JvmStatic
        fun onSaveClick(activity: FinancialCapitalActivity, view: View) {
            // Inside with(activity), this static handler can use the activity's private fields and
            // helpers as though it ran inside the activity.
            with(activity) {
                val values = ContentValues()
                // uuid is written in both cases; on update it equals the where argument, so the
                // key does not change.
                values.put("uuid", uuid)
                // Column names are the EditText ids without their et_ prefix, in the same order as
                // in setItemValues.
                values.put("compensation_on_residential_land_purchase", getEditTextValue(findViewById<EditText>(R.id.et_compensation_on_residential_land_purchase)))
                values.put("compensation_on_new_house_construction", getEditTextValue(findViewById<EditText>(R.id.et_compensation_on_new_house_construction)))
                values.put("compensation_on_agricultural_land_purchase", getEditTextValue(findViewById<EditText>(R.id.et_compensation_on_agricultural_land_purchase)))
                values.put("compensation_agricultural_land_purchase_detail", getEditTextValue(findViewById<EditText>(R.id.et_compensation_agricultural_land_purchase_detail)))
                values.put("compensation_on_education", getEditTextValue(findViewById<EditText>(R.id.et_compensation_on_education)))
                values.put("compensation_education_detail", getEditTextValue(findViewById<EditText>(R.id.et_compensation_education_detail)))
                values.put("compensation_on_health", getEditTextValue(findViewById<EditText>(R.id.et_compensation_on_health)))
                values.put("compensation_health_detail", getEditTextValue(findViewById<EditText>(R.id.et_compensation_health_detail)))
                values.put("compensation_on_tools_for_land_based_activities", getEditTextValue(findViewById<EditText>(R.id.et_compensation_on_tools_for_land_based_activities)))
                values.put("compensation_tools_for_land_based_activities_detail", getEditTextValue(findViewById<EditText>(R.id.et_compensation_tools_for_land_based_activities_detail)))
                values.put("compensation_on_vehicle", getEditTextValue(findViewById<EditText>(R.id.et_compensation_on_vehicle)))
                values.put("compensation_vehicle_detail", getEditTextValue(findViewById<EditText>(R.id.et_compensation_vehicle_detail)))
                values.put("compensation_on_additional_cattle", getEditTextValue(findViewById<EditText>(R.id.et_compensation_on_additional_cattle)))
                values.put("compensation_on_bank_balance", getEditTextValue(findViewById<EditText>(R.id.et_compensation_on_bank_balance)))
                values.put("compensation_on_invest_in_business", getEditTextValue(findViewById<EditText>(R.id.et_compensation_on_invest_in_business)))
                values.put("compensation_invest_in_business_detail", getEditTextValue(findViewById<EditText>(R.id.et_compensation_invest_in_business_detail)))
                values.put("compensation_on_other", getEditTextValue(findViewById<EditText>(R.id.et_compensation_on_other)))
                values.put("compensation_other_detail", getEditTextValue(findViewById<EditText>(R.id.et_compensation_other_detail)))

                // A new record is inserted; a stored one is updated by its uuid.
                val saved = if (edited == 0) sqlt.insertDataInTable(values, "tbl_financial_capital")
                else sqlt.updateDataTable(values, "uuid=?", arrayOf(uuid), "tbl_financial_capital")
                if (saved) {
                    // The database is exported only after a successful save. On failure the form
                    // stays open with its input.
                    exportDB(db_name)
                    // A fresh MenuActivity is opened and this form is finished, so going back from
                    // the menu does not return to the saved form.
                    Toast.makeText(applicationContext, "Saved successfully", Toast.LENGTH_SHORT).show()
                    startActivity(Intent(this, MenuActivity::class.java))
                    finish()
                } else {
                    Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // First press warns, second press sends the app to the background
    override fun onBackPressed() {
        // No timeout resets back_flag, so the second press may come at any later time; after
        // backgrounding, the flag returns to 0 and the next press warns again.
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            // moveTaskToBack(true) keeps the task and this form alive rather than finishing them.
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    /**
     * Returns to the menu without saving.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, MenuActivity::class.java)
        // finish only marks this activity for closing, so the menu still starts after it.
        finish()
        startActivity(intent)
        // Returning true reports the Up navigation as handled.
        return true
    }
}
