package np.com.softwel.tanahuhydropowerhousehold.databases

import android.database.sqlite.SQLiteOpenHelper
import np.com.softwel.tanahuhydropowerhousehold.models.DomesticAnimalProductModel
import np.com.softwel.tanahuhydropowerhousehold.models.ExpenditureModel
import np.com.softwel.tanahuhydropowerhousehold.models.FamilyCompositionModel
import np.com.softwel.tanahuhydropowerhousehold.models.PcFacilityModel

/**
 * Read-only lookups of household survey detail rows. Each getter opens the readable database,
 * copies every matching row into a new model object, then closes both the cursor and the database,
 * so the returned list does not depend on either staying open.
 */
class ExternalDatabase : SQLiteOpenHelper {

    /**
     * Returns all domestic-animal product rows for one household uuid, or an empty list when there
     * are none.
     */
    fun getDomesticAnimalsProduct(uuid: String): ArrayList<DomesticAnimalProductModel> {
        val domesticAnimalsList = ArrayList<DomesticAnimalProductModel>()
        val sqdb = this.readableDatabase
        val query = "SELECT * FROM tbl_domestic_animal_product WHERE uuid=?"
        val cursor = sqdb.rawQuery(query, arrayOf(uuid))
        // An empty result skips the loop entirely and leaves the list empty; moveToFirst is still
        // checked before the do-while, which reads the first row before advancing.
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val obj = DomesticAnimalProductModel()
                    // Columns are looked up by name on every row, so the order of columns in the
                    // table does not matter.
                    obj.dp_id = cursor.getInt(cursor.getColumnIndex("dp_id"))
                    obj.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    obj.sub_uuid = cursor.getString(cursor.getColumnIndex("sub_uuid"))
                    obj.responsible_for_production = cursor.getString(cursor.getColumnIndex("responsible_for_production"))
                    obj.domestic_animal = cursor.getString(cursor.getColumnIndex("domestic_animal"))
                    obj.product = cursor.getString(cursor.getColumnIndex("product"))
                    obj.additional = cursor.getString(cursor.getColumnIndex("additional"))
                    obj.no_of_months = cursor.getString(cursor.getColumnIndex("no_of_months"))
                    obj.unit = cursor.getString(cursor.getColumnIndex("unit"))
                    obj.consumption = cursor.getString(cursor.getColumnIndex("consumption"))
                    obj.quantity_sold = cursor.getString(cursor.getColumnIndex("quantity_sold"))
                    // Only the three market place/price pairs fall back to "" when the column is
                    // SQL NULL; the fields above take whatever getString returns, including null.
                    obj.market_place1 = cursor.getString(cursor.getColumnIndex("market_place1"))
                        ?: ""
                    obj.market_price1 = cursor.getString(cursor.getColumnIndex("market_price1"))
                        ?: ""
                    obj.market_place2 = cursor.getString(cursor.getColumnIndex("market_place2"))
                        ?: ""
                    obj.market_price2 = cursor.getString(cursor.getColumnIndex("market_price2"))
                        ?: ""
                    obj.market_place3 = cursor.getString(cursor.getColumnIndex("market_place3"))
                        ?: ""
                    obj.market_price3 = cursor.getString(cursor.getColumnIndex("market_price3"))
                        ?: ""
                    domesticAnimalsList.add(obj)
                } while (cursor.moveToNext())
            }
        }
        // The cursor is closed before the database it came from, after all rows have been copied
        // out.
        cursor.close()
        // The database is closed on every call, so the next getter reopens it through
        // readableDatabase.
        sqdb.close()
        return domesticAnimalsList
    }

    /**
     * Returns all expenditure rows for one household uuid; an empty list when none match.
     */
    fun getExpenditure(uuid: String): ArrayList<ExpenditureModel> {
        val expenditureList = ArrayList<ExpenditureModel>()
        val sqdb = this.readableDatabase
        val query = "SELECT * FROM tbl_expenditure WHERE uuid=?"
        val cursor = sqdb.rawQuery(query, arrayOf(uuid))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val obj = ExpenditureModel()
                    // ex_id is read with getInt; a NULL value comes back as 0.
                    obj.ex_id = cursor.getInt(cursor.getColumnIndex("ex_id"))
                    obj.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    obj.new_item = cursor.getString(cursor.getColumnIndex("new_item"))
                    obj.new_expenses_from_2018 =
                        cursor.getString(cursor.getColumnIndex("new_expenses_from_2018"))
                    obj.monthly_expenses =
                        cursor.getString(cursor.getColumnIndex("monthly_expenses"))
                    obj.yearly_expenses = cursor.getString(cursor.getColumnIndex("yearly_expenses"))
                    obj.increase_or_decrease_from_2018 =
                        cursor.getString(cursor.getColumnIndex("increase_or_decrease_from_2018"))
                    // Only sub_uuid and other_specified default to "" for SQL NULL; the other text
                    // fields can stay null.
                    obj.sub_uuid = cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""
                    obj.other_specified =
                        cursor.getString(cursor.getColumnIndex("other_specified")) ?: ""
                    expenditureList.add(obj)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        sqdb.close()
        return expenditureList
    }


    /**
     * The declared return type is nullable, but this always returns a list, empty when the uuid
     * has no facility rows.
     */
    fun getFacilities(uuid: String): ArrayList<PcFacilityModel>? {
        val facilityList = ArrayList<PcFacilityModel>()
        val sqdb = this.readableDatabase
        val query = "SELECT * FROM tbl_pc_facility WHERE uuid=?"
        val cursor = sqdb.rawQuery(query, arrayOf(uuid))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val obj = PcFacilityModel()
                    // pf_id is read with getInt; a NULL value comes back as 0.
                    obj.pf_id = cursor.getInt(cursor.getColumnIndex("pf_id"))
                    obj.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    obj.facility_type = cursor.getString(cursor.getColumnIndex("facility_type"))
                    obj.description = cursor.getString(cursor.getColumnIndex("description"))
                    obj.other_description =
                        cursor.getString(cursor.getColumnIndex("other_description"))
                    obj.distance = cursor.getString(cursor.getColumnIndex("distance"))
                    obj.previous_or_present =
                        cursor.getString(cursor.getColumnIndex("previous_or_present"))
                    // sub_uuid is the only facility field that is mapped from NULL to "".
                    obj.sub_uuid = cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""
                    facilityList.add(obj)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        sqdb.close()
        return facilityList
    }

    /**
     * Loads every family-member row matching the caller's condition; every text column is mapped
     * with ?: so each String field holds "" rather than null. The declared return type is
     * nullable, but a list, possibly empty, is always returned.
     */
    fun getFamilyComposition(where_condn: String): ArrayList<FamilyCompositionModel>? {
        val familyCompositionList = ArrayList<FamilyCompositionModel>()
        val sqdb = this.readableDatabase
        // The condition is spliced into the SQL text as written, with no bound arguments, so the
        // caller passes a complete WHERE expression (for example uuid='abc') and must quote any
        // string values itself.
        val query = "SELECT * FROM tbl_family_composition WHERE $where_condn"
        // Null selection arguments, because nothing in this query uses ? placeholders.
        val cursor = sqdb.rawQuery(query, null)
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val obj = FamilyCompositionModel()
                    // fc_id is read with getInt, so a NULL value there comes back as 0 instead of
                    // null.
                    obj.fc_id = cursor.getInt(cursor.getColumnIndex("fc_id"))
                    obj.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    obj.mem_name = cursor.getString(cursor.getColumnIndex("mem_name")) ?: ""
                    obj.surname = cursor.getString(cursor.getColumnIndex("surname")) ?: ""
                    obj.relation_with_hh =
                        cursor.getString(cursor.getColumnIndex("relation_with_hh")) ?: ""
                    obj.member_in_out_status =
                        cursor.getString(cursor.getColumnIndex("member_in_out_status")) ?: ""
                    obj.member_in_out = cursor.getString(cursor.getColumnIndex("member_in_out")) ?: ""
                    obj.member_position =
                        cursor.getString(cursor.getColumnIndex("member_position")) ?: ""
                    obj.sex = cursor.getString(cursor.getColumnIndex("sex")) ?: ""
                    obj.age = cursor.getString(cursor.getColumnIndex("age")) ?: ""
                    obj.education = cursor.getString(cursor.getColumnIndex("education")) ?: ""
                    obj.other_education =
                        cursor.getString(cursor.getColumnIndex("other_education")) ?: ""
                    obj.education_status =
                        cursor.getString(cursor.getColumnIndex("education_status")) ?: ""
                    obj.profession = cursor.getString(cursor.getColumnIndex("profession")) ?: ""
                    obj.other_profession =
                        cursor.getString(cursor.getColumnIndex("other_profession")) ?: ""
                    obj.business_specified =
                        cursor.getString(cursor.getColumnIndex("business_specified")) ?: ""
                    obj.vocational_training_received =
                        cursor.getString(cursor.getColumnIndex("vocational_training_received")) ?: ""
                    obj.diseases_last_year =
                        cursor.getString(cursor.getColumnIndex("diseases_last_year")) ?: ""
                    obj.disability = cursor.getString(cursor.getColumnIndex("disability")) ?: ""
                    obj.qualification = cursor.getString(cursor.getColumnIndex("qualification")) ?: ""
                    obj.interested_training_1 =
                        cursor.getString(cursor.getColumnIndex("interested_training_1")) ?: ""
                    obj.interested_training_2 =
                        cursor.getString(cursor.getColumnIndex("interested_training_2")) ?: ""
                    obj.interested_training_3 =
                        cursor.getString(cursor.getColumnIndex("interested_training_3")) ?: ""
                    obj.employer_name = cursor.getString(cursor.getColumnIndex("employer_name")) ?: ""
                    obj.working_hours_arrangement =
                        cursor.getString(cursor.getColumnIndex("working_hours_arrangement"))
                            ?: ""
                    obj.monthly_income = cursor.getString(cursor.getColumnIndex("monthly_income")) ?: ""
                    obj.type_of_work = cursor.getString(cursor.getColumnIndex("type_of_work")) ?: ""
                    obj.training_received =
                        cursor.getString(cursor.getColumnIndex("training_received")) ?: ""
                    obj.training_needed = cursor.getString(cursor.getColumnIndex("training_needed")) ?: ""
                    obj.training_requested =
                        cursor.getString(cursor.getColumnIndex("training_requested")) ?: ""
                    obj.religion = cursor.getString(cursor.getColumnIndex("religion")) ?: ""
                    obj.migration = cursor.getString(cursor.getColumnIndex("migration")) ?: ""
                    obj.ethnicity = cursor.getString(cursor.getColumnIndex("ethnicity")) ?: ""
                    obj.caste = cursor.getString(cursor.getColumnIndex("caste")) ?: ""
                    obj.languages_spoken =
                        cursor.getString(cursor.getColumnIndex("languages_spoken")) ?: ""
                    obj.sub_uuid = cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""
                    obj.occupation_type =
                        cursor.getString(cursor.getColumnIndex("occupation_type")) ?: ""
                    obj.occupation_time =
                        cursor.getString(cursor.getColumnIndex("occupation_time")) ?: ""
                    obj.additional = cursor.getString(cursor.getColumnIndex("additional")) ?: ""
                    obj.num_of_month = cursor.getString(cursor.getColumnIndex("num_of_month")) ?: ""
                    obj.training_received_name =
                        cursor.getString(cursor.getColumnIndex("training_received_name")) ?: ""
                    obj.increased_income =
                        cursor.getString(cursor.getColumnIndex("increased_income")) ?: ""
                    obj.training_needed_name =
                        cursor.getString(cursor.getColumnIndex("training_needed_name")) ?: ""
                    obj.education_status =
                        cursor.getString(cursor.getColumnIndex("education_status")) ?: ""
                    familyCompositionList.add(obj)

                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        sqdb.close()
        return familyCompositionList
    }

}
