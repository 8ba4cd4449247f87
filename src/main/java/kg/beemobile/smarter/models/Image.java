/*
 * Holds two image URLs, small and original; its parcel wrapper writes and reads them through these
 * getters and setters in that order.
 */
package kg.beemobile.smarter.models;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class Image {

    private String small;

    private String original;

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }
}
