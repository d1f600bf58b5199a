/*
 * Mutable holder with an integer crp_id and string fields, all empty until set; per-harvest
 * amounts, prices and no_of_harvest_in_a_year are text, so any yearly figure needs both parsed
 * first.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class CropModel {
    var crp_id: Int = 0
    var uuid: String = ""
    var crop_type: String = ""
    var crop_price: String = ""
    var irrigated: String = ""
    var no_of_harvest_in_a_year: String = ""
    var harvest_amount: String = ""
    var consumption_per_harvest: String = ""
    var income_per_harvest: String = ""
    var fertilizers_per_harvest: String = ""
    var tools: String = ""
    var sub_uuid: String = ""
    var land_type: String = ""
    var status: String = ""
}
