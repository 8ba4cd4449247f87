/*
 * Read-only holder of an item's pk, title, slug and image URL; nothing in the class assigns them,
 * so without deserialization they stay 0 and null.
 */
package kg.beemobile.smarter.models;

public class FavoriteObjectModel {

    private long pk;

    private String title;

    private String slug;

    /**
     * Image URL.
     */
    private String image;

    public long getPk() {
        return pk;
    }

    public String getTitle() {
        return title;
    }

    public String getSlug() {
        return slug;
    }

    public String getImage() {
        return image;
    }
}
