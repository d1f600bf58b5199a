/*
 * Collects one household member's personal, education, occupation and training answers in a form
 * and stores them as one row of tbl_family_composition in the external database. onCreate reads
 * the uuid and database name from PreferenceDelegate and the edited and fc_id extras from the
 * launching intent. When edited is 1, setItemValues fills the form from the stored row; otherwise
 * the last fc_id for the uuid is fetched so the new row's sub_uuid can be built. Saving runs
 * checkValidation and then saveDetails, which inserts or updates, exports the database and returns
 * to MemberListActivity.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.human_capital

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast

import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.activities.ActivityClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.Validation
import np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital.DropDownTouchListener
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityFamilyCompositionBinding

class FamilyCompositionActivity : CommonActivity() {
    lateinit var binding: ActivityFamilyCompositionBinding
    /**
     * Created on first use, which comes after the activity has a context, and then reused for
     * every query and write on this screen.
     */
    private val sqlt by lazy {
        ExternalDatabase(applicationContext)
    }
    /**
     * Household key from preferences; in edit mode setItemValues replaces it with the uuid stored
     * in the loaded row, so an update writes back that row's own household.
     */
    private var uuid = ""
    /**
     * Database name from preferences, handed to exportDB after each successful save.
     */
    private var db_name = ""
    private val pref = PreferenceDelegate
    /**
     * These five are seeded in setItemValues with the stored profession, occupation type and
     * training answers; being public, they can be read by objects that hold this activity, such as
     * the spinner listeners built in onCreate.
     */
    var tempPrf = ""
    var tempOt = ""
    var tempTrq = ""
    var tempTn = ""
    var tempTr = ""
    /**
     * A missing extra gives 0, meaning a new member; onCreate loads a row only for 1, while
     * saveDetails updates for any value other than 0.
     */
    private var edited = 0
    /**
     * Name and surname as loaded in edit mode; both stay empty for a new member.
     */
    var prev_name = ""
    var prev_surname = ""
    /**
     * Key of the row being edited, first from the intent and then from the loaded row; it forms
     * the where clause fc_id='<id>' for both the load and the update.
     */
    private var fc_id = 0
    /**
     * Set only for a new member; saveDetails builds sub_uuid from lastId + 1, so lastId 4 with
     * uuid H1 gives 5_H1.
     */
    private var lastId = 0
    /**
     * Back-press counter: 0 shows a warning toast and moves to 1, and 1 sends the task to the
     * background and returns to 0.
     */
    private var back_flag = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFamilyCompositionBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        if (supportActionBar != null)
             supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The delegate must be initialised before uuid and db_name are read from it.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        // Both extras default to 0, so a plain launch without extras opens an empty form for a new
        // member.
        val bundle = intent
        if (bundle != null) {
            edited = bundle.getIntExtra("edited", 0)
            fc_id = bundle.getIntExtra("fc_id", 0)
        }
        setupUI(binding.llFc, this)
        // Both autocomplete fields are backed by fixed string arrays, but saveDetails stores
        // whatever text the field holds, including entries that are not in the arrays.
        loadAutoTextComplete(binding.actEthnicityFam, R.array.array_ethnicity_fam)
        loadAutoTextComplete(binding.actCaste, R.array.array_caste)
        binding.actEthnicityFam.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        binding.actCaste.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        // Showing the suggestions as soon as the field gains focus lists every entry before
        // anything is typed.
        binding.actEthnicityFam.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                binding.actEthnicityFam.showDropDown()
        }
        // show the dropdown on a single tap
        binding.actEthnicityFam.setOnTouchListener(DropDownTouchListener(this, 1))
        binding.actCaste.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                binding.actCaste.showDropDown()
        }
        binding.btnFamCompSave.setOnClickListener(ActivityClickListener(14, this))
        // Each listener receives this activity so it can reach the binding and the public fields.
        binding.spOccupationType.onItemSelectedListener = OccupationTypeListener(this)
        binding.spProfession.onItemSelectedListener = ProfessionListener(this)
        binding.spTrainingReceived.onItemSelectedListener = TrainingReceivedListener(this)
        binding.spTrainingNeeded.onItemSelectedListener = TrainingNeededListener(this)
        binding.spTrainingRequested.onItemSelectedListener = TrainingRequestedListener(this)

        // Edit mode fills the form from the stored row; otherwise only the last fc_id recorded for
        // this uuid is fetched, for use in the new row's sub_uuid.
        if (edited == 1)
            setItemValues(db_name)
        else
            lastId = sqlt.fetchLastId("tbl_family_composition", uuid, "fc_id")
    }

    /**
     * Up navigation always returns to the member list without saving; calling finish before
     * startActivity still launches the intent, because finish only marks the activity to close.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, MemberListActivity::class.java)
        finish()
        startActivity(intent)
        return true;
    }

    /**
     * The checks run in form order and stop at the first failure, so only one error appears at a
     * time; the two spinners are checked against their "No Data" entry, and every other field is
     * optional.
     */
    private fun checkValidation(): Boolean {
        if (!Validation.hasText(binding.etName, "Name is Required"))
            return false
        if (!Validation.hasText(binding.etSurname, "Surname is Required"))
            return false
        if (!Validation.hasText(binding.etRelationWithHh, "Relation with HH is Required"))
            return false
        if (!Validation.checkValidSelectedItem(binding.spSex, "No Data", "Sex must be selected"))
            return false
        if (!Validation.hasText(binding.etAge, "Age is Required"))
            return false
        if (!Validation.checkValidSelectedItem(binding.spEducation, "No Data", "Education is Required"))
            return false
        return true
    }

    /**
     * Builds one ContentValues row from the current widget values and then either inserts or
     * updates, depending on edited.
     */
    private fun saveDetails() {
        val cv = ContentValues().apply {
            put("uuid", uuid)
            put("mem_name", getEditTextValue(binding.etName))
            put("surname", getEditTextValue(binding.etSurname))
            put("relation_with_hh", getEditTextValue(binding.etRelationWithHh))
            put( "member_in_out_status", getSpinnerValue(binding.spMemberInOutStatus))
            // Only one of the two member spinners is stored in member_in_out: "Member In" takes
            // spMemberIn, and any other status takes spMemberOut.
            if (getSpinnerValue(binding.spMemberInOutStatus) == "Member In")
                put( "member_in_out", getSpinnerValue(binding.spMemberIn))
            else
                put( "member_in_out", getSpinnerValue(binding.spMemberOut))
            put("member_position", getEditTextValue(binding.etMemberPosition))
            put("sex", getSpinnerValue(binding.spSex))
            put( "age", getEditTextValue(binding.etAge))
            put("education", getSpinnerValue(binding.spEducation))
            put("other_education", getEditTextValue(binding.etOtherEducation))
            put("education_status", getSpinnerValue(binding.spEducationStatus))
            put("profession", getSpinnerValue(binding.spProfession))
            put( "other_profession", getEditTextValue(binding.etOtherProfession))
            put("business_specified", getEditTextValue(binding.etBusinessSpecified))
            put( "vocational_training_received", getSpinnerValue(binding.spVocationalTrainingReceived))
            put( "diseases_last_year", getEditTextValue(binding.etDiseasesLastYear))
            put("disability", getEditTextValue(binding.etDisability))
            put("qualification", getEditTextValue(binding.etQualification))
            put("interested_training_1", getEditTextValue(binding.etInterestedTraining1))
            put("interested_training_2", getEditTextValue(binding.etInterestedTraining2))
            put("interested_training_3", getEditTextValue(binding.etInterestedTraining3))
            put( "employer_name", getEditTextValue(binding.etEmployerName))
            put( "working_hours_arrangement", getEditTextValue(binding.etWorkingHoursArrangement))
            put( "monthly_income", getEditTextValue(binding.etMonthlyIncome))
            put("type_of_work", getEditTextValue(binding.etTypeOfWork))
            put("training_received", getSpinnerValue(binding.spTrainingReceived))
            put("training_needed", getSpinnerValue(binding.spTrainingNeeded))
            put("training_requested", getSpinnerValue(binding.spTrainingRequested))
            put("religion", getSpinnerValue(binding.spReligion))
            put("migration", getEditTextValue(binding.etMigration))
            // The autocomplete text is read directly, so free text outside the suggestion lists is
            // kept.
            put("ethnicity", binding.actEthnicityFam.text.toString())
            put("caste", binding.actCaste.text.toString())
            put("languages_spoken", getEditTextValue(binding.etLanguagesSpoken))
            put("occupation_type", getSpinnerValue(binding.spOccupationType))
            put("occupation_time", getSpinnerValue(binding.spOccupationTime))
            put("additional", getEditTextValue(binding.etAdditional))
            put( "num_of_month", getEditTextValue(binding.etEmployerName))
            put( "training_received_name", getEditTextValue(binding.etTrainingReceivedName))
            put( "increased_income", getEditTextValue(binding.etIncreasedIncome))
            put( "training_needed_name", getEditTextValue(binding.etTrainingNeededName))
        }
        var flag = false
        if (prev_name == getEditTextValue(binding.etName) && prev_surname == getEditTextValue(binding.etSurname)) {
            // an unchanged name and surname is saved like any other
        }
        // Only a new row gets a sub_uuid; an update leaves the stored sub_uuid untouched because
        // cv has no such key.
        if (edited == 0) {
            cv.put("sub_uuid", "${lastId + 1}_$uuid")
            flag = sqlt.insertDataInTable(cv, "tbl_family_composition")
        } else
            flag = sqlt.updateDataTable(cv, "fc_id='$fc_id'", "tbl_family_composition")

        // A successful write exports the database and leaves the screen; on failure the form stays
        // filled so the user can try again.
        if (flag) {
            exportDB(db_name)
            Toast.makeText(applicationContext, "Saved successfully", Toast.LENGTH_SHORT).show()
            val memberListIntent = Intent(this, MemberListActivity::class.java)
            startActivity(memberListIntent)
            finish()
        } else
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
    }

    /**
     * Loads the row that matches fc_id and copies each column into its widget; an empty result
     * leaves the form blank, and the !! makes a null result throw.
     */
    private fun setItemValues(db_name: String) {
        val vei_db = sqlt.getFamilyComposition("fc_id='$fc_id'")!!
        if (vei_db.size > 0) {
            uuid = vei_db[0].uuid
            fc_id = vei_db[0].fc_id
            setEditTextValue(binding.etName, vei_db[0].mem_name)
            prev_name = vei_db[0].mem_name
            setEditTextValue(binding.etSurname, vei_db[0].surname)
            prev_surname = vei_db[0].surname
            setEditTextValue( binding.etRelationWithHh, vei_db[0].relation_with_hh)
            val moss = vei_db[0].member_in_out_status
            setSpinnerValue(binding.spMemberInOutStatus, moss)
            if (moss == "Member In")
                setSpinnerValue(binding.spMemberIn, vei_db[0].member_in_out )
            else
                setSpinnerValue(binding.spMemberOut, vei_db[0].member_in_out)
            setEditTextValue(binding.etMemberPosition, vei_db[0].member_position)
            setSpinnerValue(binding.spSex, vei_db[0].sex)
            setEditTextValue( binding.etAge, vei_db[0].age)
            setSpinnerValue( binding.spEducation, vei_db[0].education)
            setEditTextValue( binding.etOtherEducation, vei_db[0].other_education)
            setSpinnerValue( binding.spEducationStatus, vei_db[0].education_status)
            // The profession choices depend on the occupation type, so the profession spinner must
            // be refilled from the matching array before its stored value is selected below:
            // "LB-Land Based" loads array_lb_occupation, and any unknown type loads array_no_data.
            setSpinnerValue(binding.spOccupationType, vei_db[0].occupation_type)
            tempOt = vei_db[0].occupation_type
            if (tempOt == "LB-Land Based"){
                populateSpinner(R.array.array_lb_occupation, binding.spProfession)
            } else if (tempOt == "NLB-Non Land Based") {
                populateSpinner(R.array.array_nlb_occupation, binding.spProfession)
            } else {
                populateSpinner(R.array.array_no_data, binding.spProfession)
            }
            setSpinnerValue( binding.spOccupationTime, vei_db[0].occupation_time)
            setSpinnerValue(binding.spProfession, vei_db[0].profession)
            tempPrf = vei_db[0].profession
            if (vei_db[0].profession == "Business-Other"){
                setEditTextValue(binding.etBusinessSpecified, vei_db[0].business_specified)
            }
            setEditTextValue(binding.etOtherProfession, vei_db[0].other_profession)
            // The first matching branch wins, so a profession containing "Seasonal Employment"
            // shows the months and additional blocks here but never reaches the employment-details
            // branch.
            if (tempPrf.contains("Seasonal Employment") || tempPrf.contains("Labor")) {
                binding.llNumOfMonth.visibility = View.VISIBLE
                binding.llAdditional.visibility = View.VISIBLE
            } else if (tempPrf.contains("Business")) {
                // "Business-Other" opens the business text field and hides the other field; any
                // other business value clears the business text instead.
                if (tempPrf.contains("Business-Other")) {
                    binding.llBusiness.visibility = View.VISIBLE
                    binding.llOther.visibility = View.GONE
                    binding.etOtherProfession.setText("")
                } else {
                    binding.llBusiness.visibility = View.GONE
                    binding.etBusinessSpecified.setText("")
                }
                binding.llNumOfMonth.visibility =  View.VISIBLE
                binding.llAdditional.visibility = View.VISIBLE
            } else if (tempPrf.contains("Employment") || tempPrf.contains("Labor")) {
                binding.llNumOfMonth.visibility = View.VISIBLE
                binding.llEmploymentDetails.visibility = View.VISIBLE
                binding.llAdditional.visibility = View.VISIBLE
            } else {
                binding.llBusiness.visibility = View.GONE
                binding.etBusinessSpecified.setText("")
                binding.llOther.visibility = View.GONE
                binding.etOtherProfession.setText("")
                binding.llNumOfMonth.visibility = View.GONE
                binding.etEmployerName.setText("")
                binding.llEmploymentDetails.visibility = View.GONE
                binding.llAdditional.visibility = View.GONE
                binding.etWorkingHoursArrangement.setText("")
                binding.etMonthlyIncome.setText("")
                binding.etTypeOfWork.setText("")
                binding.etAdditional.setText("")
            }
            // A second pass decides the Other field: it shows for any value containing "Other"
            // except "Business-Other", and for "Seasonal Employment"; otherwise it hides, and the
            // business field hides as well unless the profession is "Business-Other".
            if ((tempPrf.contains("Other") && !tempPrf.contains("Business-Other")) || tempPrf.contains("Seasonal Employment")) {
                binding.llOther.visibility = View.VISIBLE
                binding.llBusiness.visibility = View.GONE
                binding.etBusinessSpecified.setText("")
            } else {
                binding.llOther.visibility = View.GONE
                if (!tempPrf.contains("Business-Other")){
                    binding.llBusiness.visibility = View.GONE
                    binding.etBusinessSpecified.setText("")
                }
            }
            setSpinnerValue(binding.spVocationalTrainingReceived, vei_db[0].vocational_training_received)
            setEditTextValue(binding.etDiseasesLastYear, vei_db[0].diseases_last_year)
            setEditTextValue(binding.etDisability, vei_db[0].disability)
            setEditTextValue( binding.etQualification, vei_db[0].qualification)
            setEditTextValue(binding.etInterestedTraining1, vei_db[0].interested_training_1)
            setEditTextValue(binding.etInterestedTraining2, vei_db[0].interested_training_2)
            setEditTextValue(binding.etInterestedTraining3, vei_db[0].interested_training_3)
            setEditTextValue( binding.etEmployerName, vei_db[0].employer_name)
            setEditTextValue( binding.etWorkingHoursArrangement, vei_db[0].working_hours_arrangement)
            setEditTextValue( binding.etMonthlyIncome, vei_db[0].monthly_income)
            setEditTextValue( binding.etTypeOfWork, vei_db[0].type_of_work)
            // The stored training answers are copied into the temp fields, alongside the matching
            // spinner selections.
            setSpinnerValue(binding.spTrainingReceived, vei_db[0].training_received)
            tempTr = vei_db[0].training_received
            setSpinnerValue(binding.spTrainingNeeded, vei_db[0].training_needed)
            tempTn = vei_db[0].training_needed
            setSpinnerValue(binding.spTrainingRequested, vei_db[0].training_requested)
            tempTrq = vei_db[0].training_requested
            setSpinnerValue( binding.spReligion, vei_db[0].religion)
            setEditTextValue(binding.etMigration, vei_db[0].migration)
            binding.actEthnicityFam.setText(vei_db[0].ethnicity)
            binding.actCaste.setText(vei_db[0].caste)
            setEditTextValue(binding.etLanguagesSpoken, vei_db[0].languages_spoken)
            setEditTextValue( binding.etAdditional, vei_db[0].additional)
            setEditTextValue( binding.etEmployerName, vei_db[0].num_of_month)
            setEditTextValue( binding.etTrainingReceivedName, vei_db[0].training_received_name)
            setEditTextValue( binding.etIncreasedIncome, vei_db[0].increased_income)
            setEditTextValue( binding.etTrainingNeededName, vei_db[0].training_needed_name)
        }
    }

    /**
     * Wraps a string-array resource in a simple one-line ArrayAdapter and attaches it to the given
     * field, which then filters these items as the user types.
     */
    private fun loadAutoTextComplete(autoCompleteTextView: AutoCompleteTextView, arrayItems: Int) {
        val items = resources.getStringArray(arrayItems)
        val arrayAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, items)
        arrayAdapter.setNotifyOnChange(true);
        autoCompleteTextView.setAdapter(arrayAdapter)
    }

    /**
     * Back never finishes this activity: the first press only warns, and the second moves the
     * whole task to the background, leaving this screen and any unsaved input in place.
     */
    override fun onBackPressed() {
        if(back_flag == 0){
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        }else if(back_flag == 1){
            moveTaskToBack(true);
            back_flag = 0
        }
    }

    companion object {
        @JvmStatic
        fun onSaveClick(activity: FamilyCompositionActivity, view: View?) {
            with(activity) {
                if (checkValidation())
                    saveDetails()
            }
        }

        @JvmStatic
        fun onEthnicityTouch(activity: FamilyCompositionActivity, view: View?, motionEvent: MotionEvent?): Boolean {
            return with(activity) {
                binding.actEthnicityFam.showDropDown()
                false
            }
        }
    }
}
