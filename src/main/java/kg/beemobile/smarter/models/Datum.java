package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

/**
 * One question with its date and the optional answer of the staff.
 */
public class Datum {

    private String message;

    private String date;

    @SerializedName("admin_comment")
    private String adminComment;

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getAdminComment() {
        return adminComment;
    }
}
