/*
 * Plain holder for one professional-association membership, shaped like the community one; mpa_id
 * starts at 0 and every answer, the fee included, is empty text.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class MemProfessionalAssociationModel {
    var mpa_id: Int = 0
    var uuid: String = ""
    var name_of_association: String = ""
    var family_member_who_has_access: String = ""
    var advantages: String = ""
    var mpa_fee: String = ""
    var mpa_other: String = ""
    var pa_position: String = ""
    var sex: String = ""
    var sub_uuid: String = ""
    var members_involved: String = ""
}
