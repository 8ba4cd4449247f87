/*
 * Answers each ButterKnife bind call for a CategoriesFragment by creating a
 * CategoriesFragment_ViewBinding from the target, finder and source, and returning it as the
 * Unbinder.
 */
package kg.beemobile.smarter.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoriesFragment_ViewBinder implements ViewBinder<CategoriesFragment> {
  @Override public Unbinder bind(Finder finder, CategoriesFragment target, Object source) {
    return new CategoriesFragment_ViewBinding<>(target, finder, source);
  }
}
