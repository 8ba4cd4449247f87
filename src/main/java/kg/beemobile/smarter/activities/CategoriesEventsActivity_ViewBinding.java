package kg.beemobile.smarter.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

/**
 * Binds the views of the category events screen to the fields of CategoriesEventsActivity.
 */
public class CategoriesEventsActivity_ViewBinding<T extends CategoriesEventsActivity> implements Unbinder {
  protected T target;

  public CategoriesEventsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.events_list, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.toolbar = null;
    target.progressBar = null;

    this.target = null;
  }
}
