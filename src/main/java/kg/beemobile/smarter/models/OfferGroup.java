/*
 * Groups offers under a title for an expandable list: the group is a parent row and its offers are
 * the child rows.
 */
package kg.beemobile.smarter.models;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.List;

import org.parceler.Parcel;

/**
 * Offers under one group title. A null group means the offers are not grouped.
 */
@Parcel(Parcel.Serialization.BEAN)
public class OfferGroup implements ParentListItem {

    private String group;

    private List<Offer> offers;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    @Override
    public List<?> getChildItemList() {
        // Returns the same list object as getOffers, not a copy, and null until setOffers is
        // called.
        return offers;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Every group starts collapsed.
        return false;
    }
}
