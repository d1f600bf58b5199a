package np.com.softwel.tanahuhydropowerhousehold.models

class ResourceModel {



    /**
     * Coordinates and elevation default to 0.0, which looks the same as a real zero reading.
     */
    var elevation: Double = 0.0
    var latitude: Double= 0.0
    var longitude: Double= 0.0
    var res_id :Int = 0
    var uuid: String = ""
    var type_of_resource: String = ""
    var purpose: String = ""
    var use_frequency: String = ""
    /**
     * Distances are stored as text.
     */
    var distance_from_home: String = ""
    var family_member_who_has_access: String = ""
    var existence_of_alternate_place: String = ""
    var distance_from_home_to_alternate: String = ""
    var sub_uuid: String = ""
    var other_resources: String = ""
    var members_involved : String = ""

}
