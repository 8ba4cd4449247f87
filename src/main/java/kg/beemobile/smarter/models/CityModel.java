/*
 * City entry with id, title, slug, country, coordinates, a main-city flag and a redirect address.
 * The two annotated fields take their JSON keys from Gson's SerializedName.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

public class CityModel {

    /**
     * id and redirectUrl have setters but no getters, so outside code can write them but cannot
     * read them back.
     */
    private long id;

    private String title;

    private String slug;

    private String country;

    /**
     * lat and lng are doubles and stay at 0.0 until they are set.
     */
    private double lat;

    private double lng;

    @SerializedName("is_main")
    private boolean isMain;

    @SerializedName("redirect_url")
    private String redirectUrl;

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public boolean isMain() {
        return isMain;
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
