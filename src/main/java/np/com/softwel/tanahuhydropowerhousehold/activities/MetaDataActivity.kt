/*
 * Collects one household's survey metadata, either as a new record (edited = 0) or as an edit of a
 * stored one (edited = 1), with the mode taken from the launching intent. onCreate reads
 * preferences and extras, works out the next household serial from local folder names and the
 * server's last code, and wires the form. For a new record it also starts GPS and empties every
 * listed survey table. Pressing save runs the duplicate-code check and checkValidation, then
 * saveDetails inserts or updates tbl_meta_data, puts uuid and db_name into preferences, exports
 * and opens MenuActivity. The companion functions take the activity as a parameter and act on its
 * binding and fields.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.regex.Pattern

import np.com.softwel.tanahuhydropowerhousehold.GPS
import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databases.InternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityMetaDataBinding
import np.com.softwel.tanahuhydropowerhousehold.models.ExistingDataModel
import np.com.softwel.tanahuhydropowerproject.IGPSActivity

/**
 * Implements IGPSActivity so a GPS instance can deliver fixes to locationChanged.
 */
class MetaDataActivity : CommonActivity(), IGPSActivity {

    lateinit var binding: ActivityMetaDataBinding
    lateinit var dateTime: String
    /**
     * Set by every location callback. saveDetails reads it to build db_name for a new record, so
     * at least one fix must have arrived before a new record is saved.
     */
    lateinit var gpsTime: Date
    private var gps: GPS? = null
    /**
     * 1 means the next non-mock fix is written into the form. It is set by onLocationClicked and
     * cleared after one fix is written.
     */
    private var locationFlag = 0
    /**
     * Two-press exit state used by onBackPressed. It only toggles between 0 and 1.
     */
    private var back_flag = 0
    /**
     * Household codes read from the internal database. It feeds the code dropdown and decides
     * new_hh_status, and it holds the single entry "No Data" when nothing is stored.
     */
    private var hhcode_data = ArrayList<String>()
    private var existing_data = ArrayList<ExistingDataModel>()
    /**
     * 0 for a new record and 1 for an edit. It is read from the intent extra "edited", defaulting
     * to 0, and code here only tests for those two values.
     */
    private var edited = 0
    /**
     * Set by generateUuid on a new save, or read from the stored row in setItemValues. It is the
     * key that the update where-clause matches.
     */
    private var uuid = ""
    private var db_name = ""
    private var substringed_db_name = ""
    var hh_code = ""
    private var username = ""
    private var short_name = ""
    /**
     * Highest code the server has issued, read from preferences. It is a floor for the next serial
     * even when no local folder exists.
     */
    private var lastServerNewCode = 0
    /**
     * Filled by getLatestSerialNo during onCreate and read later by onSaveClicked for its
     * duplicate check. Nothing else refreshes it, so it reflects the folders present when the
     * screen opened.
     */
    private var listoffolders = ArrayList<String>()

    private val pref = PreferenceDelegate

    /**
     * External survey database, which holds tbl_meta_data and the other survey tables. Each lazy
     * database is built with the application context on first use.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    /**
     * Internal reference database, holding the known household codes and their existing data.
     */
    private val sqlt_in: InternalDatabase by lazy { InternalDatabase(applicationContext) }

    // Next household serial: one above the highest of the local folders and the server's last code
    private fun getLatestSerialNo(): String {

        // Keeps the full list in the field as well, for onSaveClicked.
        listoffolders = listOfFolders()

        // Accepts names starting with short_name or with "_" followed by short_name. Kotlin's
        // infix or evaluates both sides but gives the same result as ||.
        val filteredFolders = listoffolders.filter {
            it.startsWith(short_name) or it.startsWith("_${short_name}")
        }

        // With no matching folder the server code alone decides. For example, lastServerNewCode 0
        // (or any value below 1) gives "1" and 7 gives "8".
        if (filteredFolders.size == 0) {
            return if (lastServerNewCode < 1) {
                "1"
            } else
                (lastServerNewCode + 1).toString()
        } else {
            // Only the first element is read, so the comparator must put the folder with the
            // largest serial first. compareSerialNo, which returns extractInt(path2) -
            // extractInt(path1), gives that descending order.
            val sortedFolder = filteredFolders.sortedWith(FunctionalComparator(1, this))
            // An empty first name falls back to the server code, the same as having no folders.
            if (sortedFolder[0].isEmpty()) {
                return if (lastServerNewCode < 1) {
                    "1"
                } else
                    (lastServerNewCode + 1).toString()
            } else {
                val serial: String
                var serialInt: Int
                // Leading-underscore form: the "_" is dropped, the text before the next "_" is
                // kept and "short_name-" is removed. With short_name "TN", "_TN-12_x" gives "12";
                // the server code 15 then yields "16", while 9 yields "13".
                if (sortedFolder[0].startsWith("_")) {
                    serial =
                        sortedFolder[0].substring(1).split("_")[0].replace("$short_name-".toRegex(), "")
                    serialInt = if (lastServerNewCode <= serial.toInt())
                        serial.toInt() else lastServerNewCode
                    serialInt += 1
                    return serialInt.toString()
                } else {
                    // Same parse without the underscore, so "TN-5_x" gives "5". The remainder must
                    // be all digits, or toInt throws NumberFormatException and onCreate fails.
                    serial =
                        "$short_name-".toRegex().replace(sortedFolder[0].split("_")[0], "")
                    serialInt = if (lastServerNewCode <= serial.toInt())
                        serial.toInt() else lastServerNewCode
                    serialInt += 1
                    return serialInt.toString()
                }

            }
        }

    }

    /**
     * Binds a string-array resource to an AutoCompleteTextView. The view's adapter filters the
     * typed text against those items.
     */
    private fun loadAutoTextComplete(
        autoCompleteTextView: AutoCompleteTextView,
        arrayItems: Int,
    ) {

        val items = resources.getStringArray(arrayItems)
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, items)
        adapter.setNotifyOnChange(true)
        autoCompleteTextView.setAdapter(adapter)
    }

    private fun loadHHCode() {
        // Values of the hhCode column from the internal database, with no where-clause.
        hhcode_data = sqlt_in.getDataWhere("hhCode", "", null)

        // The placeholder keeps the dropdown from opening empty. It is also what saveDetails later
        // finds in the list.
        if (hhcode_data.size == 0)
            hhcode_data.add("No Data")

        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, hhcode_data)
        binding.actHhCode.setAdapter(adapter)
    }

    /**
     * Fills the read-only reference fields from the first internal record whose hhCode equals
     * hh_code. When no record matches, the fields are cleared through resetMetaData instead.
     */
    fun loadOldMetaData() {

        existing_data = sqlt_in.getExistingData("WHERE hhCode=?", arrayOf(hh_code))

        if (existing_data.size != 0) {
            binding.etHhId.setEditTextValue(existing_data[0].hhId)
            binding.tblHeadName.setTextViewValue(existing_data[0].nameLandOwnerHh)
            binding.tblEthnicity.setTextViewValue(existing_data[0].ethnicity)
            binding.tblReligion.setTextViewValue(existing_data[0].religion)
            binding.tblCaste.setTextViewValue(existing_data[0].caste)
            binding.tblFhh.setTextViewValue(existing_data[0].femaleHh)
            binding.tblDisability.setTextViewValue(existing_data[0].disableHh)
            binding.tblPovertyLine.setTextViewValue(existing_data[0].poorHh)

            // A null number becomes "null" through Kotlin's toString, so both a null and a stored
            // text "null" show as "NA". saveDetails turns "NA" back into an empty value.
            val grievance_no =
                if (existing_data[0].grievanceNumber.toString() != "null") existing_data[0].grievanceNumber else "NA"
            binding.etGrievanceNo.setEditTextValue(grievance_no.toString())

            val grievance_status =
                if (existing_data[0].grievanceStatus.toString() != "null") existing_data[0].grievanceStatus else "NA"
            binding.etGrievanceStatus.setEditTextValue(grievance_status.toString())
        } else
            resetMetaData()

    }

    /**
     * Builds one ContentValues for tbl_meta_data. The uuid, code, db_name, coordinates and date go
     * in only for a new record, so an update never changes them.
     */
    @SuppressLint("SimpleDateFormat")
    private fun saveDetails(edited: Int) {

        val values = ContentValues()
        // Read again here so db_name and the pref.hh_code set by onSaveClicked use the code
        // exactly as it stands at save time.
        hh_code = binding.actHhCode.text.toString()

        if (edited == 0) {
            uuid = generateUuid()
            values.put("uuid", uuid)
            // db_name is the code, "_" and the GPS time in GMT+5:45 as "yyyy-MM-dd--HH-mm-ss". The
            // part before the first "_" is therefore the code, which is the shape extractInt and
            // onSaveClicked parse. For example, code "TN-16" gives "TN-16_" followed by the
            // timestamp.
            val sdf = SimpleDateFormat("yyyy-MM-dd--HH-mm-ss")
            sdf.timeZone = TimeZone.getTimeZone("GMT+5:45")
            db_name = "${hh_code}_${sdf.format(gpsTime)}"
            substringed_db_name = db_name
            values.put("hh_code", hh_code)
            values.put("hh_id", binding.etHhId.getEditTextValue())
            values.put("db_name", db_name)
            values.put("username", username)
            values.put("latitude", binding.etLatitude.getEditTextValue().toDouble())
            values.put("longitude", binding.etLongitude.getEditTextValue().toDouble())
            values.put("elevation", binding.etElevation.getEditTextValue().toDouble())
            values.put("date", binding.etDate.getEditTextValue())
        }

        values.put("hh_head_name", binding.etHhHeadName.getEditTextValue())
        values.put("nominee_name", binding.etNomineeName.getEditTextValue())
        values.put("ethnicity", binding.actEthnicityFam.text.toString())

        values.put("ethnicity_verified_status", binding.spEthnicityVerifiedStatus.getSpinnerValue())
        values.put("ethnicity_remarks", binding.etEthnicityRemarks.getEditTextValue())
        values.put("religion", binding.spReligion.getSpinnerValue())

        values.put("religion_verified_status", binding.spReligionVerifiedStatus.getSpinnerValue())
        values.put("religion_remarks", binding.etReligionRemarks.getEditTextValue())
        values.put("caste", binding.actCaste.text.toString())

        values.put("caste_verified_status", binding.spCasteVerifiedStatus.getSpinnerValue())
        values.put("caste_remarks", binding.etCasteRemarks.getEditTextValue())
        values.put("disability", binding.spDisability.getSpinnerValue())

        values.put("disability_verified_status", binding.spDisabilityVerifiedStatus.getSpinnerValue())
        values.put("disability_remarks", binding.etDisabilityRemarks.getEditTextValue())
        values.put("poverty_line", binding.spPovertyLine.getSpinnerValue())

        values.put("poverty_verified_status", binding.spPovertyVerifiedStatus.getSpinnerValue())
        values.put("poverty_remarks", binding.etPovertyRemarks.getEditTextValue())
        values.put("fhh", binding.spFhh.getSpinnerValue())

        values.put("fhh_verified_status", binding.spFhhVerifiedStatus.getSpinnerValue())
        values.put("fhh_remarks", binding.etFhhRemarks.getEditTextValue())
        values.put("type_of_loss", binding.etTypeOfLoss.getEditTextValue())

        values.put("residential_land", binding.spResidentialLand.getSpinnerValue())
        values.put("structures_for_business", binding.spStructuresForBusiness.getSpinnerValue())
        // Turns the "NA" or "null" placeholders shown by the loaders back into an empty value
        // before storing.
        val grievance_no = binding.etGrievanceNo.getEditTextValue()
        values.put(
            "grievance_no",
            if (grievance_no == "null" || grievance_no == "NA") "" else grievance_no
        )

        val grievance_status = binding.etGrievanceStatus.getEditTextValue()
        values.put(
            "grievance_status",
            if (grievance_status == "null" || grievance_status == "NA") "" else grievance_status
        )
        values.put("questionnaire_no", "")
        values.put("interviewer_name", binding.etInterviewerName.getEditTextValue())
        values.put("place", binding.etPlace.getEditTextValue())
        values.put("interviewer_number", binding.etInterviewerNumber.getEditTextValue())
        values.put("interviewee_name", binding.etIntervieweeName.getEditTextValue())
        values.put("checked_by", binding.etCheckedBy.getEditTextValue())
        values.put("checked_date", binding.etCheckedDate.getEditTextValue())
        values.put("supervisor_name", binding.etSupervisorName.getEditTextValue())
        values.put("additional_notes", binding.etAdditionalNotes.getEditTextValue())
        values.put("agricultural_land", binding.etAgriculturalLand.getEditTextValue())
        values.put("interviewee_signature", "")
        values.put("interviewer_signature", "")

        // "0" when the code is one of the internal codes and "1" otherwise. This depends only on
        // the code text, not on the checkbox.
        if (hhcode_data.contains(hh_code)) {
            values.put("new_hh_status", "0")
        } else
            values.put("new_hh_status", "1")

        values.put("hh_category", binding.spHhCategory.getSpinnerValue())
        values.put("other_ethnicity", binding.etOtherEthnicity.getEditTextValue())
        values.put("other_caste", binding.etOtherCaste.getEditTextValue())

        // A new record is inserted. An edit updates the row whose uuid equals the one loaded by
        // setItemValues, with the key written into the where-clause text.
        val save = if (edited == 0) {
            sqlt.insertDataInTable(values, "tbl_meta_data")
        } else {
            sqlt.updateDataTable(values, "uuid='$uuid'", "tbl_meta_data")
        }

        // Only a successful write stores the identifiers, exports db_name and leaves for
        // MenuActivity. On failure the form stays open with its input.
        if (save) {
            pref.uuid = uuid
            pref.db_name = db_name
            pref.substringed_db_name = substringed_db_name
            exportDB(db_name)
            Toast.makeText(applicationContext, "Saved successfully", Toast.LENGTH_SHORT).show()
            val intent = Intent(this@MetaDataActivity, MenuActivity::class.java)
            finish()
            startActivity(intent)
        } else {
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setItemValues(db_name: String) {

        // Reads the stored row by db_name, which comes from the intent's substringed_db_name
        // extra, and uses only the first match.
        val metaData = sqlt.getMetaData("db_name='$db_name'")

        if (metaData.size > 0) {
            // uuid must be set here, because saveDetails uses it as the update key.
            uuid = metaData[0].uuid
            // hh_code must be set before loadOldMetaData, which looks it up.
            hh_code = metaData[0].hh_code.toString()
            loadOldMetaData()
            val newHhStatus = metaData[0].new_hh_status == "1"
            // If this checks the box, the listener from onCreate runs resetMetaData, which clears
            // the reference fields. The household id and grievance fields are written again below;
            // the other reference fields stay cleared.
            binding.cbNewHhStatus.isChecked = newHhStatus
            binding.cbNewHhStatus.isEnabled = false

            binding.actHhCode.setText(hh_code)
            binding.actHhCode.isEnabled = false
            binding.etHhId.setEditTextValue(metaData[0].hh_id)
            binding.etHhHeadName.setEditTextValue(metaData[0].hh_head_name)
            binding.etNomineeName.setEditTextValue(metaData[0].nominee_name)
            binding.etLatitude.setEditTextValue(metaData[0].latitude.toString())
            binding.etLongitude.setEditTextValue(metaData[0].longitude.toString())
            binding.etElevation.setEditTextValue(metaData[0].elevation.toString())
            binding.etDate.setEditTextValue(metaData[0].date)
            binding.actEthnicityFam.setText(metaData[0].ethnicity)
            binding.spDisability.setSpinnerValue(metaData[0].disability)
            binding.spPovertyLine.setSpinnerValue(metaData[0].poverty_line)
            binding.spFhh.setSpinnerValue(metaData[0].fhh)
            binding.etTypeOfLoss.setEditTextValue(metaData[0].type_of_loss)

            // Empty or "null" shows as "NA", matching loadOldMetaData.
            val grievance_no =
                if (metaData[0].grievance_no == "null" || metaData[0].grievance_no == "") "NA" else metaData[0].grievance_no
            binding.etGrievanceNo.setEditTextValue(grievance_no)

            val grievance_status =
                if (metaData[0].grievance_status != "null" && metaData[0].grievance_status != "") metaData[0].grievance_status else "NA"
            binding.etGrievanceStatus.setEditTextValue(grievance_status)
            binding.etInterviewerName.setEditTextValue(metaData[0].interviewer_name)
            binding.etPlace.setEditTextValue(metaData[0].place)
            binding.etInterviewerNumber.setEditTextValue(metaData[0].interviewer_number)
            binding.etIntervieweeName.setEditTextValue(metaData[0].interviewee_name)
            binding.etCheckedBy.setEditTextValue(metaData[0].checked_by)
            binding.etCheckedDate.setEditTextValue(metaData[0].checked_date)
            binding.etSupervisorName.setEditTextValue(metaData[0].supervisor_name)
            binding.spResidentialLand.setSpinnerValue(metaData[0].residential_land)
            binding.spStructuresForBusiness.setSpinnerValue(metaData[0].structures_for_business)
            binding.etAdditionalNotes.setEditTextValue(metaData[0].additional_notes)
            binding.spEthnicityVerifiedStatus.setSpinnerValue(metaData[0].ethnicity_verified_status)
            binding.etEthnicityRemarks.setEditTextValue(metaData[0].ethnicity_remarks)
            binding.spReligionVerifiedStatus.setSpinnerValue(metaData[0].religion_verified_status)
            binding.spReligion.setSpinnerValue(metaData[0].religion)
            binding.etReligionRemarks.setEditTextValue(metaData[0].religion_remarks)
            binding.spCasteVerifiedStatus.setSpinnerValue(metaData[0].caste_verified_status)
            binding.actCaste.setText(metaData[0].caste)
            binding.etCasteRemarks.setEditTextValue(metaData[0].caste_remarks)
            binding.spFhhVerifiedStatus.setSpinnerValue(metaData[0].fhh_verified_status)
            binding.etFhhRemarks.setEditTextValue(metaData[0].fhh_remarks)
            binding.spDisabilityVerifiedStatus.setSpinnerValue(metaData[0].disability_verified_status)
            binding.etDisabilityRemarks.setEditTextValue(metaData[0].disability_remarks)
            binding.spPovertyVerifiedStatus.setSpinnerValue(metaData[0].poverty_verified_status)
            binding.etPovertyRemarks.setEditTextValue(metaData[0].poverty_remarks)
            binding.etAgriculturalLand.setEditTextValue(metaData[0].agricultural_land)

            binding.spHhCategory.setSpinnerValue(metaData[0].hh_category)
            binding.etOtherEthnicity.setEditTextValue(metaData[0].other_ethnicity)
            binding.etOtherCaste.setEditTextValue(metaData[0].other_caste)

            // Shows the free-text field only for "Other", following the same rule as the ethnicity
            // and caste item handlers in the companion.
            if (metaData[0].ethnicity == "Other")
                binding.tilOtherEthnicity.visibility = View.VISIBLE
            else
                binding.tilOtherEthnicity.visibility = View.GONE
            if (metaData[0].caste == "Other")
                binding.tilOtherCaste.visibility = View.VISIBLE
            else
                binding.tilOtherCaste.visibility = View.GONE

        }
    }

    /**
     * Checks run in order; the first failure shows an alert and returns false. The code must be
     * non-empty and pass validateHHcode. For new records only, ethnicity, caste and religion must
     * each equal an entry of their resource arrays exactly, case included, so free text typed into
     * the autocomplete fields fails. Latitude must not be empty.
     */
    fun checkValidation(): Boolean {

        val hh = binding.actHhCode.text.toString()

        if (hh == "") {
            alertMessage(this, "Please select the HH code")
            return false
        } else if (!validateHHcode(hh)) {
            alertMessage(
                this,
                "Letters of HH code must be All CAPS and characters like !~@#\$%^&*()_+=:;'|\\ >.,<\"'\\/ are not valid"
            )
            return false
        }

        if (edited == 0) {

            val ethnicity = resources.getStringArray(R.array.array_ethnicity_fam)

            if (!ethnicity.contains(binding.actEthnicityFam.text.toString())) {
                alertMessage(this, "Ethnicity does not belong to the ethnicity list")
                return false
            }

            val caste = resources.getStringArray(R.array.array_caste)

            if (!caste.contains(binding.actCaste.text.toString())) {
                alertMessage(this, "Caste does not belong to the caste list")
                return false
            }

            val religion = resources.getStringArray(R.array.array_religion)

            if (!religion.contains(binding.spReligion.getSpinnerValue())) {
                alertMessage(this, "Religion does not belong to the religion list")
                return false
            }

        }

        if (binding.etLatitude.getEditTextValue() == "") {
            alertMessage(this, "Latitude and longitude cannot be empty")
            return false
        }

        return true
    }

    // Serial number from a folder name like "[_]SHORT-12_date"
    fun extractInt(s: String): Int {
        // For example, "_TN-12_x" with short_name "TN" gives 12, and "TN-_x" gives 0. Any other
        // non-digit remainder makes toInt throw.
        var name = s
        if (name.startsWith("_")) {
            name = name.substring(1)
        }
        val num = "$short_name-".toRegex().replace(name.split("_")[0], "")
        return if (num.isEmpty()) 0 else num.toInt()
    }

    fun generateUuid(): String {
        // A random UUID in upper case.
        return UUID.randomUUID().toString().uppercase(Locale.getDefault())
    }

    override fun locationChanged(location: Location) {
        // Display format for the date field, in GMT+5:45. gpsTime is replaced on every fix, before
        // the flag is checked.
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
        sdf.timeZone = TimeZone.getTimeZone("GMT+5:45")
        gpsTime = Date(location.time)
        if (locationFlag == 1) {
            // The mock check runs only when a fix is wanted. A rejected fix leaves locationFlag at
            // 1, so the next fix is tried.
            if (checkMockLocation(this, location)) {
                Toast.makeText(this, "Mock location is not allowed.", Toast.LENGTH_SHORT).show()
                return
            }
            // DecimalFormat keeps at most six decimals. For example, 27.71724567 becomes
            // "27.717246", which is then parsed to a Double and printed again.
            binding.etLatitude.setText(
                DecimalFormat("##.######").format(location.latitude).toDouble()
                    .toString()
            )
            binding.etLongitude.setText(
                DecimalFormat("##.######").format(
                    location.longitude
                ).toDouble().toString()
            )
            // Elevation and accuracy keep at most three decimals. Accuracy goes through Float
            // because Location.accuracy is a float.
            binding.etElevation.setText(
                DecimalFormat("##.###").format(location.altitude).toDouble().toString()
            )
            binding.etAccuracy.setText(
                DecimalFormat("##.###").format(location.accuracy).toFloat().toString()
            )
            dateTime = sdf.format(gpsTime)
            binding.etDate.setText(dateTime)
            // One fix per request: clearing the flag stops later fixes from overwriting the form.
            // GPS keeps running until onStop.
            locationFlag = 0
            binding.gpsProgressBar.visibility = View.GONE
        }

    }

    override fun onBackPressed() {
        // The first press only warns. The second moves the task to the back without finishing the
        // activity and resets the flag. The flag never times out, so any later press counts as the
        // second.
        when (back_flag) {

            0 -> {
                Toast.makeText(
                    this,
                    "Press Again to exit",
                    Toast.LENGTH_LONG
                ).show()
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
        binding = ActivityMetaDataBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Preferences must be initialised before they are read, and getLatestSerialNo needs
        // short_name and lastServerNewCode from here.
        pref.init(applicationContext)
        username = pref.username
        short_name = pref.short_name
        lastServerNewCode = pref.lastServerNewCode

        intent?.let {
            edited = it.getIntExtra("edited", 0)
            db_name = it.getStringExtra("db_name") ?: ""
            substringed_db_name = it.getStringExtra("substringed_db_name") ?: ""
        }

        // Computed once per screen. The checkbox listener below captures this value.
        val newHHno = getLatestSerialNo()

        setupUI(binding.llMetaData, this)

        // A new record starts GPS at once and empties every listed survey table in the external
        // database, so rows left from an earlier unsaved survey are discarded.
        if (edited == 0) {
            gps = GPS(this, this)

            sqlt.emptyTable("tbl_meta_data")
            sqlt.emptyTable("tbl_residency")
            sqlt.emptyTable("tbl_physical_capital")
            sqlt.emptyTable("tbl_pc_facility")
            sqlt.emptyTable("tbl_pc_asset")
            sqlt.emptyTable("tbl_crop")
            sqlt.emptyTable("tbl_human_capital")
            sqlt.emptyTable("tbl_family_composition")
            sqlt.emptyTable("tbl_vocational_training")
            sqlt.emptyTable("tbl_financial_capital")
            sqlt.emptyTable("tbl_compensation_use")
            sqlt.emptyTable("tbl_fc_compensation_list")
            sqlt.emptyTable("tbl_agriculture")
            sqlt.emptyTable("tbl_cattle")
            sqlt.emptyTable("tbl_fishing")
            sqlt.emptyTable("tbl_apiculture")
            sqlt.emptyTable("tbl_timber_forest")
            sqlt.emptyTable("tbl_hunting")
            sqlt.emptyTable("tbl_non_land_based")
            sqlt.emptyTable("tbl_expenditure")
            sqlt.emptyTable("tbl_saving")
            sqlt.emptyTable("tbl_debts")
            sqlt.emptyTable("tbl_credits")
            sqlt.emptyTable("tbl_resources")
            sqlt.emptyTable("tbl_services")
            sqlt.emptyTable("tbl_social_capital")
            sqlt.emptyTable("tbl_member_community_associations")
            sqlt.emptyTable("tbl_member_professional_associations")
            sqlt.emptyTable("tbl_safety_net_program")
            sqlt.emptyTable("tbl_land_based")
            sqlt.emptyTable("tbl_land_based_other")
            sqlt.emptyTable("tbl_domestic_animal_product")
        }

        // Loads the code list before the listeners that show and check it are attached.
        loadHHCode()
        loadAutoTextComplete(binding.actEthnicityFam, R.array.array_ethnicity_fam)
        loadAutoTextComplete(binding.actCaste, R.array.array_caste)
        binding.actEthnicityFam.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        binding.actCaste.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE

        // Checked means a new household. The reference fields are reset, and a new record gets the
        // generated code, for example "TN-16" for short_name "TN" and serial "16", with the field
        // locked. Unchecking clears the code and unlocks it for choosing from the list.
        binding.cbNewHhStatus.setOnCheckedChangeListener { buttonView, isChecked ->

            if (binding.cbNewHhStatus.isChecked) {
                resetMetaData()
                if (edited == 0) {
                    binding.actHhCode.setText("$short_name-$newHHno")
                    binding.actHhCode.isEnabled = false
                }
            } else {
                binding.actHhCode.setText("")
                binding.actHhCode.isEnabled = true
            }

        }

        binding.actHhCode.onFocusChangeListener = MetaDataFocusListener(this, 0)
        binding.actEthnicityFam.onFocusChangeListener = MetaDataFocusListener(this, 1)
        binding.actCaste.onFocusChangeListener = MetaDataFocusListener(this, 2)

        binding.actHhCode.addTextChangedListener(HhCodeWatcher(this))
        // This only asks the keyboard for capitals. Typed or pasted lowercase still reaches
        // validateHHcode, which rejects it.
        binding.actHhCode.inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        binding.actHhCode.addTextChangedListener(HhCodeValidationWatcher(this))

        binding.actCaste.onItemClickListener = MetaDataItemClickListener(this, 0)
        binding.actEthnicityFam.onItemClickListener = MetaDataItemClickListener(this, 1)
        binding.fabLocation.setOnClickListener(MetaDataClickListener(this, 0))
        binding.btnMetaDataSave.setOnClickListener(MetaDataClickListener(this, 1))
        binding.tblHeadName.setOnClickListener(MetaDataClickListener(this, 2))
        binding.spEthnicityVerifiedStatus.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // Remarks are editable only when the status is "False". The same rule applies to
                // the five spinners below. Each also hands on to its listener class, which shows the
                // remarks on "False" and, on "True", copies the recorded value and hides them.
                private val verified = EthnicityVerifiedListener(this@MetaDataActivity)

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    binding.etEthnicityRemarks.isEnabled =
                        binding.spEthnicityVerifiedStatus.getSpinnerValue() == "False"
                    verified.onItemSelected(parent, view, position, id)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        binding.spReligionVerifiedStatus.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                private val verified = ReligionVerifiedListener(this@MetaDataActivity)

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    binding.etReligionRemarks.isEnabled =
                        binding.spReligionVerifiedStatus.getSpinnerValue() == "False"
                    verified.onItemSelected(parent, view, position, id)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        binding.spCasteVerifiedStatus.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                private val verified = CasteVerifiedListener(this@MetaDataActivity)

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    binding.etCasteRemarks.isEnabled =
                        binding.spCasteVerifiedStatus.getSpinnerValue() == "False"
                    verified.onItemSelected(parent, view, position, id)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        binding.spDisabilityVerifiedStatus.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                private val verified = DisabilityVerifiedListener(this@MetaDataActivity)

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    binding.etDisabilityRemarks.isEnabled =
                        binding.spDisabilityVerifiedStatus.getSpinnerValue() == "False"
                    verified.onItemSelected(parent, view, position, id)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        binding.spPovertyVerifiedStatus.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                private val verified = PovertyVerifiedListener(this@MetaDataActivity)

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    binding.etPovertyRemarks.isEnabled =
                        binding.spPovertyVerifiedStatus.getSpinnerValue() == "False"
                    verified.onItemSelected(parent, view, position, id)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        binding.spFhhVerifiedStatus.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                private val verified = FhhVerifiedListener(this@MetaDataActivity)

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    binding.etFhhRemarks.isEnabled =
                        binding.spFhhVerifiedStatus.getSpinnerValue() == "False"
                    verified.onItemSelected(parent, view, position, id)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        // Runs last, after every listener is attached, so the checkbox set in setItemValues also
        // runs its listener.
        if (edited == 1) {
            setItemValues(substringed_db_name)
        }

    }

    companion object {
        @JvmStatic
        fun showHhCodeDropDown(activity: MetaDataActivity, view: View, hasFocus: Boolean) {
            with(activity) {
                if (hasFocus) {
                    if (!binding.cbNewHhStatus.isChecked) {
                        binding.actHhCode.showDropDown()
                    }
                }
            }
        }

        @JvmStatic
        fun showEthnicityDropDown(activity: MetaDataActivity, view: View, hasFocus: Boolean) {
            with(activity) {
                if (hasFocus) {
                    binding.actEthnicityFam.showDropDown()
                }
            }
        }

        @JvmStatic
        fun showCasteDropDown(activity: MetaDataActivity, view: View, hasFocus: Boolean) {
            with(activity) {
                if (hasFocus) {
                    binding.actCaste.showDropDown()
                }
            }
        }

        @JvmStatic
        fun onCasteItemSelected(activity: MetaDataActivity, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            with(activity) {
            if (binding.actCaste.text.toString() == "Other")
                binding.tilOtherCaste.visibility = View.VISIBLE
            else
                binding.tilOtherCaste.visibility = View.GONE
            }
        }

        @JvmStatic
        fun onEthnicityItemSelected(activity: MetaDataActivity, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            with(activity) {
            if (binding.actEthnicityFam.text.toString() == "Other")
                binding.tilOtherEthnicity.visibility = View.VISIBLE
            else
                binding.tilOtherEthnicity.visibility = View.GONE
            }
        }

        @JvmStatic
        fun onLocationClicked(activity: MetaDataActivity, view: View) {
            with(activity) {
            if (edited == 1) {
                Toast.makeText(applicationContext, "Cannot edit the location and date", Toast.LENGTH_SHORT).show()
                return@with
            }
            binding.gpsProgressBar.visibility = View.VISIBLE
            gps = GPS(this, this)
            locationFlag = 1
            }
        }

        @JvmStatic
        fun onSaveClicked(activity: MetaDataActivity, view: View) {
            with(activity) {
            // Folders already saved under the entered HH code
            val existingFolders = listoffolders.filter {
                // The trailing "_" makes the match exact on the code. "TN-16" matches "TN-16_..."
                // but not "TN-160_...".
                it.startsWith("${binding.actHhCode.text}_") || it.startsWith("_${binding.actHhCode.text}_")
            }
            // The code before the folder name's "_" is matched against the folders read in
            // onCreate, and it is checked only for new records.
            if (existingFolders.isNotEmpty() && edited == 0) {
                alertMessage(this, "HH code already exists, Please select another HH code.")
                binding.actHhCode.error = "Already Exists"
                return@with
            }
            if (checkValidation()) {
                saveDetails(edited)
                // This is written whenever validation passes, even if the database write in
                // saveDetails failed.
                pref.hh_code = hh_code
            }
            }
        }

        @JvmStatic
        fun fillHeadName(activity: MetaDataActivity, view: View) {
            with(activity) {
            if (edited == 0) {
                binding.etHhHeadName.setEditTextValue(binding.tblHeadName.getTextViewValue())
            }
            }
        }

        @JvmStatic
        fun compareSerialNo(activity: MetaDataActivity, path1: String, path2: String): Int {
            with(activity) {
            return extractInt(path2) - extractInt(path1)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.meta_data_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home clears uuid and db_name in preferences but not substringed_db_name or hh_code. true
        // is returned for every item, handled or not.
        if (item.itemId == R.id.action_home) {
            pref.uuid = ""
            pref.db_name = ""
            val i = Intent(this@MetaDataActivity, MainActivity::class.java)
            finish()
            startActivity(i)
        }

        return true
    }

    override fun onResume() {
        super.onResume()

        // Resumes only an existing, stopped GPS. An edit that never requested a location has gps
        // still null, so nothing starts.
        if (gps != null && !gps!!.isRunning) {
            gps?.resumeGPS()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops GPS every time the activity leaves the screen, and onResume restarts it.
        gps?.stopGPS()
    }

    /**
     * letterCheck is true when there is no lowercase letter, and specialChars is true when any
     * listed symbol appears, "_" included. "_" matters because it separates the code from the
     * timestamp in db_name. For example, "TN-16" passes, while "tn-16" and "TN_16" fail; "-" is
     * not in the set.
     */
    fun validateHHcode(data: String): Boolean {
        val letterCheck = !Pattern.compile(".*[a-z].*").matcher(data).matches()
        val specialChars = Pattern.compile(".*[~!@#\$%\\^&*()_=+\\|\\[{\\]};:'\",<.>/?].*").matcher(
            data
        ).matches()

        return !specialChars && letterCheck
    }

    /**
     * Clears the reference fields, then lets the checkbox decide. A new household gets an editable
     * id and grievance, with every verified spinner set to "False" and locked. An existing
     * household gets those fields locked, with the spinners unlocked and moved back to their first
     * item.
     */
    fun resetMetaData() {

        binding.etHhId.setEditTextValue("")
        binding.tblHeadName.setTextViewValue("")
        binding.tblEthnicity.setTextViewValue("")
        binding.tblReligion.setTextViewValue("")
        binding.tblCaste.setTextViewValue("")
        binding.tblFhh.setTextViewValue("")
        binding.tblDisability.setTextViewValue("")
        binding.tblPovertyLine.setTextViewValue("")
        binding.etGrievanceNo.setEditTextValue("")
        binding.etGrievanceStatus.setEditTextValue("")

        if (binding.cbNewHhStatus.isChecked) {
            binding.etHhId.isEnabled = true
            binding.etGrievanceNo.isEnabled = true
            binding.etGrievanceStatus.isEnabled = true

            binding.spEthnicityVerifiedStatus.setSpinnerValue("False")
            binding.spEthnicityVerifiedStatus.isEnabled = false
            binding.spCasteVerifiedStatus.setSpinnerValue("False")
            binding.spCasteVerifiedStatus.isEnabled = false
            binding.spReligionVerifiedStatus.setSpinnerValue("False")
            binding.spReligionVerifiedStatus.isEnabled = false
            binding.spFhhVerifiedStatus.setSpinnerValue("False")
            binding.spFhhVerifiedStatus.isEnabled = false
            binding.spDisabilityVerifiedStatus.setSpinnerValue("False")
            binding.spDisabilityVerifiedStatus.isEnabled = false
            binding.spPovertyVerifiedStatus.setSpinnerValue("False")
            binding.spPovertyVerifiedStatus.isEnabled = false
        } else {
            binding.etHhId.isEnabled = false
            binding.etGrievanceNo.isEnabled = false
            binding.etGrievanceStatus.isEnabled = false

            binding.spEthnicityVerifiedStatus.isEnabled = true
            binding.spEthnicityVerifiedStatus.setSelection(0)
            binding.spCasteVerifiedStatus.isEnabled = true
            binding.spCasteVerifiedStatus.setSelection(0)
            binding.spReligionVerifiedStatus.isEnabled = true
            binding.spReligionVerifiedStatus.setSelection(0)
            binding.spFhhVerifiedStatus.isEnabled = true
            binding.spFhhVerifiedStatus.setSelection(0)
            binding.spDisabilityVerifiedStatus.isEnabled = true
            binding.spDisabilityVerifiedStatus.setSelection(0)
            binding.spPovertyVerifiedStatus.isEnabled = true
            binding.spPovertyVerifiedStatus.setSelection(0)
        }
    }

}
