/*
 * Plain mutable holder for one set of compensation answers: most categories have an answer field
 * plus a matching _detail text field. Every answer is a non-null String defaulting to empty, so an
 * unanswered item reads as empty text rather than null. fic_id starts at 0 until a caller assigns
 * one.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class FinancialCapitalModel {
    var fic_id: Int = 0
    var uuid: String = ""
    var compensation_on_residential_land_purchase: String = ""
    var compensation_on_new_house_construction: String = ""
    var compensation_on_agricultural_land_purchase: String = ""
    var compensation_agricultural_land_purchase_detail: String = ""
    var compensation_on_education: String = ""
    var compensation_education_detail: String = ""
    var compensation_on_health: String = ""
    var compensation_health_detail: String = ""
    var compensation_on_tools_for_land_based_activities: String = ""
    var compensation_tools_for_land_based_activities_detail: String = ""
    var compensation_on_vehicle: String = ""
    var compensation_vehicle_detail: String = ""
    var compensation_on_additional_cattle: String = ""
    var compensation_on_bank_balance: String = ""
    var compensation_on_invest_in_business: String = ""
    var compensation_invest_in_business_detail: String = ""
    var compensation_on_other: String = ""
    var compensation_other_detail: String = ""
}
