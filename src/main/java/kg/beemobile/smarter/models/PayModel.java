/*
 * Read-only reply with a numeric status and a message, filled by Gson from JSON.
 */
package kg.beemobile.smarter.models;

public class PayModel {

    private int status;

    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
