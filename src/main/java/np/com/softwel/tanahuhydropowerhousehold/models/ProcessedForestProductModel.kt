/*
 * Holds one processed forest product record as mutable fields; every value starts empty or zero
 * until assigned.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class ProcessedForestProductModel {

    var pf_id: Int = 0
    var uuid: String = ""
    var sub_uuid: String = ""
    var processed_product: String = ""
    var additional_product: String = ""
    var months_of_production: String = ""
    /**
     * Quantities and price stay text; nothing here parses them.
     */
    var quantity_of_production: String = ""
    var quantity_for_selling: String = ""
    var quantity_for_consumption: String = ""
    var market_place: String = ""
    var unit_price: String = ""
    var tools: String = ""
    var services: String = ""

}
