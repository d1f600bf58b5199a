package np.com.softwel.tanahuhydropowerhousehold.databases

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import np.com.softwel.tanahuhydropowerhousehold.models.ServiceModel
import np.com.softwel.tanahuhydropowerhousehold.models.SocialCapitalModel
import np.com.softwel.tanahuhydropowerhousehold.models.TimberForestModel
import np.com.softwel.tanahuhydropowerhousehold.models.VocationalTrainingModel

/**
 * Opens the database file "tanhuhydro" at schema version 4. Raising that number makes
 * SQLiteOpenHelper run onUpgrade the next time the database is opened.
 */
class ExternalDatabase(val mContext: Context?) : SQLiteOpenHelper(mContext, "tanhuhydro", null, 4) {

    /**
     * Column names read below must match tbl_services exactly. getColumnIndex gives -1 for a name
     * the table lacks.
     */
    @SuppressLint("Range")
    fun getServicesData(uuid: String): ArrayList<ServiceModel> {
        val rv: ArrayList<ServiceModel> = ArrayList()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM tbl_services  WHERE uuid=?", arrayOf(uuid))
        // An empty result skips the loop and returns an empty list, never null.
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val service = ServiceModel()
                    service.ser_id = cursor.getInt(cursor.getColumnIndex("ser_id"))
                    service.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    // NULL text columns become "" so the model holds empty strings for unanswered
                    // fields.
                    service.type_of_service = cursor.getString(cursor.getColumnIndex("type_of_service")) ?: ""
                    service.service_fee = cursor.getString(cursor.getColumnIndex("service_fee")) ?: ""
                    service.service_provider = cursor.getString(cursor.getColumnIndex("service_provider")) ?: ""
                    service.service_purpose = cursor.getString(cursor.getColumnIndex("service_purpose")) ?: ""
                    service.use_frequency = cursor.getString(cursor.getColumnIndex("use_frequency")) ?: ""
                    service.distance_from_home = cursor.getString(cursor.getColumnIndex("distance_from_home")) ?: ""
                    service.family_member_who_has_access = cursor.getString(cursor.getColumnIndex("family_member_who_has_access")) ?: ""
                    service.existence_of_alternate_service = cursor.getString(cursor.getColumnIndex("existence_of_alternate_service")) ?: ""
                    service.distance_from_home_to_alternate = cursor.getString(cursor.getColumnIndex("distance_from_home_to_alternate")) ?: ""
                    service.availability_status = cursor.getString(cursor.getColumnIndex("availability_status")) ?: ""
                    service.satisfaction_status = cursor.getString(cursor.getColumnIndex("satisfaction_status")) ?: ""
                    service.sub_uuid = cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""
                    service.other_services = cursor.getString(cursor.getColumnIndex("other_services")) ?: ""
                    service.members_involved = cursor.getString(cursor.getColumnIndex("members_involved")) ?: ""

                    rv.add(service)
                } while (cursor.moveToNext())
            }
        }

        // The cursor is closed before its database. Closing the database first would invalidate a
        // cursor still being read.
        cursor.close()
        // readableDatabase is shared by this helper, so closing it here means the next call on the
        // helper reopens it.
        db.close()
        return rv
    }

    @SuppressLint("Range")
    fun getSocialCapital(uuid: String): ArrayList<SocialCapitalModel> {
        val rv: ArrayList<SocialCapitalModel> = ArrayList()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM tbl_social_capital  WHERE uuid=?", arrayOf(uuid))
        // No matching rows leaves the list empty.
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val sc = SocialCapitalModel()
                    sc.sc_id = cursor.getInt(cursor.getColumnIndex("sc_id"))
                    sc.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    sc.source_of_communication = cursor.getString(cursor.getColumnIndex("source_of_communication"))
                    sc.other_source_of_communication = cursor.getString(cursor.getColumnIndex("other_source_of_communication"))
                    sc.business_activity_like_to_start = cursor.getString(cursor.getColumnIndex("business_activity_like_to_start"))
                    sc.business_activity = cursor.getString(cursor.getColumnIndex("business_activity"))
                    sc.asked_for_financial_assistance = cursor.getString(cursor.getColumnIndex("asked_for_financial_assistance"))
                    sc.financial_assistance_budget = cursor.getString(cursor.getColumnIndex("financial_assistance_budget"))
                    sc.have_access_to_budget = cursor.getString(cursor.getColumnIndex("have_access_to_budget"))
                    sc.no_access_to_budget_reason = cursor.getString(cursor.getColumnIndex("no_access_to_budget_reason"))
                    sc.development_work_needed = cursor.getString(cursor.getColumnIndex("development_work_needed"))
                    sc.other_development_work_needed = cursor.getString(cursor.getColumnIndex("other_development_work_needed"))

                    rv.add(sc)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return rv
    }

    @SuppressLint("Range")
    fun getTimberForest(uuid: String): ArrayList<TimberForestModel> {
        val rv: ArrayList<TimberForestModel> = ArrayList()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM tbl_timber_forest WHERE uuid=?", arrayOf(uuid))
        // No matching rows leaves the list empty.
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val tf = TimberForestModel()
                    tf.tf_id = cursor.getInt(cursor.getColumnIndex("tf_id"))
                    tf.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    // NULL text columns become "" so callers can use the values without null
                    // checks.
                    tf.member_who_does_activity = cursor.getString(cursor.getColumnIndex("member_who_does_activity")) ?: ""
                    tf.tool = cursor.getString(cursor.getColumnIndex("tool")) ?: ""
                    tf.additional_timber = cursor.getString(cursor.getColumnIndex("additional_timber")) ?: ""
                    tf.no_of_product = cursor.getString(cursor.getColumnIndex("no_of_product")) ?: ""
                    tf.timber_place = cursor.getString(cursor.getColumnIndex("timber_place")) ?: ""
                    tf.price_per_kg = cursor.getString(cursor.getColumnIndex("price_per_kg")) ?: ""
                    tf.quantity = cursor.getString(cursor.getColumnIndex("quantity")) ?: ""
                    tf.months = cursor.getString(cursor.getColumnIndex("months")) ?: ""
                    tf.sell_in_kg = cursor.getString(cursor.getColumnIndex("sell_in_kg")) ?: ""
                    tf.natural_shocks_affecting_activity = cursor.getString(cursor.getColumnIndex("natural_shocks_affecting_activity")) ?: ""
                    tf.natural_shocks_frequency = cursor.getString(cursor.getColumnIndex("natural_shocks_frequency")) ?: ""
                    tf.forest_item = cursor.getString(cursor.getColumnIndex("forest_item")) ?: ""
                    tf.purpose = cursor.getString(cursor.getColumnIndex("purpose")) ?: ""
                    tf.consumption_in_kg = cursor.getString(cursor.getColumnIndex("consumption_in_kg")) ?: ""
                    tf.other = cursor.getString(cursor.getColumnIndex("other")) ?: ""
                    tf.market_place = cursor.getString(cursor.getColumnIndex("market_place")) ?: ""
                    tf.other_forest_item = cursor.getString(cursor.getColumnIndex("other_forest_item")) ?: ""
                    tf.other_purpose = cursor.getString(cursor.getColumnIndex("other_purpose")) ?: ""
                    tf.sub_uuid = cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""
                    tf.cfugs_name = cursor.getString(cursor.getColumnIndex("cfugs_name")) ?: ""
                    tf.market_place2 = cursor.getString(cursor.getColumnIndex("market_place2")) ?: ""
                    tf.price2 = cursor.getString(cursor.getColumnIndex("price2")) ?: ""
                    tf.market_place3 = cursor.getString(cursor.getColumnIndex("market_place3")) ?: ""
                    tf.price3 = cursor.getString(cursor.getColumnIndex("price3")) ?: ""
                    tf.unit = cursor.getString(cursor.getColumnIndex("unit")) ?: ""

                    rv.add(tf)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return rv
    }

    /**
     * Reads one column from whichever rows match. Returns an empty string when no row matches or
     * the stored value is NULL.
     */
    @SuppressLint("Range")
    fun getValueWhereCondn(table_name:String, where_condition:String, where_value_array:Array<String>, return_column:String):String{
        var rv:String=""
        val db = this.readableDatabase
        // where_condition is placed straight after the table name, so it must carry its own WHERE
        // keyword. It needs one "?" for each entry in where_value_array, e.g. "WHERE uuid=?" with
        // arrayOf(uuid). return_column must name a selected column so getColumnIndex can find it.
        val cursor = db.rawQuery("SELECT $return_column FROM $table_name $where_condition",where_value_array)
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    // Each row overwrites rv, so with several matches the last row read is
                    // returned.
                    rv = cursor.getString(cursor.getColumnIndex(return_column)) ?: ""
                }while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()
        return rv
    }

    @SuppressLint("Range")
    fun getVocationalTraining(uuid: String): ArrayList<VocationalTrainingModel>? {
        val rv: ArrayList<VocationalTrainingModel> = ArrayList()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM tbl_vocational_training WHERE uuid=?", arrayOf(uuid))
        // No matching rows leaves the list empty.
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val vt = VocationalTrainingModel()
                    vt.vt_id = cursor.getInt(cursor.getColumnIndex("vt_id"))
                    vt.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    vt.training_type = cursor.getString(cursor.getColumnIndex("training_type"))
                    vt.family_member_name = cursor.getString(cursor.getColumnIndex("family_member_name"))
                    vt.vt_training_received = cursor.getString(cursor.getColumnIndex("vt_training_received"))
                    vt.training_provider = cursor.getString(cursor.getColumnIndex("training_provider"))
                    vt.sponsor = cursor.getString(cursor.getColumnIndex("sponsor"))
                    vt.increased_income = cursor.getString(cursor.getColumnIndex("increased_income"))
                    // Only sub_uuid is defaulted to "" here.
                    vt.sub_uuid = cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""

                    rv.add(vt)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return rv
    }

    /**
     * Returns true only when SQLite hands back a row id above zero. insert reports failure as -1
     * instead of throwing.
     */
    fun insertDataInTable(cv: ContentValues?, table_name: String?): Boolean {
        var rv = false
        val db = this.writableDatabase
        // With no nullColumnHack, an empty or null cv gives no column to insert, so the insert
        // fails and this returns false.
        val status = db.insert(table_name, null, cv)
        if (status > 0) rv = true
        db.close()
        return rv
    }
}
