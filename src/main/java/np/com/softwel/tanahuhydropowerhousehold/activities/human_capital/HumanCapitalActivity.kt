/*
 * Lets a surveyor enter or edit the human-capital answers for one household and stores them as a
 * row of tbl_human_capital in the external database. onCreate reads uuid, db_name and hh_code from
 * PreferenceDelegate, shows the household's total family members from the internal database and,
 * when the launching intent carries edited=1, fills the form from the stored row. The companion
 * onSaveClicked runs saveDetails, which inserts or updates the row, exports the database and
 * returns to MenuActivity. The languages field is shown only while the same-language spinner reads
 * "Yes".
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.human_capital

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.activities.ActivityClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databases.InternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityHumanCapitalBinding

class HumanCapitalActivity : CommonActivity() {
    /**
     * Both databases are built lazily, on first use, with the application context, so they do not
     * hold a reference to this activity.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    private val sqlt_in: InternalDatabase by lazy { InternalDatabase(applicationContext) }
    private var uuid = ""
    private var db_name = ""
    private var hh_code = ""
    /**
     * Only displayed; it is never written back by saveDetails.
     */
    private var totalMembers = ""
    /**
     * 0 means a new record to insert, 1 means an existing record to update by uuid.
     */
    private var edited = 0
    /**
     * Counts back presses: 0 before the warning, 1 after it.
     */
    private var back_flag = 0
    private val pref =PreferenceDelegate
    lateinit var binding: ActivityHumanCapitalBinding

    /**
     * Each key matches a column of tbl_human_capital. On success the form closes and MenuActivity
     * opens; on failure the form stays open with its input so the user can retry.
     */
    private fun saveDetails() {
        val values = ContentValues()
        values.put("uuid", uuid)
        values.put("total_number_male", getEditTextValue(binding.etTotalNumberMale))
        values.put("total_number_female", getEditTextValue(binding.etTotalNumberFemale))
        values.put("change_compared_to_previous_survey", getSpinnerValue(binding.spChangeComparedToPreviousSurvey))
        values.put("why_changed_compared_to_previous_survey", getEditTextValue(binding.etWhyChangedComparedToPreviousSurvey))
        values.put("request_for_training", getSpinnerValue(binding.spRequestForTraining))
        values.put("same_ethnicity", getSpinnerValue(binding.spSameEthnicity))
        values.put("same_caste", getSpinnerValue(binding.spSameCaste))
        values.put("same_language", getSpinnerValue(binding.spSameLanguage))
        values.put("languages", getEditTextValue(binding.etLanguages))

        // New records are inserted; edited ones are updated by their uuid
        if ((if (edited == 0) sqlt.insertDataInTable(values, "tbl_human_capital") else sqlt.updateDataTable(values, "uuid='" + uuid + "'", "tbl_human_capital"))) {
            // Exported only after the write succeeds, so a failed save leaves the exported copy as
            // it was.
            exportDB(db_name)
            Toast.makeText(applicationContext, "Saved successfully", Toast.LENGTH_SHORT).show()
            startActivity(Intent(this@HumanCapitalActivity, MenuActivity::class.java))
            finish()
        } else {
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Uses only the first row that matches the current uuid; if no row matches, the form keeps its
     * empty defaults.
     */
    private fun setItemValues(db_name: String) {
        val hcList = sqlt.getHumanCapital("uuid='" + uuid + "'")
        if (hcList.size > 0) {
            // Replaces the preference uuid with the stored one, so a later update targets exactly
            // that row.
            uuid = hcList[0].uuid
            setEditTextValue(binding.etTotalNumberMale,hcList[0].total_number_male)
            setEditTextValue(binding.etTotalNumberFemale, hcList[0].total_number_female)
            setSpinnerValue(binding.spChangeComparedToPreviousSurvey, hcList[0].change_compared_to_previous_survey)
            setEditTextValue(binding.etWhyChangedComparedToPreviousSurvey, hcList[0].why_changed_compared_to_previous_survey)
            setSpinnerValue(binding.spRequestForTraining, hcList[0].request_for_training)
            setSpinnerValue(binding.spSameEthnicity, hcList[0].same_ethnicity)
            setSpinnerValue(binding.spSameCaste,hcList[0].same_caste)
            setSpinnerValue(binding.spSameLanguage, hcList[0].same_language)
            setEditTextValue(binding.etLanguages, hcList[0].languages)
        }
    }

    // First press warns, second press sends the app to the background
    override fun onBackPressed() {
        // Example: the first press shows the toast and sets the flag to 1; the second press moves
        // the task back and resets the flag to 0, so a later return starts the cycle again.
        if (back_flag == 0) {
            Toast.makeText(this@HumanCapitalActivity, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHumanCapitalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name =pref.db_name
        hh_code =pref.hh_code
        // hh_code is bound through the ? placeholder rather than joined into the SQL text.
        totalMembers = sqlt_in.getValueWhereCondn("tbl_existing_data", " WHERE hhCode=?", arrayOf<String>(hh_code), "totalFamilyMember")
        binding.tblTotalMembers.setText(totalMembers)
        if (intent != null) {
            // A missing extra gives 0, so the screen opens as a new entry.
            edited = intent.getIntExtra("edited", 0)
        }
        binding.btnHcSave.setOnClickListener(ActivityClickListener(15, this))
        // Hiding the languages field on any other answer keeps it out of view when the household
        // shares one language.
        binding.spSameLanguage.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                if (getSpinnerValue(binding.spSameLanguage) == "Yes") {
                    binding.etLanguages.setVisibility(View.VISIBLE)
                } else {
                    binding.etLanguages.setVisibility(View.GONE)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        // The listener is attached before the values are loaded, so a "Yes" restored here can also
        // reveal the languages field.
        if (edited == 1) {
            setItemValues(db_name)
        }
    }

    /**
     * Finishes this screen and opens MenuActivity, so the menu is reached without leaving this
     * form on the back stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    companion object {
        @JvmStatic
        fun onSaveClicked(activity: HumanCapitalActivity, view: View?) {
            with(activity) { saveDetails() }
        }
    }
}
