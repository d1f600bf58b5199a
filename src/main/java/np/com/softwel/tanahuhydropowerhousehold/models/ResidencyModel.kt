/*
 * Holds one residency record as mutable fields: move status, reasons and destinations, free-text
 * other answers, and two address sets.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class ResidencyModel {

    var r_id:Int = 0
    var uuid: String =""
    var moved_status: String = ""
    var residential_status: String = ""
    var reason_to_move_or_not: String = ""
    var location_moving_to: String = ""
    var why_location_moving_to: String = ""
    var reason_moved: String = ""
    var location_moved: String = ""
    var why_location_moved: String = ""
    var house_arrangement: String = ""
    var other_residential_status: String = ""
    var other_reason_to_move_or_not: String = ""
    var other_reason_moved: String = ""


    var municipality: String = ""
    var ward: String = ""
    var district: String = ""

    /**
     * Present address kept apart from the municipality, ward and district fields above, and adds a
     * tole.
     */
    var present_municipality: String = ""
    var present_district: String= ""
    var present_ward: String= ""
    var present_tole: String= ""

}
