/*
 * Mutable holder of an integer cu_id and five string fields, each empty until set.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class CompensationUseModel {
    var cu_id: Int = 0
    var uuid: String = ""
    var sub_uuid: String = ""
    var compensation_particulars: String = ""
    var description: String = ""
    var used_intention: String = ""
}
