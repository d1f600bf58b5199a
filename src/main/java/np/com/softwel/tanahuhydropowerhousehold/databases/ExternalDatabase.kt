/*
 * Keeps a household survey in a local SQLite file and moves its rows between that file and the
 * app's model objects. For a new file, onCreate builds every table in its current form. For an
 * older file, onUpgrade reads the stored version and runs the updateVersion steps from that
 * version onward, and each step adds the columns and tables the next schema brings. The get
 * methods select rows by a household uuid, or by a WHERE clause the caller writes, and copy each
 * column into a fresh model. The insert, update, delete and count helpers work on any table passed
 * by name. Rows of one household share its uuid, and repeated answers also carry a sub_uuid whose
 * leading number fetchLastId reads back.
 */
package np.com.softwel.tanahuhydropowerhousehold.databases

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.models.AgricultureModel
import np.com.softwel.tanahuhydropowerhousehold.models.ApicultureModel
import np.com.softwel.tanahuhydropowerhousehold.models.CompensationReceivedModel
import np.com.softwel.tanahuhydropowerhousehold.models.CompensationUseModel
import np.com.softwel.tanahuhydropowerhousehold.models.CreditModel
import np.com.softwel.tanahuhydropowerhousehold.models.CropModel
import np.com.softwel.tanahuhydropowerhousehold.models.DebtModel
import np.com.softwel.tanahuhydropowerhousehold.models.DomesticAnimalModel
import np.com.softwel.tanahuhydropowerhousehold.models.DomesticAnimalProductModel
import np.com.softwel.tanahuhydropowerhousehold.models.ExpenditureModel
import np.com.softwel.tanahuhydropowerhousehold.models.FamilyCompositionModel
import np.com.softwel.tanahuhydropowerhousehold.models.FinancialCapitalModel
import np.com.softwel.tanahuhydropowerhousehold.models.FishingModel
import np.com.softwel.tanahuhydropowerhousehold.models.HumanCapitalModel
import np.com.softwel.tanahuhydropowerhousehold.models.HuntingModel
import np.com.softwel.tanahuhydropowerhousehold.models.LandBasedModel
import np.com.softwel.tanahuhydropowerhousehold.models.LbOtherModel
import np.com.softwel.tanahuhydropowerhousehold.models.MemCommunityAssociationModel
import np.com.softwel.tanahuhydropowerhousehold.models.MemProfessionalAssociationModel
import np.com.softwel.tanahuhydropowerhousehold.models.MetaDataModel
import np.com.softwel.tanahuhydropowerhousehold.models.NonLandBasedModel
import np.com.softwel.tanahuhydropowerhousehold.models.PcAssetModel
import np.com.softwel.tanahuhydropowerhousehold.models.PcFacilityModel
import np.com.softwel.tanahuhydropowerhousehold.models.PhysicalCapitalModel
import np.com.softwel.tanahuhydropowerhousehold.models.ProcessedForestProductModel
import np.com.softwel.tanahuhydropowerhousehold.models.ResidencyModel
import np.com.softwel.tanahuhydropowerhousehold.models.ResourceModel
import np.com.softwel.tanahuhydropowerhousehold.models.SafetyNetModel
import np.com.softwel.tanahuhydropowerhousehold.models.SavingModel
import np.com.softwel.tanahuhydropowerhousehold.models.ServiceModel
import np.com.softwel.tanahuhydropowerhousehold.models.SocialCapitalModel
import np.com.softwel.tanahuhydropowerhousehold.models.TimberForestModel
import np.com.softwel.tanahuhydropowerhousehold.models.VocationalTrainingModel

// Holds the database name, the version and the table name constants, and the methods
// that upgrade the schema for each later version.
class ExternalDatabase(context: Context?) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, KEY_DATABASE_VERSION) {
    private val pref = PreferenceDelegate

    /**
     * Table names used wherever a statement interpolates a constant. updateVersion4,
     * updateVersion5, onCreate, onUpgrade and most readers write the same names out as literals,
     * so renaming a constant changes only the statements that interpolate it.
     */
    companion object {
        /**
         * File name passed to SQLiteOpenHelper; the file is created in the app's database
         * directory the first time readableDatabase or writableDatabase is requested, not when the
         * helper is constructed.
         */
        const val DATABASE_NAME = "tanahuhydro_hh_ex.db"
        /**
         * One row per surveyed household; its uuid is the key the other tables use to point back
         * to the household, and getMetaData reads it with a caller-written condition.
         */
        const val TABLE_META_DATA = "tbl_meta_data"
        const val TABLE_RESIDENCY = "tbl_residency"
        /**
         * Domestic animal rows; getDomesticAnimals maps them to DomesticAnimalModel, and
         * getDomesticAnimalListForProduct matches their cattle column against
         * tbl_pc_asset.sub_uuid.
         */
        const val TABLE_AGRICULTURE = "tbl_agriculture"
        const val TABLE_CATTLE = "tbl_cattle"
        /**
         * Created only by updateVersion2 for upgraded files and by onCreate for new ones;
         * updateVersion4 later adds its unit and second and third market columns.
         */
        const val TABLE_PROCESSED_FOREST_PRODUCTS = "tbl_processed_forest_products"
        const val TABLE_PC_ASSET = "tbl_pc_asset"
        const val TABLE_PC_FACILITY = "tbl_pc_facility"
        /**
         * Created by updateVersion1 with IF NOT EXISTS, with the same six columns onCreate gives
         * it.
         */
        const val TABLE_COMPENSATION_USE = "tbl_compensation_use"
        const val TABLE_CROP = "tbl_crop"
        const val TABLE_FAMILY_COMPOSITION = "tbl_family_composition"
        const val TABLE_VOCATIONAL_TRAINING = "tbl_vocational_training"
        /**
         * Read by getCompensationReceived; its year and total_npr columns are NOT NULL with
         * default 0.
         */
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
        /**
         * Created in updateVersion4 without the two members_involved columns, which updateVersion5
         * then adds; onCreate declares all of them at once.
         */
        const val TABLE_LAND_BASED = "tbl_land_based"
        const val TABLE_SERVICES = "tbl_services"
        const val TABLE_DEBTS = "tbl_debts"
        const val TABLE_SAVING = "tbl_saving"
        /**
         * Shares its column layout with the professional associations table except for the mca_
         * and ca_ prefixes; getMca reads this one.
         */
        const val TABLE_MEMBER_COMMUNITY_ASSOCIATIONS = "tbl_member_community_associations"
        const val TABLE_MEMBER_PROFESSIONAL_ASSOCIATIONS = "tbl_member_professional_associations"
        /**
         * SQLiteOpenHelper compares this value with the version stored in the file, so raising it
         * is what makes an existing install run its upgrade path. A lower value than the one on
         * the device makes opening fail.
         *
         * Raising this sends existing files through onUpgrade. A file already at 6 falls into the
         * final else branch.
         */
        private const val KEY_DATABASE_VERSION = 6
    }

    /**
     * Runs for a file whose stored version is 1 and brings it to the version-2 layout: text
     * columns on meta data, residency, physical capital, human capital and agriculture, plus the
     * compensation use table. Each ADD COLUMN has DEFAULT '', so rows already in the file read the
     * new column back as an empty string rather than NULL. SQLite rejects adding a column that
     * already exists; the first such statement throws, skips the rest of this step and the later
     * steps, and onUpgrade's catch swallows the error.
     */
    private fun updateVersion1(db: SQLiteDatabase) {
        with(db) {
            // getMetaData reads every meta data column added in this block through getColumnIndex,
            // so a file without any of them fails that reader; adding or removing one here needs
            // the same change there.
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
            // municipality and ward come in this step, but district and the present_ address
            // columns arrive only in updateVersion4; getResidency reads all of them, so it needs
            // both steps to have run.
            execSQL("ALTER TABLE $TABLE_RESIDENCY ADD COLUMN other_residential_status VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_RESIDENCY ADD COLUMN other_reason_to_move_or_not VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_RESIDENCY ADD COLUMN other_reason_moved VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_RESIDENCY ADD COLUMN municipality VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_RESIDENCY ADD COLUMN ward VARCHAR DEFAULT '';")
            // Two physical capital text columns that getPhysicalCapital reads with plain
            // getString, so the '' default is what an older row hands to the model.
            execSQL("ALTER TABLE $TABLE_PHYSICAL_CAPITAL ADD COLUMN other_remaining_month_food_management VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_PHYSICAL_CAPITAL ADD COLUMN specified_other_agricultural_land VARCHAR DEFAULT '';")
            // The single human capital column this schema step adds; getHumanCapital reads it
            // last.
            execSQL("ALTER TABLE $TABLE_HUMAN_CAPITAL ADD COLUMN languages VARCHAR DEFAULT '';")
            // IF NOT EXISTS keeps an existing table and lets the step continue, where a plain
            // CREATE TABLE would throw and stop the upgrade. The columns match the ones onCreate
            // declares for tbl_compensation_use.
            execSQL("CREATE TABLE IF NOT EXISTS $TABLE_COMPENSATION_USE(" +
                    "cu_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "uuid VARCHAR, " +
                    "sub_uuid VARCHAR, " +
                    "compensation_particulars VARCHAR, " +
                    "description VARCHAR, " +
                    "used_intention VARCHAR" +
                    ")")
            // These agriculture columns are the ones getAgriculture reads with a null-to-"" guard,
            // so a stored NULL and the '' default look the same to its callers.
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
     * Runs for files at stored version 1 or 2. It adds the new_hh_status flag, two "other" columns
     * on timber forest, the processed forest products table, and a sub_uuid column on each of the
     * child tables listed below. Running it before updateVersion4 matters: that step alters
     * tbl_processed_forest_products, which this step creates.
     */
    private fun updateVersion2(db: SQLiteDatabase) {
        with(db) {
            // ALTER TABLE can add a NOT NULL column only when it has a non-null default, hence
            // DEFAULT 0. Rows already present then hold 0, which getMetaData's getString returns
            // as "0".
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN new_hh_status VARCHAR NOT NULL DEFAULT 0;")
            execSQL("ALTER TABLE $TABLE_TIMBER_FOREST ADD COLUMN other_forest_item VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_TIMBER_FOREST ADD COLUMN other_purpose VARCHAR DEFAULT '';")
            // Creates the table with only its version-2 columns; unit, market_place2, price2,
            // market_place3 and price3 come from updateVersion4, so that step has to run after
            // this one.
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
            // Rows that existed before this step get '' in sub_uuid; fetchLastId treats '' as "no
            // number yet" and returns 0 for a household whose newest row has it.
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
            // other_specified on expenditure and saving is read by getExpenditure and getSavings
            // with a "" fallback for NULL.
            execSQL("ALTER TABLE $TABLE_EXPENDITURE ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_EXPENDITURE ADD COLUMN other_specified VARCHAR DEFAULT '';")
                execSQL("ALTER TABLE $TABLE_SAVING ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
                execSQL("ALTER TABLE $TABLE_SAVING ADD COLUMN other_specified VARCHAR DEFAULT '';")
                // other_debts is read by getDebts with the same "" fallback.
                execSQL("ALTER TABLE $TABLE_DEBTS ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
                execSQL("ALTER TABLE $TABLE_DEBTS ADD COLUMN other_debts VARCHAR DEFAULT '';")
                execSQL("ALTER TABLE $TABLE_CREDITS ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
                // other_resources and, from updateVersion5, members_involved are read by
                // getResourcesData.
                execSQL("ALTER TABLE $TABLE_RESOURCES ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
                execSQL("ALTER TABLE $TABLE_RESOURCES ADD COLUMN other_resources VARCHAR DEFAULT '';")
                // other_services is read by getServicesData, which turns a NULL into "".
                execSQL("ALTER TABLE $TABLE_SERVICES ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
                execSQL("ALTER TABLE $TABLE_SERVICES ADD COLUMN other_services VARCHAR DEFAULT '';")
                // sub_uuid on both association tables; getMca and getMpa read it with a ""
                // fallback.
                execSQL("ALTER TABLE $TABLE_MEMBER_COMMUNITY_ASSOCIATIONS ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
                execSQL("ALTER TABLE $TABLE_MEMBER_PROFESSIONAL_ASSOCIATIONS ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
            }
        }

    /**
     * Runs for files at stored version 1, 2 or 3 and adds three meta data columns. getMetaData
     * reads all three by name, so a file that skipped this step cannot be read by it.
     */
    private fun updateVersion3(db: SQLiteDatabase) {
        with(db) {
            // hh_category, other_ethnicity and other_caste start as '' on existing households, the
            // same empty value getMetaData substitutes for NULL.
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN hh_category VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN other_ethnicity VARCHAR DEFAULT '';")
            execSQL("ALTER TABLE $TABLE_META_DATA ADD COLUMN other_caste VARCHAR DEFAULT '';")
        }
    }

    /**
     * Runs for files at stored version 4 or lower and is the largest step: residency address
     * columns, land sizes and incomes on physical capital, crop and family composition columns,
     * three new tables, and a unit column with second and third market place and price columns on
     * each activity table. Table names are written out here instead of coming from the companion
     * constants.
     */
    private fun updateVersion4(db: SQLiteDatabase) {
        // district and the four present_ columns complete the address fields getResidency reads,
        // each falling back to "" for NULL.
        db.execSQL("ALTER TABLE tbl_residency ADD COLUMN district VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_residency ADD COLUMN present_municipality VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_residency ADD COLUMN present_district VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_residency ADD COLUMN present_ward VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_residency ADD COLUMN present_tole VARCHAR DEFAULT '';")
        // The thl_ and agri_ land and income columns are NOT NULL, so each needs DEFAULT 0 for
        // ALTER TABLE to accept it; getPhysicalCapital reads them with getString, which gives "0"
        // for households that existed before the upgrade.
        db.execSQL("ALTER TABLE tbl_physical_capital ADD COLUMN thl_ropani VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_physical_capital ADD COLUMN thl_aana VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_physical_capital ADD COLUMN thl_num_of_month VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_physical_capital ADD COLUMN thl_monthly_income VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_physical_capital ADD COLUMN agri_ropani VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_physical_capital ADD COLUMN agri_aana VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_physical_capital ADD COLUMN agri_num_of_month VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_physical_capital ADD COLUMN agri_monthly_income VARCHAR NOT NULL DEFAULT 0;")
        // land_type and status on tbl_crop are read by getCrops with a "" fallback, while
        // getCropList ignores them.
        db.execSQL("ALTER TABLE tbl_crop ADD COLUMN land_type VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_crop ADD COLUMN status VARCHAR DEFAULT '';")
        // Seven family composition columns, each read by getFamilyComposition with a "" fallback,
        // so existing members see "" either way.
        db.execSQL("ALTER TABLE tbl_family_composition ADD COLUMN occupation_type VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_family_composition ADD COLUMN occupation_time VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_family_composition ADD COLUMN additional VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_family_composition ADD COLUMN num_of_month VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_family_composition ADD COLUMN training_received_name VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_family_composition ADD COLUMN increased_income VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_family_composition ADD COLUMN training_needed_name VARCHAR DEFAULT '';")
        // Created here without selling_members_involved and revenue_members_involved;
        // updateVersion5 adds those two, and only after both steps does this table match the one
        // onCreate makes.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_land_based(lb_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, major_natural_shocks VARCHAR, other_major_natural_shocks VARCHAR, selling_incharge_member VARCHAR, revenue_manager_member VARCHAR)")
        // Same columns as onCreate's tbl_land_based_other, so upgraded and new files end up with
        // identical layouts for this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_land_based_other(lbo_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, sub_uuid VARCHAR, item VARCHAR, tool VARCHAR, additional VARCHAR, income VARCHAR, unit VARCHAR, market_place1 VARCHAR, price1 VARCHAR, market_place2 VARCHAR, price2 VARCHAR, market_place3 VARCHAR, price3 VARCHAR)")
        // Same columns as onCreate's tbl_domestic_animal_product; getDomesticAnimalsProduct reads
        // every one of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_domestic_animal_product(dp_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, sub_uuid VARCHAR, responsible_for_production VARCHAR, domestic_animal VARCHAR, product VARCHAR, additional VARCHAR, no_of_months VARCHAR, unit VARCHAR, consumption VARCHAR, quantity_sold VARCHAR, market_place1 VARCHAR, market_price1 VARCHAR, market_place2 VARCHAR, market_price2 VARCHAR, market_place3 VARCHAR, market_price3 VARCHAR)")
        // Cattle gets unit and a second and third market; the price columns are NOT NULL DEFAULT
        // 0, like the price2 and price3 columns on the other activity tables below.
        db.execSQL("ALTER TABLE tbl_cattle ADD COLUMN unit VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_cattle ADD COLUMN market_place2 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_cattle ADD COLUMN market_price2 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_cattle ADD COLUMN market_place3 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_cattle ADD COLUMN market_price3 VARCHAR NOT NULL DEFAULT 0;")
        // Apiculture gets its sub_uuid here, two steps later than the other child tables, so
        // updateVersion2 must not be relied on for it.
        db.execSQL("ALTER TABLE tbl_apiculture ADD COLUMN sub_uuid VARCHAR DEFAULT '';")
        // no_of_beehives starts at 0 on existing rows, and getApiculture copies that value without
        // any fallback.
        db.execSQL("ALTER TABLE tbl_apiculture ADD COLUMN no_of_beehives VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_apiculture ADD COLUMN still_practicing VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_apiculture ADD COLUMN other_place VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_apiculture ADD COLUMN unit VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_apiculture ADD COLUMN market_place1 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_apiculture ADD COLUMN market_place2 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_apiculture ADD COLUMN price2 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_apiculture ADD COLUMN market_place3 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_apiculture ADD COLUMN price3 VARCHAR NOT NULL DEFAULT 0;")
        // cfugs_name and the market columns below are read by getTimberForest, each with a ""
        // fallback for NULL.
        db.execSQL("ALTER TABLE tbl_timber_forest ADD COLUMN cfugs_name VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_timber_forest ADD COLUMN unit VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_timber_forest ADD COLUMN market_place2 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_timber_forest ADD COLUMN price2 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_timber_forest ADD COLUMN market_place3 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_timber_forest ADD COLUMN price3 VARCHAR NOT NULL DEFAULT 0;")
        // average_size1 and average_size2 are NOT NULL with default 0, so existing fishing rows
        // read "0" for them through getFishing.
        db.execSQL("ALTER TABLE tbl_fishing ADD COLUMN average_size1 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_fishing ADD COLUMN stream_name VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_fishing ADD COLUMN average_size2 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_fishing ADD COLUMN unit VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_fishing ADD COLUMN market_place2 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_fishing ADD COLUMN price2 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_fishing ADD COLUMN market_place3 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_fishing ADD COLUMN price3 VARCHAR NOT NULL DEFAULT 0;")
        // Hunting gets the same still_practicing, other_place, unit and second and third market
        // columns that apiculture got above.
        db.execSQL("ALTER TABLE tbl_hunting ADD COLUMN still_practicing VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_hunting ADD COLUMN other_place VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_hunting ADD COLUMN unit VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_hunting ADD COLUMN market_place2 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_hunting ADD COLUMN price2 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_hunting ADD COLUMN market_place3 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_hunting ADD COLUMN price3 VARCHAR NOT NULL DEFAULT 0;")
        // year and total_npr default to 0, and getCompensationReceived also turns a NULL in either
        // into "0", so both paths give callers the same value.
        db.execSQL("ALTER TABLE tbl_fc_compensation_list ADD COLUMN year VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_fc_compensation_list ADD COLUMN total_npr VARCHAR NOT NULL DEFAULT 0;")
        // price2 and price3 on agriculture are NOT NULL, while getAgriculture still guards them
        // against NULL and gives "" in that case.
        db.execSQL("ALTER TABLE tbl_agriculture ADD COLUMN unit VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_agriculture ADD COLUMN market_place2 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_agriculture ADD COLUMN price2 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_agriculture ADD COLUMN market_place3 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_agriculture ADD COLUMN price3 VARCHAR NOT NULL DEFAULT 0;")
        // Alters the table updateVersion2 creates; if that step has not run first, this statement
        // throws and the rest of the upgrade is skipped.
        db.execSQL("ALTER TABLE tbl_processed_forest_products ADD COLUMN unit VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_processed_forest_products ADD COLUMN market_place2 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_processed_forest_products ADD COLUMN price2 VARCHAR NOT NULL DEFAULT 0;")
        db.execSQL("ALTER TABLE tbl_processed_forest_products ADD COLUMN market_place3 VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_processed_forest_products ADD COLUMN price3 VARCHAR NOT NULL DEFAULT 0;")
        // other_source_of_communication is read by getSocialCapital without a fallback, so
        // existing rows hand '' to the model.
        db.execSQL("ALTER TABLE tbl_social_capital ADD COLUMN other_source_of_communication VARCHAR DEFAULT '';")
    }

    /**
     * Called from the branches for stored versions 1 through 4. It adds the last "other" and
     * members_involved columns, then deletes land-based and domestic animal product rows whose
     * uuid differs from the meta data uuid.
     */
    private fun updateVersion5(db: SQLiteDatabase) {
        // education_status starts as '' on existing members; getFamilyComposition reads it with a
        // "" fallback.
        db.execSQL("ALTER TABLE tbl_family_composition ADD COLUMN education_status VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_pc_asset ADD COLUMN other_item_type VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_social_capital ADD COLUMN business_activity VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_social_capital ADD COLUMN other_development_work_needed VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_agriculture ADD COLUMN other_land_type VARCHAR DEFAULT '';")

        // These ALTERs work on the table updateVersion4 creates, which is why that step always
        // runs before this one.
        db.execSQL("ALTER TABLE tbl_land_based ADD COLUMN selling_members_involved VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_land_based ADD COLUMN revenue_members_involved VARCHAR DEFAULT '';")

        // members_involved is read by getServicesData, getResourcesData, getMca and getMpa, each
        // with a "" fallback.
        db.execSQL("ALTER TABLE tbl_services ADD COLUMN members_involved VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_resources ADD COLUMN members_involved VARCHAR DEFAULT '';")

        db.execSQL("ALTER TABLE tbl_member_community_associations ADD COLUMN members_involved VARCHAR DEFAULT '';")
        db.execSQL("ALTER TABLE tbl_member_professional_associations ADD COLUMN members_involved VARCHAR DEFAULT '';")

        // keep only the rows that belong to the current survey
        db.execSQL("DELETE FROM tbl_land_based WHERE uuid != (Select uuid from tbl_meta_data);")
        // The scalar subquery yields the uuid of the first row tbl_meta_data returns. If the table
        // is empty it yields NULL, the != test is never true, and nothing is deleted. Example:
        // meta data uuid "A" with land-based-other rows "A" and "B" leaves only the "A" row.
        db.execSQL("DELETE FROM tbl_land_based_other WHERE uuid != (Select uuid from tbl_meta_data);")
        // Rows whose own uuid is NULL also survive, since NULL != "A" is not true.
        db.execSQL("DELETE FROM tbl_domestic_animal_product WHERE uuid != (Select uuid from tbl_meta_data);")
    }

    /**
     * Counts rows of table_name where column_name holds a real answer. Example: the values NULL, "
     * ", "No data" and "abc" give 1, because COUNT skips the NULL and the WHERE drops the blank
     * and the "No data" rows.
     */
    fun checkNotNullColumn(column_name: String, table_name: String): Int {
        val db = readableDatabase
        // TRIM with ' ' strips only spaces, so a value made only of tabs still counts. The column
        // and table names are pasted into the text, so they must be plain identifiers; the
        // trailing != 'No data' compares case-sensitively.
        val countQuery = "SELECT COUNT(" + column_name + ") FROM " + table_name + " WHERE " + column_name + " IS NOT NULL AND TRIM(" + column_name + ",' ')!='' AND " + column_name + "!='No data'"
        // longForQuery returns the first column of the first row as a long, here the single COUNT
        // result.
        val cnt = DatabaseUtils.longForQuery(db, countQuery, null)
        db.close()
        return cnt.toInt()
    }

    /**
     * Deletes every row of table_name whose where_col equals where_val. The value is bound as a ?
     * argument and needs no quoting; the column and table names are pasted into the clause.
     */
    fun deleteFromWhereVal(table_name: String?, where_col: String, where_val: String): Boolean {
        var flag = false
        try {
            val db = writableDatabase
            // delete returns the number of rows removed, so the flag is true only when at least
            // one row matched. No match, or any exception, leaves it false, and the exception is
            // printed.
            flag = db.delete(table_name, "$where_col=?", arrayOf(where_val)) > 0
            db.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return flag
    }

    /**
     * Removes all rows of table_name and resets its AUTOINCREMENT counter; any error, such as a
     * missing table, is printed and the call returns normally.
     */
    fun emptyTable(table_name: String) {
        try {
            val db = writableDatabase
            // The table name is pasted in, so it must be a plain identifier.
            db.execSQL("delete from $table_name")
            // Dropping the table's entry in sqlite_sequence makes the next insert start again at
            // id 1 instead of continuing after the old highest id. The name is bound as a value
            // here, unlike in the DELETE above, where it is part of the SQL.
            db.execSQL("delete from sqlite_sequence where name=?", arrayOf<Any>(table_name))
            db.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the number in front of the first underscore of the newest sub_uuid for one
     * household, or 0 when there is none. order_by names the column that decides "newest": the row
     * with its largest value wins.
     */
    fun fetchLastId(table_name: String?, uuid: String?, order_by: String): Int {
        var last_sno = 0
        val db = readableDatabase
        // execute the query results will be save in Cursor cu
        val cu = db.rawQuery(
            "SELECT sub_uuid from " + table_name + " WHERE uuid=? order by " + order_by + " DESC limit 1",
            arrayOf(uuid.toString())
        ) //passing select query here
        // False when the household has no rows in table_name, which leaves last_sno at 0.
        if (cu?.moveToFirst() == true) {
            // getString(0) returns null for a NULL sub_uuid; the elvis turns that into "", so NULL
            // and empty both skip the parse and keep 0.
            val ufid: String = cu.getString(0) ?: ""
            if (ufid != "") {
                // the number before the first "_" is the running id
                val parts: Array<String?> = ufid.split("_").toTypedArray()
                // Example: "12_ab_3" splits into "12", "ab" and "3", and the result is 12. A first
                // piece that is not a decimal integer, such as in "ab_1", makes toInt throw
                // NumberFormatException, and this method does not catch it.
                last_sno = parts[0]!!.toInt()
            }
            cu.close()
        }
        db.close()
        // A null uuid was turned into the text "null" by toString, so it matches only rows whose
        // uuid is literally that text.
        return last_sno
    }

    // Reads the agriculture, apiculture, asset and compensation rows for a household
    // uuid from the database and returns them as lists of model objects.

    fun getAgriculture(uuid: String): ArrayList<AgricultureModel>? {
        // Collects every tbl_agriculture row for one household into AgricultureModel objects. When
        // nothing matches, the list is empty; the method never returns null, although its return
        // type allows it.
        val agricultureModelList = ArrayList<AgricultureModel>()
        val db = this.readableDatabase
        // The uuid is bound as a ? argument, so it can contain quotes without breaking the
        // statement.
        val c = db.rawQuery(
            "SELECT * FROM tbl_agriculture"
                    + " WHERE "
                    + "uuid=?", arrayOf(uuid)
        )
        // With zero rows the count test fails and the list stays empty; the moveToFirst check
        // guards the same case a second time.
        if (c.count != 0) {
            if (c.moveToFirst()) {
                do {
                    val ag = AgricultureModel()
                    // Each field is looked up by column name on every row. A column missing from
                    // the table makes getColumnIndex return -1, and the read then fails, which is
                    // why these readers depend on the upgrade steps having run.
                    ag.ag_id = c.getInt(c.getColumnIndex("ag_id"))
                    ag.uuid = c.getString(c.getColumnIndex("uuid"))
                    ag.member_who_does_activity =
                        c.getString(c.getColumnIndex("member_who_does_activity"))
                    ag.crop = c.getString(c.getColumnIndex("crop"))
                    ag.additional_crop = c.getString(c.getColumnIndex("additional_crop"))
                    ag.production_per_harvest =
                        c.getString(c.getColumnIndex("production_per_harvest"))
                    ag.no_of_harvest_per_year =
                        c.getString(c.getColumnIndex("no_of_harvest_per_year"))
                    ag.monthly_income_from_selling = c.getString(c.getColumnIndex("monthly_income_from_selling"))
                    ag.yearly_income = c.getString(c.getColumnIndex("yearly_income"))
                    ag.natural_shocks_affecting_activity = c.getString(c.getColumnIndex("natural_shocks_affecting_activity"))
                    ag.natural_shocks_frequency =
                        c.getString(c.getColumnIndex("natural_shocks_frequency"))
                    // From land_size on, a NULL becomes "" before it reaches the model, so those
                    // fields never carry null; the fields above keep whatever getString returns,
                    // NULL included.
                    var tempLandSize = c.getString(c.getColumnIndex("land_size"))
                    if (tempLandSize == null) tempLandSize = ""
                    ag.land_size = tempLandSize
                    var tempLand = c.getString(c.getColumnIndex("land_type"))
                    if (tempLand == null) tempLand = ""
                    ag.land_type = tempLand
                    var tempFarmArea = c.getString(c.getColumnIndex("farm_area"))
                    if (tempFarmArea == null) tempFarmArea = ""
                    ag.farm_area = tempFarmArea
                    var tempGardenArea = c.getString(c.getColumnIndex("garden_area"))
                    if (tempGardenArea == null) tempGardenArea = ""
                    ag.garden_area = tempGardenArea

                    var tempCropsHarvestInAnotherLand =
                        c.getString(c.getColumnIndex("crops_harvest_in_others_land"))
                    if (tempCropsHarvestInAnotherLand == null) tempCropsHarvestInAnotherLand = ""
                    ag.crops_harvest_in_others_land = tempCropsHarvestInAnotherLand

                    // production_per_harvest_in_others_land has no default in onCreate, so a row
                    // inserted without it reads NULL and gets "" here.
                    var tempProductionPerHarvestInAnotherLand =
                        c.getString(c.getColumnIndex("production_per_harvest_in_others_land"))
                    if (tempProductionPerHarvestInAnotherLand == null) tempProductionPerHarvestInAnotherLand =
                        ""
                    ag.production_per_harvest_in_others_land =
                        tempProductionPerHarvestInAnotherLand
                    var tempConsumption =
                        c.getString(c.getColumnIndex("consumption_every_year"))
                    if (tempConsumption == null) tempConsumption = ""
                    ag.consumption_every_year = tempConsumption

                    var ptemp = c.getString(c.getColumnIndex("price_per_kg"))
                    if (ptemp == null) ptemp = ""
                    ag.price_per_kg = ptemp

                    var marketPlaceTemp = c.getString(c.getColumnIndex("market_place"))
                    if (marketPlaceTemp == null) marketPlaceTemp = ""
                    ag.market_place = marketPlaceTemp
                    var subUuidTemp = c.getString(c.getColumnIndex("sub_uuid"))
                    if (subUuidTemp == null) subUuidTemp = ""
                    ag.sub_uuid = subUuidTemp
                    var unitTemp = c.getString(c.getColumnIndex("unit"))
                    if (unitTemp == null) unitTemp = ""
                    ag.unit = unitTemp
                    var marketPlaceTemp2 = c.getString(c.getColumnIndex("market_place2"))
                    if (marketPlaceTemp2 == null) marketPlaceTemp2 = ""
                    ag.market_place2 = marketPlaceTemp2
                    var price2temp = c.getString(c.getColumnIndex("price2"))
                    if (price2temp == null) price2temp = ""
                    ag.price2 = price2temp
                    var marketPlaceTemp3 = c.getString(c.getColumnIndex("market_place3"))
                    if (marketPlaceTemp3 == null) marketPlaceTemp3 = ""
                    ag.market_place3 = marketPlaceTemp3
                    var price3temp = c.getString(c.getColumnIndex("price3"))
                    if (price3temp == null) price3temp = ""
                    ag.price3 = price3temp
                    // other_land_type comes from updateVersion5 with DEFAULT '' and gets the same
                    // null guard as the other later columns.
                    var otherLandTypeTemp = c.getString(c.getColumnIndex("other_land_type"))
                    if (otherLandTypeTemp == null)
                        otherLandTypeTemp = ""
                    ag.other_land_type = otherLandTypeTemp

                    agricultureModelList.add(ag)
                } while (c.moveToNext())
            }
        }
        // The cursor is closed before the handle it was opened on, and the list already holds
        // copies of every value.
        c.close()
        db.close()
        return agricultureModelList
    }

    /**
     * Collects a household's apiculture rows. No field here has a null fallback, so a NULL column
     * reaches the model as null.
     */
    fun getApiculture(uuid: String): ArrayList<ApicultureModel> {
        val appicultureModelList = ArrayList<ApicultureModel>()
        val db = this.readableDatabase
        val c = db.rawQuery(
            "SELECT * FROM tbl_apiculture"
                    + " WHERE "
                    + "uuid=?", arrayOf(uuid)
        )
        if (c.count != 0) {
            if (c.moveToFirst()) {
                do {
                    val ap = ApicultureModel()
                    // ap_id comes from the AUTOINCREMENT key, so it is set on every row.
                    ap.ap_id = c.getInt(c.getColumnIndex("ap_id"))
                    ap.uuid = c.getString(c.getColumnIndex("uuid"))
                    ap.member_who_does_activity =
                        c.getString(c.getColumnIndex("member_who_does_activity"))
                    ap.tool = c.getString(c.getColumnIndex("tool"))

                    ap.additional_apiculture =
                        c.getString(c.getColumnIndex("additional_apiculture"))

                    ap.still_practicing =
                        c.getString(c.getColumnIndex("still_practicing"))
                    ap.no_of_apiculture = c.getString(c.getColumnIndex("no_of_apiculture"))
                    ap.place = c.getString(c.getColumnIndex("place"))
                    ap.other_place = c.getString(c.getColumnIndex("other_place"))
                    ap.price_per_kg = c.getString(c.getColumnIndex("price_per_kg"))
                    ap.quantity = c.getString(c.getColumnIndex("quantity"))
                    ap.months = c.getString(c.getColumnIndex("months"))
                    ap.sell_in_kg = c.getString(c.getColumnIndex("sell_in_kg"))
                    ap.consumption_in_kg =
                        c.getString(c.getColumnIndex("consumption_in_kg"))
                    ap.natural_shocks_affecting_activity =
                        c.getString(c.getColumnIndex("natural_shocks_affecting_activity"))
                    ap.natural_shocks_frequency =
                        c.getString(c.getColumnIndex("natural_shocks_frequency"))
                    ap.sub_uuid = c.getString(c.getColumnIndex("sub_uuid"))
                    ap.still_practicing =
                        c.getString(c.getColumnIndex("still_practicing"))
                    // no_of_beehives is NOT NULL with default 0, so rows saved without it read "0"
                    // rather than null.
                    ap.no_of_beehives = c.getString(c.getColumnIndex("no_of_beehives"))
                    ap.unit = c.getString(c.getColumnIndex("unit"))
                    ap.market_place1 = c.getString(c.getColumnIndex("market_place1"))
                    ap.market_place2 = c.getString(c.getColumnIndex("market_place2"))
                    ap.price2 = c.getString(c.getColumnIndex("price2"))
                    ap.market_place3 = c.getString(c.getColumnIndex("market_place3"))
                    ap.price3 = c.getString(c.getColumnIndex("price3"))

                    appicultureModelList.add(ap)
                } while (c.moveToNext())
            }
        }
        c.close()
        db.close()
        return appicultureModelList
    }

    /**
     * Returns every asset row of a household, whatever its asset_name; getDomesticAnimalList
     * returns only the "Domestic animals" subset.
     */
    fun getAssets(uuid: String): ArrayList<PcAssetModel>? {
        val pcAssetModellist = ArrayList<PcAssetModel>()
        val db = this.readableDatabase
        val c = db.rawQuery(
            "SELECT * FROM tbl_pc_asset"
                    + " WHERE "
                    + "uuid=?", arrayOf(uuid)
        )
        if (c.count != 0) {
            if (c.moveToFirst()) {
                do {
                    val ps = PcAssetModel()
                    ps.pa_id = c.getInt(c.getColumnIndex("pa_id"))
                    ps.uuid = c.getString(c.getColumnIndex("uuid"))
                    ps.asset_name = c.getString(c.getColumnIndex("asset_name"))
                    ps.item_type = c.getString(c.getColumnIndex("item_type"))
                    ps.quantity = c.getString(c.getColumnIndex("quantity"))
                    ps.additional = c.getString(c.getColumnIndex("additional"))
                    ps.women_own_asset = c.getString(c.getColumnIndex("women_own_asset"))
                    ps.name_of_women_owner =
                        c.getString(c.getColumnIndex("name_of_women_owner"))
                    // Only sub_uuid and other_item_type get a "" fallback, since they are the two
                    // columns added by later schema steps.
                    var tempSubUuid = c.getString(c.getColumnIndex("sub_uuid"))
                    if (tempSubUuid == null) tempSubUuid = ""
                    ps.sub_uuid = tempSubUuid
                    var otherItemTypeTemp = c.getString(c.getColumnIndex("other_item_type"))
                    if (otherItemTypeTemp == null)
                        otherItemTypeTemp = ""
                    ps.other_item_type = otherItemTypeTemp
                    pcAssetModellist.add(ps)
                } while (c.moveToNext())
            }
        }
        c.close()
        db.close()
        return pcAssetModellist
    }

    /**
     * Collects the compensation list rows of one household into CompensationReceivedModel objects;
     * an unknown uuid gives an empty list.
     */
    fun getCompensationReceived(uuid: String): ArrayList<CompensationReceivedModel>? {
        val compensationReceivedModelList = ArrayList<CompensationReceivedModel>()
        val db = this.readableDatabase
        val c = db.rawQuery(
            "SELECT * FROM tbl_fc_compensation_list"
                    + " WHERE "
                    + "uuid=?", arrayOf(uuid)
        )
        if (c.count != 0) {
            if (c.moveToFirst()) {
                do {
                    val fcl = CompensationReceivedModel()
                    fcl.fcl_id = c.getInt(c.getColumnIndex("fcl_id"))
                    fcl.uuid = c.getString(c.getColumnIndex("uuid"))
                    fcl.compensation_received =
                        c.getString(c.getColumnIndex("compensation_received"))
                    fcl.holder_name = c.getString(c.getColumnIndex("holder_name"))
                    fcl.sex = c.getString(c.getColumnIndex("sex"))
                    var tempSubUuid = c.getString(c.getColumnIndex("sub_uuid"))
                    if (tempSubUuid == null) tempSubUuid = ""
                    fcl.sub_uuid = tempSubUuid
                    // year and total_npr fall back to "0", not "", to match their column default
                    // of 0.
                    var tempYear = c.getString(c.getColumnIndex("year"))
                    if (tempYear == null) tempYear = "0"
                    fcl.year = tempYear
                    var tempTotalNpr = c.getString(c.getColumnIndex("total_npr"))
                    if (tempTotalNpr == null) tempTotalNpr = "0"
                    fcl.total_npr = tempTotalNpr
                    compensationReceivedModelList.add(fcl)
                } while (c.moveToNext())
            }
        }
        c.close()
        db.close()
        return compensationReceivedModelList
    }

    /**
     * Collects compensation use rows for one household; only sub_uuid is guarded against NULL.
     */
    fun getCompensationUse(uuid: String): ArrayList<CompensationUseModel>? {
        val compensationUseModelList = ArrayList<CompensationUseModel>()
        val db = this.readableDatabase
        val c = db.rawQuery(
            "SELECT * FROM tbl_compensation_use"
                    + " WHERE "
                    + "uuid=?", arrayOf(uuid)
        )
        if (c.count != 0) {
            if (c.moveToFirst()) {
                do {
                    val cu = CompensationUseModel()
                    cu.cu_id = c.getInt(c.getColumnIndex("cu_id"))
                    cu.uuid = c.getString(c.getColumnIndex("uuid"))
                    var tempSubUuid = c.getString(c.getColumnIndex("sub_uuid"))
                    if (tempSubUuid == null) tempSubUuid = ""
                    cu.sub_uuid = tempSubUuid
                    cu.compensation_particulars =
                        c.getString(c.getColumnIndex("compensation_particulars"))
                    cu.description = c.getString(c.getColumnIndex("description"))
                    cu.used_intention = c.getString(c.getColumnIndex("used_intention"))
                    compensationUseModelList.add(cu)
                } while (c.moveToNext())
            }
        }
        c.close()
        db.close()
        return compensationUseModelList
    }

    // Read queries that load credit, crop, debt and domestic animal records for a given uuid
    // from the database and return them as lists of models.

    fun getCredit(uuid: String): ArrayList<CreditModel> {
        // Collects a household's credit rows into CreditModel objects; only sub_uuid falls back to
        // "".
        val creditList: ArrayList<CreditModel> = ArrayList()
        val db = this.readableDatabase
        // The table name comes from TABLE_CREDITS and the uuid is bound as an argument.
        val MY_QUERY = "SELECT * FROM $TABLE_CREDITS  WHERE uuid=?"
        val cursor: Cursor = db.rawQuery(MY_QUERY, arrayOf(uuid))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val creditModel = CreditModel()
                    creditModel.cr_id =
                        cursor.getInt(cursor.getColumnIndex("cr_id"))
                    creditModel.uuid =
                        cursor.getString(cursor.getColumnIndex("uuid"))
                    creditModel.new_credit_item =
                        cursor.getString(cursor.getColumnIndex("new_credit_item"))
                    creditModel.new_credit_from_2018 =
                        cursor.getString(cursor.getColumnIndex("new_credit_from_2018"))
                    creditModel.credit_amount =
                        cursor.getString(cursor.getColumnIndex("credit_amount"))
                    creditModel.credit_reason =
                        cursor.getString(cursor.getColumnIndex("credit_reason"))
                    creditModel.increase_or_decrease_from_2018 =
                        cursor.getString(cursor.getColumnIndex("increase_or_decrease_from_2018"))
                    creditModel.sub_uuid =
                        cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""

                    creditList.add(creditModel)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()
        return creditList
    }


    /**
     * A lighter read of tbl_crop than getCrops: each model gets only crop_type and sub_uuid, both
     * with "" for NULL, and the other CropModel fields keep whatever values CropModel starts with.
     */
    fun getCropList(uuid: String): ArrayList<CropModel> {
        val cropList: ArrayList<CropModel> = ArrayList()
        val db = this.readableDatabase
        val MY_QUERY: String = "SELECT * FROM $TABLE_CROP WHERE uuid=?;"
        val cursor: Cursor = db.rawQuery(MY_QUERY, arrayOf(uuid))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val economyDetail = CropModel()
                    economyDetail.crop_type =
                        cursor.getString(cursor.getColumnIndex("crop_type")) ?: ""
                    economyDetail.sub_uuid =
                        cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""

                    cropList.add(economyDetail)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()
        return cropList
    }

    /**
     * The full read of tbl_crop for a household, one CropModel per row; an empty table section
     * gives an empty list, never null.
     */
    fun getCrops(uuid: String): ArrayList<CropModel>? {
        val cropList: ArrayList<CropModel> = ArrayList()
        val db = this.readableDatabase
        val MY_QUERY = "SELECT * FROM $TABLE_CROP WHERE uuid=?"
        val cursor: Cursor = db.rawQuery(MY_QUERY, arrayOf(uuid))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val cropModel = CropModel()
                    cropModel.crp_id =
                        cursor.getInt(cursor.getColumnIndex("crp_id"))
                    cropModel.uuid =
                        cursor.getString(cursor.getColumnIndex("uuid"))
                    cropModel.crop_type =
                        cursor.getString(cursor.getColumnIndex("crop_type"))
                    cropModel.crop_price =
                        cursor.getString(cursor.getColumnIndex("crop_price"))
                    cropModel.irrigated =
                        cursor.getString(cursor.getColumnIndex("irrigated"))
                    cropModel.no_of_harvest_in_a_year =
                        cursor.getString(cursor.getColumnIndex("no_of_harvest_in_a_year"))
                    cropModel.harvest_amount =
                        cursor.getString(cursor.getColumnIndex("harvest_amount"))
                    cropModel.consumption_per_harvest =
                        cursor.getString(cursor.getColumnIndex("consumption_per_harvest"))
                    cropModel.income_per_harvest =
                        cursor.getString(cursor.getColumnIndex("income_per_harvest"))
                    cropModel.fertilizers_per_harvest =
                        cursor.getString(cursor.getColumnIndex("fertilizers_per_harvest"))
                    cropModel.tools =
                        cursor.getString(cursor.getColumnIndex("tools"))
                    // Only the three columns added by later schema steps get a "" fallback; the
                    // earlier ones pass NULL through.
                    cropModel.sub_uuid =
                        cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""
                    cropModel.land_type =
                        cursor.getString(cursor.getColumnIndex("land_type")) ?: ""
                    cropModel.status =
                        cursor.getString(cursor.getColumnIndex("status")) ?: ""

                    cropList.add(cropModel)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()
        return cropList
    }


    /**
     * Collects a household's debt rows; sub_uuid and other_debts fall back to "" for NULL.
     */
    fun getDebts(uuid: String): ArrayList<DebtModel> {
        val debtList: ArrayList<DebtModel> = ArrayList()
        val db = this.readableDatabase
        val MY_QUERY = "SELECT * FROM $TABLE_DEBTS WHERE uuid=?"
        val cursor: Cursor = db.rawQuery(MY_QUERY, arrayOf(uuid))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val debtModel = DebtModel()
                    debtModel.d_id =
                        cursor.getInt(cursor.getColumnIndex("d_id"))
                    debtModel.uuid =
                        cursor.getString(cursor.getColumnIndex("uuid"))
                    debtModel.new_debt_item =
                        cursor.getString(cursor.getColumnIndex("new_debt_item"))
                    debtModel.new_debt_from_2018 =
                        cursor.getString(cursor.getColumnIndex("new_debt_from_2018"))
                    debtModel.debt_amount =
                        cursor.getString(cursor.getColumnIndex("debt_amount"))
                    debtModel.debt_reason =
                        cursor.getString(cursor.getColumnIndex("debt_reason"))
                    debtModel.increase_or_decrease_from_2018 =
                        cursor.getString(cursor.getColumnIndex("increase_or_decrease_from_2018"))
                    debtModel.sub_uuid =
                        cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""
                    debtModel.other_debts =
                        cursor.getString(cursor.getColumnIndex("other_debts")) ?: ""

                    debtList.add(debtModel)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()
        return debtList
    }

    /**
     * Returns the household's asset rows whose asset_name is exactly "Domestic animals". The =
     * comparison is case-sensitive under SQLite's default collation, so "domestic animals" would
     * not match.
     */
    fun getDomesticAnimalList(uuid: String): ArrayList<PcAssetModel> {
        val pcAssetList: ArrayList<PcAssetModel> = ArrayList()
        val db = this.readableDatabase
        val MY_QUERY: String = "SELECT * FROM $TABLE_PC_ASSET WHERE uuid=? AND asset_name=?;"
        // Both the uuid and the asset name are bound as arguments, in that order, to the two ?
        // marks.
        val cursor: Cursor = db.rawQuery(MY_QUERY, arrayOf(uuid, "Domestic animals"))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val pcAssetModel = PcAssetModel()
                    pcAssetModel.item_type =
                        cursor.getString(cursor.getColumnIndex("item_type")) ?: ""
                    pcAssetModel.sub_uuid =
                        cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""

                    pcAssetList.add(pcAssetModel)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()
        return pcAssetList
    }

    /**
     * Returns one entry per distinct domestic animal asset that at least one cattle row of this
     * household refers to.
     */
    fun getDomesticAnimalListForProduct(uuid: String): ArrayList<DomesticAnimalModel> {
        val cattleList: ArrayList<DomesticAnimalModel> = ArrayList()
        val db = this.readableDatabase
        // The join expects tbl_cattle.cattle to hold an asset's sub_uuid. Example: an asset with
        // item_type "Cow" and sub_uuid "3_x", and two cattle rows whose cattle is "3_x", give one
        // result row because DISTINCT folds the duplicate pair. Only the cattle row's uuid is
        // filtered.
        val MY_QUERY: String = "SELECT DISTINCT a.item_type , a.sub_uuid FROM $TABLE_PC_ASSET a JOIN $TABLE_CATTLE b ON a.sub_uuid = b.cattle WHERE b.uuid = ?;"
        val cursor: Cursor = db.rawQuery(MY_QUERY, arrayOf(uuid))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val domesticAnimalModel = DomesticAnimalModel()
                    // The asset's item_type is stored in the model's cattle field, so callers get
                    // the animal type there, not the sub_uuid that tbl_cattle.cattle holds.
                    domesticAnimalModel.cattle =
                        cursor.getString(cursor.getColumnIndex("item_type")) ?: ""
                    domesticAnimalModel.sub_uuid =
                        cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""

                    cattleList.add(domesticAnimalModel)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()
        return cattleList
    }

    /**
     * Collects a household's tbl_cattle rows into DomesticAnimalModel objects.
     */
    fun getDomesticAnimals(uuid: String): ArrayList<DomesticAnimalModel> {
        val domesticAnimalList: ArrayList<DomesticAnimalModel> = ArrayList()
        val db = this.readableDatabase
        val MY_QUERY = "SELECT * FROM $TABLE_CATTLE WHERE uuid=?"
        val cursor: Cursor = db.rawQuery(MY_QUERY, arrayOf(uuid))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val domesticAnimalModel = DomesticAnimalModel()
                    domesticAnimalModel.c_id =
                        cursor.getInt(cursor.getColumnIndex("c_id"))
                    domesticAnimalModel.uuid =
                        cursor.getString(cursor.getColumnIndex("uuid"))
                    domesticAnimalModel.member_who_does_activity =
                        cursor.getString(cursor.getColumnIndex("member_who_does_activity"))
                    domesticAnimalModel.cattle =
                        cursor.getString(cursor.getColumnIndex("cattle"))
                    domesticAnimalModel.additional_cattle =
                        cursor.getString(cursor.getColumnIndex("additional_cattle"))
                    domesticAnimalModel.no_of_cattle =
                        cursor.getString(cursor.getColumnIndex("no_of_cattle"))
                    domesticAnimalModel.grazing_land_place =
                        cursor.getString(cursor.getColumnIndex("grazing_land_place"))
                    domesticAnimalModel.sell_dairy_product =
                        cursor.getString(cursor.getColumnIndex("sell_dairy_product"))
                    domesticAnimalModel.cattle_head_sell =
                        cursor.getString(cursor.getColumnIndex("cattle_head_sell"))
                    domesticAnimalModel.oxes_rent_for_plough =
                        cursor.getString(cursor.getColumnIndex("oxes_rent_for_plough"))
                    domesticAnimalModel.assets =
                        cursor.getString(cursor.getColumnIndex("assets"))
                    domesticAnimalModel.consumption =
                        cursor.getString(cursor.getColumnIndex("consumption"))
                    domesticAnimalModel.natural_shocks_affecting_activity =
                        cursor.getString(cursor.getColumnIndex("natural_shocks_affecting_activity"))
                    domesticAnimalModel.natural_shocks_frequency =
                        cursor.getString(cursor.getColumnIndex("natural_shocks_frequency"))
                    // From sub_uuid on, a NULL becomes ""; the fields above keep NULL as null.
                    domesticAnimalModel.sub_uuid =
                        cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""
                    domesticAnimalModel.no_of_cattle_sell =
                        cursor.getString(cursor.getColumnIndex("no_of_cattle_sell")) ?: ""
                    domesticAnimalModel.no_of_cattle_work =
                        cursor.getString(cursor.getColumnIndex("no_of_cattle_work")) ?: ""
                    domesticAnimalModel.market_place =
                        cursor.getString(cursor.getColumnIndex("market_place")) ?: ""
                    domesticAnimalModel.market_price_animal =
                        cursor.getString(cursor.getColumnIndex("market_price_animal")) ?: ""
                    domesticAnimalModel.market_place2 =
                        cursor.getString(cursor.getColumnIndex("market_place2")) ?: ""
                    domesticAnimalModel.market_price2 =
                        cursor.getString(cursor.getColumnIndex("market_price2")) ?: ""
                    domesticAnimalModel.market_place3 =
                        cursor.getString(cursor.getColumnIndex("market_place3")) ?: ""
                    domesticAnimalModel.market_price3 =
                        cursor.getString(cursor.getColumnIndex("market_price3")) ?: ""

                    domesticAnimalList.add(domesticAnimalModel)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()
        return domesticAnimalList
    }



    /**
     * Collects the animal product rows of one household; an unknown uuid gives an empty list.
     */
    fun getDomesticAnimalsProduct(uuid: String): ArrayList<DomesticAnimalProductModel> {
        val domesticAnimalsList = ArrayList<DomesticAnimalProductModel>()
        val sqdb = this.readableDatabase
        val query = "SELECT * FROM tbl_domestic_animal_product WHERE uuid=?"
        val cursor = sqdb.rawQuery(query, arrayOf(uuid))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val obj = DomesticAnimalProductModel()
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
                    // The six market place and price fields fall back to ""; the fields above take
                    // getString's result unchanged.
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
        cursor.close()
        sqdb.close()
        return domesticAnimalsList
    }

    /**
     * Collects a household's expenditure rows; sub_uuid and other_specified fall back to "".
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
     * Collects a household's facility rows; only sub_uuid is guarded against NULL.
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
                    obj.pf_id = cursor.getInt(cursor.getColumnIndex("pf_id"))
                    obj.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    obj.facility_type = cursor.getString(cursor.getColumnIndex("facility_type"))
                    obj.description = cursor.getString(cursor.getColumnIndex("description"))
                    obj.other_description =
                        cursor.getString(cursor.getColumnIndex("other_description"))
                    obj.distance = cursor.getString(cursor.getColumnIndex("distance"))
                    obj.previous_or_present =
                        cursor.getString(cursor.getColumnIndex("previous_or_present"))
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
     * Reads family members matching a caller-written condition; where_condn is pasted after WHERE,
     * so it must be complete SQL with its own quoting, for example uuid='abc'. An empty string
     * leaves a bare WHERE and the query fails.
     */
    fun getFamilyComposition(where_condn: String): ArrayList<FamilyCompositionModel>? {
        val familyCompositionList = ArrayList<FamilyCompositionModel>()
        val sqdb = this.readableDatabase
        val query = "SELECT * FROM tbl_family_composition WHERE $where_condn"
        // No bind arguments are passed, so the condition cannot use ? placeholders.
        val cursor = sqdb.rawQuery(query, null)
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val obj = FamilyCompositionModel()
                    obj.fc_id = cursor.getInt(cursor.getColumnIndex("fc_id"))
                    obj.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    // Every text field of a member falls back to "" for NULL, so callers can
                    // display the model without null checks.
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



    /**
     * The Range suppression only silences the lint warning that getColumnIndex may return -1; at
     * run time a missing column still makes the read fail.
     */
    @SuppressLint("Range")
    fun getFinancialCapital(uuid:String): ArrayList<FinancialCapitalModel>? {

        // Collects a household's financial capital rows; no field has a null fallback.
        val financialCapitals: ArrayList<FinancialCapitalModel> = ArrayList<FinancialCapitalModel>()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM tbl_financial_capital WHERE uuid=?", arrayOf(uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val financialCapital = FinancialCapitalModel()

                    financialCapital.fic_id = cursor.getInt(cursor.getColumnIndex("fic_id"))
                    financialCapital.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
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

        cursor.close()
        db.close()
        return financialCapitals

    }

    // get all fishing data of a household
    @SuppressLint("Range")
    fun getFishing(uuid:String): ArrayList<FishingModel> {
        // Every text field except uuid falls back to "", so fishing models carry no null strings.
        val fishings: ArrayList<FishingModel> = ArrayList<FishingModel>()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM tbl_fishing WHERE uuid=?", arrayOf(uuid))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val com = FishingModel()
                    com.f_id = cursor.getInt(cursor.getColumnIndex("f_id"))
                    com.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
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

    /**
     * Reads human capital rows with a caller-written WHERE condition pasted in as it is; hc_id is
     * not copied into the model.
     */
    @SuppressLint("Range")
    fun getHumanCapital(where_condn:String): ArrayList<HumanCapitalModel> {
        // No field has a null fallback, so NULL columns reach the model as null.
        val humanCapitalList: ArrayList<HumanCapitalModel> = ArrayList<HumanCapitalModel>()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM tbl_human_capital WHERE $where_condn", null)

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val humanCapital = HumanCapitalModel()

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
        // Collects a household's hunting rows; every text field except uuid falls back to "" for
        // NULL.
        val huntings: ArrayList<HuntingModel> = ArrayList<HuntingModel>()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM tbl_hunting WHERE uuid=?", arrayOf(uuid))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val com = HuntingModel()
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



    /** When data is fetched into modal individually */
    fun getLandBased (uuid: String): ArrayList<LandBasedModel> {
        // Collects the household's tbl_land_based rows; none of the fields has a null fallback.
        val landBased = ArrayList<LandBasedModel>()
        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM tbl_land_based  WHERE uuid=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(uuid))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val land = LandBasedModel()
                    land.lb_id = cursor.getInt(cursor.getColumnIndex("lb_id"))
                    land.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    land.major_natural_shocks = cursor.getString(cursor.getColumnIndex("major_natural_shocks"))
                    land.other_major_natural_shocks = cursor.getString(cursor.getColumnIndex("other_major_natural_shocks"))
                    land.selling_incharge_member = cursor.getString(cursor.getColumnIndex("selling_incharge_member"))
                    land.revenue_manager_member = cursor.getString(cursor.getColumnIndex("revenue_manager_member"))
                    land.selling_members_involved = cursor.getString(cursor.getColumnIndex("selling_members_involved"))
                    land.revenue_members_involved = cursor.getString(cursor.getColumnIndex("revenue_members_involved"))
                    landBased.add(land)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()
        return landBased
    }
    /**
     * Collects a household's tbl_land_based_other rows into LbOtherModel objects; every field
     * after uuid falls back to "" for NULL.
     */
    fun getLbo (uuid: String): ArrayList<LbOtherModel> {
        val lBased = ArrayList<LbOtherModel>()
        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM tbl_land_based_other WHERE uuid=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(uuid))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val lb = LbOtherModel()
                    lb.lbo_id = cursor.getInt(cursor.getColumnIndex("lbo_id"))
                    lb.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    lb.sub_uuid = cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""
                    lb.item = cursor.getString(cursor.getColumnIndex("item")) ?: ""
                    lb.tool = cursor.getString(cursor.getColumnIndex("tool")) ?: ""
                    lb.additional = cursor.getString(cursor.getColumnIndex("additional")) ?: ""
                    lb.income = cursor.getString(cursor.getColumnIndex("income")) ?: ""
                    lb.unit = cursor.getString(cursor.getColumnIndex("unit")) ?: ""
                    lb.market_place1 = cursor.getString(cursor.getColumnIndex("market_place1")) ?: ""
                    lb.price1 = cursor.getString(cursor.getColumnIndex("price1")) ?: ""
                    lb.market_place2 = cursor.getString(cursor.getColumnIndex("market_place2")) ?: ""
                    lb.price2 = cursor.getString(cursor.getColumnIndex("price2")) ?: ""
                    lb.market_place3 = cursor.getString(cursor.getColumnIndex("market_place3")) ?: ""
                    lb.price3 = cursor.getString(cursor.getColumnIndex("price3")) ?: ""
                    lBased.add(lb)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()
        return lBased
    }
    /**
     * Collects a household's community association rows; every text field after uuid falls back to
     * "" for NULL.
     */
    fun getMca (uuid: String): ArrayList<MemCommunityAssociationModel> {
        val mca = ArrayList<MemCommunityAssociationModel>()
        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM tbl_member_community_associations  WHERE uuid=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(uuid))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val m = MemCommunityAssociationModel()
                    m.mca_id = cursor.getInt(cursor.getColumnIndex("mca_id"))
                    m.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    m.name_of_association = cursor.getString(cursor.getColumnIndex("name_of_association")) ?: ""
                    m.family_member_who_has_access = cursor.getString(cursor.getColumnIndex("family_member_who_has_access")) ?: ""
                    m.advantages = cursor.getString(cursor.getColumnIndex("advantages")) ?: ""
                    m.mca_fee = cursor.getString(cursor.getColumnIndex("mca_fee")) ?: ""
                    m.mca_other = cursor.getString(cursor.getColumnIndex("mca_other")) ?: ""
                    m.ca_position = cursor.getString(cursor.getColumnIndex("ca_position")) ?: ""
                    m.sex = cursor.getString(cursor.getColumnIndex("sex")) ?: ""
                    m.sub_uuid = cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""
                    m.members_involved = cursor.getString(cursor.getColumnIndex("members_involved")) ?: ""
                    mca.add(m)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()
        return mca
    }
    /**
     * A slimmer read of tbl_family_composition than getFamilyComposition: the uuid is bound as an
     * argument instead of being pasted into a condition, and only the fields a member list needs
     * are filled. The name, ethnicity and sex fields keep NULL as null, and sub_uuid falls back to
     * "".
     */
    fun getMembersForList(uuid: String): ArrayList<FamilyCompositionModel> {
        val fc = ArrayList<FamilyCompositionModel>()
        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM tbl_family_composition WHERE uuid=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(uuid))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val fcm = FamilyCompositionModel()
                    fcm.fc_id = cursor.getInt(cursor.getColumnIndex("fc_id"))
                    fcm.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    fcm.mem_name = cursor.getString(cursor.getColumnIndex("mem_name"))
                    fcm.surname = cursor.getString(cursor.getColumnIndex("surname"))
                    fcm.member_in_out = cursor.getString(cursor.getColumnIndex("member_in_out"))
                    fcm.ethnicity = cursor.getString(cursor.getColumnIndex("ethnicity"))
                    fcm.sex = cursor.getString(cursor.getColumnIndex("sex"))
                    fcm.sub_uuid = cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""
                    fc.add(fcm)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()
        return fc
    }

    /** Returns the filtered meta-data */
    fun getMetaData(where_condn: String): ArrayList<MetaDataModel> {
        // Reads households matching a caller-written condition pasted after WHERE, so the caller
        // supplies its own quoting and cannot use ? placeholders.
        val m_m_data = ArrayList<MetaDataModel>()
        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM tbl_meta_data WHERE $where_condn"
        val cursor = db.rawQuery(selectQuery, null)
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val metaData = MetaDataModel()
                    metaData.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    metaData.db_name = cursor.getString(cursor.getColumnIndex("db_name"))
                    metaData.username = cursor.getString(cursor.getColumnIndex("username")) ?: ""
                    metaData.hh_head_name = cursor.getString(cursor.getColumnIndex("hh_head_name")) ?: ""
                    metaData.nominee_name = cursor.getString(cursor.getColumnIndex("nominee_name")) ?: ""
                    // Coordinates come out as doubles; with Android's SQLite cursor a NULL
                    // coordinate reads as 0.0, not as a missing value.
                    metaData.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"))
                    metaData.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"))
                    metaData.elevation = cursor.getDouble(cursor.getColumnIndex("elevation"))
                    metaData.date = cursor.getString(cursor.getColumnIndex("date")) ?: ""
                    metaData.ethnicity = cursor.getString(cursor.getColumnIndex("ethnicity")) ?: ""
                    metaData.disability = cursor.getString(cursor.getColumnIndex("disability")) ?: ""
                    metaData.poverty_line = cursor.getString(cursor.getColumnIndex("poverty_line")) ?: ""
                    metaData.fhh = cursor.getString(cursor.getColumnIndex("fhh")) ?: ""
                    metaData.type_of_loss = cursor.getString(cursor.getColumnIndex("type_of_loss")) ?: ""
                    metaData.grievance_no = cursor.getString(cursor.getColumnIndex("grievance_no")) ?: ""
                    metaData.questionnaire_no = cursor.getString(cursor.getColumnIndex("questionnaire_no")) ?: ""
                    metaData.interviewer_name = cursor.getString(cursor.getColumnIndex("interviewer_name")) ?: ""
                    metaData.place = cursor.getString(cursor.getColumnIndex("place")) ?: ""
                    metaData.interviewer_number = cursor.getString(cursor.getColumnIndex("interviewer_number")) ?: ""
                    metaData.interviewee_name = cursor.getString(cursor.getColumnIndex("interviewee_name")) ?: ""
                    metaData.checked_by = cursor.getString(cursor.getColumnIndex("checked_by")) ?: ""
                    metaData.checked_date = cursor.getString(cursor.getColumnIndex("checked_date")) ?: ""
                    metaData.supervisor_name = cursor.getString(cursor.getColumnIndex("supervisor_name")) ?: ""
                    metaData.residential_land = cursor.getString(cursor.getColumnIndex("residential_land")) ?: ""
                    metaData.structures_for_business = cursor.getString(cursor.getColumnIndex("structures_for_business")) ?: ""
                    metaData.grievance_status = cursor.getString(cursor.getColumnIndex("grievance_status")) ?: ""
                    metaData.additional_notes = cursor.getString(cursor.getColumnIndex("additional_notes")) ?: ""
                    // The columns from updateVersion1 onward all fall back to "", so a household
                    // created before a step ran and one saved with empty answers look the same.
                    metaData.hh_code = cursor.getString(cursor.getColumnIndex("hh_code")) ?: ""
                    metaData.hh_id = cursor.getString(cursor.getColumnIndex("hh_id")) ?: ""
                    metaData.ethnicity_verified_status = cursor.getString(cursor.getColumnIndex("ethnicity_verified_status")) ?: ""
                    metaData.ethnicity_remarks = cursor.getString(cursor.getColumnIndex("ethnicity_remarks")) ?: ""
                    metaData.religion_verified_status = cursor.getString(cursor.getColumnIndex("religion_verified_status")) ?: ""
                    metaData.religion = cursor.getString(cursor.getColumnIndex("religion")) ?: ""
                    metaData.religion_remarks = cursor.getString(cursor.getColumnIndex("religion_remarks")) ?: ""
                    metaData.caste_verified_status = cursor.getString(cursor.getColumnIndex("caste_verified_status")) ?: ""
                    metaData.caste_remarks = cursor.getString(cursor.getColumnIndex("caste_remarks")) ?: ""
                    metaData.caste = cursor.getString(cursor.getColumnIndex("caste")) ?: ""
                    metaData.fhh_verified_status = cursor.getString(cursor.getColumnIndex("fhh_verified_status")) ?: ""
                    metaData.fhh_remarks = cursor.getString(cursor.getColumnIndex("fhh_remarks")) ?: ""
                    metaData.disability_verified_status = cursor.getString(cursor.getColumnIndex("disability_verified_status")) ?: ""
                    metaData.disability_remarks = cursor.getString(cursor.getColumnIndex("disability_remarks")) ?: ""
                    metaData.poverty_verified_status = cursor.getString(cursor.getColumnIndex("poverty_verified_status")) ?: ""
                    metaData.poverty_remarks = cursor.getString(cursor.getColumnIndex("poverty_remarks")) ?: ""
                    metaData.agricultural_land = cursor.getString(cursor.getColumnIndex("agricultural_land")) ?: ""
                    // new_hh_status holds 0 on households that predate the column, so this gives
                    // "0" rather than "" for them.
                    metaData.new_hh_status = cursor.getString(cursor.getColumnIndex("new_hh_status")) ?: ""
                    metaData.hh_category = cursor.getString(cursor.getColumnIndex("hh_category")) ?: ""
                    metaData. other_ethnicity = cursor.getString(cursor.getColumnIndex("other_ethnicity")) ?: ""
                    metaData.other_caste = cursor.getString(cursor.getColumnIndex("other_caste")) ?: ""
                    m_m_data.add(metaData)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()
        return m_m_data
    }



    // Tbl MPA and all its functions
    @SuppressLint("Range")
    fun getMpa(uuid:String): ArrayList<MemProfessionalAssociationModel> {
        // Collects a household's professional association rows; every text field after uuid falls
        // back to "".
        val itemList = ArrayList<MemProfessionalAssociationModel>()
        val db: SQLiteDatabase = this.readableDatabase
        val cursor = db.rawQuery(
            "SELECT * FROM tbl_member_professional_associations  WHERE uuid=?",
            arrayOf(uuid)
        )
        // && stops at a zero count, so moveToFirst runs only when there is a row; this is the same
        // guard the earlier readers write as two nested ifs.
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val item = MemProfessionalAssociationModel()
                item.mpa_id = cursor.getInt(cursor.getColumnIndex("mpa_id"))
                item.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                item.name_of_association = cursor.getString(cursor.getColumnIndex(
                    "name_of_association"
                )) ?: ""
                item.family_member_who_has_access = cursor.getString(
                    cursor.getColumnIndex("family_member_who_has_access")
                )
                    ?: ""
                item.advantages = cursor.getString(cursor.getColumnIndex(
                    "advantages"
                ))
                    ?: ""
                item.mpa_fee= cursor.getString(cursor.getColumnIndex(
                    "mpa_fee"
                ))
                    ?: ""
                item.mpa_other = cursor.getString(cursor.getColumnIndex(
                    "mpa_other"
                ))
                    ?: ""
                item.pa_position = cursor.getString(cursor.getColumnIndex(
                    "pa_position"
                ))
                    ?: ""
                item.sex = cursor.getString(cursor.getColumnIndex(
                    "sex"
                ))
                    ?: ""
                item.sub_uuid = cursor.getString(cursor.getColumnIndex(
                    "sub_uuid"
                ))
                    ?: ""
                item.members_involved = cursor.getString(
                    cursor.getColumnIndex("members_involved")
                ) ?: ""
                itemList.add(item)
            } while (cursor.moveToNext())
        }
        cursor.close()
        db.close()
        return itemList
    }

    //for member who has access value
    @SuppressLint("Range")
    fun getMultipleMembers(table_name:String,where_condition:String,where_value_array:Array<String>,return_column:String): String{
        val db: SQLiteDatabase = this.readableDatabase
        // The recursive split turns each family_member_who_has_access list into one row per entry:
        // a comma is appended, then each step takes the text before the first comma and keeps the
        // rest. For "3_a,5_b" the rows are ('', "3_a,5_b,"), ("3_a", "5_b,") and ("5_b", ""); the
        // empty seed is filtered out. substr from 0 returns one character fewer than asked, which
        // drops the comma.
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

        // Family members whose sub_uuid is in that split list are matched, and the two
        // group_concat aggregates fold them into one comma-separated sub_uuid_merge and one
        // full_name string. A member with a NULL mem_name or surname makes the || chain NULL, so
        // group_concat leaves that name out while still listing the sub_uuid.
        val cursor = db.rawQuery(selectQuery, where_value_array)
        var full_name="";
        // An aggregate without GROUP BY returns exactly one row, so the loop reads return_column
        // once. When no member matches, group_concat gives NULL and the result is "".
        // return_column must name one of the two aliases, sub_uuid_merge or full_name.
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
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
        // Collects a household's non-land-based activity rows; only sub_uuid falls back to "", and
        // every other field passes NULL through.
        val itemList = ArrayList<NonLandBasedModel>()
        val db: SQLiteDatabase = this.readableDatabase
        val cursor = db.rawQuery(
            "SELECT * FROM tbl_non_land_based WHERE uuid=?",
            arrayOf(uuid)
        )
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val item = NonLandBasedModel()
                item.nlb_id = cursor.getInt(cursor.getColumnIndex("nlb_id"))
                item.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                item.member_who_does_activity = cursor.getString(
                    cursor.getColumnIndex("member_who_does_activity")
                )
                    
                item.nlb_item = cursor.getString(
                    cursor.getColumnIndex("nlb_item")
                )
                   
                item.new_activity = cursor.getString(
                    cursor.getColumnIndex("new_activity")
                )
                    
                item.no_of_months_in_year = cursor.getString(
                    cursor.getColumnIndex("no_of_months_in_year")
                )
                    
                item.monthly_income = cursor.getString(
                    cursor.getColumnIndex("monthly_income")
                )
                    
                item.yearly_income = cursor.getString(
                    cursor.getColumnIndex("yearly_income")
                )
                    
                item.increase_or_decrease_from_2018 = cursor.getString(cursor.getColumnIndex(
                    "increase_or_decrease_from_2018"
                ))
                item.not_monetary_income= cursor.getString(cursor.getColumnIndex("not_monetary_income"))
                item.sub_uuid = cursor.getString(cursor.getColumnIndex("sub_uuid"))?:""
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
        // Reads physical capital rows with a caller-written WHERE condition pasted in as it is.
        // The thl_ and agri_ fields are NOT NULL in the schema, so they read "0" on rows saved
        // without them.
        val itemList = ArrayList<PhysicalCapitalModel>()
        val db: SQLiteDatabase = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM tbl_physical_capital WHERE $where_condn", null)
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val item = PhysicalCapitalModel()
                item.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                item.previous_house_facilities = cursor.getString(
                    cursor.getColumnIndex("previous_house_facilities")
                )
              item.previous_house_type = cursor.getString(cursor.getColumnIndex(
                    "previous_house_type"
              ))
                item.present_house_type = cursor.getString(cursor.getColumnIndex(
                    "present_house_type"
                ))
                item.present_house_facilities = cursor.getString(cursor.getColumnIndex(
                    "present_house_facilities"
                ))
                item.facilities_better_or_worse = cursor.getString(cursor.getColumnIndex(
                    "facilities_better_or_worse"
                ))
                item.house_bigger_or_smaller = cursor.getString(cursor.getColumnIndex(
                    "house_bigger_or_smaller"
                ))
                item.additional_services = cursor.getString(cursor.getColumnIndex(
                    "additional_services"
                ))
                item.reduced_services = cursor.getString(cursor.getColumnIndex("reduced_services"))
                   
                item.new_home_satisfaction = cursor.getString(
                    cursor.getColumnIndex("new_home_satisfaction")
                )
                    
                item.new_home_satisfaction_why = cursor.getString(
                    cursor.getColumnIndex("new_home_satisfaction_why")
                )
                item.land_acquired_thl = cursor.getString(
                    cursor.getColumnIndex("land_acquired_thl")
                )
                item.other_agricultural_land = cursor.getString(
                    cursor.getColumnIndex("other_agricultural_land")
                )
                item.still_cultivating = cursor.getString(
                    cursor.getColumnIndex("still_cultivating")
                )
                item.own_food_sufficient = cursor.getString(
                    cursor.getColumnIndex("own_food_sufficient")
                )
                item.remaining_month_food_management = cursor.getString(
                    cursor.getColumnIndex("remaining_month_food_management")
                )
                item.type_of_cattle = cursor.getString(
                    cursor.getColumnIndex("type_of_cattle")
                )
                item.no_of_cattle = cursor.getString(
                    cursor.getColumnIndex("no_of_cattle")
                )
                item.no_of_stable= cursor.getString(cursor.getColumnIndex("no_of_stable"))
                item.no_of_agricultural_tools = cursor.getString(
                    cursor.getColumnIndex("no_of_agricultural_tools")
                )
                item.fertilizer_per_year = cursor.getString(
                    cursor.getColumnIndex("fertilizer_per_year")
                )
                item.irrigation = cursor.getString(
                    cursor.getColumnIndex("irrigation")
                )
                item.no_of_trees = cursor.getString(
                    cursor.getColumnIndex("no_of_trees")
                )
                item.no_of_cars = cursor.getString(
                    cursor.getColumnIndex("no_of_cars")
                )
                item.no_of_motorbikes = cursor.getString(
                    cursor.getColumnIndex("no_of_motorbikes")
                )
                item.type_of_fertilizer_used = cursor.getString(
                    cursor.getColumnIndex("type_of_fertilizer_used")
                )
                item.pest_control = cursor.getString(
                    cursor.getColumnIndex("pest_control")
                )
                    
                item.prev_use_of_building = cursor.getString(
                    cursor.getColumnIndex("prev_use_of_building")
                )
                item.prev_roof_material = cursor.getString(
                    cursor.getColumnIndex("prev_roof_material")
                )
                item.prev_wall_material = cursor.getString(
                    cursor.getColumnIndex("prev_wall_material")
                )
                item.prev_floor_material = cursor.getString(
                    cursor.getColumnIndex("prev_floor_material")
                )
                item.present_use_of_building = cursor.getString(
                    cursor.getColumnIndex("present_use_of_building")
                )
                item.present_roof_material = cursor.getString(
                    cursor.getColumnIndex("present_roof_material")
                )
                item.present_wall_material = cursor.getString(
                    cursor.getColumnIndex("present_wall_material")
                )
                item.present_floor_material = cursor.getString(
                    cursor.getColumnIndex("present_floor_material")
                )
                item.chemical_pesticides_name = cursor.getString(cursor.getColumnIndex(
                    "chemical_pesticides_name"
                ))
                item.other_remaining_month_food_management = cursor.getString(cursor.getColumnIndex(
                    "other_remaining_month_food_management"
                ))
                item.specified_other_agricultural_land = cursor.getString(cursor.getColumnIndex(
                    "specified_other_agricultural_land"
                ))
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


    /**
     * Collects a household's processed forest product rows; no field has a null fallback.
     */
    fun getProcessedForestProduct(uuid: String): ArrayList<ProcessedForestProductModel> {
        val models = ArrayList<ProcessedForestProductModel>()
        val database = readableDatabase
        val cursor = database.rawQuery("SELECT * FROM tbl_processed_forest_products WHERE uuid=?", arrayOf(uuid))
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val model = ProcessedForestProductModel()
                model.pf_id = cursor.getInt(cursor.getColumnIndex("pf_id"))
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
        cursor.close()
        database.close()
        return models
    }

    /**
     * Reads residency rows with a caller-written WHERE condition; every text field falls back to
     * "", so both the moved-from and present addresses are non-null strings.
     */
    fun getResidency(where_condn: String): ArrayList<ResidencyModel> {
        val models = ArrayList<ResidencyModel>()
        val database = readableDatabase
        val cursor = database.rawQuery("SELECT * FROM tbl_residency WHERE $where_condn", null)
        if (cursor.count != 0 && cursor.moveToFirst()) {
            do {
                val model = ResidencyModel()
                model.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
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
     * Collects a household's resource rows; the coordinates are read as doubles, and only the
     * three later columns fall back to "".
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
                model.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"))
                model.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"))
                model.elevation = cursor.getDouble(cursor.getColumnIndex("elevation"))
                model.purpose = cursor.getString(cursor.getColumnIndex("purpose"))
                model.use_frequency = cursor.getString(cursor.getColumnIndex("use_frequency"))
                model.distance_from_home = cursor.getString(cursor.getColumnIndex("distance_from_home"))
                model.family_member_who_has_access = cursor.getString(cursor.getColumnIndex("family_member_who_has_access"))
                model.existence_of_alternate_place = cursor.getString(cursor.getColumnIndex("existence_of_alternate_place"))
                model.distance_from_home_to_alternate = cursor.getString(cursor.getColumnIndex("distance_from_home_to_alternate"))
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

    /**
     * Counts every row of table_name through DatabaseUtils.queryNumEntries; an empty table gives
     * 0, and a name that is not a table makes the query throw.
     */
    fun getRowCount(table_name: String?): Int {
        val database = readableDatabase
        val numEntries = DatabaseUtils.queryNumEntries(database, table_name)
        database.close()
        return numEntries.toInt()
    }

    /**
     * Counts rows whose where_col equals where_val; the value is bound and the two names are
     * pasted in, and the long count is narrowed to Int.
     */
    fun getRowCountFromValue(table_name: String, where_col: String, where_val: String): Int {
        val database = readableDatabase
        val numEntries = DatabaseUtils.longForQuery(database, "SELECT COUNT (*) FROM $table_name WHERE $where_col=?", arrayOf(where_val))
        database.close()
        return numEntries.toInt()
    }

    /**
     * Collects a household's safety net rows; this table has no sub_uuid, and no field has a null
     * fallback.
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
     * Collects a household's saving rows; sub_uuid and other_specified fall back to "" for NULL.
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


    /**
     * Collects a household's service rows; every text field after uuid falls back to "".
     */
    @SuppressLint("Range")
    fun getServicesData(uuid: String): ArrayList<ServiceModel> {
        val rv: ArrayList<ServiceModel> = ArrayList()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM tbl_services  WHERE uuid=?", arrayOf(uuid))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val service = ServiceModel()
                    service.ser_id = cursor.getInt(cursor.getColumnIndex("ser_id"))
                    service.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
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

        cursor.close()
        db.close()
        return rv
    }

    /**
     * Collects a household's social capital rows; none of the fields has a null fallback, so
     * later-added columns pass on '' or NULL as stored.
     */
    @SuppressLint("Range")
    fun getSocialCapital(uuid: String): ArrayList<SocialCapitalModel> {
        val rv: ArrayList<SocialCapitalModel> = ArrayList()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM tbl_social_capital  WHERE uuid=?", arrayOf(uuid))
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

    /**
     * Collects a household's timber and forest rows; every text field after uuid falls back to "".
     */
    @SuppressLint("Range")
    fun getTimberForest(uuid: String): ArrayList<TimberForestModel> {
        val rv: ArrayList<TimberForestModel> = ArrayList()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM tbl_timber_forest WHERE uuid=?", arrayOf(uuid))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val tf = TimberForestModel()
                    tf.tf_id = cursor.getInt(cursor.getColumnIndex("tf_id"))
                    tf.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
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
     * Reads one column from the rows that where_condition selects. where_condition includes its
     * own WHERE keyword and ? marks, filled in order from where_value_array. Example: "WHERE
     * uuid=?" with ["abc"] runs SELECT col FROM table WHERE uuid=? with "abc" bound.
     */
    @SuppressLint("Range")
    fun getValueWhereCondn(table_name:String, where_condition:String, where_value_array:Array<String>, return_column:String):String{
        var rv:String=""
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT $return_column FROM $table_name $where_condition",where_value_array)
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    // Each row overwrites rv, so with several matches the last row's value is
                    // returned; no match, or a NULL value, gives "".
                    rv = cursor.getString(cursor.getColumnIndex(return_column)) ?: ""
                }while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()
        return rv
    }

    /**
     * Collects a household's vocational training rows; only sub_uuid falls back to "".
     */
    @SuppressLint("Range")
    fun getVocationalTraining(uuid: String): ArrayList<VocationalTrainingModel>? {
        val rv: ArrayList<VocationalTrainingModel> = ArrayList()
        val db = this.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM tbl_vocational_training WHERE uuid=?", arrayOf(uuid))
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
     * Inserts one row built from cv into table_name and reports whether a row was added.
     */
    fun insertDataInTable(cv: ContentValues?, table_name: String?): Boolean {
        var rv = false
        val db = this.writableDatabase
        // insert returns the new row id, or -1 when the insert fails, instead of throwing.
        // AUTOINCREMENT ids start at 1, so any successful insert gives a value above 0.
        val status = db.insert(table_name, null, cv)
        if (status > 0) rv = true
        db.close()
        return rv
    }

    // Creates every survey table; a failure stops the remaining statements.
    override fun onCreate(db: SQLiteDatabase?) {
        // SQLiteOpenHelper calls this only for a file without a stored version, inside its own
        // transaction, and then stores version 6. onUpgrade also calls it, and there IF NOT EXISTS
        // leaves existing tables and their rows untouched.
        try {
            // Each statement uses ?. because db is declared nullable; with a null db every
            // statement is skipped and no error is raised.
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

            // A new file gets the thl_ and agri_ columns in their NOT NULL DEFAULT 0 form
            // directly; updateVersion4 adds the same definitions to older files.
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

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_pc_asset" +
                    "(pa_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, item_type VARCHAR, asset_name VARCHAR, " +
                    "quantity VARCHAR, additional VARCHAR, " +
                    "women_own_asset VARCHAR, " +
                    "name_of_women_owner VARCHAR, " +
                    "sub_uuid VARCHAR, " +
                    "other_item_type VARCHAR DEFAULT '')")

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_pc_facility" +
                    "(pf_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, facility_type VARCHAR, " +
                    "description VARCHAR, other_description VARCHAR, " +
                    "distance VARCHAR, previous_or_present VARCHAR, sub_uuid VARCHAR)")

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

            // education_status is declared last with DEFAULT '', matching the column
            // updateVersion5 adds to upgraded files.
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

            // year and total_npr are declared NOT NULL DEFAULT 0 here, the same as updateVersion4
            // adds them.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_fc_compensation_list" +
                    "(fcl_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, compensation_received VARCHAR, " +
                    "holder_name VARCHAR, sex VARCHAR, sub_uuid VARCHAR, year VARCHAR NOT NULL DEFAULT 0, " +
                    "total_npr VARCHAR NOT NULL DEFAULT 0)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_agriculture" +
                    "(ag_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, member_who_does_activity VARCHAR, " +
                    "crop VARCHAR, additional_crop VARCHAR, production_per_harvest VARCHAR, no_of_harvest_per_year VARCHAR, monthly_income_from_selling VARCHAR, " +
                    "yearly_income VARCHAR, natural_shocks_affecting_activity VARCHAR, natural_shocks_frequency VARCHAR, land_size VARCHAR, land_type VARCHAR, farm_area VARCHAR, garden_area VARCHAR," +
                    " crops_harvest_in_others_land VARCHAR, production_per_harvest_in_others_land VARCHAR, " +
                    "consumption_every_year VARCHAR, price_per_kg VARCHAR, market_place VARCHAR, sub_uuid VARCHAR, unit VARCHAR, market_place2 VARCHAR, price2 VARCHAR  NOT NULL DEFAULT 0, " +
                    "market_place3 VARCHAR, price3 VARCHAR  NOT NULL DEFAULT 0, other_land_type VARCHAR DEFAULT '')")

            // The cattle table's market_price2 and market_price3 match the NOT NULL DEFAULT 0
            // definitions that updateVersion4 adds.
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

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_fishing" +
                    "(f_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, member_who_does_activity VARCHAR, " +
                    "fish_name VARCHAR, additional_fish VARCHAR, no_of_fish VARCHAR, river_name VARCHAR, price_per_kg VARCHAR, " +
                    "quantity VARCHAR, months_of_caught VARCHAR, sell_in_kg VARCHAR, fish_assets VARCHAR," +
                    " consumption_in_kg VARCHAR, natural_shocks_affecting_activity VARCHAR, natural_shocks_frequency VARCHAR, fish_name_scientific VARCHAR," +
                    " average_fish_size VARCHAR, tools_used VARCHAR, market_place VARCHAR, sub_uuid VARCHAR, average_size1 VARCHAR, stream_name VARCHAR," +
                    " average_size2 VARCHAR, unit VARCHAR, market_place2 VARCHAR, price2 VARCHAR NOT NULL DEFAULT 0, market_place3 VARCHAR, price3 VARCHAR NOT NULL DEFAULT 0)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_apiculture" +
                    "(ap_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, member_who_does_activity VARCHAR, " +
                    "tool VARCHAR, additional_apiculture VARCHAR, no_of_apiculture VARCHAR, place VARCHAR," +
                    " price_per_kg VARCHAR, quantity VARCHAR, months VARCHAR, sell_in_kg VARCHAR, consumption_in_kg VARCHAR, " +
                    "natural_shocks_affecting_activity VARCHAR, natural_shocks_frequency VARCHAR, " +
                    "sub_uuid VARCHAR, still_practicing VARCHAR, no_of_beehives VARCHAR NOT NULL DEFAULT 0, unit VARCHAR, " +
                    "other_place VARCHAR, market_place1 VARCHAR, market_place2 VARCHAR, price2 VARCHAR NOT NULL DEFAULT 0, " +
                    "market_place3 VARCHAR, price3 VARCHAR NOT NULL DEFAULT 0)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_timber_forest" +
                    "(tf_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, member_who_does_activity VARCHAR, " +
                    "tool VARCHAR, additional_timber VARCHAR, no_of_product VARCHAR, timber_place VARCHAR," +
                    " price_per_kg VARCHAR, quantity VARCHAR, months VARCHAR, sell_in_kg VARCHAR, " +
                    "natural_shocks_affecting_activity VARCHAR, natural_shocks_frequency VARCHAR, " +
                    "forest_item VARCHAR, purpose VARCHAR, consumption_in_kg VARCHAR, other VARCHAR," +
                    " market_place VARCHAR, other_forest_item VARCHAR, other_purpose VARCHAR, sub_uuid VARCHAR, cfugs_name VARCHAR, unit VARCHAR," +
                    " market_place2 VARCHAR, price2 VARCHAR NOT NULL DEFAULT 0, market_place3 VARCHAR, price3 VARCHAR NOT NULL DEFAULT 0)")

            // Unlike updateVersion2's version of this table, this one already has the unit and
            // second and third market columns that updateVersion4 adds later.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_processed_forest_products" +
                    "(pf_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, sub_uuid VARCHAR, processed_product VARCHAR, additional_product VARCHAR," +
                    " months_of_production VARCHAR, quantity_of_production VARCHAR, quantity_for_selling VARCHAR, quantity_for_consumption VARCHAR," +
                    " market_place VARCHAR, unit_price VARCHAR, tools VARCHAR, services VARCHAR, unit VARCHAR, market_place2 VARCHAR, " +
                    "price2 VARCHAR NOT NULL DEFAULT 0, market_place3 VARCHAR, price3 VARCHAR NOT NULL DEFAULT 0)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_hunting" +
                    "(h_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, member_who_does_activity VARCHAR, hunt_tool VARCHAR, " +
                    "additional_hunt VARCHAR, no_of_hunt VARCHAR, hunt_place VARCHAR," +
                    " price_per_kg VARCHAR, quantity VARCHAR, months VARCHAR, sell_in_kg VARCHAR, consumption VARCHAR, animal_name VARCHAR, purpose VARCHAR," +
                    " market_place VARCHAR, sub_uuid VARCHAR, still_practicing VARCHAR, other_place VARCHAR, unit VARCHAR, " +
                    "market_place2 VARCHAR, price2 VARCHAR NOT NULL DEFAULT 0, market_place3 VARCHAR, price3 VARCHAR NOT NULL DEFAULT 0)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_non_land_based" +
                    "(nlb_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, member_who_does_activity VARCHAR, nlb_item VARCHAR, new_activity VARCHAR," +
                    " no_of_months_in_year VARCHAR, monthly_income VARCHAR, yearly_income VARCHAR, increase_or_decrease_from_2018 VARCHAR, " +
                    "not_monetary_income VARCHAR, sub_uuid VARCHAR)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_expenditure" +
                    "(ex_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, new_item VARCHAR, new_expenses_from_2018 VARCHAR, " +
                    "monthly_expenses VARCHAR, yearly_expenses VARCHAR, increase_or_decrease_from_2018 VARCHAR, sub_uuid VARCHAR, other_specified VARCHAR)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_saving" +
                    "(s_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, new_saving_item VARCHAR, new_saving_from_2018 VARCHAR, " +
                    "monthly_saving VARCHAR, yearly_saving VARCHAR, increase_or_decrease_from_2018 VARCHAR, sub_uuid VARCHAR, other_specified VARCHAR)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_debts" +
                    "(d_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, new_debt_item VARCHAR, new_debt_from_2018 VARCHAR, " +
                    "debt_amount VARCHAR, debt_reason VARCHAR, increase_or_decrease_from_2018 VARCHAR, sub_uuid VARCHAR, other_debts VARCHAR)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_credits" +
                    "(cr_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, new_credit_item VARCHAR, new_credit_from_2018 VARCHAR, " +
                    "credit_amount VARCHAR, credit_reason VARCHAR, increase_or_decrease_from_2018 VARCHAR, sub_uuid VARCHAR)")

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_resources" +
                    "(res_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, type_of_resource VARCHAR, latitude REAL(50), longitude REAL(50), elevation REAL(50), " +
                    "purpose VARCHAR, use_frequency VARCHAR, " +
                    "distance_from_home VARCHAR, family_member_who_has_access VARCHAR, " +
                    "existence_of_alternate_place VARCHAR, distance_from_home_to_alternate VARCHAR," +
                    " sub_uuid VARCHAR, other_resources VARCHAR, members_involved VARCHAR DEFAULT '')")

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_services" +
                    "(ser_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, type_of_service VARCHAR, service_fee VARCHAR, service_provider VARCHAR, " +
                    "service_purpose VARCHAR, use_frequency VARCHAR, " +
                    "distance_from_home VARCHAR, family_member_who_has_access VARCHAR, " +
                    "existence_of_alternate_service VARCHAR, distance_from_home_to_alternate VARCHAR," +
                    " availability_status VARCHAR, satisfaction_status VARCHAR," +
                    " sub_uuid VARCHAR, other_services VARCHAR, members_involved VARCHAR DEFAULT '')")

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_social_capital" +
                    "(sc_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, source_of_communication VARCHAR, " +
                    "business_activity_like_to_start VARCHAR, asked_for_financial_assistance VARCHAR, financial_assistance_budget VARCHAR," +
                    " have_access_to_budget VARCHAR, no_access_to_budget_reason VARCHAR, development_work_needed VARCHAR,  other_source_of_communication VARCHAR," +
                    " business_activity VARCHAR DEFAULT '', other_development_work_needed VARCHAR DEFAULT '')")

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

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_safety_net_program" +
                    "(sn_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, type_of_program VARCHAR, family_member_who_has_access VARCHAR," +
                    " advantages VARCHAR)")

            // Declares selling_members_involved and revenue_members_involved from the start;
            // upgraded files get them from updateVersion5.
            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_land_based" +
                    "(lb_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, " +
                    "major_natural_shocks VARCHAR, other_major_natural_shocks VARCHAR, " +
                    "selling_incharge_member VARCHAR, revenue_manager_member VARCHAR, " +
                    "selling_members_involved VARCHAR DEFAULT '', " +
                    "revenue_members_involved VARCHAR DEFAULT '')")

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_land_based_other" +
                    "(lbo_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "uuid VARCHAR, sub_uuid VARCHAR, item VARCHAR, tool VARCHAR, additional VARCHAR, income VARCHAR, unit VARCHAR, " +
                    "market_place1 VARCHAR, price1 VARCHAR, " +
                    "market_place2 VARCHAR, price2 VARCHAR, " +
                    "market_place3 VARCHAR, price3 VARCHAR" +
                    ")")

            db?.execSQL("CREATE TABLE IF NOT EXISTS tbl_domestic_animal_product" +
                    "(dp_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "uuid VARCHAR, sub_uuid VARCHAR, responsible_for_production VARCHAR, domestic_animal VARCHAR, product VARCHAR, additional VARCHAR, " +
                    "no_of_months VARCHAR, " +
                    "unit VARCHAR, consumption VARCHAR, quantity_sold VARCHAR, market_place1 VARCHAR, market_price1 VARCHAR, market_place2 VARCHAR, market_price2 VARCHAR, market_place3 VARCHAR, " +
                    "market_price3 VARCHAR" +
                    ")")
        } catch (e: Exception) {
            // The exception is printed and swallowed, so the helper still stores version 6 even if
            // some tables were not created.
            e.printStackTrace()
        }
    }




    /**
     * Runs on every open, after any onCreate or onUpgrade, so its setting applies to new, upgraded
     * and existing files alike.
     */
    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        // Disable write-ahead logging on Android 9 and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // With write-ahead logging off, each commit is written straight into the main .db file
            // instead of a -wal file beside it.
            db.disableWriteAheadLogging()
        }
    }

    /**
     * SQLiteOpenHelper calls this when the stored version is below 6, inside a transaction, and
     * stores the new version only after it returns; meanwhile db.version still holds the old
     * number, which the branches test. Example: a file at version 2 runs steps 2, 3, 4 and 5 in
     * that order, since each step alters tables that an earlier step creates.
     */
    override fun onUpgrade(db: SQLiteDatabase?, p1: Int, p2: Int) {

        try {
            // Version 1 needs all five steps; skipping any of them leaves columns that later steps
            // or the readers expect.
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
                // A version-4 file needs only the last step, the one that adds the
                // members_involved columns and prunes the three tables.
                updateVersion5(db)
            }
            else if(db?.version == 5) {
                // A version-5 file is not migrated: every table listed here is dropped with its
                // rows, and onCreate then builds the version-6 schema, so the file comes out with
                // empty tables.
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
                // Runs after all drops, so every CREATE TABLE IF NOT EXISTS in onCreate makes a
                // fresh table.
                onCreate(db)
            }
            else{ // Unknown or missing version: create the schema
                onCreate(db)
            }
        }catch (e: Exception) {
            // Any exception from a step is printed and swallowed; onUpgrade returns normally, the
            // helper commits the statements that did run and stores version 6, and the statements
            // after the failing one never run.
            e.printStackTrace()
        }
    }

    /**
     * Updates rows of table_name with the values in cv. where_condn is passed with no bind
     * arguments, so it must carry its own quoting; an empty or null where_condn updates every row.
     * Returns true when at least one row changed.
     */
    fun updateDataTable(cv: ContentValues?, where_condn: String, table_name: String): Boolean {
        val db = this.writableDatabase
        val result = db.update(table_name, cv, where_condn, null)
        db.close()
        return result > 0
    }

    // The same update with the values for where_condn's ? placeholders passed as where_args.
    fun updateDataTable(cv: ContentValues?, where_condn: String, where_args: Array<String>, table_name: String): Boolean =
        writableDatabase.let { db -> (db.update(table_name, cv, where_condn, where_args) > 0).also { db.close() } }
}
