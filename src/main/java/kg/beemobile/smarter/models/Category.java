/*
 * Declares the title and slug getters that category types must supply.
 */
package kg.beemobile.smarter.models;

public interface Category {
    public String getTitle();
    public String getSlug();
}
