/*
 * Creates the Unbinder for a CountryNameHolder, passing on the target, the Finder and the source
 * holding its views.
 */
package kg.beemobile.smarter.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CountryNameHolder_ViewBinder implements ViewBinder<CountryNameHolder> {
  @Override
  public Unbinder bind(Finder finder, CountryNameHolder target, Object source) {
    return new CountryNameHolder_ViewBinding<>(target, finder, source);
  }
}
