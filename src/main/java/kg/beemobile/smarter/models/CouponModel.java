/*
 * Describes a coupon decoded from JSON: a numeric pk, a download link, and nested offer, place,
 * fields and event objects. Gson fills the private fields directly by reflection, while the
 * Parcelable wrapper goes through the getters and setters, so both depend on these names.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class CouponModel {

    /**
     * A primitive, so a response without "pk" leaves it at 0 rather than null.
     */
    @SerializedName("pk")
    private int pk;

    @SerializedName("download_link")
    private String downloadLink;

    /**
     * Nested objects are whatever Gson builds; the setters store the reference without copying.
     */
    @SerializedName("offer")
    private OfferCouponModel offer;

    @SerializedName("place")
    private PlaceCouponModel place;

    @SerializedName("fields")
    private FieldsCouponModel fields;

    @SerializedName("event")
    private EventCouponModel event;

    public OfferCouponModel getOffer() {
        return offer;
    }

    public void setOffer(OfferCouponModel offer) {
        this.offer = offer;
    }

    public FieldsCouponModel getFields() {
        return fields;
    }

    public void setFields(FieldsCouponModel fields) {
        this.fields = fields;
    }

    public PlaceCouponModel getPlace() {
        return place;
    }

    public void setPlace(PlaceCouponModel place) {
        this.place = place;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public EventCouponModel getEvent() {
        return event;
    }

    public void setEvent(EventCouponModel event) {
        this.event = event;
    }

    public int getPk() {
        return pk;
    }

    public void setPk(int pk) {
        this.pk = pk;
    }
}
