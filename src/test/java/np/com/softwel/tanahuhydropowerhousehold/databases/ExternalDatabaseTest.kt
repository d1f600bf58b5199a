package np.com.softwel.tanahuhydropowerhousehold.databases

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExternalDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    private val sqlt = ExternalDatabase(context)

    /** Inserts a row, as the screens do, with every column but the key: its name or the given value. */
    private fun insertRow(table: String, vararg values: Pair<String, String>): Boolean {
        val cv = ContentValues()
        val cursor = sqlt.readableDatabase.rawQuery("PRAGMA table_info($table)", null)
        while (cursor.moveToNext()) {
            if (cursor.getInt(cursor.getColumnIndexOrThrow("pk")) == 0) {
                val column = cursor.getString(cursor.getColumnIndexOrThrow("name"))
                cv.put(column, column)
            }
        }
        cursor.close()
        values.forEach { (column, value) -> cv.put(column, value) }
        return sqlt.insertDataInTable(cv, table)
    }

    @Test
    fun everyGetterReadsBackARowOfItsTable() {
        val getters: Map<String, (String) -> List<Any>?> = mapOf(
            "agriculture" to sqlt::getAgriculture, "apiculture" to sqlt::getApiculture,
            "pc_asset" to sqlt::getAssets, "fc_compensation_list" to sqlt::getCompensationReceived,
            "compensation_use" to sqlt::getCompensationUse, "credits" to sqlt::getCredit,
            "crop" to sqlt::getCrops, "debts" to sqlt::getDebts, "cattle" to sqlt::getDomesticAnimals,
            "domestic_animal_product" to sqlt::getDomesticAnimalsProduct,
            "expenditure" to sqlt::getExpenditure, "pc_facility" to sqlt::getFacilities,
            "financial_capital" to sqlt::getFinancialCapital, "fishing" to sqlt::getFishing,
            "hunting" to sqlt::getHunting, "land_based" to sqlt::getLandBased,
            "land_based_other" to sqlt::getLbo, "member_community_associations" to sqlt::getMca,
            "member_professional_associations" to sqlt::getMpa, "non_land_based" to sqlt::getNlb,
            "processed_forest_products" to sqlt::getProcessedForestProduct,
            "resources" to sqlt::getResourcesData, "safety_net_program" to sqlt::getSafetyNetProgram,
            "saving" to sqlt::getSavings, "services" to sqlt::getServicesData,
            "social_capital" to sqlt::getSocialCapital, "timber_forest" to sqlt::getTimberForest,
            "vocational_training" to sqlt::getVocationalTraining,
            "family_composition" to { u -> sqlt.getFamilyComposition("uuid='$u'") },
            "human_capital" to { u -> sqlt.getHumanCapital("uuid='$u'") },
            "meta_data" to { u -> sqlt.getMetaData("uuid='$u'") },
            "physical_capital" to { u -> sqlt.getPhysicalCapital("uuid='$u'") },
            "residency" to { u -> sqlt.getResidency("uuid='$u'") })
        for ((name, getter) in getters) {
            val table = "tbl_$name"
            assertTrue(table, insertRow(table, "uuid" to "hh-1") && insertRow(table, "uuid" to "hh-2"))
            assertEquals(table, 1, getter("hh-1")!!.size)
        }
        assertEquals("crop_type", sqlt.getCropList("hh-1").single().crop_type)
        assertEquals("mem_name", sqlt.getMembersForList("hh-1").single().mem_name)
    }

    @Test
    fun insertedRowIsCountedUpdatedAndDeleted() {
        for (sub in listOf("1_a", "2_b")) {
            assertTrue(insertRow("tbl_saving", "uuid" to "hh-1", "sub_uuid" to sub, "new_saving_item" to "Bank"))
        }
        assertEquals(2, sqlt.getRowCount("tbl_saving"))
        assertEquals(2, sqlt.getRowCountFromValue("tbl_saving", "uuid", "hh-1"))
        assertEquals(2, sqlt.fetchLastId("tbl_saving", "hh-1", "s_id"))
        assertEquals(0, sqlt.fetchLastId("tbl_saving", "hh-2", "s_id"))

        val id = sqlt.getSavings("hh-1")[0].s_id
        assertTrue(sqlt.updateDataTable(ContentValues().apply { put("new_saving_item", "Cooperative") }, "s_id=$id", "tbl_saving"))
        assertEquals(listOf("Cooperative", "Bank"), sqlt.getSavings("hh-1").map { it.new_saving_item })

        assertTrue(sqlt.deleteFromWhereVal("tbl_saving", "s_id", id.toString()))
        assertFalse(sqlt.deleteFromWhereVal("tbl_saving", "s_id", id.toString()))
        assertEquals(listOf("2_b"), sqlt.getSavings("hh-1").map { it.sub_uuid })
    }

    /** Leaves an installed file of an older version: the given tables, with the current survey's row. */
    private fun oldFile(version: Int, tables: List<String>, vararg sql: String) {
        context.getDatabasePath(ExternalDatabase.DATABASE_NAME).parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(ExternalDatabase.DATABASE_NAME), null).apply {
            tables.forEach { execSQL("CREATE TABLE $it(id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR)") }
            (sql.toList() + "INSERT INTO tbl_meta_data(uuid) VALUES ('hh-1')").forEach { execSQL(it) }
            this.version = version
            close()
        }
    }

    @Test
    fun onUpgradeFromVersion4AddsColumnsAndKeepsCurrentSurveyRows() {
        oldFile(4, listOf("tbl_meta_data", "tbl_family_composition", "tbl_pc_asset", "tbl_social_capital",
            "tbl_agriculture", "tbl_land_based", "tbl_services", "tbl_resources", "tbl_land_based_other",
            "tbl_member_community_associations", "tbl_member_professional_associations",
            "tbl_domestic_animal_product"), "INSERT INTO tbl_land_based(uuid) VALUES ('hh-1'), ('hh-old')")

        assertEquals(6, sqlt.readableDatabase.version)
        assertEquals(1, sqlt.getRowCount("tbl_meta_data"))
        assertEquals(1, sqlt.getRowCountFromValue("tbl_land_based", "uuid", "hh-1"))
        assertEquals(1, sqlt.getRowCount("tbl_land_based"))
        assertTrue(insertRow("tbl_services", "members_involved" to "1_a"))
    }

    @Test
    fun onUpgradeFromVersion5RecreatesTheTables() {
        oldFile(5, listOf("tbl_meta_data"))

        assertEquals(6, sqlt.readableDatabase.version)
        assertEquals(0, sqlt.getRowCount("tbl_meta_data"))
        assertTrue(insertRow("tbl_meta_data", "uuid" to "hh-1") && insertRow("tbl_services"))
        assertEquals(1, sqlt.getMetaData("uuid='hh-1'").size)
    }
}
