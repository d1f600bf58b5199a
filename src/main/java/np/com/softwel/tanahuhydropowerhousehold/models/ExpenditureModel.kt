/*
 * Mutable holder with an integer ex_id; monthly_expenses and yearly_expenses are separate strings,
 * each empty until set, so neither is computed from the other.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class ExpenditureModel {
    var ex_id: Int = 0
    var uuid: String = ""
    var new_item: String = ""
    var new_expenses_from_2018: String = ""
    var monthly_expenses: String = ""
    var yearly_expenses: String = ""
    var increase_or_decrease_from_2018: String = ""
    var sub_uuid: String = ""
    var other_specified: String = ""
}
