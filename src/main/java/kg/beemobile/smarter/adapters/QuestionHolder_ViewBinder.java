/*
 * Lets ButterKnife bind a QuestionHolder by creating a QuestionHolder_ViewBinding, which is also
 * returned as the unbinder.
 */
package kg.beemobile.smarter.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionHolder_ViewBinder implements ViewBinder<QuestionHolder> {
  @Override public Unbinder bind(Finder finder, QuestionHolder target, Object source) {
    return new QuestionHolder_ViewBinding<>(target, finder, source);
  }
}
