/*
 * Holds a user's profile data, which Parceler carries between Android components through its
 * getter and setter pairs and getProfile turns into string request parameters. Push notification
 * state lives in pushNotifications but is exposed through the PushSubscribe accessors, while the
 * map uses the key push_notifications. bonus and activeCouponsCount are stored as ints and handed
 * out boxed, so their getters never return null.
 */
package kg.beemobile.smarter.models;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class ProfileService {
    private String lastName;
    private String birthdate;
    private String gender;
    private String accountId;
    private String firstName;
    private String subscriptionLanguage;
    private String user;
    private boolean subscribe;
    private boolean pushNotifications;
    private boolean smsNotifications;
    private String phoneNumber;
    /**
     * Primitive int behind the Integer getter and setter; getProfile does not include it.
     */
    private int bonus;
    private String balance;
    /**
     * Primitive like bonus, and also left out of getProfile.
     */
    private int activeCouponsCount;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Boxes the int field, so this never returns null even though the return type allows it.
     */
    public Integer getBonus() {
        return bonus;
    }

    public void setBonus(Integer bonus) {
        this.bonus = bonus;
    }

    public boolean getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    /**
     * Sets pushNotifications even though the accessor names differ from the field; Parceler's bean
     * mode pairs getPushSubscribe with this setter by name.
     */
    public void setPushSubscribe(boolean pushNotifications) {
        this.pushNotifications = pushNotifications;
    }

    public boolean getPushSubscribe() {
        return pushNotifications;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public Integer getActiveCouponsCount() {
        return activeCouponsCount;
    }

    public void setActiveCouponsCount(Integer activeCouponsCount) {
        this.activeCouponsCount = activeCouponsCount;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public boolean getSmsNotifications() {
        return smsNotifications;
    }

    public void setSmsNotifications(boolean smsNotifications) {
        this.smsNotifications = smsNotifications;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getSubscriptionLanguage() {
        return subscriptionLanguage;
    }

    public void setSubscriptionLanguage(String subscriptionLanguage) {
        this.subscriptionLanguage = subscriptionLanguage;
    }

    /**
     * Builds a new map on each call. A string field is added only when TextUtils.isEmpty is false,
     * so a null or empty value leaves its key out entirely rather than sending an empty string.
     * The three flags are always present as "1" or "0". For example, firstName "" with subscribe
     * true gives no first_name key and subscribe "1".
     */
    public Map<String, String> getProfile() {
        Map<String, String> parameters = new HashMap<>();
        if (!TextUtils.isEmpty(phoneNumber))
            parameters.put("phone_number", phoneNumber);
        if (!TextUtils.isEmpty(lastName))
            parameters.put("last_name", lastName);
        if (!TextUtils.isEmpty(user))
            parameters.put("user", user);
        if (!TextUtils.isEmpty(firstName))
            parameters.put("first_name", firstName);
        if (!TextUtils.isEmpty(accountId))
            parameters.put("account_id", accountId);
        if (!TextUtils.isEmpty(birthdate))
            parameters.put("birthdate", birthdate);
        if (!TextUtils.isEmpty(gender))
            parameters.put("gender", gender);
        if (!TextUtils.isEmpty(balance))
            parameters.put("balance", balance);
        if (!TextUtils.isEmpty(subscriptionLanguage))
            parameters.put("subscription_language", subscriptionLanguage);
        parameters.put("push_notifications", pushNotifications ? "1" : "0");
        parameters.put("subscribe", subscribe ? "1" : "0");
        parameters.put("sms_notifications", smsNotifications ? "1" : "0");
        return parameters;
    }
}
