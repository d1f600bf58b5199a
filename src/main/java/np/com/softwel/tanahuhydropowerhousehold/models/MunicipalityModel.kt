/*
 * Holds one municipality's name and code with its province and district codes.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class MunicipalityModel {
    var id = 0
    var mun_name = ""
    var mun_code = ""
    var province_code = ""
    var district_code = ""
}
