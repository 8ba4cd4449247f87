/*
 * Puts the view with id toolbar_politics into PoliticsActivity.toolbar, and throws if that view is
 * missing or is not a Toolbar; unbind nulls the field and throws if it is called a second time.
 */
package kg.beemobile.smarter.activities;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class PoliticsActivity_ViewBinding<T extends PoliticsActivity> implements Unbinder {
  protected T target;

  public PoliticsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar_politics, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    this.target = null;
  }
}
