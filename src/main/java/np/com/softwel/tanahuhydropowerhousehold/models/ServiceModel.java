/*
 * Plain bean for one service a household uses, read and written only through its getters and
 * setters. Every answer, the fee and distances included, is a String that starts empty, and ser_id
 * starts at 0. Setters store their argument unchanged, so a null or non-numeric value passed in is
 * exactly what the matching getter later returns.
 */
package np.com.softwel.tanahuhydropowerhousehold.models;

public class ServiceModel {
    /**
     * ser_id stays 0 until a caller sets it; no method here assigns or increments it.
     */
    private int ser_id = 0;
    private String uuid = "";
    private String type_of_service = "";
    /**
     * A fee of 500 is kept as the string "500"; any sum or comparison needs the reader to parse it
     * first.
     */
    private String service_fee = "";
    private String service_provider = "";
    private String service_purpose = "";
    private String use_frequency = "";
    private String distance_from_home = "";
    private String family_member_who_has_access = "";
    /**
     * Pairs with distance_from_home_to_alternate, but each is set separately and nothing here
     * links them.
     */
    private String existence_of_alternate_service = "";
    private String distance_from_home_to_alternate = "";
    /**
     * Availability and satisfaction are two independent answers; neither setter looks at the
     * other.
     */
    private String availability_status = "";
    private String satisfaction_status = "";
    /**
     * sub_uuid is free text beside uuid; nothing in this class builds one from the other.
     */
    private String sub_uuid = "";
    private String other_services = "";
    private String members_involved = "";

    public int getSer_id() {
        return ser_id;
    }

    public void setSer_id(int ser_id) {
        this.ser_id = ser_id;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Keeps the reference as passed, so a null replaces the empty default and getUuid then returns
     * null.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType_of_service() {
        return type_of_service;
    }

    public void setType_of_service(String type_of_service) {
        this.type_of_service = type_of_service;
    }

    public String getService_fee() {
        return service_fee;
    }

    /**
     * No format check: any text, empty or not numeric, is stored and returned unchanged.
     */
    public void setService_fee(String service_fee) {
        this.service_fee = service_fee;
    }

    public String getService_provider() {
        return service_provider;
    }

    public void setService_provider(String service_provider) {
        this.service_provider = service_provider;
    }

    public String getService_purpose() {
        return service_purpose;
    }

    public void setService_purpose(String service_purpose) {
        this.service_purpose = service_purpose;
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

    public void setDistance_from_home(String distance_from_home) {
        this.distance_from_home = distance_from_home;
    }

    public String getFamily_member_who_has_access() {
        return family_member_who_has_access;
    }

    public void setFamily_member_who_has_access(String family_member_who_has_access) {
        this.family_member_who_has_access = family_member_who_has_access;
    }

    public String getExistence_of_alternate_service() {
        return existence_of_alternate_service;
    }

    public void setExistence_of_alternate_service(String existence_of_alternate_service) {
        this.existence_of_alternate_service = existence_of_alternate_service;
    }

    public String getDistance_from_home_to_alternate() {
        return distance_from_home_to_alternate;
    }

    public void setDistance_from_home_to_alternate(String distance_from_home_to_alternate) {
        this.distance_from_home_to_alternate = distance_from_home_to_alternate;
    }

    public String getAvailability_status() {
        return availability_status;
    }

    public void setAvailability_status(String availability_status) {
        this.availability_status = availability_status;
    }

    public String getSatisfaction_status() {
        return satisfaction_status;
    }

    /**
     * Overwrites the earlier answer; no history of changes is kept here.
     */
    public void setSatisfaction_status(String satisfaction_status) {
        this.satisfaction_status = satisfaction_status;
    }

    public String getSub_uuid() {
        return sub_uuid;
    }

    public void setSub_uuid(String sub_uuid) {
        this.sub_uuid = sub_uuid;
    }

    public String getOther_services() {
        return other_services;
    }

    public void setOther_services(String other_services) {
        this.other_services = other_services;
    }

    public String getMembers_involved() {
        return members_involved;
    }

    public void setMembers_involved(String members_involved) {
        this.members_involved = members_involved;
    }
}
