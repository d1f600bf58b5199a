/*
 * Mutable holder for one asset row, with an integer id and text fields (quantity included) that
 * all start empty.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class PcAssetModel {
    var pa_id : Int = 0
    var uuid : String = ""
    var asset_name : String = ""
    var item_type : String = ""
    var quantity : String = ""
    var additional : String = ""
    var women_own_asset : String = ""
    var name_of_women_owner : String = ""
    var sub_uuid : String = ""
    var other_item_type : String = ""
}
