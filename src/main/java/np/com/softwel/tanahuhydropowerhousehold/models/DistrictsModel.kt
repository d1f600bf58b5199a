/*
 * Three string fields, each empty until assigned; the codes are kept as text.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class DistrictsModel {
    var district_code: String = ""
    var district_name: String = ""
    var province_code: String = ""
}
