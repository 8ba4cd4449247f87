/*
 * Finds MainActivity's next button, city label and progress bar in the given source, stores them
 * in the activity's fields and sends clicks on the first two to onNextButtonClick and
 * onCityTextClick. unbind undoes all of this: it clears the fields and listeners and may run only
 * once.
 */
package kg.beemobile.smarter.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View nextButtonView;
  private View cityChooseView;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method for that error.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextButton' and method 'onNextButtonClick'");
    target.nextButton = finder.castView(view, R.id.btn_next, "field 'nextButton'", Button.class);
    nextButtonView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not restart the
    // process twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.customView, "field 'cityChoose' and method 'onCityTextClick'");
    target.cityChoose = finder.castView(view, R.id.customView, "field 'cityChoose'", TextView.class);
    cityChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityTextClick();
      }
    });
    // The progress bar has no click handler, so it is looked up and cast in one step and no view
    // reference is kept.
    target.progressBar = finder.findRequiredViewAsType(source, R.id.main_scr_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nextButton = null;
    target.cityChoose = null;
    target.progressBar = null;

    // Removing the listeners drops their hold on target, so the views no longer keep the activity
    // reachable.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    cityChooseView.setOnClickListener(null);
    cityChooseView = null;

    this.target = null;
  }
}
