/*
 * Binds the progressBar1 view to ProgressBarViewHolder.progressBar and throws if that view is
 * missing or is not a ProgressBar; unbind nulls the field and target, and throws if it is
 * repeated.
 */
package kg.beemobile.smarter.adapters;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

/**
 * Binds the views of the loading row to the fields of ProgressBarViewHolder.
 */
public class ProgressBarViewHolder_ViewBinding<T extends ProgressBarViewHolder> implements Unbinder {
  protected T target;

  public ProgressBarViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;

    this.target = null;
  }
}
