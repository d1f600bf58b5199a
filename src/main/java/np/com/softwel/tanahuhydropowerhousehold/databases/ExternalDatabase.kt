package np.com.softwel.tanahuhydropowerhousehold.databases

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate

// Holds the database name, the version and the table name constants, and the methods
// that upgrade the schema for each later version.
class ExternalDatabase(context: Context?) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, KEY_DATABASE_VERSION) {
    private val contextVal = context
    private val pref = PreferenceDelegate

    companion object {
        /**
         * Renaming this file makes the helper open a new, empty database and leaves the old file
         * and its rows behind.
         */
        const val DATABASE_NAME = "tanahuhydro_hh_ex.db"
        const val TABLE_META_DATA = "tbl_meta_data"
        const val TABLE_RESIDENCY = "tbl_residency"
        const val TABLE_AGRICULTURE = "tbl_agriculture"
        const val TABLE_CATTLE = "tbl_cattle"
        const val TABLE_PROCESSED_FOREST_PRODUCTS = "tbl_processed_forest_products"
        const val TABLE_PC_ASSET = "tbl_pc_asset"
        const val TABLE_PC_FACILITY = "tbl_pc_facility"
        const val TABLE_COMPENSATION_USE = "tbl_compensation_use"
        const val TABLE_CROP = "tbl_crop"
        const val TABLE_FAMILY_COMPOSITION = "tbl_family_composition"
        const val TABLE_VOCATIONAL_TRAINING = "tbl_vocational_training"
        const val TABLE_FC_COMPENSATION_LIST = "tbl_fc_compensation_list"
        const val TABLE_PHYSICAL_CAPITAL = "tbl_physical_capital"
        const val TABLE_HUMAN_CAPITAL = "tbl_human_capital"
        const val TABLE_FINANCIAL_CAPITAL = "tbl_financial_capital"
        const val TABLE_FISHING = "tbl_fishing"
        const val TABLE_TIMBER_FOREST = "tbl_timber_forest"
        const val TABLE_HUNTING = "tbl_hunting"
        const val TABLE_NON_LAND_BASED = "tbl_non_land_based"
        const val TABLE_LAND_BASED_OTHER = "tbl_land_based_other"
        const val TABLE_DOMESTIC_ANIMAL_PRODUCT = "tbl_domestic_animal_product"
        const val TABLE_CREDITS = "tbl_credits"
        const val TABLE_SAFETY_NET_PROGRAM = "tbl_safety_net_program"
        const val TABLE_EXPENDITURE = "tbl_expenditure"
        const val TABLE_APICULTURE = "tbl_apiculture"
        const val TABLE_RESOURCES = "tbl_resources"
        const val TABLE_SOCIAL_CAPITAL = "tbl_social_capital"
        const val TABLE_LAND_BASED = "tbl_land_based"
        const val TABLE_SERVICES = "tbl_services"
        const val TABLE_DEBTS = "tbl_debts"
        const val TABLE_SAVING = "tbl_saving"
        const val TABLE_MEMBER_COMMUNITY_ASSOCIATIONS = "tbl_member_community_associations"
        const val TABLE_MEMBER_PROFESSIONAL_ASSOCIATIONS = "tbl_member_professional_associations"
        /**
         * SQLiteOpenHelper compares this value with the version stored in the file, so raising it
         * is what makes an existing install run its upgrade path. A lower value than the one on
         * the device makes opening fail.
         */
        private const val KEY_DATABASE_VERSION = 5
    }

    /**
     * Adds the columns and table for one schema step. SQLite has no IF NOT EXISTS for ADD COLUMN,
     * so running this twice on the same file throws on the first repeated column. Each step must
     * run once, in order, on tables that already exist.
     */
    private fun updateVersion1(dbPackage: SQLiteDatabase) {
        with(dbPackage) {
            // DEFAULT '' gives rows already in the table an empty string instead of NULL, so
            // readers of older records get '' for every new column.
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN hh_code VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN hh_id VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN ethnicity_verified_status VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN ethnicity_remarks VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN religion_verified_status VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN religion VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN religion_remarks VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN caste_verified_status VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN caste VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN caste_remarks VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN fhh_verified_status VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN fhh_remarks VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN disability_verified_status VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN disability_remarks VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN poverty_verified_status VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN poverty_remarks VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN agricultural_land VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_RESIDENCY ADD COLUMN other_residential_status VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_RESIDENCY ADD COLUMN other_reason_to_move_or_not VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_RESIDENCY ADD COLUMN other_reason_moved VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_RESIDENCY ADD COLUMN municipality VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_RESIDENCY ADD COLUMN ward VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_PHYSICAL_CAPITAL ADD COLUMN other_remaining_month_food_management VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_PHYSICAL_CAPITAL ADD COLUMN specified_other_agricultural_land VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_HUMAN_CAPITAL ADD COLUMN languages VARCHAR DEFAULT '';")
            // IF NOT EXISTS makes this statement alone safe to repeat. The ALTER statements around
            // it are not.
            execSQL("CREATE TABLE IF NOT EXISTS $TABLE_COMPENSATION_USE(" +
                    "cu_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "uuid VARCHAR, " +
                    "sub_uuid VARCHAR, " +
                    "compensation_particulars VARCHAR, " +
                    "description VARCHAR, " +
                    "used_intention VARCHAR" +
                    ")")
            execSQL("ALTER TABLE $TABLE_AGRICULTURE ADD COLUMN land_size VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_AGRICULTURE ADD COLUMN land_type VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_AGRICULTURE ADD COLUMN farm_area VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_AGRICULTURE ADD COLUMN garden_area VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_AGRICULTURE ADD COLUMN crops_harvest_in_others_land VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_AGRICULTURE ADD COLUMN consumption_every_year VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_AGRICULTURE ADD COLUMN price_per_kg VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_AGRICULTURE ADD COLUMN market_place VARCHAR DEFAULT '';")
        }
    }
    /**
     * Must run after updateVersion1, since it changes tables that step may have touched and
     * expects TABLE_META_DATA to already have the earlier columns.
     */
    private fun updateVersion2(dbPackage: SQLiteDatabase) {
        with(dbPackage) {
            // SQLite rejects ADD COLUMN with NOT NULL unless a non-null default is given. DEFAULT
            // 0 satisfies that and fills every existing row with it.
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN new_hh_status VARCHAR NOT NULL DEFAULT 0;")
            execSQL("ALTER TABLE $TABLE_TIMBER_FOREST ADD COLUMN other_forest_item VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_TIMBER_FOREST ADD COLUMN other_purpose VARCHAR DEFAULT '';")
            // The new table declares sub_uuid in its own definition, so it is left out of the
            // sub_uuid ALTER statements that follow.
            execSQL("CREATE TABLE IF NOT EXISTS $TABLE_PROCESSED_FOREST_PRODUCTS(" +
                    "pf_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "uuid VARCHAR, " +
                    "sub_uuid VARCHAR, " +
                    "processed_product VARCHAR, " +
                    "additional_product VARCHAR, " +
                    "months_of_production VARCHAR, " +
                    "quantity_of_production VARCHAR, " +
                    "quantity_for_selling VARCHAR, " +
                    "quantity_for_consumption VARCHAR, " +
                    "market_place VARCHAR, " +
                    "unit_price VARCHAR, " +
                    "tools VARCHAR, " +
                    "services VARCHAR" +
                    ")")
            // Rows that existed before this step get '' as sub_uuid, so they cannot be told apart
            // by sub_uuid alone. Code reading them must allow for the empty value.
            execSQL("ALTER TABLE $TABLE_PC_ASSET ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_PC_FACILITY ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_CROP ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_FAMILY_COMPOSITION ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_VOCATIONAL_TRAINING ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_FC_COMPENSATION_LIST ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_AGRICULTURE ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_CATTLE ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_FISHING ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_TIMBER_FOREST ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_HUNTING ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_NON_LAND_BASED ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_EXPENDITURE ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_EXPENDITURE ADD COLUMN other_specified VARCHAR DEFAULT '';")
                execSQL("ALTER TABLE $TABLE_SAVING ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
                execSQL("ALTER TABLE $TABLE_SAVING ADD COLUMN other_specified VARCHAR DEFAULT '';")
                execSQL("ALTER TABLE $TABLE_DEBTS ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
                execSQL("ALTER TABLE $TABLE_DEBTS ADD COLUMN other_debts VARCHAR DEFAULT '';")
                execSQL("ALTER TABLE $TABLE_CREDITS ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
                execSQL("ALTER TABLE $TABLE_RESOURCES ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
                execSQL("ALTER TABLE $TABLE_RESOURCES ADD COLUMN other_resources VARCHAR DEFAULT '';")
                execSQL("ALTER TABLE $TABLE_SERVICES ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
                execSQL("ALTER TABLE $TABLE_SERVICES ADD COLUMN other_services VARCHAR DEFAULT '';")
                execSQL("ALTER TABLE $TABLE_MEMBER_COMMUNITY_ASSOCIATIONS ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
                execSQL("ALTER TABLE $TABLE_MEMBER_PROFESSIONAL_ASSOCIATIONS ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            }
        }

    /**
     * Relies on TABLE_META_DATA already existing. Like the other steps, it fails if a column it
     * adds is already present.
     */
    private fun updateVersion3(dbPackage: SQLiteDatabase) {
        with(dbPackage) {
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN hh_category VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN other_ethnicity VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN other_caste VARCHAR DEFAULT '';")
        }
    }
}
