/*
 * Holds a status string and a nested Result of message lists, and Gson maps the JSON keys
 * phone_number and sms_code onto Result's fields. Nothing in either class assigns the fields, so
 * each stays null unless deserialization fills it.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KopilkaModel {

    private String status;

    private Result result;

    public String getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Field errors of a failed request, one list of messages per form field.
     */
    public static class Result {

        @SerializedName("phone_number")
        private List<String> phoneNumber;

        @SerializedName("sms_code")
        private List<String> smsCode;

        public List<String> getPhoneNumber() {
            return phoneNumber;
        }

        public List<String> getSmsCode() {
            return smsCode;
        }
    }
}
