/*
 * Plain holder for one community-association membership; mca_id starts at 0 and every answer, the
 * fee included, is empty text until set.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class MemCommunityAssociationModel {
    var mca_id: Int = 0
    var uuid: String = ""
    var name_of_association: String = ""
    var family_member_who_has_access: String = ""
    var advantages: String = ""
    var mca_fee: String = ""
    var mca_other: String = ""
    var ca_position: String = ""
    var sex: String = ""
    var sub_uuid: String = ""
    var members_involved: String = ""
}
