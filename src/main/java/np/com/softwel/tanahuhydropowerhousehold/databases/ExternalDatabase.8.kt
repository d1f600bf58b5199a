package np.com.softwel.tanahuhydropowerhousehold.databases

import android.annotation.SuppressLint
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import np.com.softwel.tanahuhydropowerhousehold.models.MemProfessionalAssociationModel
import np.com.softwel.tanahuhydropowerhousehold.models.NonLandBasedModel
import np.com.softwel.tanahuhydropowerhousehold.models.PhysicalCapitalModel

/**
 * Read-only accessors for the survey tables. Each method opens the helper's database, copies rows
 * into model objects, and closes it again before returning.
 */
class ExternalDatabase(private val context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION){

    // Tbl MPA and all its functions
    @SuppressLint("Range")
    fun getMpa(uuid:String): ArrayList<MemProfessionalAssociationModel> {
        val itemList = ArrayList<MemProfessionalAssociationModel>()
        val db: SQLiteDatabase = this.readableDatabase
        val cursor = db.rawQuery(
            "SELECT * FROM tbl_member_professional_associations  WHERE uuid=?",
            arrayOf(uuid)
        )
        // An empty result skips the loop and returns an empty list, never null.
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val item = MemProfessionalAssociationModel()
                // @SuppressLint("Range") only hides the lint warning. getColumnIndex still returns
                // -1 for a column missing from the table, and the read then throws.
                item.mpa_id = (cursor.getInt(cursor.getColumnIndex("mpa_id")))
                item.uuid =(cursor.getString(cursor.getColumnIndex("uuid")))
                // NULL text columns become "" so callers get non-null strings. uuid is the
                // exception, since it is matched by the WHERE clause.
                item.name_of_association = (cursor.getString(cursor.getColumnIndex(
                    "name_of_association"
                )) ?: "")
                item.family_member_who_has_access = (cursor.getString(
                    cursor.getColumnIndex("family_member_who_has_access")
                )
                    ?: "")
                item.advantages = (cursor.getString(cursor.getColumnIndex(
                    "advantages"
                ))
                    ?: "")
                item.mpa_fee= (cursor.getString(cursor.getColumnIndex(
                    "mpa_fee"
                ))
                    ?: "")
                item.mpa_other = (cursor.getString(cursor.getColumnIndex(
                    "mpa_other"
                ))
                    ?: "")
                item.pa_position = (cursor.getString(cursor.getColumnIndex(
                    "pa_position"
                ))
                    ?: "")
                item.sex = (cursor.getString(cursor.getColumnIndex(
                    "sex"
                ))
                    ?: "")
                item.sub_uuid = (cursor.getString(cursor.getColumnIndex(
                    "sub_uuid"
                ))
                    ?: "")
                item.members_involved = (cursor.getString(
                    cursor.getColumnIndex("members_involved")
                ) ?: "")
                itemList.add(item)
            } while (cursor.moveToNext())
        }
        // The cursor is closed before the database, and the database is closed after every read.
        // Nothing returned may depend on either staying open.
        cursor.close()
        db.close()
        return itemList
    }

    //for member who has access value
    @SuppressLint("Range")
    fun getMultipleMembers(table_name:String,where_condition:String,where_value_array:Array<String>,return_column:String): String{
        val db: SQLiteDatabase = this.readableDatabase
        // The inner recursive query splits the comma-separated family_member_who_has_access text
        // into one value per row, and the outer join keeps every family-composition row whose
        // sub_uuid is among those values. A trailing comma is appended so the last value is also
        // cut off. For "a,b" the working string is "a,b,", which yields 'a' leaving "b,", then 'b'
        // leaving "", and the recursion stops on the empty string. The seed row '' is dropped by
        // the final filter. substr with start 0 returns the characters before the comma, since
        // SQLite counts from 1.
        val selectQuery =
            "SELECT group_concat(fc.sub_uuid) as sub_uuid_merge, group_concat(mem_name || ' ' || surname) as full_name FROM tbl_family_composition fc JOIN " +
                    table_name+
                    " ss on fc.sub_uuid in " +
                    "(WITH RECURSIVE split(family_member_who_has_access, str) AS (" +
                    "    SELECT '', family_member_who_has_access||',' FROM $table_name" +
                    "    UNION ALL SELECT" +
                    "    substr(str, 0, instr(str, ','))," +
                    "    substr(str, instr(str, ',')+1)" +
                    "    FROM split WHERE str != '' " +
                    ")" +
                    "  SELECT family_member_who_has_access FROM split WHERE family_member_who_has_access != '');"

        val cursor = db.rawQuery(selectQuery, where_value_array)
        var full_name="";
        // group_concat makes this an aggregate with a single result row, so the loop keeps one
        // value. With no matching members the concatenation is NULL, and the method returns "".
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                // return_column must be one of the query's aliases, sub_uuid_merge or full_name.
                // Any other name gives index -1, and reading that index throws.
                full_name= cursor.getString(cursor.getColumnIndex(return_column)) ?: ""
            } while (cursor.moveToNext())
        }
        cursor.close()
        db.close()
        return full_name;
    }

    //TBL NON LAND BASED
    @SuppressLint("Range")
    fun getNlb(uuid:String): ArrayList<NonLandBasedModel> {
        val itemList = ArrayList<NonLandBasedModel>()
        val db: SQLiteDatabase = this.readableDatabase
        val cursor = db.rawQuery(
            "SELECT * FROM tbl_non_land_based WHERE uuid=?",
            arrayOf(uuid)
        )
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val item = NonLandBasedModel()
                item.nlb_id = (cursor.getInt(cursor.getColumnIndex("nlb_id")))
                item.uuid = (cursor.getString(cursor.getColumnIndex("uuid")))
                item.member_who_does_activity = (cursor.getString(
                    cursor.getColumnIndex("member_who_does_activity")
                )
                    )
                item.nlb_item = (cursor.getString(
                    cursor.getColumnIndex("nlb_item")
                )
                   )
                item.new_activity = (cursor.getString(
                    cursor.getColumnIndex("new_activity")
                )
                    )
                item.no_of_months_in_year = (cursor.getString(
                    cursor.getColumnIndex("no_of_months_in_year")
                )
                    )
                item.monthly_income = (cursor.getString(
                    cursor.getColumnIndex("monthly_income")
                )
                    )
                item.yearly_income = (cursor.getString(
                    cursor.getColumnIndex("yearly_income")
                )
                    )
                item.increase_or_decrease_from_2018 = (cursor.getString(cursor.getColumnIndex(
                    "increase_or_decrease_from_2018"
                )))
                item.not_monetary_income=(cursor.getString(cursor.getColumnIndex("not_monetary_income")))
                // Only sub_uuid is defaulted to ""; the other text fields here are assigned null
                // when their columns are NULL.
                item.sub_uuid = (cursor.getString(cursor.getColumnIndex("sub_uuid"))?:"")
                itemList.add(item)
            } while (cursor.moveToNext())
        }
        cursor.close()
        db.close()
        return itemList
    }


    //TBL PHYSICAL CAPITAL MODEL
    @SuppressLint("Range")
    fun getPhysicalCapital(where_condn:String): ArrayList<PhysicalCapitalModel> {
        val itemList = ArrayList<PhysicalCapitalModel>()
        val db: SQLiteDatabase = this.readableDatabase
        // where_condn is pasted after WHERE exactly as given, so it must be a complete SQL
        // condition with any values already quoted. No bind arguments are passed.
        val cursor = db.rawQuery("SELECT * FROM tbl_physical_capital WHERE $where_condn", null)
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val item = PhysicalCapitalModel()
                // Unlike the other two row mappers, no NULL values are replaced here, so every
                // field may be null.
                item.uuid = (cursor.getString(cursor.getColumnIndex("uuid")))
                item.previous_house_facilities = (cursor.getString(
                    cursor.getColumnIndex("previous_house_facilities")
                ))
              item.previous_house_type =(cursor.getString(cursor.getColumnIndex(
                    "previous_house_type"
              )))
                item.present_house_type =(cursor.getString(cursor.getColumnIndex(
                    "present_house_type"
                )))
                item.present_house_facilities =(cursor.getString(cursor.getColumnIndex(
                    "present_house_facilities"
                )))
                item.facilities_better_or_worse =(cursor.getString(cursor.getColumnIndex(
                    "facilities_better_or_worse"
                )))
                item.house_bigger_or_smaller =(cursor.getString(cursor.getColumnIndex(
                    "house_bigger_or_smaller"
                )))
                item.additional_services =(cursor.getString(cursor.getColumnIndex(
                    "additional_services"
                )))
                item.reduced_services =(cursor.getString(cursor.getColumnIndex("reduced_services"))
                   )
                item.new_home_satisfaction =(cursor.getString(
                    cursor.getColumnIndex("new_home_satisfaction")
                )
                    )
                item.new_home_satisfaction_why = (cursor.getString(
                    cursor.getColumnIndex("new_home_satisfaction_why")
                ))
                item.land_acquired_thl = (cursor.getString(
                    cursor.getColumnIndex("land_acquired_thl")
                ))
                item.other_agricultural_land = (cursor.getString(
                    cursor.getColumnIndex("other_agricultural_land")
                ))
                item.still_cultivating = (cursor.getString(
                    cursor.getColumnIndex("still_cultivating")
                ))
                item.own_food_sufficient = (cursor.getString(
                    cursor.getColumnIndex("own_food_sufficient")
                ))
                item.remaining_month_food_management = (cursor.getString(
                    cursor.getColumnIndex("remaining_month_food_management")
                ))
                item.type_of_cattle = (cursor.getString(
                    cursor.getColumnIndex("type_of_cattle")
                ))
                item.no_of_cattle = (cursor.getString(
                    cursor.getColumnIndex("no_of_cattle")
                ))
                item.no_of_stable= (cursor.getString(cursor.getColumnIndex("no_of_stable")))
                item.no_of_agricultural_tools = (cursor.getString(
                    cursor.getColumnIndex("no_of_agricultural_tools")
                ))
                item.fertilizer_per_year = (cursor.getString(
                    cursor.getColumnIndex("fertilizer_per_year")
                ))
                item.irrigation = (cursor.getString(
                    cursor.getColumnIndex("irrigation")
                ))
                item.no_of_trees = (cursor.getString(
                    cursor.getColumnIndex("no_of_trees")
                ))
                item.no_of_cars = (cursor.getString(
                    cursor.getColumnIndex("no_of_cars")
                ))
                item.no_of_motorbikes = (cursor.getString(
                    cursor.getColumnIndex("no_of_motorbikes")
                ))
                item.type_of_fertilizer_used = (cursor.getString(
                    cursor.getColumnIndex("type_of_fertilizer_used")
                ))
                item.pest_control = (cursor.getString(
                    cursor.getColumnIndex("pest_control")
                )
                    )
                item.prev_use_of_building = (cursor.getString(
                    cursor.getColumnIndex("prev_use_of_building")
                ))
                item.prev_roof_material = (cursor.getString(
                    cursor.getColumnIndex("prev_roof_material")
                ))
                item.prev_wall_material = (cursor.getString(
                    cursor.getColumnIndex("prev_wall_material")
                ))
                item.prev_floor_material = (cursor.getString(
                    cursor.getColumnIndex("prev_floor_material")
                ))
                item.present_use_of_building = (cursor.getString(
                    cursor.getColumnIndex("present_use_of_building")
                ))
                item.present_roof_material = (cursor.getString(
                    cursor.getColumnIndex("present_roof_material")
                ))
                item.present_wall_material = (cursor.getString(
                    cursor.getColumnIndex("present_wall_material")
                ))
                item.present_floor_material = (cursor.getString(
                    cursor.getColumnIndex("present_floor_material")
                ))
                item.chemical_pesticides_name = (cursor.getString(cursor.getColumnIndex(
                    "chemical_pesticides_name"
                )))
                item.other_remaining_month_food_management = (cursor.getString(cursor.getColumnIndex(
                    "other_remaining_month_food_management"
                )))
                item.specified_other_agricultural_land = (cursor.getString(cursor.getColumnIndex(
                    "specified_other_agricultural_land"
                )))
                item.thl_ropani = cursor.getString(cursor.getColumnIndex("thl_ropani"))
                item.thl_aana = cursor.getString(cursor.getColumnIndex("thl_aana"))
                item.agri_ropani = cursor.getString(cursor.getColumnIndex("agri_ropani"))
                item.agri_aana = cursor.getString(cursor.getColumnIndex("agri_aana"))
                item.thl_num_of_month = cursor.getString(cursor.getColumnIndex("thl_num_of_month"))
                item.thl_monthly_income = cursor.getString(cursor.getColumnIndex("thl_monthly_income"))
                item.agri_num_of_month = cursor.getString(cursor.getColumnIndex("agri_num_of_month"))
                item.agri_monthly_income = cursor.getString(cursor.getColumnIndex("agri_monthly_income"))
                itemList.add(item)
            } while (cursor.moveToNext())
        }
        cursor.close()
        db.close()
        return itemList
    }

}
