package kg.beemobile.smarter.activities;

import android.content.Context;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands ButterKnife a binding object for an EventDetailActivity, with the resources its colours need.
 */
public final class EventDetailActivity_ViewBinder implements ViewBinder<EventDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, EventDetailActivity target, Object source) {
    Context context = finder.getContext(source);
    return new EventDetailActivity_ViewBinding<>(target, finder, source, context.getResources(), context.getTheme());
  }
}
