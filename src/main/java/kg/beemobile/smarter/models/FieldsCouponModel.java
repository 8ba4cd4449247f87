/*
 * Gson model of a single coupon record: integer offer, user and couponorder ids, the code strings,
 * the added and valid_stop text, and used and activated flags. Each field maps to its JSON key
 * through SerializedName. Its getters and setters are what the Parceler wrapper uses in bean mode
 * to copy every field in and out of a Parcel.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class FieldsCouponModel {

    /**
     * The Java field name follows the JSON key code_sekret. Renaming the field does not change
     * what Gson reads, but both wrapper methods call getCodeSekret and setCodeSekret.
     */
    @SerializedName("code_sekret")
    private String codeSekret;

    @SerializedName("code")
    private String code;

    @SerializedName("user")
    private int user;

    @SerializedName("offer")
    private int offer;

    @SerializedName("full_code")
    private String fullCode;


    /**
     * Primitive flags default to false, and the int ids to 0, when the JSON omits them. They
     * cannot express a missing value the way a boxed type can.
     */
    @SerializedName("activated")
    private boolean activated;

    /**
     * added and validStop stay as raw strings, and nothing in this class parses them.
     */
    @SerializedName("added")
    private String added;

    @SerializedName("couponorder")
    private int couponorder;

    @SerializedName("used")
    private boolean used;

    @SerializedName("valid_stop")
    private String validStop;

    public String getCodeSekret() {
        return codeSekret;
    }

    public void setCodeSekret(String codeSekret) {
        this.codeSekret = codeSekret;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public int getOffer() {
        return offer;
    }

    public void setOffer(int offer) {
        this.offer = offer;
    }

    public String getFullCode() {
        return fullCode;
    }

    public void setFullCode(String fullCode) {
        this.fullCode = fullCode;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public int getCouponorder() {
        return couponorder;
    }

    public void setCouponorder(int couponorder) {
        this.couponorder = couponorder;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public String getValidStop() {
        return validStop;
    }

    public void setValidStop(String validStop) {
        this.validStop = validStop;
    }
}
