/*
 * Mutable holder with an integer dp_id and string fields defaulting to empty; quantities, months
 * and prices are all text.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class DomesticAnimalProductModel {
    var dp_id: Int = 0
    var uuid: String = ""
    var sub_uuid: String = ""
    var responsible_for_production: String = ""
    var domestic_animal: String = ""
    var product: String = ""
    var additional: String = ""
    var no_of_months: String = ""
    var unit: String = ""
    var consumption: String = ""
    var quantity_sold: String = ""
    /**
     * Market places and prices come in three pairs, matched by their numeric suffix 1 to 3.
     */
    var market_place1: String = ""
    var market_price1: String = ""
    var market_place2: String = ""
    var market_price2: String = ""
    var market_place3: String = ""
    var market_price3: String = ""
}
