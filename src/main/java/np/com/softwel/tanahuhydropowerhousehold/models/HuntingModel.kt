/*
 * Plain holder for one hunting entry: h_id starts at 0 and every answer, prices and quantities
 * included, is a non-null string defaulting to empty.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class HuntingModel {
    var h_id: Int = 0
    var uuid: String = ""
    var member_who_does_activity: String = ""
    var hunt_tool: String = ""
    var additional_hunt: String = ""
    var no_of_hunt: String = ""
    var hunt_place: String = ""
    var price_per_kg: String = ""
    var quantity: String = ""
    var months: String = ""
    var sell_in_kg: String = ""
    var consumption: String = ""
    var animal_name: String = ""
    var purpose: String = ""
    var market_place: String = ""
    var sub_uuid: String = ""
    var other_place: String = ""
    var still_practicing: String = ""
    var unit: String = ""
    /**
     * Numbered market places pair with the price of the same number; the unnumbered market_place
     * has no such partner in this class.
     */
    var market_place2: String = ""
    var price2: String = ""
    var market_place3: String = ""
    var price3: String = ""
}
