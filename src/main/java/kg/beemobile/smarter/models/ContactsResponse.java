/*
 * Holds a JSON reply made of a status code, a message and the contacts object found under the
 * "data" key, parcelled through these accessors.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class ContactsResponse {
    /**
     * Integer rather than int, so an absent status stays null.
     */
    @SerializedName("status")
    Integer status;

    @SerializedName("data")
    ContactsModel contacts;

    @SerializedName("message")
    String message;

    public Integer getStatus() {
        return status;
    }

    public ContactsModel getContacts() {return contacts;}

    public String getMessage() {return message;}

    public void setStatus(Integer status) {this.status = status;}

    public void setContacts(ContactsModel contacts) {this.contacts = contacts;}

    public void setMessage(String message) {this.message = message;}
}
