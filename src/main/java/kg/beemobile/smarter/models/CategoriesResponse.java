/*
 * Wrapper holding the list of parent categories, returned as is.
 */
package kg.beemobile.smarter.models;

import java.util.List;

public class CategoriesResponse {

    private List<CategoryParent> categories;

    public List<CategoryParent> getCategories() {
        return categories;
    }
}
