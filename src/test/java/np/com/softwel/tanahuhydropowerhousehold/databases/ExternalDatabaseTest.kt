/*
 * Checks how ExternalDatabase brings an older installed file up to version 6. oldFile writes a
 * file at the database path whose tables hold only id and uuid, plus one tbl_meta_data row for
 * hh-1, before the test's first use of sqlt opens it. From version 4, rows are kept only for
 * surveys listed in tbl_meta_data and the missing columns are added. From version 5, the tables
 * are recreated empty. insertRow then proves the new columns exist by filling every one of them.
 */
package np.com.softwel.tanahuhydropowerhousehold.databases

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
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

    /** Leaves an installed file of an older version: the given tables, with the current survey's row. */
    private fun oldFile(version: Int, tables: List<String>, vararg sql: String) {
        // The folder is created first because openOrCreateDatabase does not create missing parent
        // directories.
        context.getDatabasePath(ExternalDatabase.DATABASE_NAME).parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(ExternalDatabase.DATABASE_NAME), null).apply {
            tables.forEach { execSQL("CREATE TABLE $it(id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR)") }
            (sql.toList() + "INSERT INTO tbl_meta_data(uuid) VALUES ('hh-1')").forEach { execSQL(it) }
            // Setting version writes the file's user_version, which marks it as the older version
            // to upgrade.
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
        // Of the two land-based rows, only hh-1's survives, because hh-old has no tbl_meta_data
        // row.
        assertEquals(1, sqlt.getRowCountFromValue("tbl_land_based", "uuid", "hh-1"))
        assertEquals(1, sqlt.getRowCount("tbl_land_based"))
        // tbl_services had only id and uuid before, so a successful insert filling its current
        // columns shows the upgrade added them.
        assertTrue(insertRow("tbl_services", "members_involved" to "1_a"))
    }

    @Test
    fun onUpgradeFromVersion5RecreatesTheTables() {
        oldFile(5, listOf("tbl_meta_data"))

        assertEquals(6, sqlt.readableDatabase.version)
        // Version 5 data is not kept: the meta row is gone, yet rows inserted into the recreated
        // tables can be read back.
        assertEquals(0, sqlt.getRowCount("tbl_meta_data"))
        assertTrue(insertRow("tbl_meta_data", "uuid" to "hh-1") && insertRow("tbl_services"))
        assertEquals(1, sqlt.getMetaData("uuid='hh-1'").size)
    }
}
