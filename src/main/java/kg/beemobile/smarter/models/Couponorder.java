/*
 * Bean carrying only an order id, which Parceler copies through getId and setId.
 */
package kg.beemobile.smarter.models;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class Couponorder {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
