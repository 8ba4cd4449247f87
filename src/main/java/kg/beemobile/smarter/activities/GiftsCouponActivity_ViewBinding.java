/*
 * Fills the seven GiftsCouponActivity fields marked with BindView from the given source. It sets
 * no click listener, because setButtonEventDay wires that button itself. unbind nulls the same
 * seven fields.
 */
package kg.beemobile.smarter.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class GiftsCouponActivity_ViewBinding<T extends GiftsCouponActivity> implements Unbinder {
  protected T target;

  public GiftsCouponActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view has another type. The quoted
    // text names the field in the error.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.gifts_coupon_list, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar_inactive_coupon, "field 'toolbar'", Toolbar.class);
    target.nullCouponText = finder.findRequiredViewAsType(source, R.id.null_coupon_text_gifts, "field 'nullCouponText'", TextView.class);
    target.activeText = finder.findRequiredViewAsType(source, R.id.active_text, "field 'activeText'", TextView.class);
    target.buttonEventDay = finder.findRequiredViewAsType(source, R.id.button_event_day, "field 'buttonEventDay'", TextView.class);
    // The untyped lookup returns a plain View, which matches the emptyContainer field's declared
    // type.
    target.emptyContainer = finder.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'");
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.toolbar = null;
    target.nullCouponText = null;
    target.activeText = null;
    target.buttonEventDay = null;
    target.emptyContainer = null;
    target.progressBar = null;

    this.target = null;
  }
}
