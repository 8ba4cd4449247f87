/*
 * Holds one offer's id, title, price, real price, sold count and sales limit, and Gson maps
 * real_price and sales_limit to the camel-case fields. Its parcel wrapper copies all six values
 * through these getter/setter pairs, so each field needs both.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class Offer {

    /**
     * id is a long and travels with writeLong and readLong, so a type change here must be matched
     * in both wrapper calls.
     */
    private long id;

    private String title;

    private double price;

    @SerializedName("real_price")
    private double realPrice;

    private int sold;

    /**
     * 0 means no limit.
     */
    @SerializedName("sales_limit")
    private int salesLimit;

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

    public int getSold() {
        return sold;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    public int getSalesLimit() {
        return salesLimit;
    }

    public void setSalesLimit(int salesLimit) {
        this.salesLimit = salesLimit;
    }
}
