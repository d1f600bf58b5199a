/*
 * Mutable holder with an integer cr_id; credit_amount and the other answers are strings defaulting
 * to empty, so amounts need parsing before arithmetic.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class CreditModel {
    var cr_id: Int = 0
    var uuid: String = ""
    var new_credit_item: String = ""
    var new_credit_from_2018: String = ""
    var credit_amount: String = ""
    var credit_reason: String = ""
    var increase_or_decrease_from_2018: String = ""
    var sub_uuid: String = ""
}
