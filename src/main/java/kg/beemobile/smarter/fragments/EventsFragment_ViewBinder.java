/*
 * Gives Butter Knife a way to bind EventsFragment: each bind builds an EventsFragment_ViewBinding,
 * which is also the Unbinder it returns.
 */
package kg.beemobile.smarter.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EventsFragment_ViewBinder implements ViewBinder<EventsFragment> {
  @Override public Unbinder bind(Finder finder, EventsFragment target, Object source) {
    return new EventsFragment_ViewBinding<>(target, finder, source);
  }
}
