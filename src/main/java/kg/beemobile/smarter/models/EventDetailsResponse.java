/*
 * Gson fills eventDetail from the JSON key "event", and the class exposes it only through a
 * getter.
 */
package kg.beemobile.smarter.models;

import com.google.gson.annotations.SerializedName;

public class EventDetailsResponse {

    @SerializedName("event")
    private EventDetail eventDetail;

    public EventDetail getEventDetail() {
        return eventDetail;
    }
}
