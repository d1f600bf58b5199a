/*
 * Plain bean for one natural-resource entry of a household, read and written only through its
 * getters and setters. Position is three doubles, and every other answer, the frequency and access
 * answers included, is a String that starts empty; res_id starts at 0. No setter checks or
 * converts its argument, so whatever a caller passes, null or out of range, is what the getter
 * later returns.
 */
package np.com.softwel.tanahuhydropowerhousehold.models;

public class ResourceModel {
    /**
     * Coordinates and elevation default to 0.0, which looks the same as a real zero reading.
     */
    private double elevation = 0.0;
    /**
     * Latitude and longitude are kept as two independent numbers; nothing here checks that either
     * lies in a valid range.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * res_id stays 0 until a caller sets it; nothing in this class assigns one.
     */
    private int res_id = 0;
    private String uuid = "";
    private String type_of_resource = "";
    private String purpose = "";
    private String use_frequency = "";
    /**
     * Distances are stored as text.
     */
    private String distance_from_home = "";
    private String family_member_who_has_access = "";
    /**
     * Goes with distance_from_home_to_alternate, but each is set on its own, with no link between
     * them here.
     */
    private String existence_of_alternate_place = "";
    private String distance_from_home_to_alternate = "";
    /**
     * sub_uuid is free text next to uuid; nothing in this class derives one from the other.
     */
    private String sub_uuid = "";
    private String other_resources = "";
    private String members_involved = "";

    public double getElevation() {
        return elevation;
    }

    public void setElevation(double elevation) {
        this.elevation = elevation;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Stores any double as given, NaN and values beyond ±90 included.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getRes_id() {
        return res_id;
    }

    public void setRes_id(int res_id) {
        this.res_id = res_id;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Keeps the reference as passed: a null replaces the empty default, and getUuid then returns
     * null.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType_of_resource() {
        return type_of_resource;
    }

    public void setType_of_resource(String type_of_resource) {
        this.type_of_resource = type_of_resource;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getUse_frequency() {
        return use_frequency;
    }

    public void setUse_frequency(String use_frequency) {
        this.use_frequency = use_frequency;
    }

    public String getDistance_from_home() {
        return distance_from_home;
    }

    /**
     * The text is stored unparsed; a reader that needs a number must parse it and handle text that
     * is not one.
     */
    public void setDistance_from_home(String distance_from_home) {
        this.distance_from_home = distance_from_home;
    }

    public String getFamily_member_who_has_access() {
        return family_member_who_has_access;
    }

    public void setFamily_member_who_has_access(String family_member_who_has_access) {
        this.family_member_who_has_access = family_member_who_has_access;
    }

    public String getExistence_of_alternate_place() {
        return existence_of_alternate_place;
    }

    public void setExistence_of_alternate_place(String existence_of_alternate_place) {
        this.existence_of_alternate_place = existence_of_alternate_place;
    }

    public String getDistance_from_home_to_alternate() {
        return distance_from_home_to_alternate;
    }

    public void setDistance_from_home_to_alternate(String distance_from_home_to_alternate) {
        this.distance_from_home_to_alternate = distance_from_home_to_alternate;
    }

    public String getSub_uuid() {
        return sub_uuid;
    }

    public void setSub_uuid(String sub_uuid) {
        this.sub_uuid = sub_uuid;
    }

    public String getOther_resources() {
        return other_resources;
    }

    public void setOther_resources(String other_resources) {
        this.other_resources = other_resources;
    }

    public String getMembers_involved() {
        return members_involved;
    }

    public void setMembers_involved(String members_involved) {
        this.members_involved = members_involved;
    }
}
