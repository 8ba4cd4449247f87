/*
 * Sets EventsFragment's event list and progress bar from views in source, using the same ids that
 * the fragment's @BindView fields name. unbind nulls both fields and then target, and throws if it
 * is called a second time.
 */
package kg.beemobile.smarter.fragments;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class EventsFragment_ViewBinding<T extends EventsFragment> implements Unbinder {
  protected T target;

  public EventsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.events_list, "field 'mRecyclerView'", RecyclerView.class);
    // The quoted name is used in the exception if progress_bar is missing or is not a ProgressBar.
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.progressBar = null;

    this.target = null;
  }
}
