/*
 * Holds a list of Event objects; nothing in the class assigns it.
 */
package kg.beemobile.smarter.models;

import java.util.List;

public class EventsResponse {

    private List<Event> events;

    public List<Event> getEvents() {
        return events;
    }
}
