/*
 * Gson model of an offer sale tied to an event. It pairs a nested Couponorder and Event with the
 * pay price, pay id, and the enough_money and support_buy flags. Its getters and setters drive the
 * Parceler wrapper, which parcels the nested objects through their own wrappers.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class OfferSellsEventModel {

    @SerializedName("enough_money")
    private boolean enoughMoney;

    @SerializedName("couponorder")
    private Couponorder couponorder;

    /**
     * The price is a double and the pay id a long, and the wrapper writes them with writeDouble
     * and writeLong to keep full width.
     */
    @SerializedName("pay_price")
    private double payPrice;

    @SerializedName("pay_id")
    private long payId;

    /**
     * Couponorder and Event are object references, so they can be null or shared. The wrapper's
     * identity map handles an instance reached more than once.
     */
    @SerializedName("event")
    private Event event;

    @SerializedName("support_buy")
    private boolean supportBuy;

    public boolean isEnoughMoney() {
        return enoughMoney;
    }

    public void setEnoughMoney(boolean enoughMoney) {
        this.enoughMoney = enoughMoney;
    }

    public Couponorder getCouponorder() {
        return couponorder;
    }

    public void setCouponorder(Couponorder couponorder) {
        this.couponorder = couponorder;
    }

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public boolean isSupportBuy() {
        return supportBuy;
    }

    public void setSupportBuy(boolean supportBuy) {
        this.supportBuy = supportBuy;
    }

    public long getPayId() {
        return payId;
    }

    public void setPayId(long payId) {
        this.payId = payId;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }
}
