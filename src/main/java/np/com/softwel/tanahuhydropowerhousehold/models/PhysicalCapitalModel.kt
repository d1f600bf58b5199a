/*
 * Mutable record of physical-capital answers for one entry, made of an integer id and many string
 * fields. Most fields default to an empty string, but the land, month and income fields at the end
 * start as "0". There is no constructor logic or validation, so callers fill in fields one at a
 * time after creating the object.
 */
package np.com.softwel.tanahuhydropowerhousehold.models

class PhysicalCapitalModel {
    /**
     * pc_id is the only non-string field and defaults to 0.
     */
    var pc_id : Int = 0
    var uuid : String = ""
    var previous_house_facilities : String = ""
    var previous_house_type : String = ""
    var present_house_type : String = ""
    var present_house_facilities : String = ""
    var facilities_better_or_worse : String = ""
    var house_bigger_or_smaller : String = ""
    var additional_services : String = ""
    var reduced_services : String = ""
    var new_home_satisfaction : String = ""
    var new_home_satisfaction_why : String = ""
    var land_acquired_thl : String = ""
    var other_agricultural_land : String = ""
    var still_cultivating : String = ""
    var own_food_sufficient : String = ""
    var remaining_month_food_management : String = ""
    var type_of_cattle : String = ""
    /**
     * Counts such as this one are stored as text that starts empty, so any code that treats them
     * as numbers must cope with an empty or non-numeric value.
     */
    var no_of_cattle : String = ""
    var no_of_stable : String = ""
    var no_of_agricultural_tools : String = ""
    var fertilizer_per_year : String = ""
    var irrigation : String = ""
    var no_of_trees : String = ""
    var no_of_cars : String = ""
    var no_of_motorbikes : String = ""
    var type_of_fertilizer_used : String = ""
    var pest_control : String = ""
    var prev_use_of_building : String = ""
    var prev_roof_material : String = ""
    var prev_wall_material : String = ""
    var prev_floor_material : String = ""
    var present_use_of_building : String = ""
    var present_roof_material : String = ""
    var present_wall_material : String = ""
    var present_floor_material : String = ""

    var thl_land_status : String = ""
    var owned_land : String = ""
    var owned_land_status : String = ""
    var chemical_pesticides_name : String = ""
    var other_remaining_month_food_management : String = ""
    var specified_other_agricultural_land : String = ""


    /**
     * These eight fields start as "0" rather than "", so an untouched record still holds a
     * parseable number here. A value entered later can still be non-numeric.
     */
    var thl_ropani : String = "0"
    var thl_aana : String = "0"
    var agri_ropani : String = "0"
    var agri_aana : String = "0"
    var thl_num_of_month : String = "0"
    var thl_monthly_income : String = "0"
    var agri_num_of_month : String = "0"
    var agri_monthly_income : String = "0"

}
