/*
 * Holds one non-land-based activity entry. The id is numeric, but every other field, income
 * figures included, is a string.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class NonLandBasedModel {
    var nlb_id = 0
    var uuid = ""
    var  member_who_does_activity = ""
    var  nlb_item = ""
    var new_activity = ""
    var  no_of_months_in_year = ""
    var  monthly_income = ""
    var  yearly_income = ""
    var  increase_or_decrease_from_2018 = ""
    var  not_monetary_income = ""
    /**
     * Kept beside uuid as a second identifier string.
     */
    var  sub_uuid = ""
}
