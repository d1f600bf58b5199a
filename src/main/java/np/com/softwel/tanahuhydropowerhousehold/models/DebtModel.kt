/*
 * Mutable holder with an integer d_id and string fields defaulting to empty; debt_amount is text
 * and must be parsed before any arithmetic.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class DebtModel {
    var d_id: Int = 0
    var uuid: String = ""
    var new_debt_item: String = ""
    var new_debt_from_2018: String = ""
    var debt_amount: String = ""
    var debt_reason: String = ""
    var increase_or_decrease_from_2018: String = ""
    var sub_uuid: String = ""
    var other_debts: String = ""
}
