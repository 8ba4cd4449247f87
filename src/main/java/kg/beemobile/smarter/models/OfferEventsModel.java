package kg.beemobile.smarter.models;

import org.parceler.Parcel;

/**
 * Reply to a coupon order: the order with its price and event, as OfferSellsEventModel.
 */
@Parcel(Parcel.Serialization.BEAN)
public class OfferEventsModel {

    private OfferSellsEventModel events;

    public OfferSellsEventModel getEvents() {
        return events;
    }

    public void setEvents(OfferSellsEventModel events) {
        this.events = events;
    }
}
