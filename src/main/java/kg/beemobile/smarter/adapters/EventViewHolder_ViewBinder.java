/*
 * Gives ButterKnife a binder for EventViewHolder that creates an EventViewHolder_ViewBinding,
 * which does the view lookups and is returned as the Unbinder.
 */
package kg.beemobile.smarter.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EventViewHolder_ViewBinder implements ViewBinder<EventViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EventViewHolder target, Object source) {
    return new EventViewHolder_ViewBinding<>(target, finder, source);
  }
}
