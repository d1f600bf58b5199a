package np.com.softwel.tanahuhydropowerhousehold.databases

import android.annotation.SuppressLint
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import np.com.softwel.tanahuhydropowerhousehold.models.FinancialCapitalModel
import np.com.softwel.tanahuhydropowerhousehold.models.FishingModel
import np.com.softwel.tanahuhydropowerhousehold.models.HumanCapitalModel
import np.com.softwel.tanahuhydropowerhousehold.models.HuntingModel

/**
 * Read-only access to the database file given by name. Every getter opens it, copies the matching
 * rows into new model objects, then closes both the cursor and the database.
 */
class ExternalDatabase(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int): SQLiteOpenHelper(context, name, factory, version) {

    /**
     * The lint warning is suppressed because getColumnIndex returns -1 for an absent column. Every
     * column named below must exist in the table, or the getter call with index -1 throws instead
     * of returning a value.
     */
    @SuppressLint("Range")
    fun getFinancialCapital(uuid:String): ArrayList<FinancialCapitalModel>? {

        // The return type is nullable, but this list is always the value returned. It is empty
        // when the household has no rows.
        val financialCapitals: ArrayList<FinancialCapitalModel> = ArrayList<FinancialCapitalModel>()
        val db = this.readableDatabase
        // The uuid is bound as a query argument, so its characters are matched literally. One
        // household may have several rows, and each row becomes one model.
        val cursor = db.rawQuery("SELECT * FROM tbl_financial_capital WHERE uuid=?", arrayOf(uuid))

        // With zero rows both checks fail, the loop is skipped, and the empty list is returned.
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val financialCapital = FinancialCapitalModel()

                    financialCapital.fic_id = cursor.getInt(cursor.getColumnIndex("fic_id"))
                    financialCapital.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    // These columns have no default, so a NULL in the table leaves the field null.
                    // The fishing and hunting getters replace NULL with "" instead.
                    financialCapital.compensation_on_residential_land_purchase = cursor.getString(cursor.getColumnIndex("compensation_on_residential_land_purchase"))
                    financialCapital.compensation_on_new_house_construction = cursor.getString(cursor.getColumnIndex("compensation_on_new_house_construction"))
                    financialCapital.compensation_on_agricultural_land_purchase = cursor.getString(cursor.getColumnIndex("compensation_on_agricultural_land_purchase"))
                    financialCapital.compensation_agricultural_land_purchase_detail = cursor.getString(cursor.getColumnIndex("compensation_agricultural_land_purchase_detail"))
                    financialCapital.compensation_on_education = cursor.getString(cursor.getColumnIndex("compensation_on_education"))
                    financialCapital.compensation_education_detail = cursor.getString(cursor.getColumnIndex("compensation_education_detail"))
                    financialCapital.compensation_on_health = cursor.getString(cursor.getColumnIndex("compensation_on_health"))
                    financialCapital.compensation_health_detail = cursor.getString(cursor.getColumnIndex("compensation_health_detail"))
                    financialCapital.compensation_on_tools_for_land_based_activities = cursor.getString(cursor.getColumnIndex("compensation_on_tools_for_land_based_activities"))
                    financialCapital.compensation_tools_for_land_based_activities_detail = cursor.getString(cursor.getColumnIndex("compensation_tools_for_land_based_activities_detail"))
                    financialCapital.compensation_on_vehicle = cursor.getString(cursor.getColumnIndex("compensation_on_vehicle"))
                    financialCapital.compensation_vehicle_detail = cursor.getString(cursor.getColumnIndex("compensation_vehicle_detail"))
                    financialCapital.compensation_on_additional_cattle = cursor.getString(cursor.getColumnIndex("compensation_on_additional_cattle"))
                    financialCapital.compensation_on_bank_balance = cursor.getString(cursor.getColumnIndex("compensation_on_bank_balance"))
                    financialCapital.compensation_on_invest_in_business = cursor.getString(cursor.getColumnIndex("compensation_on_invest_in_business"))
                    financialCapital.compensation_invest_in_business_detail = cursor.getString(cursor.getColumnIndex("compensation_invest_in_business_detail"))
                    financialCapital.compensation_on_other = cursor.getString(cursor.getColumnIndex("compensation_on_other"))
                    financialCapital.compensation_other_detail = cursor.getString(cursor.getColumnIndex("compensation_other_detail"))

                    financialCapitals.add(financialCapital)

                } while (cursor.moveToNext())
            }
        }

        // The cursor is closed before the database it reads from.
        cursor.close()
        // The database is closed after every call, and the next getter reopens it through
        // readableDatabase. A cursor from this helper that is still open elsewhere should not be
        // used after this line.
        db.close()
        return financialCapitals

    }

    // get all fishing data of a household
    @SuppressLint("Range")
    fun getFishing(uuid:String): ArrayList<FishingModel> {
        val fishings: ArrayList<FishingModel> = ArrayList<FishingModel>()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM tbl_fishing WHERE uuid=?", arrayOf(uuid))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val com = FishingModel()
                    com.f_id = cursor.getInt(cursor.getColumnIndex("f_id"))
                    com.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    // Every NULL text column from here on becomes "". This keeps these fields
                    // non-null for callers, while uuid is left as returned and may be null.
                    com.member_who_does_activity = cursor.getString(cursor.getColumnIndex("member_who_does_activity"))?:""
                    com.fish_name = cursor.getString(cursor.getColumnIndex("fish_name"))?:""
                    com.additional_fish = cursor.getString(cursor.getColumnIndex("additional_fish"))?:""
                    com.no_of_fish = cursor.getString(cursor.getColumnIndex("no_of_fish"))?:""
                    com.river_name = cursor.getString(cursor.getColumnIndex("river_name"))?:""
                    com.price_per_kg = cursor.getString(cursor.getColumnIndex("price_per_kg"))?:""
                    com.quantity = cursor.getString(cursor.getColumnIndex("quantity"))?:""
                    com.months_of_caught = cursor.getString(cursor.getColumnIndex("months_of_caught"))?:""
                    com.sell_in_kg = cursor.getString(cursor.getColumnIndex("sell_in_kg"))?:""
                    com.fish_assets = cursor.getString(cursor.getColumnIndex("fish_assets"))?:""
                    com.tools_used = cursor.getString(cursor.getColumnIndex("tools_used"))?:""
                    com.consumption_in_kg = cursor.getString(cursor.getColumnIndex("consumption_in_kg"))?:""
                    com.natural_shocks_affecting_activity = cursor.getString(cursor.getColumnIndex("natural_shocks_affecting_activity"))?:""
                    com.natural_shocks_frequency = cursor.getString(cursor.getColumnIndex("natural_shocks_frequency"))?:""
                    com.market_place = cursor.getString(cursor.getColumnIndex("market_place"))?:""
                    com.sub_uuid = cursor.getString(cursor.getColumnIndex("sub_uuid"))?:""
                    com.average_size1 = cursor.getString(cursor.getColumnIndex("average_size1"))?:""
                    com.stream_name = cursor.getString(cursor.getColumnIndex("stream_name"))?:""
                    com.average_size2 = cursor.getString(cursor.getColumnIndex("average_size2"))?:""
                    com.unit = cursor.getString(cursor.getColumnIndex("unit"))?:""
                    com.market_place2 = cursor.getString(cursor.getColumnIndex("market_place2"))?:""
                    com.price2 = cursor.getString(cursor.getColumnIndex("price2"))?:""
                    com.market_place3 = cursor.getString(cursor.getColumnIndex("market_place3"))?:""
                    com.price3 = cursor.getString(cursor.getColumnIndex("price3"))?:""

                    fishings.add(com)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()
        return fishings
    }

    @SuppressLint("Range")
    fun getHumanCapital(where_condn:String): ArrayList<HumanCapitalModel> {
        val humanCapitalList: ArrayList<HumanCapitalModel> = ArrayList<HumanCapitalModel>()
        val db = this.readableDatabase
        // where_condn is inserted verbatim with no bound arguments. It must be a complete SQL
        // condition with any text values already quoted, for example uuid='abc'. An empty string
        // leaves a bare WHERE and the query fails.
        val cursor = db.rawQuery("SELECT * FROM tbl_human_capital WHERE $where_condn", null)

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val humanCapital = HumanCapitalModel()

                    // No id column is read here, so the rows carry only their uuid.
                    humanCapital.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    humanCapital.total_number_male = cursor.getString(cursor.getColumnIndex("total_number_male"))
                    humanCapital.total_number_female = cursor.getString(cursor.getColumnIndex("total_number_female"))
                    humanCapital.change_compared_to_previous_survey = cursor.getString(cursor.getColumnIndex("change_compared_to_previous_survey"))
                    humanCapital.why_changed_compared_to_previous_survey = cursor.getString(cursor.getColumnIndex("why_changed_compared_to_previous_survey"))
                    humanCapital.request_for_training = cursor.getString(cursor.getColumnIndex("request_for_training"))
                    humanCapital.same_ethnicity = cursor.getString(cursor.getColumnIndex("same_ethnicity"))
                    humanCapital.same_caste = cursor.getString(cursor.getColumnIndex("same_caste"))
                    humanCapital.same_language = cursor.getString(cursor.getColumnIndex("same_language"))
                    humanCapital.languages = cursor.getString(cursor.getColumnIndex("languages"))

                    humanCapitalList.add(humanCapital)

                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return humanCapitalList
    }

    @SuppressLint("Range")
    fun getHunting(uuid:String): ArrayList<HuntingModel> {
        val huntings: ArrayList<HuntingModel> = ArrayList<HuntingModel>()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM tbl_hunting WHERE uuid=?", arrayOf(uuid))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val com = HuntingModel()
                    // h_id is read as an int, and uuid keeps whatever the cursor returns. The
                    // remaining text fields follow the same NULL-to-"" rule as getFishing.
                    com.h_id = cursor.getInt(cursor.getColumnIndex("h_id"))
                    com.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    com.member_who_does_activity = cursor.getString(cursor.getColumnIndex("member_who_does_activity"))?:""
                    com.hunt_tool = cursor.getString(cursor.getColumnIndex("hunt_tool"))?:""
                    com.additional_hunt = cursor.getString(cursor.getColumnIndex("additional_hunt"))?:""
                    com.no_of_hunt = cursor.getString(cursor.getColumnIndex("no_of_hunt"))?:""
                    com.hunt_place = cursor.getString(cursor.getColumnIndex("hunt_place"))?:""
                    com.price_per_kg = cursor.getString(cursor.getColumnIndex("price_per_kg"))?:""
                    com.quantity = cursor.getString(cursor.getColumnIndex("quantity"))?:""
                    com.months = cursor.getString(cursor.getColumnIndex("months"))?:""
                    com.sell_in_kg = cursor.getString(cursor.getColumnIndex("sell_in_kg"))?:""
                    com.consumption = cursor.getString(cursor.getColumnIndex("consumption"))?:""
                    com.animal_name = cursor.getString(cursor.getColumnIndex("animal_name"))?:""
                    com.purpose = cursor.getString(cursor.getColumnIndex("purpose"))?:""
                    com.market_place = cursor.getString(cursor.getColumnIndex("market_place"))?:""
                    com.sub_uuid = cursor.getString(cursor.getColumnIndex("sub_uuid"))?:""
                    com.other_place = cursor.getString(cursor.getColumnIndex("other_place"))?:""
                    com.still_practicing = cursor.getString(cursor.getColumnIndex("still_practicing"))?:""
                    com.unit = cursor.getString(cursor.getColumnIndex("unit"))?:""
                    com.market_place2 = cursor.getString(cursor.getColumnIndex("market_place2"))?:""
                    com.price2 = cursor.getString(cursor.getColumnIndex("price2"))?:""
                    com.market_place3 = cursor.getString(cursor.getColumnIndex("market_place3"))?:""
                    com.price3 = cursor.getString(cursor.getColumnIndex("price3"))?:""

                    huntings.add(com)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()
        return huntings
    }

}
