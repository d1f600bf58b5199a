/*
 * Holds one safety net program entry and which family member has access.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class SafetyNetModel {
    var sn_id: Int = 0
    var uuid: String = ""
    var type_of_program: String = ""
    var family_member_who_has_access: String = ""
    var advantages: String = ""

}
