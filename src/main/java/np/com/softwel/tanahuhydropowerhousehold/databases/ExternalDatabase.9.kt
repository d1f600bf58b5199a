package np.com.softwel.tanahuhydropowerhousehold.databases

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteOpenHelper
import np.com.softwel.tanahuhydropowerhousehold.models.ProcessedForestProductModel
import np.com.softwel.tanahuhydropowerhousehold.models.ResidencyModel
import np.com.softwel.tanahuhydropowerhousehold.models.ResourceModel
import np.com.softwel.tanahuhydropowerhousehold.models.SafetyNetModel
import np.com.softwel.tanahuhydropowerhousehold.models.SavingModel

/**
 * Read-only access to the survey tables. Each getter opens the database, reads into new model
 * objects, and closes the cursor and the database before returning.
 */
class ExternalDatabase(context: Context?) : SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
    /**
     * Returns every processed-forest-product row stored under the given uuid.
     */
    fun getProcessedForestProduct(uuid: String): ArrayList<ProcessedForestProductModel> {
        val models = ArrayList<ProcessedForestProductModel>()
        val database = readableDatabase
        val cursor = database.rawQuery("SELECT * FROM tbl_processed_forest_products WHERE uuid=?", arrayOf(uuid))
        // When nothing matches, the loop is skipped and an empty list comes back, never null.
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val model = ProcessedForestProductModel()
                // Every named column must exist in the table. If one is absent, getColumnIndex
                // returns -1 and the getter on that index throws.
                model.pf_id = cursor.getInt(cursor.getColumnIndex("pf_id"))
                // These columns have no ?: fallback, so a SQL NULL passes through as null.
                model.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                model.sub_uuid = cursor.getString(cursor.getColumnIndex("sub_uuid"))
                model.processed_product = cursor.getString(cursor.getColumnIndex("processed_product"))
                model.additional_product = cursor.getString(cursor.getColumnIndex("additional_product"))
                model.months_of_production = cursor.getString(cursor.getColumnIndex("months_of_production"))
                model.quantity_of_production = cursor.getString(cursor.getColumnIndex("quantity_of_production"))
                model.quantity_for_selling = cursor.getString(cursor.getColumnIndex("quantity_for_selling"))
                model.quantity_for_consumption = cursor.getString(cursor.getColumnIndex("quantity_for_consumption"))
                model.market_place = cursor.getString(cursor.getColumnIndex("market_place"))
                model.unit_price = cursor.getString(cursor.getColumnIndex("unit_price"))
                model.tools = cursor.getString(cursor.getColumnIndex("tools"))
                model.services = cursor.getString(cursor.getColumnIndex("services"))
                models.add(model)
            } while (cursor.moveToNext())
        }
        // The cursor is closed before its database. Because of the close here, the next
        // readableDatabase call on this helper reopens the file.
        cursor.close()
        database.close()
        return models
    }

    fun getResidency(where_condn: String): ArrayList<ResidencyModel> {
        val models = ArrayList<ResidencyModel>()
        val database = readableDatabase
        // The caller's text becomes the WHERE clause exactly as written and nothing is bound, so
        // it must be a complete SQLite condition over tbl_residency's columns.
        val cursor = database.rawQuery("SELECT * FROM tbl_residency WHERE $where_condn", null)
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val model = ResidencyModel()
                model.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                // NULL columns in this table become empty strings, so the residency fields are
                // never null after this read.
                model.moved_status = cursor.getString(cursor.getColumnIndex("moved_status")) ?: ""
                model.residential_status = cursor.getString(cursor.getColumnIndex("residential_status")) ?: ""
                model.reason_to_move_or_not = cursor.getString(cursor.getColumnIndex("reason_to_move_or_not")) ?: ""
                model.location_moving_to = cursor.getString(cursor.getColumnIndex("location_moving_to")) ?: ""
                model.why_location_moving_to = cursor.getString(cursor.getColumnIndex("why_location_moving_to")) ?: ""
                model.reason_moved = cursor.getString(cursor.getColumnIndex("reason_moved")) ?: ""
                model.location_moved = cursor.getString(cursor.getColumnIndex("location_moved")) ?: ""
                model.why_location_moved = cursor.getString(cursor.getColumnIndex("why_location_moved")) ?: ""
                model.house_arrangement = cursor.getString(cursor.getColumnIndex("house_arrangement")) ?: ""
                model.other_residential_status = cursor.getString(cursor.getColumnIndex("other_residential_status"))
                        ?: ""
                model.other_reason_to_move_or_not = cursor.getString(cursor.getColumnIndex("other_reason_to_move_or_not"))
                        ?: ""
                model.other_reason_moved = cursor.getString(cursor.getColumnIndex("other_reason_moved"))
                        ?: ""
                model.municipality = cursor.getString(cursor.getColumnIndex("municipality")) ?: ""
                model.ward = cursor.getString(cursor.getColumnIndex("ward")) ?: ""
                model.district = cursor.getString(cursor.getColumnIndex("district")) ?: ""
                model.present_district = cursor.getString(cursor.getColumnIndex("present_district")) ?: ""
                model.present_municipality = cursor.getString(cursor.getColumnIndex("present_municipality")) ?: ""
                model.present_ward = cursor.getString(cursor.getColumnIndex("present_ward")) ?: ""
                model.present_tole = cursor.getString(cursor.getColumnIndex("present_tole")) ?: ""
                models.add(model)
            } while (cursor.moveToNext())
        }
        cursor.close()
        database.close()
        return models
    }

    /**
     * Returns all resource rows whose uuid matches, one model per row.
     */
    fun getResourcesData(uuid: String): ArrayList<ResourceModel> {
        val models = ArrayList<ResourceModel>()
        val database = readableDatabase
        val cursor = database.rawQuery("SELECT * FROM tbl_resources  WHERE uuid=?", arrayOf(uuid))
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val model = ResourceModel()
                model.res_id = cursor.getInt(cursor.getColumnIndex("res_id"))
                model.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                model.type_of_resource = cursor.getString(cursor.getColumnIndex("type_of_resource"))
                // Coordinates and elevation come back as doubles straight from the column.
                model.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"))
                model.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"))
                model.elevation = cursor.getDouble(cursor.getColumnIndex("elevation"))
                model.purpose = cursor.getString(cursor.getColumnIndex("purpose"))
                model.use_frequency = cursor.getString(cursor.getColumnIndex("use_frequency"))
                model.distance_from_home = cursor.getString(cursor.getColumnIndex("distance_from_home"))
                model.family_member_who_has_access = cursor.getString(cursor.getColumnIndex("family_member_who_has_access"))
                model.existence_of_alternate_place = cursor.getString(cursor.getColumnIndex("existence_of_alternate_place"))
                model.distance_from_home_to_alternate = cursor.getString(cursor.getColumnIndex("distance_from_home_to_alternate"))
                // Only these last three fields default to "" on NULL; the earlier string fields
                // keep null.
                model.sub_uuid = cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""
                model.other_resources = cursor.getString(cursor.getColumnIndex("other_resources")) ?: ""
                model.members_involved = cursor.getString(cursor.getColumnIndex("members_involved")) ?: ""
                models.add(model)
            } while (cursor.moveToNext())
        }
        cursor.close()
        database.close()
        return models
    }

    fun getRowCount(table_name: String?): Int {
        val database = readableDatabase
        // This counts every row in the table, with no condition.
        val numEntries = DatabaseUtils.queryNumEntries(database, table_name)
        database.close()
        // The Long count is narrowed to Int, so a count above Int.MAX_VALUE would wrap.
        return numEntries.toInt()
    }

    /**
     * Returns how many rows of table_name have where_col equal to where_val, or 0 when none match.
     */
    fun getRowCountFromValue(table_name: String, where_col: String, where_val: String): Int {
        val database = readableDatabase
        // Only where_val is bound as a parameter; table_name and where_col are spliced into the
        // SQL text, so they must be literal identifiers. For example, ("tbl_saving", "uuid", x)
        // runs SELECT COUNT (*) FROM tbl_saving WHERE uuid=? with x bound.
        val numEntries = DatabaseUtils.longForQuery(database, "SELECT COUNT (*) FROM $table_name WHERE $where_col=?", arrayOf(where_val))
        database.close()
        return numEntries.toInt()
    }

    /**
     * Returns all safety-net rows for one household uuid, in the order SQLite yields them.
     */
    fun getSafetyNetProgram(uuid: String): ArrayList<SafetyNetModel> {
        val models = ArrayList<SafetyNetModel>()
        val database = readableDatabase
        val cursor = database.rawQuery("SELECT * FROM tbl_safety_net_program WHERE uuid=?", arrayOf(uuid))
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val model = SafetyNetModel()
                model.sn_id = cursor.getInt(cursor.getColumnIndex("sn_id"))
                model.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                model.type_of_program = cursor.getString(cursor.getColumnIndex("type_of_program"))
                model.family_member_who_has_access = cursor.getString(cursor.getColumnIndex("family_member_who_has_access"))
                model.advantages = cursor.getString(cursor.getColumnIndex("advantages"))
                models.add(model)
            } while (cursor.moveToNext())
        }
        cursor.close()
        database.close()
        return models
    }

    /**
     * Returns all saving rows for one household uuid. sub_uuid and other_specified are "" when
     * NULL.
     */
    fun getSavings(uuid: String): ArrayList<SavingModel> {
        val models = ArrayList<SavingModel>()
        val database = readableDatabase
        val cursor = database.rawQuery("SELECT * FROM tbl_saving WHERE uuid=?", arrayOf(uuid))
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val model = SavingModel()
                model.s_id = cursor.getInt(cursor.getColumnIndex("s_id"))
                model.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                model.new_saving_item = cursor.getString(cursor.getColumnIndex("new_saving_item"))
                model.new_saving_from_2018 = cursor.getString(cursor.getColumnIndex("new_saving_from_2018"))
                model.monthly_saving = cursor.getString(cursor.getColumnIndex("monthly_saving"))
                model.yearly_saving = cursor.getString(cursor.getColumnIndex("yearly_saving"))
                model.increase_or_decrease_from_2018 = cursor.getString(cursor.getColumnIndex("increase_or_decrease_from_2018"))
                model.sub_uuid = cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""
                model.other_specified = cursor.getString(cursor.getColumnIndex("other_specified")) ?: ""
                models.add(model)
            } while (cursor.moveToNext())
        }
        cursor.close()
        database.close()
        return models
    }
}
