/*
 * Mutable record of one facility, with an integer id and string fields; only distance starts as
 * "0" rather than empty.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class PcFacilityModel {
    var pf_id : Int = 0
    var uuid : String = ""
    var facility_type : String = ""
    var description : String = ""
    var other_description : String = ""
    var distance : String = "0"
    var previous_or_present : String = ""
    var sub_uuid : String = ""
}
