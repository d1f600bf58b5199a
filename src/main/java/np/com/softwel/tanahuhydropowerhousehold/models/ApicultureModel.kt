/*
 * Plain mutable holder for one record: an integer ap_id plus string fields, all defaulting to
 * empty so a fresh instance never exposes null. Counts, prices and kilogram amounts are kept as
 * text, so code reading them has to parse them and handle the empty default.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class ApicultureModel {
    var ap_id: Int = 0
    var uuid: String = ""
    var member_who_does_activity: String = ""
    var tool: String = ""
    var additional_apiculture: String = ""
    var still_practicing: String = ""
    var no_of_apiculture: String = ""
    var place: String = ""
    var other_place: String = ""
    var price_per_kg: String = ""
    var quantity: String = ""
    var months: String = ""
    var sell_in_kg: String = ""
    var consumption_in_kg: String = ""
    var natural_shocks_affecting_activity: String = ""
    var natural_shocks_frequency: String = ""
    var sub_uuid: String = ""
    var no_of_beehives: String = ""
    var unit: String = ""
    var market_place1: String = ""
    var market_place2: String = ""
    var price2: String = ""
    var market_place3: String = ""
    var price3: String = ""
}
