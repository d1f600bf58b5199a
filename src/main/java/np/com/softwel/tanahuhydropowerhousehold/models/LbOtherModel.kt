/*
 * Plain holder for one other land-based item with its tool, income, unit and market prices, all
 * empty-defaulting strings beside lbo_id, which starts at 0.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class LbOtherModel {
    var lbo_id: Int = 0
    var uuid: String = ""
    var sub_uuid: String = ""
    var item: String = ""
    var tool: String = ""
    var additional: String = ""
    var income: String = ""
    var unit: String = ""
    var market_place1: String = ""
    var price1: String = ""
    var market_place2: String = ""
    var price2: String = ""
    var market_place3: String = ""
    var price3: String = ""
}
