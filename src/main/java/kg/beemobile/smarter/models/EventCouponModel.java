/*
 * Bean with a single image field, which Parceler copies through getImage and setImage.
 */
package kg.beemobile.smarter.models;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class EventCouponModel {

    /**
     * Image URL of the coupon's event.
     */
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
