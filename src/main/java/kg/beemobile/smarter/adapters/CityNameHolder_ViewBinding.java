/*
 * Binds a city row's name text to CityNameHolder.city and the image with id check to imageView;
 * unbind clears both fields and then target.
 */
package kg.beemobile.smarter.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

/**
 * Binds the views of a city row to the fields of CityNameHolder.
 */
public class CityNameHolder_ViewBinding<T extends CityNameHolder> implements Unbinder {
  protected T target;

  public CityNameHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.city = finder.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    // The field is named imageView, but the view is looked up by id check; the quoted string names
    // the field, not the id.
    target.imageView = finder.findRequiredViewAsType(source, R.id.check, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.city = null;
    target.imageView = null;

    this.target = null;
  }
}
