/*
 * Account fields Gson reads from the user object inside a UserData reply; user_id and
 * account_number map to longs, while balance stays a string.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("user_id")
    private long userId;

    /**
     * Null when the reply carries no token key.
     */
    private String token;

    private String email;

    private String balance;

    @SerializedName("account_number")
    private long accountNumber;

    public long getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getEmail() {
        return email;
    }

    public String getBalance() {
        return balance;
    }

    public long getAccountNumber() {
        return accountNumber;
    }
}
