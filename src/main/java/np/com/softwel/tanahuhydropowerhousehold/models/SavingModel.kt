/*
 * Holds one saving item record as mutable fields; all but the integer id are text and start empty.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class SavingModel {

    var s_id: Int = 0
    var uuid: String = ""
    var new_saving_item: String = ""
    var new_saving_from_2018: String = ""
    var monthly_saving: String = ""
    var yearly_saving: String = ""
    var increase_or_decrease_from_2018: String = ""
    var sub_uuid: String = ""
    var other_specified: String = ""

}
