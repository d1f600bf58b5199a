/*
 * Mutable holder in which every property, including hhId, is a string defaulting to empty. Unlike
 * the other holders it has no integer id, and values such as femaleHh or poorHh are text rather
 * than booleans.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class ExistingDataModel {
    var hhId: String = ""
    var hhCode: String = ""
    var nameLandOwnerHh: String = ""
    var ethnicity: String = ""
    var religion: String = ""
    var caste: String = ""
    var femaleHh: String = ""
    var disableHh: String = ""
    var poorHh: String = ""
    var grievanceNumber: String = ""
    var grievanceStatus: String = ""
    var totalFamilyMember: String = ""
    var landAmountAcquiredByThl: String = ""
    var landAmountOtherAgriculturalLand: String = ""
    var compensationTypesList: String = ""
}
