package np.com.softwel.tanahuhydropowerhousehold.databases

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Each public helper here gets its own database from readableDatabase or writableDatabase and
 * closes it before returning.
 */
class ExternalDatabase : SQLiteOpenHelper {
    /**
     * SQLite's ADD COLUMN fails if the column already exists, so this migration can run only once
     * on a given database file.
     */
    private fun updateVersion4(db: SQLiteDatabase) {
        // Existing rows read back the empty string here, not NULL.
        db.execSQL("ALTER TABLE tbl_residency ADD COLUMN district VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_residency ADD COLUMN present_municipality VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_residency ADD COLUMN present_district VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_residency ADD COLUMN present_ward VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_residency ADD COLUMN present_tole VARCHAR DEFAULT '';")
        // SQLite rejects a NOT NULL column added without a non-null default. Existing rows get the
        // 0, stored as the text '0' because VARCHAR gives the column text affinity.
        db.execSQL("ALTER TABLE tbl_physical_capital ADD COLUMN thl_ropani VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_physical_capital ADD COLUMN thl_aana VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_physical_capital ADD COLUMN thl_num_of_month VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_physical_capital ADD COLUMN thl_monthly_income VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_physical_capital ADD COLUMN agri_ropani VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_physical_capital ADD COLUMN agri_aana VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_physical_capital ADD COLUMN agri_num_of_month VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_physical_capital ADD COLUMN agri_monthly_income VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_crop ADD COLUMN land_type VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_crop ADD COLUMN status VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_family_composition ADD COLUMN occupation_type VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_family_composition ADD COLUMN occupation_time VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_family_composition ADD COLUMN additional VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_family_composition ADD COLUMN num_of_month VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_family_composition ADD COLUMN training_received_name VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_family_composition ADD COLUMN increased_income VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_family_composition ADD COLUMN training_needed_name VARCHAR DEFAULT '';")
        // Unlike the ALTER statements, IF NOT EXISTS lets these three CREATEs run again without
        // error.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_land_based(lb_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, major_natural_shocks VARCHAR, other_major_natural_shocks VARCHAR, selling_incharge_member VARCHAR, revenue_manager_member VARCHAR)")
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_land_based_other(lbo_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, sub_uuid VARCHAR, item VARCHAR, tool VARCHAR, additional VARCHAR, income VARCHAR, unit VARCHAR, market_place1 VARCHAR, price1 VARCHAR, market_place2 VARCHAR, price2 VARCHAR, market_place3 VARCHAR, price3 VARCHAR)")
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_domestic_animal_product(dp_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, sub_uuid VARCHAR, responsible_for_production VARCHAR, domestic_animal VARCHAR, product VARCHAR, additional VARCHAR, no_of_months VARCHAR, unit VARCHAR, consumption VARCHAR, quantity_sold VARCHAR, market_place1 VARCHAR, market_price1 VARCHAR, market_place2 VARCHAR, market_price2 VARCHAR, market_place3 VARCHAR, market_price3 VARCHAR)")
        db.execSQL("ALTER TABLE tbl_cattle ADD COLUMN unit VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_cattle ADD COLUMN market_place2 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_cattle ADD COLUMN market_price2 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_cattle ADD COLUMN market_place3 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_cattle ADD COLUMN market_price3 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_apiculture ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_apiculture ADD COLUMN no_of_beehives VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_apiculture ADD COLUMN still_practicing VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_apiculture ADD COLUMN other_place VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_apiculture ADD COLUMN unit VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_apiculture ADD COLUMN market_place1 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_apiculture ADD COLUMN market_place2 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_apiculture ADD COLUMN price2 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_apiculture ADD COLUMN market_place3 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_apiculture ADD COLUMN price3 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_timber_forest ADD COLUMN cfugs_name VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_timber_forest ADD COLUMN unit VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_timber_forest ADD COLUMN market_place2 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_timber_forest ADD COLUMN price2 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_timber_forest ADD COLUMN market_place3 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_timber_forest ADD COLUMN price3 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_fishing ADD COLUMN average_size1 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_fishing ADD COLUMN stream_name VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_fishing ADD COLUMN average_size2 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_fishing ADD COLUMN unit VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_fishing ADD COLUMN market_place2 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_fishing ADD COLUMN price2 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_fishing ADD COLUMN market_place3 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_fishing ADD COLUMN price3 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_hunting ADD COLUMN still_practicing VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_hunting ADD COLUMN other_place VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_hunting ADD COLUMN unit VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_hunting ADD COLUMN market_place2 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_hunting ADD COLUMN price2 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_hunting ADD COLUMN market_place3 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_hunting ADD COLUMN price3 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_fc_compensation_list ADD COLUMN year VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_fc_compensation_list ADD COLUMN total_npr VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_agriculture ADD COLUMN unit VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_agriculture ADD COLUMN market_place2 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_agriculture ADD COLUMN price2 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_agriculture ADD COLUMN market_place3 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_agriculture ADD COLUMN price3 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_processed_forest_products ADD COLUMN unit VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_processed_forest_products ADD COLUMN market_place2 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_processed_forest_products ADD COLUMN price2 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_processed_forest_products ADD COLUMN market_place3 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_processed_forest_products ADD COLUMN price3 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_social_capital ADD COLUMN other_source_of_communication VARCHAR DEFAULT '';")
    }

    /**
     * These statements need the tables and columns that updateVersion4 creates, so version 4 must
     * be applied first.
     */
    private fun updateVersion5(db: SQLiteDatabase) {
        db.execSQL("ALTER TABLE tbl_family_composition ADD COLUMN education_status VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_pc_asset ADD COLUMN other_item_type VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_social_capital ADD COLUMN business_activity VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_social_capital ADD COLUMN other_development_work_needed VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_agriculture ADD COLUMN other_land_type VARCHAR DEFAULT '';")

        db.execSQL("ALTER TABLE tbl_land_based ADD COLUMN selling_members_involved VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_land_based ADD COLUMN revenue_members_involved VARCHAR DEFAULT '';")

        db.execSQL("ALTER TABLE tbl_services ADD COLUMN members_involved VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_resources ADD COLUMN members_involved VARCHAR DEFAULT '';")

        db.execSQL("ALTER TABLE tbl_member_community_associations ADD COLUMN members_involved VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_member_professional_associations ADD COLUMN members_involved VARCHAR DEFAULT '';")

        // keep only the rows that belong to the current survey
        db.execSQL("DELETE FROM tbl_land_based WHERE uuid != (Select uuid from tbl_meta_data);")
        // If tbl_meta_data has no row, the subquery gives NULL, the != test is never true, and
        // nothing is deleted. If it has several rows, only the first uuid is compared. Rows whose
        // own uuid is NULL are always kept.
        db.execSQL("DELETE FROM tbl_land_based_other WHERE uuid != (Select uuid from tbl_meta_data);")
        db.execSQL("DELETE FROM tbl_domestic_animal_product WHERE uuid != (Select uuid from tbl_meta_data);")
    }

    /**
     * Counts rows holding a real answer. NULL, blank and the 'No data' placeholder do not count,
     * so 0 means the column was never filled in.
     */
    fun checkNotNullColumn(column_name: String, table_name: String): Int {
        val db = readableDatabase
        // COUNT(column) already skips NULLs. TRIM with ' ' strips only spaces, so a value made of
        // tabs or newlines still counts.
        val countQuery = "SELECT COUNT(" + column_name + ") FROM " + table_name + " WHERE " + column_name + " IS NOT NULL AND TRIM(" + column_name + ",' ')!='' AND " + column_name + "!='No data'"
        // longForQuery reads the first column of the first row, which here is the single COUNT
        // value.
        val cnt = DatabaseUtils.longForQuery(db, countQuery, null)
        db.close()
        return cnt.toInt()
    }

    /**
     * Returns true only when at least one row was removed. A failed delete is printed and reported
     * as false.
     */
    fun deleteFromWhereVal(table_name: String?, where_col: String, where_val: String): Boolean {
        var flag = false
        try {
            val db = writableDatabase
            flag = db.delete(table_name, "$where_col=?", arrayOf(where_val)) > 0
            db.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return flag
    }

    /**
     * Removes every row and then resets the AUTOINCREMENT counter, so the next insert gets id 1
     * again.
     */
    fun emptyTable(table_name: String) {
        try {
            val db = writableDatabase
            db.execSQL("delete from $table_name")
            // This must follow the row delete. If it throws, the rows are already gone and the
            // error is only printed.
            db.execSQL("delete from sqlite_sequence where name=?", arrayOf<Any>(table_name))
            db.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the leading number of sub_uuid from the row that sorts highest by order_by. Returns 0
     * when uuid has no rows or the newest sub_uuid is NULL or empty.
     */
    fun fetchLastId(table_name: String?, uuid: String?, order_by: String): Int {
        var last_sno = 0
        val db = readableDatabase
        // execute the query results will be save in Cursor cu
        val cu = db.rawQuery(
            "SELECT sub_uuid from " + table_name + " WHERE uuid=? order by " + order_by + " DESC limit 1",
            arrayOf(uuid.toString())
        ) //passing select query here
        if (cu?.moveToFirst() == true) {
            val ufid: String = cu.getString(0) ?: ""
            if (ufid != "") {
                // the number before the first "_" is the running id
                val parts: Array<String?> = ufid.split("_").toTypedArray()
                // For example, "12_ab3f" gives 12. A sub_uuid without "_" is parsed whole. A
                // non-numeric prefix throws NumberFormatException, which is not caught here.
                last_sno = parts[0]!!.toInt()
            }
            cu.close()
        }
        db.close()
        return last_sno
    }
}
