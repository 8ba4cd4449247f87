/*
 * Callback that receives the Event the user tapped in a list.
 */
package kg.beemobile.smarter;

import kg.beemobile.smarter.models.Event;

public interface EventClickListener {
    void onEventClick(Event event);
}
