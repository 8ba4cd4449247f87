/*
 * Creates the Unbinder for a CityNameHolder, handing on the target, the Finder and the view source
 * to bind from.
 */
package kg.beemobile.smarter.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CityNameHolder_ViewBinder implements ViewBinder<CityNameHolder> {
  @Override
  public Unbinder bind(Finder finder, CityNameHolder target, Object source) {
    return new CityNameHolder_ViewBinding<>(target, finder, source);
  }
}
