/*
 * Gson model of a reply that carries message and status strings, read through getters only and
 * marked for Parceler bean-style parceling.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class FavoriteResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    @SerializedName("fa")
    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
