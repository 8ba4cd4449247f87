/*
 * Finds the five required views of KopilkaActivity through a Finder and stores them in its
 * @BindView fields, then clears them again in unbind. A second unbind throws
 * IllegalStateException, because the stored target is nulled at the end of the first.
 */
package kg.beemobile.smarter.activities;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class KopilkaActivity_ViewBinding<T extends KopilkaActivity> implements Unbinder {
  /**
   * A null value here marks that unbind has already run.
   */
  protected T target;

  public KopilkaActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is missing from source or the
    // view has another type.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar_kopilka, "field 'toolbar'", Toolbar.class);
    target.kopilkaNumber = finder.findRequiredViewAsType(source, R.id.kopilka_number, "field 'kopilkaNumber'", EditText.class);
    target.shutOff = finder.findRequiredViewAsType(source, R.id.shut_off, "field 'shutOff'", Button.class);
    target.scrollKopilka = finder.findRequiredViewAsType(source, R.id.scroll_kopilka, "field 'scrollKopilka'", NestedScrollView.class);
    target.progressBarKopilka = finder.findRequiredViewAsType(source, R.id.progress_bar_kopilka, "field 'progressBarKopilka'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.kopilkaNumber = null;
    target.shutOff = null;
    target.scrollKopilka = null;
    target.progressBarKopilka = null;

    this.target = null;
  }
}
