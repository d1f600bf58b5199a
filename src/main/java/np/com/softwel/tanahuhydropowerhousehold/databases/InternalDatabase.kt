/*
 * Keeps imported household records and district and municipality lookup lists in a local SQLite
 * database. insertData bulk-loads rows into a named table inside one transaction, and the getters
 * read them back as models or "name--code" strings. Each public method opens its own database
 * handle, walks any cursor and closes both before returning, so calls do not share open state.
 * Callers build SQL fragments themselves: where clauses are pasted into the query text with their
 * ? placeholders, and the matching values are passed in a separate array.
 */
package np.com.softwel.tanahuhydropowerhousehold.databases

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

import np.com.softwel.tanahuhydropowerhousehold.models.DistrictsModel
import np.com.softwel.tanahuhydropowerhousehold.models.ExistingDataModel

class InternalDatabase(context: Context?):SQLiteOpenHelper(context,DATABASE_NAME,null,KEY_DATABASE_VERSION) {
    companion object{
        const val TABLE_EXISTING_DATA="tbl_existing_data"
        const val TABLE_DISTRICTS="districts"
        const val TABLE_PROVINCE="province"
        const val TABLE_MUNICIPALITY="municipality"
        private const val DATABASE_NAME="tanahuhydro_hh_in.db"
        /**
         * Version 2 is what onUpgrade targets; a device still on version 1 goes through its first
         * branch, which only adds the lookup tables.
         */
        private const val KEY_DATABASE_VERSION=2
    }
    /*------------delete all from table and reset its autoincrement sequence-----------*/
    fun emptyTable(table_name:String){
        try {
            val db = this.writableDatabase
            db.execSQL("delete from $table_name")
            // SQLite keeps the last AUTOINCREMENT id per table in sqlite_sequence, so removing
            // that row makes the next insert start again at id 1 instead of after the deleted
            // rows.
            db.execSQL("delete from sqlite_sequence where name='$table_name'")
            db.close()
        }catch (e:Exception){
            // Failures are only printed, so the caller cannot tell whether the table was actually
            // emptied.
            e.printStackTrace()
        }
    }

    /*----------------------create table for local databases----------------*/
    override fun onCreate(db:SQLiteDatabase?) {
        try{
            // Every data column is VARCHAR, which matches insertData binding each value as text;
            // numbers such as totalFamilyMember therefore compare and sort as strings.
            db?.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_EXISTING_DATA(e_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "hhId VARCHAR, " +
                    "hhCode VARCHAR, " +
                    "nameLandOwnerHh VARCHAR, " +
                    "ethnicity VARCHAR, " +
                    "religion VARCHAR, " +
                    "caste VARCHAR, " +
                    "femaleHh VARCHAR, " +
                    "disableHh VARCHAR, " +
                    "poorHh VARCHAR, " +
                    "grievanceNumber VARCHAR, " +
                    "grievanceStatus VARCHAR, " +
                    "totalFamilyMember VARCHAR, " +
                    "landAmountAcquiredByThl VARCHAR, " +
                    "landAmountOtherAgriculturalLand VARCHAR, " +
                    "compensationTypesList VARCHAR)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_DISTRICTS (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "district_code VARCHAR, " +
                    "district_name VARCHAR, " +
                    "province_code VARCHAR)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_MUNICIPALITY (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "mun_name VARCHAR, " +
                    "mun_code VARCHAR, " +
                    "province_code VARCHAR, " +
                    "district_code VARCHAR)")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onUpgrade(db:SQLiteDatabase?, old_version: Int, new_version: Int) {
        // While onUpgrade runs, SQLiteOpenHelper has not yet written the new version, so
        // db.version is the old one; upgrading from 1 to 2 keeps existing household rows, and any
        // other old version rebuilds all three tables empty.
        when(db?.version){
            1 -> {
                db?.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_DISTRICTS (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "district_code VARCHAR, " +
                        "district_name VARCHAR, " +
                        "province_code VARCHAR)")

                db?.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_MUNICIPALITY (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "mun_name VARCHAR, " +
                        "mun_code VARCHAR, " +
                        "province_code VARCHAR, " +
                        "district_code VARCHAR)")
            }
            else -> {
                // Dropping and then calling onCreate discards all stored data, so this path relies
                // on the data being imported again.
                db?.execSQL("DROP TABLE IF EXISTS $TABLE_EXISTING_DATA")
                db?.execSQL("DROP TABLE IF EXISTS $TABLE_DISTRICTS")
                db?.execSQL("DROP TABLE IF EXISTS $TABLE_MUNICIPALITY")
                onCreate(db)
            }
        }
    }

/*----------------------Insert import data data-----------------------------------*/
fun insertData(largeContentValues: Array<ContentValues?>, table_name:String?, modelArray: Array<String>): Boolean{

    val database:SQLiteDatabase = this.writableDatabase
    // InsertHelper compiles a single insert for the table, and each row then only needs its
    // columns bound before execute.
    val myDb = DatabaseUtils.InsertHelper(database, table_name)
    var stored = false

    try {
        // Wrapping every row in one transaction makes the import all or nothing, and it also
        // avoids a separate commit per row.
        database.beginTransaction()
        for (cv in largeContentValues){
            myDb.prepareForInsert()
            for (i in modelArray){
                val index = myDb.getColumnIndex(i)
                // Each column listed in modelArray is bound from the row by key; a null row or a
                // missing key gives cv?.get(i) as null, whose toString() stores the text "null"
                // rather than SQL NULL.
                myDb.bind(index, cv?.get(i).toString())
            }
            myDb.execute()
        }
        // Only reached when every row executed; an exception skips it, endTransaction then rolls
        // back the whole batch, the error is logged and false is returned.
        database.setTransactionSuccessful()
        stored = true
    }catch (e:Exception){
        Log.e("Error:",e.message.toString())
    }finally {
        // endTransaction commits only if setTransactionSuccessful was reached and otherwise rolls
        // back, so it must run in finally before the helper and the database are closed.
        database.endTransaction()
        myDb.close()
        database.close()
    }
    return stored
}

/*-------------------get existing data values from where condition------------------*/
fun getExistingData(where_condition:String, value_array:Array<String>?):ArrayList<ExistingDataModel>{
    val existingDataModeList: ArrayList<ExistingDataModel> = ArrayList()
    val db = this.readableDatabase
    // where_condition is inserted verbatim, so it must be empty or start with WHERE, for example
    // "WHERE hhCode=?" with arrayOf("H1"); rows come back ordered by hhCode as text, so "10" sorts
    // before "9".
    val selectQuery = "SELECT * FROM $TABLE_EXISTING_DATA $where_condition ORDER BY hhCode ASC"
    val cursor = db.rawQuery(selectQuery, value_array)
    // With no matching rows the loop is skipped and an empty list is returned, never null.
    if (cursor.count != 0) {
        if (cursor.moveToFirst()) {
            do {
                val dataModel = ExistingDataModel()
                dataModel.hhId= cursor.getString(cursor.getColumnIndex("hhId"))
                dataModel.hhCode = cursor.getString(cursor.getColumnIndex("hhCode"))
                dataModel.nameLandOwnerHh = cursor.getString(cursor.getColumnIndex("nameLandOwnerHh"))
                dataModel.ethnicity = cursor.getString(cursor.getColumnIndex("ethnicity"))
                dataModel.religion = cursor.getString(cursor.getColumnIndex("religion"))
                dataModel.caste = cursor.getString(cursor.getColumnIndex("caste"))
                dataModel.femaleHh = cursor.getString(cursor.getColumnIndex("femaleHh"))
                dataModel.disableHh = cursor.getString(cursor.getColumnIndex("disableHh"))
                dataModel.poorHh = cursor.getString(cursor.getColumnIndex("poorHh"))
                dataModel.grievanceNumber = cursor.getString(cursor.getColumnIndex("grievanceNumber"))
                dataModel.grievanceStatus = cursor.getString(cursor.getColumnIndex("grievanceStatus"))
                dataModel.totalFamilyMember = cursor.getString(cursor.getColumnIndex("totalFamilyMember"))
                dataModel.landAmountAcquiredByThl = cursor.getString(cursor.getColumnIndex("landAmountAcquiredByThl"))
                dataModel.landAmountOtherAgriculturalLand = cursor.getString(cursor.getColumnIndex("landAmountOtherAgriculturalLand"))
                dataModel.compensationTypesList = cursor.getString(cursor.getColumnIndex("compensationTypesList"))

                existingDataModeList.add(dataModel)
            } while (cursor.moveToNext())
        }
    }
    cursor.close()
    db.close()
    return existingDataModeList
}

/*--------Get DISTRICTS--------------------------*/
val district:ArrayList<String> get() {
    val districtNameList = ArrayList<String>()
    val db = this.readableDatabase
    // DISTINCT applies to the combination of the three columns, and rows whose name is 'ALL' are
    // left out; the list is ordered alphabetically by district name.
    val selectQuery = String.format("SELECT DISTINCT district_name, district_code, province_code FROM %s WHERE district_name!='ALL' ORDER BY district_name ASC", TABLE_DISTRICTS)
    val cursor = db.rawQuery(selectQuery, null)
    if (cursor.count != 0) {
        if (cursor.moveToFirst()) {
            do {
                val districts = DistrictsModel()
                val districtName = cursor.getString(cursor.getColumnIndex("district_name"))
                val districtCode = cursor.getString(cursor.getColumnIndex("district_code"))
                val provinceCode = cursor.getString(cursor.getColumnIndex("province_code"))
                // Each entry joins name and code with "--", for example "Alpha" and "01" give
                // "Alpha--01", so one string carries both the label and the key.
                districtNameList.add(districtName + "--" + districtCode)
            } while (cursor.moveToNext())
        }
    }
    cursor.close()
    db.close()
    return districtNameList
}
/*--------Get Distinct value from where---------*/
fun getDataWhere(returnColumn:String, where_condition:String, value_array:Array<String>?):ArrayList<String>{
    val dataList = ArrayList<String>()
    val db = this.readableDatabase
    // returnColumn is used both as the selected column and as the sort key, so the result holds
    // each distinct value once, sorted as text, from the existing-data table only.
    val selectQuery= "SELECT DISTINCT $returnColumn FROM $TABLE_EXISTING_DATA $where_condition ORDER BY $returnColumn ASC"
    val cursor = db.rawQuery(selectQuery, value_array)
    if (cursor.count != 0) {
        if (cursor.moveToFirst()) {
            do {
                val model = cursor.getString(cursor.getColumnIndex(returnColumn))
                dataList.add(model)
            } while (cursor.moveToNext())
        }
    }
    cursor.close()
    db.close()
    return dataList
}

/*--------------Get Municipality from DISTRICTS code-----------------*/
fun getMunicipalityFromDistrictCode(d_code:String):ArrayList<String>{
    val municipalityNameList = ArrayList<String>()
    val db = this.readableDatabase
    // The district code is bound through a placeholder and must match exactly; with no ORDER BY,
    // the order follows what SQLite returns.
    val selectQuery = String.format("SELECT DISTINCT mun_code, mun_name FROM %s WHERE district_code=?", TABLE_MUNICIPALITY)
    val cursor = db.rawQuery(selectQuery, arrayOf(d_code))
    if (cursor.count != 0) {
        if (cursor.moveToFirst()) {
            do {
                val municipalityName = cursor.getString(cursor.getColumnIndex("mun_name"))
                val municipalityCode = cursor.getString(cursor.getColumnIndex("mun_code"))
                // Entries use the same "name--code" format as the district list.
                municipalityNameList.add(municipalityName + "--" + municipalityCode)
            } while (cursor.moveToNext())
        }
    }
    cursor.close()
    db.close()
    return municipalityNameList
}

/*-------------get column value from where condition (last matching row)--------------------*/
fun getValueWhereCondn(table_name:String, where_condition:String, where_value_array: Array<String>, return_column:String):String{
    var return_value:String
    val db = this.readableDatabase
    // Unlike the other getters, this one takes the table name as well, and adds no ordering to the
    // query text.
    val selectQuery = "SELECT $return_column FROM $table_name $where_condition"
    val cursor = db.rawQuery(selectQuery, where_value_array)
    if (cursor.count != 0 && cursor.moveToFirst()) {
        // The loop overwrites the value on every row, so with matching rows A then B the result is
        // B's value, the last row in cursor order.
        do {
            return_value = cursor.getString(cursor.getColumnIndex(return_column))
        } while (cursor.moveToNext())
    }else{
        // When nothing matches, the result is an empty string rather than null.
        return_value = ""
    }
    cursor.close()
    db.close()
    return return_value
}
}
