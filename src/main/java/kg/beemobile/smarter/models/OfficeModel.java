/*
 * Holds the office details from a JSON reply as four lists of strings, each filled by Gson and
 * left null when its key is absent.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

/**
 * BEAN mode makes Parceler copy state through the getter and setter pairs below.
 */
@Parcel(Parcel.Serialization.BEAN)
public class OfficeModel {

    /**
     * Gson maps the JSON key office_text here and contact_information below; the unannotated
     * fields use their own names as keys.
     */
    @SerializedName("office_text")
    private List<String> officeText;

    private List<String> address;

    @SerializedName("contact_information")
    private List<String> contactInformation;

    private List<String> phone;

    public List<String> getOfficeText() {
        return officeText;
    }

    public void setOfficeText(List<String> officeText) {
        this.officeText = officeText;
    }

    public List<String> getAddress() {
        return address;
    }

    public void setAddress(List<String> address) {
        this.address = address;
    }

    public List<String> getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(List<String> contactInformation) {
        this.contactInformation = contactInformation;
    }

    public List<String> getPhone() {
        return phone;
    }

    public void setPhone(List<String> phone) {
        this.phone = phone;
    }
}
