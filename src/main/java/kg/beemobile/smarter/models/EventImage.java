/*
 * Holds one image URL, which its parcel wrapper copies through getUrl and setUrl.
 */
package kg.beemobile.smarter.models;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class EventImage {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
