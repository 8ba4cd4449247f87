/*
 * Read-only holder of a status, a balance and a phone, all strings; nothing in the class assigns
 * them.
 */
package kg.beemobile.smarter.models;

public class KopilkaStatusModel {

    private String status;

    private String balance;

    private String phone;

    public String getStatus() {
        return status;
    }

    public String getBalance() {
        return balance;
    }

    public String getPhone() {
        return phone;
    }
}
