/*
 * Binds the country_name TextView to CountryNameHolder.textView and lets unbind null it once; a
 * later unbind throws because target is already null.
 */
package kg.beemobile.smarter.adapters;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

/**
 * Binds the views of a country row to the fields of CountryNameHolder.
 */
public class CountryNameHolder_ViewBinding<T extends CountryNameHolder> implements Unbinder {
  protected T target;

  public CountryNameHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Construction throws if the row has no country_name view or if that view is not a TextView.
    target.textView = finder.findRequiredViewAsType(source, R.id.country_name, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;

    this.target = null;
  }
}
