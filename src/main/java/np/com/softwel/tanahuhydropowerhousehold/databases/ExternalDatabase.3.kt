package np.com.softwel.tanahuhydropowerhousehold.databases

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import np.com.softwel.tanahuhydropowerhousehold.models.AgricultureModel
import np.com.softwel.tanahuhydropowerhousehold.models.ApicultureModel
import np.com.softwel.tanahuhydropowerhousehold.models.CompensationReceivedModel
import np.com.softwel.tanahuhydropowerhousehold.models.CompensationUseModel
import np.com.softwel.tanahuhydropowerhousehold.models.PcAssetModel

// Reads the agriculture, apiculture, asset and compensation rows for a household
// uuid from the database and returns them as lists of model objects.
class ExternalDatabase(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Returns every tbl_agriculture row whose uuid matches, one AgricultureModel per row. The
     * result is never null despite the nullable type, and a uuid with no rows gives an empty list.
     */
    fun getAgriculture(uuid: String): ArrayList<AgricultureModel>? {
        val agricultureModelList = ArrayList<AgricultureModel>()
        val db = this.readableDatabase
        // The uuid is passed as a bound argument for the single ? placeholder, so its text is
        // never spliced into the SQL.
        val c = db.rawQuery(
            "SELECT * FROM tbl_agriculture"
                    + " WHERE "
                    + "uuid=?", arrayOf(uuid)
        )
        if (c.count != 0) {
            // moveToFirst is false on an empty cursor, so the loop body runs only when a row
            // exists. Each pass reads the current row before moveToNext advances.
            if (c.moveToFirst()) {
                do {
                    val ag = AgricultureModel()
                    // getColumnIndex gives -1 for a column the table lacks, and reading index -1
                    // throws. Every name read here must therefore exist in tbl_agriculture.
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
                    // From here on, a NULL column becomes an empty string. The fields read above
                    // keep whatever getString returns, which is null for a NULL column.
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
                    var otherLandTypeTemp = c.getString(c.getColumnIndex("other_land_type"))
                    if (otherLandTypeTemp == null)
                        otherLandTypeTemp = ""
                    ag.other_land_type = otherLandTypeTemp

                    agricultureModelList.add(ag)
                } while (c.moveToNext())
            }
        }
        // The cursor is closed only after the loop, because its rows are fetched while iterating.
        c.close()
        // This closes the helper's shared connection, so a database object obtained earlier from
        // this helper is closed too. The next readableDatabase call opens a fresh one.
        db.close()
        return agricultureModelList
    }

    /**
     * Unlike the other getters, this one copies every column as it is. Any NULL in tbl_apiculture
     * reaches ApicultureModel as null. The result is never null and is empty when nothing matches.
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
     * Returns the tbl_pc_asset rows for the uuid, never null. Only sub_uuid and other_item_type
     * are turned from NULL into an empty string; the other text columns may come back null.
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
                    // Only the row id is read as an int. Counts such as quantity stay text, as
                    // stored.
                    ps.pa_id = c.getInt(c.getColumnIndex("pa_id"))
                    ps.uuid = c.getString(c.getColumnIndex("uuid"))
                    ps.asset_name = c.getString(c.getColumnIndex("asset_name"))
                    ps.item_type = c.getString(c.getColumnIndex("item_type"))
                    ps.quantity = c.getString(c.getColumnIndex("quantity"))
                    ps.additional = c.getString(c.getColumnIndex("additional"))
                    ps.women_own_asset = c.getString(c.getColumnIndex("women_own_asset"))
                    ps.name_of_women_owner =
                        c.getString(c.getColumnIndex("name_of_women_owner"))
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
     * Returns the tbl_fc_compensation_list rows for the uuid, never null. A NULL year or total_npr
     * becomes "0" rather than "", so both always hold a numeric string.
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
                    var tempYear = c.getString(c.getColumnIndex("year"))
                    if (tempYear == null) tempYear = "0"
                    fcl.year = tempYear
                    // For example, a row with NULL year and total_npr 50000 yields year "0" and
                    // total_npr "50000". A row where both are NULL yields "0" and "0".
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
     * Returns the tbl_compensation_use rows for the uuid, never null. Only sub_uuid is defaulted
     * to an empty string; particulars, description and used_intention may come back null.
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
                    // sub_uuid is read before the other text columns here. The order does not
                    // matter, because each value comes from the same current row by column name.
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


}
