/*
 * Bean for a subcategory with a title, a slug and an active-events value. Parceler copies only
 * title and slug, through their setters.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class CategoryChild implements Category {

    private String title;

    private String slug;

    /**
     * Shown as text next to the title, so it is kept as a string.
     */
    @SerializedName("active_events")
    private String activeEvents;

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getActiveEvents() {
        return activeEvents;
    }
}
