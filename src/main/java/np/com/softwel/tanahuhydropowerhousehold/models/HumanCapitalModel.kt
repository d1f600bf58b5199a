/*
 * Plain holder for one household's human-capital answers; counts stay text, everything defaults to
 * empty, and there is no numeric id field.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class HumanCapitalModel {
    var uuid: String = ""
    var total_number_male: String = ""
    var total_number_female: String = ""
    var change_compared_to_previous_survey: String = ""
    var why_changed_compared_to_previous_survey: String = ""
    var request_for_training: String = ""
    var same_ethnicity: String = ""
    var same_caste: String = ""
    var same_language: String = ""
    var languages: String = ""
}
