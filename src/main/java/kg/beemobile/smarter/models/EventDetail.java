/*
 * Bean for one event's detail: identity and page data, prices, purchase count, HTML texts, map and
 * sale settings, a favourite flag, kopilka bonus fields and nested images, offer groups, place and
 * social links. SerializedName gives the Gson key wherever it differs from the field name.
 * Parceler copies only the properties that have a getter and setter pair.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class EventDetail {

    private long id;

    private String title;

    private String slug;

    @SerializedName("page_url")
    private String pageUrl;

    /**
     * price and realPrice are separate doubles; the parcel writes price before realPrice, and read
     * must keep that order.
     */
    private double price;

    @SerializedName("real_price")
    private double realPrice;

    @SerializedName("count_purchases")
    private int countPurchases;

    /**
     * description, features and terms are HTML fragments.
     */
    private String description;

    private String features;

    private String terms;

    /**
     * "yandex" adds the server-rendered map page to the screen.
     */
    @SerializedName("map_type")
    private String mapType;

    /**
     * sellEnd is a java.util.Date parcelled through writeSerializable. The getter and setter pass
     * the reference itself, so the Date instance is shared between the bean and its caller.
     */
    @SerializedName("sell_end")
    private Date sellEnd;

    /**
     * is_favorite is stored as a String, not a boolean, and its getter and setter keep the
     * underscore in the name.
     */
    private String is_favorite;

    /**
     * Public with no accessors, as in Event, so the Parcelable does not carry them.
     */
    @SerializedName("is_kopilka")
    public boolean isKopilka = false;

    /**
     * This field defaults to 0.0 on a new instance, which is also the value an unparcelled copy
     * holds.
     */
    @SerializedName("kopilka_bonuses")
    public double kopilkaBonuses;

    /**
     * images, offerGroups and social may be null, and the parcel wrapper keeps null distinct from
     * an empty list.
     */
    private List<EventImage> images;

    @SerializedName("offer_groups")
    private List<OfferGroup> offerGroups;

    /**
     * place is a single nested object, written between the offer groups and the social links in
     * the parcel.
     */
    private PlaceCouponModel place;

    private List<SocialPlace> social;

    public long getId() {
        return id;
    }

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

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public int getCountPurchases() {
        return countPurchases;
    }

    public void setCountPurchases(int countPurchases) {
        this.countPurchases = countPurchases;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public Date getSellEnd() {
        return sellEnd;
    }

    public void setSellEnd(Date sellEnd) {
        this.sellEnd = sellEnd;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(String is_favorite) {
        this.is_favorite = is_favorite;
    }

    /**
     * getImages returns the stored list itself, so changes made through it alter this bean.
     */
    public List<EventImage> getImages() {
        return images;
    }

    public void setImages(List<EventImage> images) {
        this.images = images;
    }

    public List<OfferGroup> getOfferGroups() {
        return offerGroups;
    }

    public void setOfferGroups(List<OfferGroup> offerGroups) {
        this.offerGroups = offerGroups;
    }

    public PlaceCouponModel getPlace() {
        return place;
    }

    public void setPlace(PlaceCouponModel place) {
        this.place = place;
    }

    public List<SocialPlace> getSocial() {
        return social;
    }

    public void setSocial(List<SocialPlace> social) {
        this.social = social;
    }
}
