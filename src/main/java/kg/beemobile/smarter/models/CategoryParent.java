/*
 * Parent row of an expandable category list. Its childs list serves as the child items shown under
 * it, and every parent starts collapsed.
 */
package kg.beemobile.smarter.models;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.List;

public class CategoryParent implements ParentListItem {

    private String title;

    private String slug;

    private List<CategoryChild> childs;

    /**
     * A redirect category opens redirect_url instead of its events.
     */
    private boolean is_redirect;

    private String redirect_url;

    public String getTitle() {
        return title;
    }

    public String getSlug() {
        return slug;
    }

    public List<CategoryChild> getChilds() {
        return childs;
    }

    public boolean is_redirect() {
        return is_redirect;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    @Override
    public List<?> getChildItemList() {
        // Returns the same list object as getChilds, so a change made through one shows in the
        // other.
        return childs;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
