/*
 * Hooks the tabbed screen's toolbar, tabs and pager from source onto TabbedActivity; unbind nulls
 * all three and clears target, and throws if target is already cleared.
 */
package kg.beemobile.smarter.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.MyTabLayout;
import kg.beemobile.smarter.R;

/**
 * Binds the views of the tabbed main screen to the fields of TabbedActivity.
 */
public class TabbedActivity_ViewBinding<T extends TabbedActivity> implements Unbinder {
  protected T target;

  public TabbedActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The tabs view must be of the app's own MyTabLayout class, or the type check in this lookup
    // throws.
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", MyTabLayout.class);
    // The ViewPager is looked up under id container.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.container, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
