/*
 * Lets a surveyor record whether the household identified by the stored uuid has moved, why, and
 * where it lives or is going, then writes those answers as one row of tbl_residency. onCreate
 * reads the uuid and database name from PreferenceDelegate, fills the district fields and choice
 * lists, and attaches listeners. When the intent's "edited" extra is 1, it restores the saved row
 * through setItemValues. The companion handlers keep the shared district codes dcode and pdcode in
 * step with the district fields and reload the matching municipality spinner. On save, onSaveClick
 * runs checkValidation and then saveDetails, which inserts or updates by uuid, exports the
 * database and returns to MenuActivity.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast

import np.com.softwel.tanahuhydropowerhousehold.MultiSpinner
import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databases.InternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.databinding.ActivityResidencyBinding

class ResidencyActivity : CommonActivity() {
    /**
     * 0 means the next back press only warns, and 1 means it sends the task to the background.
     * Nothing else resets it, so the second press counts however late it comes.
     */
    private var back_flag = 0
    /**
     * Set from the "edited" intent extra: 0 makes saveDetails insert a new row, and any other
     * value makes it update the row with this uuid.
     */
    private var edited = 0
    /**
     * Holds tbl_residency, which saveDetails writes and setItemValues reads; it is created lazily
     * on first use, after onCreate has a context.
     */
    private val sqlt by lazy { ExternalDatabase(applicationContext) }
    /**
     * Lookup source for the district list and for the municipalities of a district.
     */
    private val sqlt_in by lazy { InternalDatabase(applicationContext) }

    /**
     * Key of the household row, taken from preferences in onCreate and used as the row filter for
     * both reading and updating.
     */
    private var uuid = ""
    private var db_name = ""
    /**
     * Code of the moved-to or moving-to district, whichever field was picked last, since both item
     * handlers write it; saveDetails stores it in the district column.
     */
    private var dcode = ""
    /**
     * Code of the present district, set by the present-district handler or restored by
     * setItemValues, and saved as present_district.
     */
    private var pdcode = ""
    private val pref = PreferenceDelegate

    /**
     * Entries are in "name--code" form; the item handlers take the code after "--".
     */
    var districtList = ArrayList<String>()

    lateinit var binding: ActivityResidencyBinding


    /**
     * Walks the same branches that saveDetails later takes and returns false at the first failing
     * check. Moved statuses other than "Moved" and "Not Moved" pass with no further checks, and no
     * district, municipality or ward field is checked here.
     */
    private fun checkValidation(): Boolean {
        if(!Validation.checkValidSelectedItem(binding.spMovedStatus, "No Data")) return false

        if (getSpinnerValue(binding.spMovedStatus) == "Moved") {
            if(!Validation.validateMultispiner(binding.mspReasonMoved, "Please select the reason for moving.")) return false
        }else if (getSpinnerValue(binding.spMovedStatus) == "Not Moved") {
            if(!Validation.checkValidSelectedItem(
                    binding.spResidentialStatus,
                    "No Data",
                    "Please select do you need to move?"
                )
            ) return false

            // Only the two residential statuses named here add checks; any other residential
            // status passes as it is.
            if (getSpinnerValue(binding.spResidentialStatus) == "Need to move") {
                if(!Validation.validateMultispiner(
                        binding.mspReasonToMoveOrNot,
                        "Please select why do do you need to move?"
                    )
                ) return false

            }else if (getSpinnerValue(binding.spResidentialStatus) == "No Need to move") {

                if(!Validation.checkValidSelectedItem(
                        binding.spReasonToMoveOrNot,
                        "No Data",
                        "Please select why do do you need to move?"
                    )
                ) return false
                // The free-text reason is required only when the single reason is "Other".
                if (getSpinnerValue(binding.spReasonToMoveOrNot) == "Other") {
                    if(!Validation.hasText(binding.etOtherReasonToMoveOrNot, "Please enter the other reason")) return false
                }
            }
        }


        return true
    }



    /**
     * Resets every EditText to empty and every single-choice Spinner to its first entry,
     * descending into nested layouts. The recursion runs first, so a group's contents are cleared
     * before the group itself is checked as a spinner, and MultiSpinner is excluded from the reset
     * to index 0.
     */
    internal fun clearValuesControls(view: ViewGroup) {
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            if (child is ViewGroup) {
                clearValuesControls(child)
                if (child is Spinner && child !is MultiSpinner) {
                    child.setSelection(0)
                }
            } else {
                if (child is EditText) {
                    child.setText("")
                }
                if (child is Spinner) {
                    child.setSelection(0)
                }
            }
        }
    }


    /**
     * Replaces the spinner's adapter, so any earlier selection is lost. Index 0 is always the
     * placeholder, whose code is "00", and when the lookup returns nothing the list holds only
     * that placeholder.
     */
    internal fun loadMunicipalityFromDcode(spinner: Spinner, dcode: String) {
        val municipalityList = sqlt_in.getMunicipalityFromDistrictCode(dcode)
        val dataList = ArrayList<String>()
        // Entries are "name--code"; the placeholder keeps that form
        dataList.add("No Data--00")
        if (municipalityList.size > 0) {
            dataList.addAll(municipalityList)
        }
        val adapter = ArrayAdapter(
            this,
            R.layout.custom_spinner,
            dataList
        )
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown)
        spinner.adapter = adapter
    }


    /**
     * Builds the row for the chosen branch and writes empty strings into the other branch's
     * columns, so an update clears answers the user moved away from. Municipality codes are the
     * text after "--" in the selected entry, so each municipality spinner must hold a "name--code"
     * entry (the placeholder gives "00"); an entry without "--" would make index 1 throw.
     */
    private fun saveDetails() {
        val data = ContentValues()
        data.put("uuid", uuid)
        data.put("moved_status", getSpinnerValue(binding.spMovedStatus))
        // Any status other than "Not Moved", "Moved" included, takes the else branch below.
        if (getSpinnerValue(binding.spMovedStatus) == "Not Moved") {

            val residential_status = getSpinnerValue(binding.spResidentialStatus)
            data.put("residential_status", residential_status)
            data.put("other_residential_status", getEditTextValue(binding.etOtherResidentialStatus))
            // Each case decides where district, municipality, ward and location_moving_to come
            // from: the moving-to controls for "Need to move" and for unmatched statuses, the
            // present-location controls for "Other", and empty values for "No Need to move".
            when (residential_status) {
                "No Need to move" -> {
                    data.put(
                        "reason_to_move_or_not",
                        getSpinnerValue(binding.spReasonToMoveOrNot)
                    )
                    // These present_* values are written again after the when, from the same
                    // sources, so every case ends with the same present location.
                    data.put("present_district", pdcode)
                    data.put(
                        "present_municipality",
                        getSpinnerValue(binding.spMunicipality).split("--")[1]
                    )
                    data.put("present_ward", getEditTextValue(binding.etWard))
                    data.put("present_tole", getEditTextValue(binding.etTole))
                    data.put("district", "")
                    data.put("municipality", "")
                    data.put("ward", "")
                    data.put("location_moving_to", "")
                }
                "Need to move" -> {

                    data.put(
                        "reason_to_move_or_not",
                        binding.mspReasonToMoveOrNot.selectedItemsAsString
                    )
                    data.put("district", dcode)
                    data.put(
                        "municipality",
                        getSpinnerValue(binding.spMunicipalityMovingTo).split("--")[1]
                    )
                    data.put("ward", getEditTextValue(binding.etWardMovingTo))
                    data.put("location_moving_to", getEditTextValue(binding.etLocationMovingTo))
                }
                "Other" -> {
                    // Here municipality, ward and location come from the present-location
                    // controls, while the district is still dcode.
                    data.put("reason_to_move_or_not", "")
                    data.put("district", dcode)
                    data.put("municipality", getSpinnerValue(binding.spMunicipality).split("--")[1])
                    data.put("ward", getEditTextValue(binding.etWard))
                    data.put("location_moving_to", getEditTextValue(binding.etTole))
                }
                else -> {
                    data.put("reason_to_move_or_not", "")
                    data.put("district", dcode)
                    data.put("municipality", getSpinnerValue(binding.spMunicipalityMovingTo).split("--")[1])
                    data.put("ward", getEditTextValue(binding.etWardMovingTo))
                    data.put("location_moving_to", getEditTextValue(binding.etLocationMovingTo))
                }
            }
            // Written for every "Not Moved" case, even when the single reason isn't "Other".
            data.put("other_reason_to_move_or_not",getEditTextValue(binding.etOtherReasonToMoveOrNot))
            data.put("why_location_moving_to", binding.mspWhyLocationMovingTo.selectedItemsAsString)
            data.put("reason_moved", "")
            data.put("other_reason_moved", "")
            data.put("location_moved", "")
            data.put("why_location_moved", "")
            data.put("house_arrangement", "")
            data.put("present_district", pdcode)
            data.put("present_municipality", getSpinnerValue(binding.spMunicipality).split("--")[1])
            data.put("present_ward", getEditTextValue(binding.etWard))
            data.put("present_tole", getEditTextValue(binding.etTole))


        } else {
            data.put("other_residential_status", "")
            data.put("reason_to_move_or_not", "")
            data.put("other_reason_to_move_or_not","")

            data.put("residential_status", "")
            data.put("reason_to_move_or_not", "")
            data.put("location_moved", "")
            data.put("why_location_moving_to", "")
            // Moved answers share the district, municipality, ward and location_moving_to columns
            // with the not-moved case.
            data.put("reason_moved", binding.mspReasonMoved.selectedItemsAsString)
            data.put("other_reason_moved", getEditTextValue(binding.etOtherReasonMoved))
            data.put("district", dcode)
            data.put(
                "municipality",
                getSpinnerValue(binding.spMovedMunicipality).split("--")[1]
            )
            data.put("ward", getEditTextValue(binding.etMovedWard))
            data.put("location_moving_to", getEditTextValue(binding.etLocationMoved))
            data.put(
                "why_location_moved",
                binding.mspNewHomeSatisfactionWhy.selectedItemsAsString
            )
            data.put("house_arrangement", getSpinnerValue(binding.spHouseArrangement))
            data.put("present_district", pdcode)
            data.put("present_municipality", getSpinnerValue(binding.spMunicipality).split("--")[1])
            data.put("present_ward", getEditTextValue(binding.etWard))
            data.put("present_tole", getEditTextValue(binding.etTole))

        }
        // edited decides between adding a row and rewriting the row whose uuid matches.
        val success = if (edited == 0) {
            sqlt.insertDataInTable(data, "tbl_residency")
        } else {
            sqlt.updateDataTable(data, "uuid='$uuid'", "tbl_residency")


        }
        if (success) {
            // The database is exported and the form closed only after a successful write; on
            // failure the activity stays open with its inputs.
            exportDB(db_name)
            Toast.makeText(applicationContext, "Saved successfully", Toast.LENGTH_SHORT).show()
            val intent = Intent(this, MenuActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
        }
    }




    /**
     * Loads the first tbl_residency row for uuid and puts each column back into its control; if no
     * row is found, the form is left as it is.
     */
    private fun setItemValues(db_name: String) {
        val residencyArray = sqlt.getResidency("uuid='$uuid'")
        if (residencyArray.size > 0) {
            uuid = residencyArray[0].uuid
            setSpinnerValue(binding.spMovedStatus, residencyArray[0].moved_status)

            val residential = residencyArray[0].residential_status
            setSpinnerValue(binding.spResidentialStatus, residential)
            // reason_to_move_or_not holds a multi-choice list for "Need to move" and a single
            // choice for "No Need to move", matching how saveDetails wrote it.
            if(residential=="Need to move"){
                setMultiSpinnerValue(binding.mspReasonToMoveOrNot, residencyArray[0].reason_to_move_or_not)
            }else if (residential == "No Need to move") {
                setSpinnerValue(binding.spReasonToMoveOrNot, residencyArray[0].reason_to_move_or_not)
            }
            setEditTextValue(binding.etLocationMovingTo, residencyArray[0].location_moving_to)

            setMultiSpinnerValue(
                binding.mspWhyLocationMovingTo,
                residencyArray[0].why_location_moving_to
            )

            setMultiSpinnerValue(binding.mspReasonMoved, residencyArray[0].reason_moved)
            setEditTextValue(binding.etOtherReasonMoved, residencyArray[0].other_reason_moved)

            // The single location_moving_to column feeds both the moving-to and the moved location
            // fields; saveDetails writes it from whichever applies to the status.
            setEditTextValue(binding.etLocationMoved, residencyArray[0].location_moving_to)
            setMultiSpinnerValue(
                binding.mspNewHomeSatisfactionWhy,
                residencyArray[0].why_location_moved
            )
            setSpinnerValue(binding.spHouseArrangement, residencyArray[0].house_arrangement)


            setEditTextValue(
                binding.etOtherResidentialStatus,
                residencyArray[0].other_residential_status
            )

            setEditTextValue(
                binding.etOtherReasonToMoveOrNot,
                residencyArray[0].other_reason_to_move_or_not
            )

            setEditTextValue(binding.etOtherReasonMoved, residencyArray[0].other_reason_moved)

            // Restoring the codes lets a save made without reopening the district fields write the
            // same districts back.
            dcode = residencyArray[0].district
            pdcode = residencyArray[0].present_district
            // The name is found by substring match on the code, so the first entry containing it
            // anywhere wins; with "A--12" listed before "B--1", the code "1" returns "A--12".
            val dname = districtList.find { it.contains(dcode) }?:""
            val pdname = districtList.find { it.contains(pdcode) }?:""


            if (residencyArray[0].moved_status == "Moved") {

                // setText on the district field doesn't run the item click handler, so the
                // municipality list is loaded here by hand before the saved municipality is chosen
                // in it.
                binding.actMovedDistrict.setText(dname)
                binding.actDistrict.setText(pdname)
                loadMunicipalityFromDcode(binding.spMovedMunicipality, dcode)
                setSpinnerValueIfContains(
                    binding.spMovedMunicipality,
                    residencyArray[0].municipality
                )
                setEditTextValue(binding.etMovedWard, residencyArray[0].ward)
                setEditTextValue(binding.etLocationMoved, residencyArray[0].location_moving_to)
                loadMunicipalityFromDcode(binding.spMunicipality, pdcode)
                setSpinnerValueIfContains(
                    binding.spMunicipality,
                    residencyArray[0].present_municipality
                )
                setEditTextValue(binding.etWard, residencyArray[0].present_ward)
                setEditTextValue(binding.etTole, residencyArray[0].present_tole)
            } else if (residencyArray[0].moved_status == "Not Moved") {

                // saveDetails writes the moving-to district and municipality empty for "No Need to move".
                // For "Other" it writes them from the present-location controls, so the moving-to
                // controls are restored only for the other statuses.
                if (residential != "No Need to move" && residential != "Other") {
                    binding.actDistrictMovingTo.setText(dname)
                    loadMunicipalityFromDcode(binding.spMunicipalityMovingTo, dcode)
                    setSpinnerValueIfContains(
                        binding.spMunicipalityMovingTo,
                        residencyArray[0].municipality
                    )
                    setEditTextValue(binding.etWardMovingTo, residencyArray[0].ward)
                }
            }

            // Runs for "Moved" too, repeating the present-location restore done above, and for
            // "Not Moved"; a status of "No Data" leaves the present location blank.
            if (residencyArray[0].moved_status != "No Data") {
                binding.actDistrict.setText(pdname)
                loadMunicipalityFromDcode(binding.spMunicipality, pdcode)
                setSpinnerValueIfContains(
                    binding.spMunicipality,
                    residencyArray[0].present_municipality
                )
                setEditTextValue(binding.etWard, residencyArray[0].present_ward)
                setEditTextValue(binding.etTole, residencyArray[0].present_tole)
            }

        }

    }

    /**
     * Attaches the shared district list as suggestions; with an empty list the field gets no
     * adapter and offers nothing.
     */
    fun loadDistricts(autoCompleteTextView: AutoCompleteTextView) {
        if (districtList.size > 0) {
            val adapter = ArrayAdapter(
                this, android.R.layout.simple_list_item_1, districtList
            )
            adapter.setNotifyOnChange(true)
            autoCompleteTextView.setAdapter(adapter)
        }

    }

    /**
     * The first press only warns. The second sends the task to the background instead of finishing
     * the activity, and resets the count.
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
     * Preferences must be initialised before uuid and db_name are read. districtList, the choice
     * lists and the residential status spinner must all be filled before setItemValues, which
     * looks up names and selects entries in them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =ActivityResidencyBinding.inflate(layoutInflater)

        setContentView(binding.root)
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
        }
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        // Without the extra, edited stays 0 and the form starts empty for a new row.
        intent?.let {
            edited = it.getIntExtra("edited", 0)
        }

        districtList = sqlt_in.district

        loadDistricts(binding.actDistrictMovingTo)
        loadDistricts(binding.actDistrict)
        loadDistricts(binding.actMovedDistrict)
        // The moved-to and moving-to municipalities start on the placeholder list, as the present
        // one does, so that a save before their district is picked finds "00" in them.
        loadMunicipalityFromDcode(binding.spMovedMunicipality, "0")
        loadMunicipalityFromDcode(binding.spMunicipalityMovingTo, "0")

        // The moving-to and moved district fields get focus handlers here; the present district
        // field gets one only after a moving-to district is picked, in
        // onDistrictMovingToItemSelected.
        binding.actDistrictMovingTo.onFocusChangeListener =
            ResidencyFocusChangeListener(this, 2)

        binding.actDistrictMovingTo.onItemClickListener =
            ResidencyItemClickListener(this, 2)


        binding.actDistrict.onItemClickListener =
            ResidencyItemClickListener(this, 0)

        binding.actMovedDistrict.onFocusChangeListener =
            ResidencyFocusChangeListener(this, 1)
        binding.actMovedDistrict.onItemClickListener =
            ResidencyItemClickListener(this, 1)


        binding.btnResidencySave.setOnClickListener(ActivityClickListener(1, this))


        // The selection listeners are attached before setItemValues runs, so restored selections
        // reach them as well.
        binding.spMovedStatus.onItemSelectedListener =
            ResidencyMovedStatusListener(this)

        binding.spResidentialStatus.onItemSelectedListener =
            ResidencyStatusListener(this)

        binding.spReasonToMoveOrNot.onItemSelectedListener =
            ReasonToMoveListener(this)


        binding.mspReasonToMoveOrNot.setItems(resources.getStringArray(R.array.array_msp_reason_to_move_or_not))

        binding.mspWhyLocationMovingTo.setItems(resources.getStringArray(R.array.msp_array_new_home_satisfaction_why))
        binding.mspNewHomeSatisfactionWhy.setItems(resources.getStringArray(R.array.msp_array_new_home_satisfaction_why))
        binding.mspReasonMoved.setItems(resources.getStringArray(R.array.msp_array_reason_moved))

        populateSpinner(
            R.array.array_residency_status,
            binding.spResidentialStatus
        )


        // Only the value 1 restores a saved row; any other non-zero value still makes saveDetails
        // update without loading.
        if (edited == 1) {
            setItemValues(db_name)
        }

    }

    /**
     * Returns to the menu without saving; returning true reports that the up navigation was
     * handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    /**
     * These handlers take the activity explicitly; being inside the class, they can reach its
     * private fields and methods through with(activity).
     */
    companion object {
        @JvmStatic
        fun onDistrictMovingToFocusChanged(activity: ResidencyActivity, view: View?, hasFocus: Boolean) {
            with(activity) {
                if (hasFocus) {
                    binding.actDistrictMovingTo.showDropDown()
                }
            }
        }

        @JvmStatic
        fun onDistrictMovingToItemSelected(activity: ResidencyActivity, adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
            with(activity) {
                // The text is the picked "name--code" entry, and its code becomes dcode. The
                // moved-district handler writes dcode too, so the district picked last in either
                // field is the one saved.
                dcode =
                    binding.actDistrictMovingTo.text.toString().split("--")[1]
                loadMunicipalityFromDcode(
                    binding.spMunicipalityMovingTo,
                    dcode
                )

                // From here on, the present district field shows its list when it gains focus.
                binding.actDistrict.onFocusChangeListener =
                    ResidencyFocusChangeListener(this, 0)
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun onDistrictFocusChanged(activity: ResidencyActivity, view: View?, hasFocus: Boolean) {
            with(activity) {
                if (hasFocus) binding.actDistrict.showDropDown()
            }
        }

        @JvmStatic
        fun onDistrictItemSelected(activity: ResidencyActivity, adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
            with(activity) {
                // Sets the present district code, which every save branch writes as
                // present_district.
                pdcode =
                    binding.actDistrict.text.toString().split("--")[1]

                loadMunicipalityFromDcode(
                    binding.spMunicipality,
                    pdcode
                )

                Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun onMovedDistrictFocusChanged(activity: ResidencyActivity, view: View?, hasFocus: Boolean) {
            with(activity) {
                if (hasFocus) {
                    binding.actMovedDistrict.showDropDown()
                }
            }
        }

        @JvmStatic
        fun onMovedDistrictItemSelected(activity: ResidencyActivity, adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
            with(activity) {
                // Writes the same dcode as the moving-to handler, replacing whatever that handler
                // set.
                dcode =
                    binding.actMovedDistrict.text.toString().split("--")[1]
                loadMunicipalityFromDcode(
                    binding.spMovedMunicipality,
                    dcode
                )
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show()
            }
        }

        @JvmStatic
        fun onSaveClick(activity: ResidencyActivity, view: View?) {
            with(activity) {
                if(getSpinnerValue(binding.spMovedStatus) == ""){
                    Toast.makeText(
                        applicationContext,
                        "Please select answer for 'Have you moved or not'",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@with
                }
                if (!checkValidation()) return@with

                saveDetails()
            }
        }
    }
}
