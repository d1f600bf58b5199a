/*
 * Pairs a report name with its date, both held as text.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class ReportListviewModel {

    var report_name: String = ""
    var report_date: String = ""

}
