/*
 * Mutable holder with an integer fcl_id and string fields defaulting to empty; year and total_npr
 * are stored as text, not numbers.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class CompensationReceivedModel {
    var fcl_id: Int = 0
    var uuid: String = ""
    var compensation_received: String = ""
    var holder_name: String = ""
    var sex: String = ""
    var sub_uuid: String = ""
    var year: String = ""
    var total_npr: String = ""
}
