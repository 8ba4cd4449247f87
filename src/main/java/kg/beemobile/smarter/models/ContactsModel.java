/*
 * Carries contact details decoded from JSON: two phone numbers, a mail address, four office
 * entries each split into a title and a value, and four time strings. Gson fills the fields from
 * the keys named in @SerializedName and leaves a field null when its key is absent. The Parcelable
 * wrapper goes through the getters and setters instead of the fields, so renaming one of those
 * accessors breaks parcelling.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * BEAN serialization makes Parceler use the accessor pairs below, so each field needs both a
 * getter and a setter.
 */
@Parcel(Parcel.Serialization.BEAN)
public class ContactsModel {

    /**
     * The JSON key, not the field name, decides which value lands here; changing the annotation
     * changes what is parsed.
     */
    @SerializedName("APP_CONTACTS_PHONE_1")
    String phone_1;
    @SerializedName("APP_CONTACTS_PHONE_2")
    String phone_2;


    /**
     * Each office is a pair made of this title key and the value key right below it; the second,
     * third and fourth offices repeat the pattern.
     */
    @SerializedName("APP_CONTACTS_MAIN_OFFICE_TITLE")
    String main_office_title;
    @SerializedName("APP_CONTACTS_MAIN_OFFICE")
    String main_office;

    @SerializedName("APP_CONTACTS_SECOND_OFFICE_TITLE")
    String second_office_title;
    @SerializedName("APP_CONTACTS_SECOND_OFFICE")
    String second_office;

    @SerializedName("APP_CONTACTS_THIRD_OFFICE_TITLE")
    String third_office_title;
    @SerializedName("APP_CONTACTS_THIRD_OFFICE")
    String third_office;

    @SerializedName("APP_CONTACTS_FOURTH_OFFICE_TITLE")
    String fourth_office_title;
    @SerializedName("APP_CONTACTS_FOURTH_OFFICE")
    String fourth_office;

    /**
     * Four separate time strings, kept apart from the office pairs; nothing here links a time to
     * an office.
     */
    @SerializedName("APP_CONTACTS_TIME_1")
    String time1;

    @SerializedName("APP_CONTACTS_TIME_2")
    String time2;

    @SerializedName("APP_CONTACTS_TIME_3")
    String time3;

    @SerializedName("APP_CONTACTS_TIME_4")
    String time4;



    @SerializedName("APP_CONTACTS_MAIL")
    String mail;

    /**
     * Getters and setters only pass the reference through; none checks for null or alters the
     * value.
     */
    public String getPhone_1() {
        return phone_1;
    }

    public String getPhone_2() {
        return phone_2;
    }

    public String getMail() {
        return mail;
    }

    public String getMain_office_title() {
        return main_office_title;
    }

    public String getMain_office() {
        return main_office;
    }

    public String getTime1() {
        return time1;
    }

    public String getSecond_office_title() {
        return second_office_title;
    }

    public String getSecond_office() {
        return second_office;
    }

    public String getTime2() {
        return time2;
    }

    public String getThird_office_title() {
        return third_office_title;
    }

    public String getThird_office() {
        return third_office;
    }

    public String getTime3() {
        return time3;
    }

    public String getFourth_office_title() {
        return fourth_office_title;
    }

    public String getFourth_office() {
        return fourth_office;
    }

    public String getTime4() {
        return time4;
    }

    public void setPhone_1(String phone_1) {
        this.phone_1 = phone_1;
    }

    public void setPhone_2(String phone_2) {
        this.phone_2 = phone_2;
    }

    public void setMain_office_title(String main_office_title) {
        this.main_office_title = main_office_title;
    }

    public void setMain_office(String main_office) {
        this.main_office = main_office;
    }

    public void setSecond_office_title(String second_office_title) {
        this.second_office_title = second_office_title;
    }

    public void setSecond_office(String second_office) {
        this.second_office = second_office;
    }

    public void setThird_office_title(String third_office_title) {
        this.third_office_title = third_office_title;
    }

    public void setThird_office(String third_office) {
        this.third_office = third_office;
    }

    public void setFourth_office_title(String fourth_office_title) {
        this.fourth_office_title = fourth_office_title;
    }

    public void setFourth_office(String fourth_office) {
        this.fourth_office = fourth_office;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public void setTime3(String time3) {
        this.time3 = time3;
    }

    public void setTime4(String time4) {
        this.time4 = time4;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }
}
