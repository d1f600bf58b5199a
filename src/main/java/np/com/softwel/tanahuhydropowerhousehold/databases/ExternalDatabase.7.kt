package np.com.softwel.tanahuhydropowerhousehold.databases

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import np.com.softwel.tanahuhydropowerhousehold.models.FamilyCompositionModel
import np.com.softwel.tanahuhydropowerhousehold.models.LandBasedModel
import np.com.softwel.tanahuhydropowerhousehold.models.LbOtherModel
import np.com.softwel.tanahuhydropowerhousehold.models.MemCommunityAssociationModel
import np.com.softwel.tanahuhydropowerhousehold.models.MetaDataModel

class ExternalDatabase(
    context: Context,
    name: String,
    factory: SQLiteDatabase.CursorFactory?,
    version: Int
) : SQLiteOpenHelper(context, name, factory, version) {

    /** When data is fetched into modal individually */
    fun getLandBased (uuid: String): ArrayList<LandBasedModel> {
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

}
