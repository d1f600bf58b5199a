/*
 * Mutable bean describing one person through a private int fc_id and many private String fields,
 * each read and written through a plain getter and setter pair. Every String starts as an empty
 * string and fc_id as 0, so a freshly built instance returns no nulls. Setters store their
 * argument as given, with no trimming, checks or links between fields, so a null passed in
 * replaces the default and is returned afterwards. Nothing overrides equals or hashCode, so two
 * instances holding identical values still compare unequal.
 */
package np.com.softwel.tanahuhydropowerhousehold.models;

public class FamilyCompositionModel {
    /**
     * Stays 0 until setFc_id is called; the class itself never assigns or increments it.
     */
    private int fc_id = 0;
    /**
     * uuid and sub_uuid are independent strings; nothing here checks their format or keeps them
     * related.
     */
    private String uuid = "";
    private String mem_name = "";
    private String surname = "";
    private String relation_with_hh = "";
    private String member_in_out_status = "";
    /**
     * member_in_out and member_in_out_status are stored separately, so updating one leaves the
     * other unchanged.
     */
    private String member_in_out = "";
    private String member_position = "";
    private String sex = "";
    /**
     * Age is text, not a number; a caller doing arithmetic must parse it, and passing the empty
     * default to Integer.parseInt throws NumberFormatException.
     */
    private String age = "";
    private String education = "";
    /**
     * Free-text companion to education; setting education does not clear or fill it, so both can
     * hold values at once.
     */
    private String other_education = "";
    private String education_status = "";
    private String profession = "";
    private String other_profession = "";
    private String business_specified = "";
    private String vocational_training_received = "";
    /**
     * An empty value here cannot be told apart from one never set, since both read back as the
     * empty default.
     */
    private String diseases_last_year = "";
    private String disability = "";
    private String qualification = "";
    /**
     * Three separate training-interest slots; no ordering, deduplication or limit is enforced, so
     * the same value may sit in all three.
     */
    private String interested_training_1 = "";
    private String interested_training_2 = "";
    private String interested_training_3 = "";
    private String employer_name = "";
    private String working_hours_arrangement = "";
    /**
     * Income is kept as text, so totals across members need each value parsed and the empty
     * default handled, as with age.
     */
    private String monthly_income = "";
    private String type_of_work = "";
    /**
     * The class does not tie training_received to training_received_name or training_needed to
     * training_needed_name; callers set each field separately.
     */
    private String training_received = "";
    private String training_needed = "";
    private String training_requested = "";
    /**
     * religion, ethnicity and caste are per-person fields, each set independently of the others.
     */
    private String religion = "";
    private String migration = "";
    private String ethnicity = "";
    private String caste = "";
    private String languages_spoken = "";
    private String sub_uuid = "";
    private String occupation_type = "";
    private String occupation_time = "";
    private String additional = "";
    /**
     * A count held as text: "3" reads back as the string "3", and the default is empty rather than
     * 0.
     */
    private String num_of_month = "";
    private String training_received_name = "";
    private String increased_income = "";
    private String training_needed_name = "";

    /**
     * Returns the stored id directly; 0 means setFc_id has not been called yet or was called with
     * 0.
     */
    public int getFc_id() {
        return fc_id;
    }

    /**
     * Accepts any int, including negatives, without validation.
     */
    public void setFc_id(int fc_id) {
        this.fc_id = fc_id;
    }

    /**
     * Each String getter returns the field as held, so the result is the empty default, the last
     * value set, or null if null was set.
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * Each setter assigns the reference unchanged, with no trimming, so leading or trailing spaces
     * in the input are kept.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMem_name() {
        return mem_name;
    }

    public void setMem_name(String mem_name) {
        this.mem_name = mem_name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getRelation_with_hh() {
        return relation_with_hh;
    }

    public void setRelation_with_hh(String relation_with_hh) {
        this.relation_with_hh = relation_with_hh;
    }

    public String getMember_in_out_status() {
        return member_in_out_status;
    }

    public void setMember_in_out_status(String member_in_out_status) {
        this.member_in_out_status = member_in_out_status;
    }

    public String getMember_in_out() {
        return member_in_out;
    }

    public void setMember_in_out(String member_in_out) {
        this.member_in_out = member_in_out;
    }

    public String getMember_position() {
        return member_position;
    }

    public void setMember_position(String member_position) {
        this.member_position = member_position;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Because age is a String, comparing "9" with "10" goes by text and puts "10" first.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getOther_education() {
        return other_education;
    }

    public void setOther_education(String other_education) {
        this.other_education = other_education;
    }

    public String getEducation_status() {
        return education_status;
    }

    public void setEducation_status(String education_status) {
        this.education_status = education_status;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getOther_profession() {
        return other_profession;
    }

    public void setOther_profession(String other_profession) {
        this.other_profession = other_profession;
    }

    public String getBusiness_specified() {
        return business_specified;
    }

    public void setBusiness_specified(String business_specified) {
        this.business_specified = business_specified;
    }

    public String getVocational_training_received() {
        return vocational_training_received;
    }

    public void setVocational_training_received(String vocational_training_received) {
        this.vocational_training_received = vocational_training_received;
    }

    public String getDiseases_last_year() {
        return diseases_last_year;
    }

    public void setDiseases_last_year(String diseases_last_year) {
        this.diseases_last_year = diseases_last_year;
    }

    public String getDisability() {
        return disability;
    }

    public void setDisability(String disability) {
        this.disability = disability;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getInterested_training_1() {
        return interested_training_1;
    }

    public void setInterested_training_1(String interested_training_1) {
        this.interested_training_1 = interested_training_1;
    }

    public String getInterested_training_2() {
        return interested_training_2;
    }

    public void setInterested_training_2(String interested_training_2) {
        this.interested_training_2 = interested_training_2;
    }

    public String getInterested_training_3() {
        return interested_training_3;
    }

    public void setInterested_training_3(String interested_training_3) {
        this.interested_training_3 = interested_training_3;
    }

    public String getEmployer_name() {
        return employer_name;
    }

    public void setEmployer_name(String employer_name) {
        this.employer_name = employer_name;
    }

    public String getWorking_hours_arrangement() {
        return working_hours_arrangement;
    }

    public void setWorking_hours_arrangement(String working_hours_arrangement) {
        this.working_hours_arrangement = working_hours_arrangement;
    }

    public String getMonthly_income() {
        return monthly_income;
    }

    /**
     * Stores the income text as given; an empty string is not turned into 0 here.
     */
    public void setMonthly_income(String monthly_income) {
        this.monthly_income = monthly_income;
    }

    public String getType_of_work() {
        return type_of_work;
    }

    public void setType_of_work(String type_of_work) {
        this.type_of_work = type_of_work;
    }

    public String getTraining_received() {
        return training_received;
    }

    public void setTraining_received(String training_received) {
        this.training_received = training_received;
    }

    public String getTraining_needed() {
        return training_needed;
    }

    public void setTraining_needed(String training_needed) {
        this.training_needed = training_needed;
    }

    public String getTraining_requested() {
        return training_requested;
    }

    public void setTraining_requested(String training_requested) {
        this.training_requested = training_requested;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public String getMigration() {
        return migration;
    }

    public void setMigration(String migration) {
        this.migration = migration;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public void setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
    }

    public String getCaste() {
        return caste;
    }

    public void setCaste(String caste) {
        this.caste = caste;
    }

    public String getLanguages_spoken() {
        return languages_spoken;
    }

    public void setLanguages_spoken(String languages_spoken) {
        this.languages_spoken = languages_spoken;
    }

    public String getSub_uuid() {
        return sub_uuid;
    }

    public void setSub_uuid(String sub_uuid) {
        this.sub_uuid = sub_uuid;
    }

    public String getOccupation_type() {
        return occupation_type;
    }

    public void setOccupation_type(String occupation_type) {
        this.occupation_type = occupation_type;
    }

    public String getOccupation_time() {
        return occupation_time;
    }

    public void setOccupation_time(String occupation_time) {
        this.occupation_time = occupation_time;
    }

    public String getAdditional() {
        return additional;
    }

    public void setAdditional(String additional) {
        this.additional = additional;
    }

    public String getNum_of_month() {
        return num_of_month;
    }

    /**
     * Replaces the month count wholesale; there is no numeric range check, so any text is
     * accepted.
     */
    public void setNum_of_month(String num_of_month) {
        this.num_of_month = num_of_month;
    }

    public String getTraining_received_name() {
        return training_received_name;
    }

    /**
     * Setting the name does not change training_received, so the two can disagree.
     */
    public void setTraining_received_name(String training_received_name) {
        this.training_received_name = training_received_name;
    }

    public String getIncreased_income() {
        return increased_income;
    }

    public void setIncreased_income(String increased_income) {
        this.increased_income = increased_income;
    }

    public String getTraining_needed_name() {
        return training_needed_name;
    }

    public void setTraining_needed_name(String training_needed_name) {
        this.training_needed_name = training_needed_name;
    }
}
