/*
 * Gson maps one profile JSON object onto these private fields, using the @SerializedName keys
 * where the JSON uses snake case, and exposes them through getters only. The nested profile field
 * is itself a Profile, so a caller reads outer.getProfile() to reach the user's data; on that
 * inner object the field is null unless the JSON nests again. Absent keys leave strings null,
 * numbers 0 and flags false.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

/**
 * Both profile replies carry the data under "profile", so the same class serves as envelope and
 * as the profile itself.
 */
public class Profile {

    private Profile profile;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("phone_number")
    private String phoneNumber;

    private String birthdate;

    private String gender;

    private String user;

    @SerializedName("account_id")
    private String accountId;

    /**
     * Balance arrives as a string and is kept unparsed, while bonus and the active coupon count
     * are parsed as int.
     */
    private String balance;

    @SerializedName("active_coupons_count")
    private int activeCouponsCount;

    private int bonus;

    private boolean subscribe;

    /**
     * The notification and subscription flags map to JSON booleans; a missing key reads as false.
     */
    @SerializedName("sms_notifications")
    private boolean smsNotifications;

    @SerializedName("push_notifications")
    private boolean pushNotifications;

    public Profile getProfile() {
        return profile;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getGender() {
        return gender;
    }

    public String getUser() {
        return user;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getBalance() {
        return balance;
    }

    public int getActiveCouponsCount() {
        return activeCouponsCount;
    }

    public int getBonus() {
        return bonus;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public boolean isSmsNotifications() {
        return smsNotifications;
    }

    public boolean isPushNotifications() {
        return pushNotifications;
    }
}
