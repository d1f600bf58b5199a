package np.com.softwel.tanahuhydropowerhousehold.databases

import android.content.ContentValues
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InternalDatabaseTest {
    private val sqlt_in = InternalDatabase(RuntimeEnvironment.getApplication())

    /** Stores rows as the download does: every named column of every row. */
    private fun download(table: String, columns: Array<String>, vararg rows: List<String>) {
        val values = rows.map { row -> ContentValues().apply { columns.zip(row).forEach { (c, v) -> put(c, v) } } }
        sqlt_in.insertData(values.toTypedArray(), table, columns)
    }

    @Test
    fun existingDataAnswersFromDownloadedRows() {
        val columns = arrayOf("hhId", "hhCode", "nameLandOwnerHh", "ethnicity", "religion", "caste", "femaleHh",
            "disableHh", "poorHh", "grievanceNumber", "grievanceStatus", "totalFamilyMember",
            "landAmountAcquiredByThl", "landAmountOtherAgriculturalLand", "compensationTypesList")
        download("tbl_existing_data", columns,
            columns.map { "$it-2" }.toMutableList().apply { this[1] = "TH-2"; this[11] = "5" },
            columns.map { "$it-1" }.toMutableList().apply { this[1] = "TH-1" })

        val found = sqlt_in.getExistingData("WHERE hhCode=?", arrayOf("TH-2"))
        assertEquals(listOf("nameLandOwnerHh-2"), found.map { it.nameLandOwnerHh })
        assertEquals("landAmountOtherAgriculturalLand-2", found[0].landAmountOtherAgriculturalLand)
        assertEquals(2, sqlt_in.getExistingData("", null).size)
        assertEquals(listOf("TH-1", "TH-2"), sqlt_in.getDataWhere("hhCode", "", null))
        assertEquals("5", sqlt_in.getValueWhereCondn("tbl_existing_data", " WHERE hhCode=?", arrayOf("TH-2"), "totalFamilyMember"))

        sqlt_in.emptyTable("tbl_existing_data")
        assertEquals(0, sqlt_in.getExistingData("", null).size)
    }

    @Test
    fun districtAndMunicipalityListsAnswerFromDownloadedRows() {
        download("districts", arrayOf("district_code", "district_name", "province_code"),
            listOf("40", "Tanahun", "4"), listOf("0", "ALL", "0"), listOf("39", "Gorkha", "4"))
        download("municipality", arrayOf("mun_name", "mun_code", "district_code", "province_code"),
            listOf("Vyas", "40101", "40", "4"), listOf("Bhanu", "40102", "40", "4"), listOf("Gorkha", "39101", "39", "4"))

        assertEquals(listOf("Gorkha--39", "Tanahun--40"), sqlt_in.district)
        assertEquals(setOf("Vyas--40101", "Bhanu--40102"), sqlt_in.getMunicipalityFromDistrictCode("40").toSet())
        assertEquals(emptyList<String>(), sqlt_in.getMunicipalityFromDistrictCode("41"))
    }
}
