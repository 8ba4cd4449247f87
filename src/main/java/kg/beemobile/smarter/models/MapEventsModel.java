package kg.beemobile.smarter.models;

import java.util.List;

/**
 * Events for the map tab; each carries its place with the marker position.
 */
public class MapEventsModel {

    private List<EventDetail> events;

    public List<EventDetail> getEvents() {
        return events;
    }
}
