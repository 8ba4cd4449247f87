/*
 * Holds a place's type and link; nothing in this class assigns them.
 */
package kg.beemobile.smarter.models;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class SocialPlace {
    private String type;
    private String link;

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }
}
