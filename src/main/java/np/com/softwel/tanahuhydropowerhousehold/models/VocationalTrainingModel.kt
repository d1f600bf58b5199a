package np.com.softwel.tanahuhydropowerhousehold.models

class VocationalTrainingModel {
    var vt_id: Int = 0
    var uuid: String = ""
    var training_type: String = ""
    var family_member_name: String = ""
    var vt_training_received: String = ""
    var training_provider: String = ""
    var sponsor: String = ""
    var increased_income: String = ""
    var sub_uuid: String = ""
}
