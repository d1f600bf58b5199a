package np.com.softwel.tanahuhydropowerhousehold.databases

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The name passed to SQLiteOpenHelper is a full path, so the file is opened at fileDirectory
 * rather than in the app's default database folder. If fileDirectory is null, the template yields
 * the relative path "null/external.sqlite".
 */
class ExternalDatabase(
        context: Context?,
        fileDirectory: String?,
        factory: SQLiteDatabase.CursorFactory?,
        version: Int
) : SQLiteOpenHelper(context, "$fileDirectory/external.sqlite", factory, version) {
    // Creates every survey table; a failure stops the remaining statements.
    override fun onCreate(db: SQLiteDatabase?) {
        // The one try covers every statement, so its exception is swallowed and onCreate returns
        // normally. SQLiteOpenHelper then commits and stores the version, so a partial schema
        // stays in the file and onCreate does not run for it again.
        try {
            // With a null db, every statement is silently skipped. IF NOT EXISTS keeps an older
            // table of the same name as it is, with no new columns added. VARCHAR gives TEXT
            // affinity with no length limit. REAL(50) gives REAL affinity, and the 50 is ignored.
            // DEFAULT 0 on a text column is stored as the text '0'. NOT NULL only protects inserts
            // that omit the column; an explicit NULL makes the insert fail.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_meta_data" +
                    "(md_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "username VARCHAR, uuid VARCHAR, db_name VARCHAR, " +
                    "hh_head_name VARCHAR, nominee_name VARCHAR, latitude REAL(50), longitude REAL(50), elevation REAL(50), " +
                    "date VARCHAR, " +
                    "ethnicity VARCHAR, disability VARCHAR, " +
                    "poverty_line VARCHAR, fhh VARCHAR, " +
                    "type_of_loss VARCHAR, grievance_no VARCHAR, " +
                    "questionnaire_no VARCHAR, interviewer_name VARCHAR, " +
                    "place VARCHAR, interviewer_number VARCHAR, " +
                    "interviewee_name VARCHAR, checked_by VARCHAR, " +
                    "checked_date VARCHAR, supervisor_name VARCHAR, " +
                    "residential_land VARCHAR, structures_for_business VARCHAR, " +
                    "grievance_status VARCHAR, interviewer_signature VARCHAR, " +
                    "interviewee_signature VARCHAR, additional_notes VARCHAR,  " +
                    "hh_code VARCHAR, hh_id VARCHAR NOT NULL DEFAULT 0, " +
                    "ethnicity_verified_status VARCHAR, ethnicity_remarks VARCHAR, " +
                    "religion_verified_status VARCHAR, religion VARCHAR, religion_remarks VARCHAR, " +
                    "caste_verified_status VARCHAR, caste VARCHAR, caste_remarks VARCHAR, " +
                    "fhh_verified_status VARCHAR, fhh_remarks VARCHAR, " +
                    "disability_verified_status VARCHAR, disability_remarks VARCHAR, " +
                    "poverty_verified_status VARCHAR, poverty_remarks VARCHAR, " +
                    "agricultural_land VARCHAR NOT NULL DEFAULT 0, " +
                    "new_hh_status VARCHAR NOT NULL DEFAULT 0, " +
                    "hh_category VARCHAR, other_ethnicity VARCHAR, other_caste VARCHAR)")

            // uuid is neither UNIQUE nor a foreign key here or in any later table, so one
            // household may have several rows. Deleting from tbl_meta_data leaves these rows
            // behind.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_residency" +
                    "(r_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, " +
                    "moved_status VARCHAR, residential_status VARCHAR, " +
                    "reason_to_move_or_not VARCHAR, location_moving_to VARCHAR, " +
                    "why_location_moving_to VARCHAR, " +
                    "reason_moved VARCHAR, " +
                    "location_moved VARCHAR, why_location_moved VARCHAR, " +
                    "house_arrangement VARCHAR, " +
                    "other_residential_status VARCHAR, other_reason_to_move_or_not VARCHAR, " +
                    "other_reason_moved VARCHAR, municipality VARCHAR, ward VARCHAR, district VARCHAR, " +
                    "present_municipality VARCHAR, present_district VARCHAR, present_ward VARCHAR, " +
                    "present_tole VARCHAR)")

            // Counts and amounts are stored as text, so ORDER BY and comparisons are textual: '10'
            // sorts before '9' unless the column is cast to a number first.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_physical_capital" +
                    "(pc_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, " +
                    "previous_house_facilities VARCHAR, previous_house_type VARCHAR, " +
                    "present_house_type VARCHAR, " +
                    "present_house_facilities VARCHAR, facilities_better_or_worse VARCHAR, " +
                    "house_bigger_or_smaller VARCHAR, additional_services VARCHAR, " +
                    "reduced_services VARCHAR, new_home_satisfaction VARCHAR, " +
                    "new_home_satisfaction_why VARCHAR, land_acquired_thl VARCHAR, " +
                    "other_agricultural_land VARCHAR, still_cultivating VARCHAR, " +
                    "own_food_sufficient VARCHAR, remaining_month_food_management VARCHAR, " +
                    "type_of_cattle VARCHAR, no_of_cattle VARCHAR, " +
                    "no_of_stable VARCHAR, no_of_agricultural_tools VARCHAR, " +
                    "fertilizer_per_year VARCHAR, irrigation VARCHAR, no_of_trees VARCHAR, " +
                    "no_of_cars VARCHAR, no_of_motorbikes VARCHAR, type_of_fertilizer_used VARCHAR, " +
                    "pest_control VARCHAR, prev_use_of_building VARCHAR, prev_roof_material VARCHAR, " +
                    "prev_wall_material VARCHAR, prev_floor_material VARCHAR, " +
                    "present_use_of_building VARCHAR, present_roof_material VARCHAR, " +
                    "present_wall_material VARCHAR, present_floor_material VARCHAR, " +
                    "thl_land_status VARCHAR, owned_land VARCHAR, owned_land_status VARCHAR, " +
                    "chemical_pesticides_name VARCHAR, other_remaining_month_food_management VARCHAR, " +
                    "specified_other_agricultural_land VARCHAR, " +
                    "thl_ropani VARCHAR NOT NULL DEFAULT 0, " +
                    "thl_aana VARCHAR NOT NULL DEFAULT 0, " +
                    "thl_num_of_month VARCHAR NOT NULL DEFAULT 0, " +
                    "thl_monthly_income VARCHAR NOT NULL DEFAULT 0, " +
                    "agri_ropani VARCHAR NOT NULL DEFAULT 0, " +
                    "agri_aana VARCHAR NOT NULL DEFAULT 0, agri_num_of_month VARCHAR NOT NULL DEFAULT 0, " +
                    "agri_monthly_income VARCHAR NOT NULL DEFAULT 0)")

            // other_item_type defaults to an empty string, while the other columns here default to
            // NULL. A query must test for both to catch "not given".
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_pc_asset" +
                    "(pa_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, item_type VARCHAR, asset_name VARCHAR, " +
                    "quantity VARCHAR, additional VARCHAR, " +
                    "women_own_asset VARCHAR, " +
                    "name_of_women_owner VARCHAR, " +
                    "sub_uuid VARCHAR, " +
                    "other_item_type VARCHAR DEFAULT '')")

            // pf_id is also the key name in tbl_processed_forest_products, so joins between the
            // two must qualify it with the table name.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_pc_facility" +
                    "(pf_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, facility_type VARCHAR, " +
                    "description VARCHAR, other_description VARCHAR, " +
                    "distance VARCHAR, previous_or_present VARCHAR, sub_uuid VARCHAR)")

            // The table order carries no meaning: no statement references another table. Order
            // only decides which tables already exist when a statement fails.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_crop" +
                    "(crp_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, crop_type VARCHAR, crop_price VARCHAR, " +
                    "irrigated VARCHAR, no_of_harvest_in_a_year VARCHAR, " +
                    "harvest_amount VARCHAR, " +
                    "consumption_per_harvest VARCHAR, " +
                    "income_per_harvest VARCHAR, fertilizers_per_harvest VARCHAR, " +
                    "tools VARCHAR, sub_uuid VARCHAR, " +
                    "land_type VARCHAR, status VARCHAR)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_human_capital" +
                    "(hc_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, total_number_male VARCHAR, " +
                    "total_number_female VARCHAR, change_compared_to_previous_survey VARCHAR, " +
                    "why_changed_compared_to_previous_survey VARCHAR, request_for_training VARCHAR, " +
                    "same_ethnicity VARCHAR, " +
                    "same_caste VARCHAR, " +
                    "same_language VARCHAR, " +
                    "languages VARCHAR)")

            // age is text, so a filter like age > '5' matches '60' but not '10'. education_status
            // defaults to an empty string, not NULL.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_family_composition" +
                    "(fc_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, mem_name VARCHAR, surname VARCHAR," +
                    " relation_with_hh VARCHAR, member_in_out_status VARCHAR, member_in_out VARCHAR, member_position VARCHAR, sex VARCHAR, age VARCHAR, " +
                    " education VARCHAR, other_education VARCHAR, profession VARCHAR, business_specified VARCHAR, other_profession VARCHAR, vocational_training_received VARCHAR, diseases_last_year VARCHAR," +
                    " disability VARCHAR, qualification VARCHAR, interested_training_1 VARCHAR, interested_training_2 VARCHAR, interested_training_3 VARCHAR," +
                    " employer_name VARCHAR, working_hours_arrangement VARCHAR, monthly_income VARCHAR, type_of_work VARCHAR, training_received VARCHAR, training_needed VARCHAR, training_requested VARCHAR," +
                    " religion VARCHAR, migration VARCHAR, ethnicity VARCHAR, caste VARCHAR, languages_spoken VARCHAR, sub_uuid VARCHAR, occupation_type VARCHAR, occupation_time VARCHAR, additional VARCHAR, num_of_month VARCHAR," +
                    " training_received_name VARCHAR, increased_income VARCHAR, training_needed_name VARCHAR, education_status VARCHAR DEFAULT '')")

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_vocational_training" +
                    "(vt_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "uuid VARCHAR, training_type VARCHAR, " +
                    "family_member_name VARCHAR, vt_training_received VARCHAR, " +
                    "training_provider VARCHAR, sponsor VARCHAR, " +
                    "increased_income VARCHAR, useful_status VARCHAR, useful_reason VARCHAR," +
                    " sub_uuid VARCHAR)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_financial_capital" +
                    "(fic_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, " +
                    "compensation_on_residential_land_purchase VARCHAR, " +
                    "compensation_on_new_house_construction VARCHAR, " +
                    "compensation_on_agricultural_land_purchase VARCHAR, " +
                    "compensation_agricultural_land_purchase_detail VARCHAR, " +
                    "compensation_on_education VARCHAR, " +
                    "compensation_education_detail VARCHAR, " +
                    "compensation_on_health VARCHAR, " +
                    "compensation_health_detail VARCHAR, " +
                    "compensation_on_tools_for_land_based_activities VARCHAR, " +
                    "compensation_tools_for_land_based_activities_detail VARCHAR, " +
                    "compensation_on_vehicle VARCHAR, " +
                    "compensation_vehicle_detail VARCHAR, " +
                    "compensation_on_additional_cattle VARCHAR, " +
                    "compensation_on_bank_balance VARCHAR, " +
                    "compensation_on_invest_in_business VARCHAR, " +
                    "compensation_invest_in_business_detail VARCHAR, " +
                    "compensation_on_other VARCHAR, " +
                    "compensation_other_detail VARCHAR)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_compensation_use" +
                    "(cu_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, sub_uuid VARCHAR, " +
                    "compensation_particulars VARCHAR, description VARCHAR, used_intention VARCHAR)")

            // In SQL arithmetic or SUM, these text amounts are converted to numbers, and text that
            // is not numeric counts as 0. An omitted year or total_npr is stored as '0'.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_fc_compensation_list" +
                    "(fcl_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, compensation_received VARCHAR, " +
                    "holder_name VARCHAR, sex VARCHAR, sub_uuid VARCHAR, year VARCHAR NOT NULL DEFAULT 0, " +
                    "total_npr VARCHAR NOT NULL DEFAULT 0)")

            // Only price2 and price3 are NOT NULL DEFAULT 0. A row with no second or third market
            // still stores '0' for them, so "no price" and "price zero" cannot be told apart.
            // price_per_kg is nullable.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_agriculture" +
                    "(ag_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, member_who_does_activity VARCHAR, " +
                    "crop VARCHAR, additional_crop VARCHAR, production_per_harvest VARCHAR, no_of_harvest_per_year VARCHAR, monthly_income_from_selling VARCHAR, " +
                    "yearly_income VARCHAR, natural_shocks_affecting_activity VARCHAR, natural_shocks_frequency VARCHAR, land_size VARCHAR, land_type VARCHAR, farm_area VARCHAR, garden_area VARCHAR," +
                    " crops_harvest_in_others_land VARCHAR, production_per_harvest_in_others_land VARCHAR, " +
                    "consumption_every_year VARCHAR, price_per_kg VARCHAR, market_place VARCHAR, sub_uuid VARCHAR, unit VARCHAR, market_place2 VARCHAR, price2 VARCHAR  NOT NULL DEFAULT 0, " +
                    "market_place3 VARCHAR, price3 VARCHAR  NOT NULL DEFAULT 0, other_land_type VARCHAR DEFAULT '')")

            // Here the extra prices are named market_price2 and market_price3, not price2 and
            // price3. Code shared across activity tables cannot use one column list.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_cattle" +
                    "(c_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, member_who_does_activity VARCHAR, " +
                    "cattle VARCHAR, additional_cattle VARCHAR, no_of_cattle VARCHAR, grazing_land_place VARCHAR, sell_dairy_product VARCHAR, " +
                    "cattle_head_sell VARCHAR, oxes_rent_for_plough VARCHAR, assets VARCHAR, consumption VARCHAR," +
                    " natural_shocks_affecting_activity VARCHAR, natural_shocks_frequency VARCHAR, no_of_cattle_sell VARCHAR," +
                    " no_of_cattle_work VARCHAR, market_price_animal VARCHAR, related_products VARCHAR, additional_product VARCHAR," +
                    " no_of_months_produced VARCHAR, quantity_consumed_product VARCHAR, quantity_sold_product VARCHAR, market_price_product VARCHAR," +
                    " market_place VARCHAR, sub_uuid VARCHAR, market_place2 VARCHAR, market_price2 VARCHAR NOT NULL DEFAULT 0, " +
                    "market_place3 VARCHAR, market_price3 VARCHAR NOT NULL DEFAULT 0" +
                    ")")

            // price_per_kg covers the first market, and only the second and third prices get a '0'
            // default.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_fishing" +
                    "(f_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, member_who_does_activity VARCHAR, " +
                    "fish_name VARCHAR, additional_fish VARCHAR, no_of_fish VARCHAR, river_name VARCHAR, price_per_kg VARCHAR, " +
                    "quantity VARCHAR, months_of_caught VARCHAR, sell_in_kg VARCHAR, fish_assets VARCHAR," +
                    " consumption_in_kg VARCHAR, natural_shocks_affecting_activity VARCHAR, natural_shocks_frequency VARCHAR, fish_name_scientific VARCHAR," +
                    " average_fish_size VARCHAR, tools_used VARCHAR, market_place VARCHAR, sub_uuid VARCHAR, average_size1 VARCHAR, stream_name VARCHAR," +
                    " average_size2 VARCHAR, unit VARCHAR, market_place2 VARCHAR, price2 VARCHAR NOT NULL DEFAULT 0, market_place3 VARCHAR, price3 VARCHAR NOT NULL DEFAULT 0)")

            // The first market column is market_place1, while the sibling tables use market_place.
            // An omitted no_of_beehives reads '0'.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_apiculture" +
                    "(ap_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, member_who_does_activity VARCHAR, " +
                    "tool VARCHAR, additional_apiculture VARCHAR, no_of_apiculture VARCHAR, place VARCHAR," +
                    " price_per_kg VARCHAR, quantity VARCHAR, months VARCHAR, sell_in_kg VARCHAR, consumption_in_kg VARCHAR, " +
                    "natural_shocks_affecting_activity VARCHAR, natural_shocks_frequency VARCHAR, " +
                    "sub_uuid VARCHAR, still_practicing VARCHAR, no_of_beehives VARCHAR NOT NULL DEFAULT 0, unit VARCHAR, " +
                    "other_place VARCHAR, market_place1 VARCHAR, market_place2 VARCHAR, price2 VARCHAR NOT NULL DEFAULT 0, " +
                    "market_place3 VARCHAR, price3 VARCHAR NOT NULL DEFAULT 0)")

            // Same price layout as tbl_fishing: the first price is nullable, and the second and
            // third default to '0'.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_timber_forest" +
                    "(tf_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, member_who_does_activity VARCHAR, " +
                    "tool VARCHAR, additional_timber VARCHAR, no_of_product VARCHAR, timber_place VARCHAR," +
                    " price_per_kg VARCHAR, quantity VARCHAR, months VARCHAR, sell_in_kg VARCHAR, " +
                    "natural_shocks_affecting_activity VARCHAR, natural_shocks_frequency VARCHAR, " +
                    "forest_item VARCHAR, purpose VARCHAR, consumption_in_kg VARCHAR, other VARCHAR," +
                    " market_place VARCHAR, other_forest_item VARCHAR, other_purpose VARCHAR, sub_uuid VARCHAR, cfugs_name VARCHAR, unit VARCHAR," +
                    " market_place2 VARCHAR, price2 VARCHAR NOT NULL DEFAULT 0, market_place3 VARCHAR, price3 VARCHAR NOT NULL DEFAULT 0)")

            // Here the first price column is unit_price, unlike price_per_kg in the other activity
            // tables.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_processed_forest_products" +
                    "(pf_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, sub_uuid VARCHAR, processed_product VARCHAR, additional_product VARCHAR," +
                    " months_of_production VARCHAR, quantity_of_production VARCHAR, quantity_for_selling VARCHAR, quantity_for_consumption VARCHAR," +
                    " market_place VARCHAR, unit_price VARCHAR, tools VARCHAR, services VARCHAR, unit VARCHAR, market_place2 VARCHAR, " +
                    "price2 VARCHAR NOT NULL DEFAULT 0, market_place3 VARCHAR, price3 VARCHAR NOT NULL DEFAULT 0)")

            // The column is consumption, not consumption_in_kg as in tbl_fishing and
            // tbl_apiculture.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_hunting" +
                    "(h_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, member_who_does_activity VARCHAR, hunt_tool VARCHAR, " +
                    "additional_hunt VARCHAR, no_of_hunt VARCHAR, hunt_place VARCHAR," +
                    " price_per_kg VARCHAR, quantity VARCHAR, months VARCHAR, sell_in_kg VARCHAR, consumption VARCHAR, animal_name VARCHAR, purpose VARCHAR," +
                    " market_place VARCHAR, sub_uuid VARCHAR, still_practicing VARCHAR, other_place VARCHAR, unit VARCHAR, " +
                    "market_place2 VARCHAR, price2 VARCHAR NOT NULL DEFAULT 0, market_place3 VARCHAR, price3 VARCHAR NOT NULL DEFAULT 0)")

            // The yearly income is stored separately from the monthly income and the month count;
            // nothing here keeps the three consistent.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_non_land_based" +
                    "(nlb_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, member_who_does_activity VARCHAR, nlb_item VARCHAR, new_activity VARCHAR," +
                    " no_of_months_in_year VARCHAR, monthly_income VARCHAR, yearly_income VARCHAR, increase_or_decrease_from_2018 VARCHAR, " +
                    "not_monetary_income VARCHAR, sub_uuid VARCHAR)")

            // Monthly and yearly expenses are independent columns; neither is derived from the
            // other.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_expenditure" +
                    "(ex_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, new_item VARCHAR, new_expenses_from_2018 VARCHAR, " +
                    "monthly_expenses VARCHAR, yearly_expenses VARCHAR, increase_or_decrease_from_2018 VARCHAR, sub_uuid VARCHAR, other_specified VARCHAR)")

            // Same column shape as tbl_expenditure, with saving in place of expenses.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_saving" +
                    "(s_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, new_saving_item VARCHAR, new_saving_from_2018 VARCHAR, " +
                    "monthly_saving VARCHAR, yearly_saving VARCHAR, increase_or_decrease_from_2018 VARCHAR, sub_uuid VARCHAR, other_specified VARCHAR)")

            // Same shape as tbl_saving, except the free-text column is other_debts rather than
            // other_specified.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_debts" +
                    "(d_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, new_debt_item VARCHAR, new_debt_from_2018 VARCHAR, " +
                    "debt_amount VARCHAR, debt_reason VARCHAR, increase_or_decrease_from_2018 VARCHAR, sub_uuid VARCHAR, other_debts VARCHAR)")

            // Unlike the expenditure, saving and debt tables, this one has no free-text "other"
            // column.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_credits" +
                    "(cr_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, new_credit_item VARCHAR, new_credit_from_2018 VARCHAR, " +
                    "credit_amount VARCHAR, credit_reason VARCHAR, increase_or_decrease_from_2018 VARCHAR, sub_uuid VARCHAR)")

            // latitude, longitude and elevation have REAL affinity, so numeric text is stored as a
            // floating-point value. members_involved defaults to an empty string.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_resources" +
                    "(res_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, type_of_resource VARCHAR, latitude REAL(50), longitude REAL(50), elevation REAL(50), " +
                    "purpose VARCHAR, use_frequency VARCHAR, " +
                    "distance_from_home VARCHAR, family_member_who_has_access VARCHAR, " +
                    "existence_of_alternate_place VARCHAR, distance_from_home_to_alternate VARCHAR," +
                    " sub_uuid VARCHAR, other_resources VARCHAR, members_involved VARCHAR DEFAULT '')")

            // members_involved defaults to an empty string, while other_services and the remaining
            // columns default to NULL.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_services" +
                    "(ser_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, type_of_service VARCHAR, service_fee VARCHAR, service_provider VARCHAR, " +
                    "service_purpose VARCHAR, use_frequency VARCHAR, " +
                    "distance_from_home VARCHAR, family_member_who_has_access VARCHAR, " +
                    "existence_of_alternate_service VARCHAR, distance_from_home_to_alternate VARCHAR," +
                    " availability_status VARCHAR, satisfaction_status VARCHAR," +
                    " sub_uuid VARCHAR, other_services VARCHAR, members_involved VARCHAR DEFAULT '')")

            // Only business_activity and other_development_work_needed default to an empty string.
            // The other columns default to NULL.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_social_capital" +
                    "(sc_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, source_of_communication VARCHAR, " +
                    "business_activity_like_to_start VARCHAR, asked_for_financial_assistance VARCHAR, financial_assistance_budget VARCHAR," +
                    " have_access_to_budget VARCHAR, no_access_to_budget_reason VARCHAR, development_work_needed VARCHAR,  other_source_of_communication VARCHAR," +
                    " business_activity VARCHAR DEFAULT '', other_development_work_needed VARCHAR DEFAULT '')")

            // This table and tbl_member_professional_associations share a layout but use different
            // names (mca_fee/ca_position vs mpa_fee/pa_position), so each needs its own column
            // list.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_member_community_associations" +
                    "(mca_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, name_of_association VARCHAR, " +
                    "family_member_who_has_access VARCHAR, advantages VARCHAR, mca_fee VARCHAR," +
                    " mca_other VARCHAR, ca_position VARCHAR," +
                    " sex VARCHAR, sub_uuid VARCHAR, members_involved VARCHAR DEFAULT '')")

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_member_professional_associations" +
                    "(mpa_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, name_of_association VARCHAR, " +
                    "family_member_who_has_access VARCHAR, advantages VARCHAR, mpa_fee VARCHAR," +
                    " mpa_other VARCHAR, pa_position VARCHAR," +
                    " sex VARCHAR, sub_uuid VARCHAR, members_involved VARCHAR DEFAULT '')")

            // This table has no sub_uuid, unlike most tables keyed by uuid.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_safety_net_program" +
                    "(sn_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, type_of_program VARCHAR, family_member_who_has_access VARCHAR," +
                    " advantages VARCHAR)")

            // The two members_involved columns default to an empty string. The member columns
            // before them default to NULL.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_land_based" +
                    "(lb_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, " +
                    "major_natural_shocks VARCHAR, other_major_natural_shocks VARCHAR, " +
                    "selling_incharge_member VARCHAR, revenue_manager_member VARCHAR, " +
                    "selling_members_involved VARCHAR DEFAULT '', " +
                    "revenue_members_involved VARCHAR DEFAULT '')")

            // price1, price2 and price3 are nullable here, unlike the NOT NULL DEFAULT 0 prices in
            // the per-activity tables, so an omitted price reads NULL.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_land_based_other" +
                    "(lbo_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "uuid VARCHAR, sub_uuid VARCHAR, item VARCHAR, tool VARCHAR, additional VARCHAR, income VARCHAR, unit VARCHAR, " +
                    "market_place1 VARCHAR, price1 VARCHAR, " +
                    "market_place2 VARCHAR, price2 VARCHAR, " +
                    "market_place3 VARCHAR, price3 VARCHAR" +
                    ")")

            // market_price1 to market_price3 have no default, so an omitted price is NULL rather
            // than '0'.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_domestic_animal_product" +
                    "(dp_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "uuid VARCHAR, sub_uuid VARCHAR, responsible_for_production VARCHAR, domestic_animal VARCHAR, product VARCHAR, additional VARCHAR, " +
                    "no_of_months VARCHAR, " +
                    "unit VARCHAR, consumption VARCHAR, quantity_sold VARCHAR, market_place1 VARCHAR, market_price1 VARCHAR, market_place2 VARCHAR, market_price2 VARCHAR, market_place3 VARCHAR, " +
                    "market_price3 VARCHAR" +
                    ")")
        } catch (e: Exception) {
            // The error only reaches the log or stderr. The caller gets no signal that some tables
            // were not created.
            e.printStackTrace()
        }
    }


}
