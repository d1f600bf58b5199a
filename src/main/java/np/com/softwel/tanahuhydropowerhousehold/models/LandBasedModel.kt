/*
 * Plain holder for one household's land-based answers: lb_id starts at 0 and every other field is
 * empty text until set.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class LandBasedModel {
    var lb_id: Int = 0
    var uuid: String = ""
    var major_natural_shocks: String = ""
    var other_major_natural_shocks: String = ""
    var selling_incharge_member: String = ""
    var revenue_manager_member: String = ""
    var selling_members_involved: String = ""
    var revenue_members_involved: String = ""
}
