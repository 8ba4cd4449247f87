/*
 * Looks up the five views of TerminalBuyActivity through Butter Knife's Finder and stores them in
 * the activity's package-visible fields, then clears them again on unbind. All binding happens in
 * the constructor. unbind may run only once, because a second call finds target already null and
 * throws.
 */
package kg.beemobile.smarter.activities;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class TerminalBuyActivity_ViewBinding<T extends TerminalBuyActivity> implements Unbinder {
  protected T target;

  public TerminalBuyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: the finder throws if the id is absent from the source or the view
    // is not of the given class. The quoted field name goes into that error message.
    target.toolbarPaymentTerminal = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbarPaymentTerminal'", Toolbar.class);
    target.terminal_number = finder.findRequiredViewAsType(source, R.id.terminal_number, "field 'terminal_number'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.terminal_list, "field 'mRecyclerView'", RecyclerView.class);
    target.progressBarTerminal = finder.findRequiredViewAsType(source, R.id.progress_bar_terminal, "field 'progressBarTerminal'", ProgressBar.class);
    target.scrollViewTerminal = finder.findRequiredViewAsType(source, R.id.scroll_terminal_buy, "field 'scrollViewTerminal'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarPaymentTerminal = null;
    target.terminal_number = null;
    target.mRecyclerView = null;
    target.progressBarTerminal = null;
    target.scrollViewTerminal = null;

    this.target = null;
  }
}
