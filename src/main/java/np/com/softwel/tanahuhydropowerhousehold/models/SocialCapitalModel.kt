package np.com.softwel.tanahuhydropowerhousehold.models

class SocialCapitalModel {
    var sc_id: Int = 0
    var uuid: String = ""
    var source_of_communication: String = ""
    var other_source_of_communication: String = ""
    var business_activity_like_to_start: String = ""
    var business_activity: String = ""
    var asked_for_financial_assistance: String = ""
    var financial_assistance_budget: String = ""
    var have_access_to_budget: String = ""
    var no_access_to_budget_reason: String = ""
    var development_work_needed: String = ""
    var other_development_work_needed: String = ""
}
