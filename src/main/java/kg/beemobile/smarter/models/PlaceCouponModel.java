package kg.beemobile.smarter.models;

import java.util.List;

import org.parceler.Parcel;

/**
 * A place with its map position and its points of sale; used by coupons and by event details.
 */
@Parcel(Parcel.Serialization.BEAN)
public class PlaceCouponModel {

    private double lat;

    private double lng;

    private List<Points> points;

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

    public List<Points> getPoints() {
        return points;
    }

    public void setPoints(List<Points> points) {
        this.points = points;
    }
}
