/*
 * Lets ButterKnife bind a ProgressBarViewHolder by creating a ProgressBarViewHolder_ViewBinding
 * for it, which is returned as the unbinder.
 */
package kg.beemobile.smarter.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProgressBarViewHolder_ViewBinder implements ViewBinder<ProgressBarViewHolder> {
  @Override public Unbinder bind(Finder finder, ProgressBarViewHolder target, Object source) {
    return new ProgressBarViewHolder_ViewBinding<>(target, finder, source);
  }
}
