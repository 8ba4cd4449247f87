/*
 * Describes an event decoded from JSON, with an id, prices, a discount, sales counts, banner
 * flags, a title, a slug and nested image and detail objects. Fields without @SerializedName take
 * their JSON key from the field name under Gson's default naming. Parcelling goes through the
 * getters and setters; the boolean ones are isBanner/setBanner and isRedirect/setRedirect.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class Event {

    /**
     * Written to parcels as a long; it has no key annotation, so Gson reads it from "id".
     */
    private long id;

    @SerializedName("sales_limit")
    private int salesLimit;

    /**
     * price, realPrice and discount are doubles, so fractional values survive both JSON and
     * parcels.
     */
    private double price;

    @SerializedName("real_price")
    private double realPrice;

    @SerializedName("is_banner")
    private boolean isBanner;

    @SerializedName("banner_size")
    private int bannerSize;

    private double discount;

    private String title;

    @SerializedName("count_purchases")
    private int countPurchases;

    /**
     * A public field without accessors; Gson still fills it from "is_kopilka".
     */
    @SerializedName("is_kopilka")
    public boolean isKopilka = false;

    /**
     * Starts false; Gson changes it only when "is_redirect" is present in the JSON.
     */
    @SerializedName("is_redirect")
    private boolean isRedirect = false;

    private EventDetail detail;

    private Image image;

    /**
     * sold has no annotation, so it maps to the JSON key "sold".
     */
    private int sold;

    private String slug;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSalesLimit() {
        return salesLimit;
    }

    public void setSalesLimit(int salesLimit) {
        this.salesLimit = salesLimit;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isBanner() {
        return isBanner;
    }

    /**
     * The setter is named setBanner, not setIsBanner; the parcel wrapper calls this name, so keep
     * it.
     */
    public void setBanner(boolean banner) {
        isBanner = banner;
    }

    public int getBannerSize() {
        return bannerSize;
    }

    public void setBannerSize(int bannerSize) {
        this.bannerSize = bannerSize;
    }

    public double getRealPrice() {
        return realPrice;
    }

    public void setRealPrice(double realPrice) {
        this.realPrice = realPrice;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public int getCountPurchases() {
        return countPurchases;
    }

    public void setCountPurchases(int countPurchases) {
        this.countPurchases = countPurchases;
    }

    public int getSold() {
        return sold;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    public EventDetail getDetail() {
        return detail;
    }

    public void setDetail(EventDetail detail) {
        this.detail = detail;
    }

    public boolean isRedirect() {
        return isRedirect;
    }

    public void setRedirect(boolean redirect) {
        isRedirect = redirect;
    }
}
