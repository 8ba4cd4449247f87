package kg.beemobile.smarter.activities;

import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class BonusActivity_ViewBinding<T extends BonusActivity> implements Unbinder {
  protected T target;

  public BonusActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar_bonus, "field 'toolbar'", Toolbar.class);
    target.bonusCount = finder.findRequiredViewAsType(source, R.id.bonus_count, "field 'bonusCount'", TextView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.bonusCount = null;
    target.progressBar = null;

    this.target = null;
  }
}
