/*
 * A point of sale with address, working hours and phone as strings, filled by Gson from JSON and
 * parcelled through these accessors.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class Points {

    private String address;

    /**
     * The JSON key is work_time; address and phone use their field names.
     */
    @SerializedName("work_time")
    private String workTime;

    private String phone;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
