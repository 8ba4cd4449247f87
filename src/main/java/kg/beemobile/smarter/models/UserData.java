/*
 * Reply envelope for sign-in, registration and other account calls: a numeric status, a message
 * and, when present, the User.
 */
package kg.beemobile.smarter.models;

public class UserData {

    private int status;

    private String message;

    private User user;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }
}
