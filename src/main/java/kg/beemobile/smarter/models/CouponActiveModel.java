/*
 * One page of active coupons with a status, a page number and a next_pages value. No field has a
 * setter.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CouponActiveModel {

    private int status;

    private int page;

    @SerializedName("next_pages")
    private int nextPages;

    private List<CouponModel> coupons;

    public int getStatus() {
        return status;
    }

    public int getPage() {
        return page;
    }

    /**
     * Returns nextPages exactly as stored; no counting is done here.
     */
    public int countNextPages() {
        return nextPages;
    }

    public List<CouponModel> getCoupons() {
        return coupons;
    }
}
