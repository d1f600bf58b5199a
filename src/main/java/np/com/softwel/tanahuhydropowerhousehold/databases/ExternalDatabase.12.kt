package np.com.softwel.tanahuhydropowerhousehold.databases

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build

class ExternalDatabase(context: Context?, name: String,
                       factory: SQLiteDatabase.CursorFactory?) : SQLiteOpenHelper(context, name, factory, DATABASE_VERSION) {

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        // Disable write-ahead logging on Android 9 and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // With write-ahead logging, committed changes can stay in a separate -wal file instead
            // of the main database file.
            db.disableWriteAheadLogging()
        }
    }

    override fun onUpgrade(db: SQLiteDatabase?, p1: Int, p2: Int) {

        try {
            // db.version still holds the old version here, because the helper stores the new one
            // only after onUpgrade returns. Each branch runs its remaining steps in ascending
            // order.
            if(db?.version == 1) {
                updateVersion1(db)
                updateVersion2(db)
                updateVersion3(db)
                updateVersion4(db)
                updateVersion5(db)
            }
            else if(db?.version == 2) {
                updateVersion2(db)
                updateVersion3(db)
                updateVersion4(db)
                updateVersion5(db)
            }
            else if(db?.version == 3) {
                updateVersion3(db)
                updateVersion4(db)
                updateVersion5(db)
            }
            else if(db?.version == 4) {
                updateVersion5(db)
            }
            else if(db?.version == 5) {
                db.execSQL("DROP TABLE IF EXISTS tbl_meta_data;")

                db.execSQL("DROP TABLE IF EXISTS tbl_residency;")
                db.execSQL("DROP TABLE IF EXISTS tbl_physical_capital;")
                db.execSQL("DROP TABLE IF EXISTS tbl_pc_asset;")
                db.execSQL("DROP TABLE IF EXISTS tbl_pc_facility;")
                db.execSQL("DROP TABLE IF EXISTS tbl_crop;")

                db.execSQL("DROP TABLE IF EXISTS tbl_human_capital;")
                db.execSQL("DROP TABLE IF EXISTS tbl_family_composition;")
                db.execSQL("DROP TABLE IF EXISTS tbl_vocational_training;")

                db.execSQL("DROP TABLE IF EXISTS tbl_financial_capital;")
                db.execSQL("DROP TABLE IF EXISTS tbl_compensation_use;")
                db.execSQL("DROP TABLE IF EXISTS tbl_fc_compensation_list;")
                db.execSQL("DROP TABLE IF EXISTS tbl_agriculture;")
                db.execSQL("DROP TABLE IF EXISTS tbl_cattle;")
                db.execSQL("DROP TABLE IF EXISTS tbl_fishing;")
                db.execSQL("DROP TABLE IF EXISTS tbl_apiculture;")
                db.execSQL("DROP TABLE IF EXISTS tbl_timber_forest;")
                db.execSQL("DROP TABLE IF EXISTS tbl_hunting;")
                db.execSQL("DROP TABLE IF EXISTS tbl_non_land_based;")

                db.execSQL("DROP TABLE IF EXISTS tbl_expenditure;")
                db.execSQL("DROP TABLE IF EXISTS tbl_saving;")
                db.execSQL("DROP TABLE IF EXISTS tbl_debts;")
                db.execSQL("DROP TABLE IF EXISTS tbl_credits;")

                db.execSQL("DROP TABLE IF EXISTS tbl_resources;")
                db.execSQL("DROP TABLE IF EXISTS tbl_services;")
                db.execSQL("DROP TABLE IF EXISTS tbl_social_capital;")
                db.execSQL("DROP TABLE IF EXISTS tbl_member_community_associations;")
                db.execSQL("DROP TABLE IF EXISTS tbl_member_professional_associations;")
                db.execSQL("DROP TABLE IF EXISTS tbl_safety_net_program;")

                db.execSQL("DROP TABLE IF EXISTS tbl_land_based;")
                db.execSQL("DROP TABLE IF EXISTS tbl_land_based_other;")
                db.execSQL("DROP TABLE IF EXISTS tbl_domestic_animal_product;")
                onCreate(db)
            }
            else{ // Unknown or missing version: create the schema
                onCreate(db)
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only when at least one row matched. An empty where_condn updates every row. The
     * database is closed afterwards, which also closes any handle obtained earlier from this
     * helper.
     */
    fun updateDataTable(cv: ContentValues?, where_condn: String, table_name: String): Boolean {
        val db = this.writableDatabase
        val result = db.update(table_name, cv, where_condn, null)
        db.close()
        return result > 0
    }

    companion object {
        /**
         * Raising this sends existing files through onUpgrade. A file already at 6 falls into the
         * final else branch.
         */
        private val DATABASE_VERSION = 6
    }
}
