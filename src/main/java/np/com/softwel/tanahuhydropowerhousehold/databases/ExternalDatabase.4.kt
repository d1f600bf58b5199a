package np.com.softwel.tanahuhydropowerhousehold.databases

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import np.com.softwel.tanahuhydropowerhousehold.models.CreditModel
import np.com.softwel.tanahuhydropowerhousehold.models.CropModel
import np.com.softwel.tanahuhydropowerhousehold.models.DebtModel
import np.com.softwel.tanahuhydropowerhousehold.models.DomesticAnimalModel
import np.com.softwel.tanahuhydropowerhousehold.models.PcAssetModel

// Read queries that load credit, crop, debt and domestic animal records for a given uuid
// from the database and return them as lists of models.
class ExternalDatabase(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Table names are spliced into the SQL text, while uuid values are always passed as bound
     * arguments, so a uuid containing quotes cannot change the query.
     */
    private val TABLE_CROP = "tbl_crop"
    private val TABLE_PC_ASSET = "tbl_pc_asset"
    private val TABLE_CATTLE = "tbl_cattle"
    private val TABLE_CREDITS = "tbl_credits"
    private val TABLE_DEBTS = "tbl_debts"


    /**
     * Returns one model per tbl_credits row with this uuid, in the order SQLite returns them,
     * since the query has no ORDER BY.
     */
    fun getCredit(uuid: String): ArrayList<CreditModel> {
        val creditList: ArrayList<CreditModel> = ArrayList()
        val db = this.readableDatabase
        val MY_QUERY = "SELECT * FROM $TABLE_CREDITS  WHERE uuid=?"
        val cursor: Cursor = db.rawQuery(MY_QUERY, arrayOf(uuid))
        // An empty result skips the loop and returns an empty list. moveToFirst would also return
        // false on an empty cursor, so the count check only short-circuits.
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val creditModel = CreditModel()
                    // Each column name must exist in tbl_credits. getColumnIndex returns -1 for an
                    // unknown name, and reading index -1 throws instead of yielding null.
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
                    // Only sub_uuid is turned from SQL NULL into an empty string here. The other
                    // text fields stay null when the column is NULL.
                    creditModel.sub_uuid =
                        cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""

                    creditList.add(creditModel)
                } while (cursor.moveToNext())
            }
        }
        // The cursor is closed before the database because it reads through that connection. An
        // exception inside the loop skips both closes.
        cursor.close()
        // Closes the database opened by readableDatabase above. The next call on this helper
        // reopens it.
        db.close()
        return creditList
    }


    /**
     * Fills only crop_type and sub_uuid, using empty strings for NULL. Use getCrops when the full
     * row is needed.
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
     * Never returns null. Callers get an empty list when no row matches the uuid.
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
                    // sub_uuid, land_type and status become empty strings when NULL. The earlier
                    // crop fields, including crop_type, can be null here, unlike in getCropList.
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
     * Returns one model per tbl_debts row with this uuid, or an empty list when there are none.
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
                    // sub_uuid and other_debts become empty strings when NULL. The other debt
                    // fields may be null.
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
     * Reads tbl_pc_asset rather than tbl_cattle, filling only item_type and sub_uuid with empty
     * strings for NULL.
     */
    fun getDomesticAnimalList(uuid: String): ArrayList<PcAssetModel> {
        val pcAssetList: ArrayList<PcAssetModel> = ArrayList()
        val db = this.readableDatabase
        val MY_QUERY: String = "SELECT * FROM $TABLE_PC_ASSET WHERE uuid=? AND asset_name=?;"
        // The asset_name match is exact text comparison, so stored rows must spell "Domestic
        // animals" with this case and spacing to be returned.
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

    fun getDomesticAnimalListForProduct(uuid: String): ArrayList<DomesticAnimalModel> {
        val cattleList: ArrayList<DomesticAnimalModel> = ArrayList()
        val db = this.readableDatabase
        // Joins each tbl_cattle row to the tbl_pc_asset row whose sub_uuid equals that row's
        // cattle value, and filters on the cattle row's uuid. DISTINCT collapses repeats when
        // several cattle rows point at the same asset. SQLite names the result columns item_type
        // and sub_uuid without the a. prefix, and the lookups below depend on that.
        val MY_QUERY: String = "SELECT DISTINCT a.item_type , a.sub_uuid FROM $TABLE_PC_ASSET a JOIN $TABLE_CATTLE b ON a.sub_uuid = b.cattle WHERE b.uuid = ?;"
        val cursor: Cursor = db.rawQuery(MY_QUERY, arrayOf(uuid))
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val domesticAnimalModel = DomesticAnimalModel()
                    // The asset's item_type is stored in the cattle field, so these models carry a
                    // name and sub_uuid only. Every other field keeps its default.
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
     * Returns every tbl_cattle row for the uuid, one model per row, in the order SQLite returns
     * them, since the query has no ORDER BY.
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
                    // From sub_uuid onward, fields are NULL-safe empty strings. The fields above
                    // may be null.
                    domesticAnimalModel.sub_uuid =
                        cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""
                    domesticAnimalModel.no_of_cattle_sell =
                        cursor.getString(cursor.getColumnIndex("no_of_cattle_sell")) ?: ""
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

}
