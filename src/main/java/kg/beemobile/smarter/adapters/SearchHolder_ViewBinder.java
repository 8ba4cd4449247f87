/*
 * Answers each ButterKnife bind call with a new SearchHolder_ViewBinding, which fills the holder's
 * view fields and later clears them.
 */
package kg.beemobile.smarter.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchHolder_ViewBinder implements ViewBinder<SearchHolder> {
  @Override public Unbinder bind(Finder finder, SearchHolder target, Object source) {
    return new SearchHolder_ViewBinding<>(target, finder, source);
  }
}
