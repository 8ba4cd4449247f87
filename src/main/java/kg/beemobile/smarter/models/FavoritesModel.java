/*
 * Gson model of one page of favorite items: a page number, a next_pages count, an integer status
 * and the item list. It is marked for Parceler bean-style parceling and exposes getters only.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class FavoritesModel {

        @SerializedName("next_pages")
    private int next_pages;

    @SerializedName("page")
    private int page;

    @SerializedName("status")
    private int status;

    /**
     * The JSON key is events, while the field and getter are named favs.
     */
    @SerializedName("events")
    private List<FavoriteObjectModel> favs;

    public int getNext_pages() {
        return next_pages;
    }

    public int getStatus() {
        return status;
    }

    public List<FavoriteObjectModel> getFavs() {
        return favs;
    }

    public int getPage() {
        return page;
    }
}
