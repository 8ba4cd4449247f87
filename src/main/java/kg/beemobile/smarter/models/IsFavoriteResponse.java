/*
 * Gson model of a favorite-check reply with message and status strings and a boxed is_favorite
 * flag. Its setters let the Parceler wrapper rebuild it from a Parcel.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class IsFavoriteResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    /**
     * Boxed Boolean, so a missing or null is_favorite stays null rather than becoming false. The
     * wrapper writes a -1 marker for that case.
     */
    @SerializedName("is_favorite")
    private Boolean is_favorite;

    public void setMessage(String msg) {
        this.message = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIs_favorite(Boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getIs_favorite() {
        return is_favorite;
    }
}
