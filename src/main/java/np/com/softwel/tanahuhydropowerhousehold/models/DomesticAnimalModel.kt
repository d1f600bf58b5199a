/*
 * Mutable holder with an integer c_id and string fields that all default to empty, so no property
 * reads as null on a fresh instance. Counts such as no_of_cattle and no_of_cattle_sell are text
 * and need parsing.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class DomesticAnimalModel {
    var c_id: Int = 0
    var uuid: String = ""
    var member_who_does_activity: String = ""
    var cattle: String = ""
    var additional_cattle: String = ""
    var no_of_cattle: String = ""
    var grazing_land_place: String = ""
    var sell_dairy_product: String = ""
    var cattle_head_sell: String = ""
    var oxes_rent_for_plough: String = ""
    var assets: String = ""
    var consumption: String = ""
    var natural_shocks_affecting_activity: String = ""
    var natural_shocks_frequency: String = ""
    var sub_uuid: String = ""
    var no_of_cattle_sell: String = ""
    var no_of_cattle_work: String = ""
    /**
     * Three place and price pairs follow; the first pair is named market_place and
     * market_price_animal rather than with a number.
     */
    var market_place: String = ""
    var market_price_animal: String = ""
    var market_place2: String = ""
    var market_price2: String = ""
    var market_place3: String = ""
    var market_price3: String = ""
}
