/*
 * Holds one household survey record as mutable properties. Every property has a default (empty
 * string, 0, 0.0 or "0"), so a new instance is a blank record that callers fill field by field.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class MetaDataModel {
    var md_id = 0
    var username = ""
    var uuid = ""
    var db_name = ""
    var hh_head_name = ""
    var nominee_name = ""
    var date = ""
    var ethnicity = ""
    var disability = ""
    var poverty_line = ""
    var fhh = ""
    var type_of_loss = ""
    var grievance_no = ""
    var questionnaire_no = ""
    var interviewer_name = ""
    var place = ""
    /**
     * Typed String but defaults to "0" rather than empty, so an unset value reads as "0".
     */
    var interviewer_number: String = "0"
    /**
     * The coordinates default to 0.0, so an unset location cannot be told apart from a real
     * reading of 0.0.
     */
    var latitude = 0.0
    var longitude = 0.0
    var elevation = 0.0
    var interviewee_name = ""
    var checked_by = ""
    var checked_date = ""
    var supervisor_name = ""
    var residential_land = ""
    var structures_for_business = ""
    var grievance_status = ""
    var interviewer_signature = ""
    var interviewee_signature = ""
    var additional_notes = ""
    var hh_code = ""
    var hh_id = ""
    /**
     * Each verified-status field is paired with a remarks field for the same attribute.
     */
    var ethnicity_verified_status = ""
    var ethnicity_remarks = ""
    var religion_verified_status = ""
    var religion = ""
    var religion_remarks = ""
    var caste_verified_status = ""
    var caste = ""
    var caste_remarks = ""
    var fhh_verified_status = ""
    var fhh_remarks = ""
    var disability_verified_status = ""
    var disability_remarks = ""
    var poverty_verified_status = ""
    var poverty_remarks = ""
    var agricultural_land = ""
    /**
     * A string that defaults to "0", not empty.
     */
    var new_hh_status = "0"
    var hh_category =""
    var other_ethnicity = ""
    var other_caste = ""
}
