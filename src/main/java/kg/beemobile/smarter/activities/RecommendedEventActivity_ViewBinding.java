/*
 * Fills RecommendedEventActivity's toolbar, event list, coupon title and image fields with the
 * views found in source. unbind sets all four fields back to null and then clears target, so the
 * binding can be undone only once.
 */
package kg.beemobile.smarter.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;

import kg.beemobile.smarter.R;

/**
 * Binds the views of the recommended-events screen to the fields of RecommendedEventActivity.
 */
public class RecommendedEventActivity_ViewBinding<T extends RecommendedEventActivity> implements Unbinder {
  protected T target;

  public RecommendedEventActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.events_list, "field 'mRecyclerView'", RecyclerView.class);
    target.titleBuyCoupon = finder.findRequiredViewAsType(source, R.id.title_buy_coupon, "field 'titleBuyCoupon'", TextView.class);
    // The view with id event_buy_image must be a Fresco SimpleDraweeView, or this lookup throws.
    target.eventBuyImage = finder.findRequiredViewAsType(source, R.id.event_buy_image, "field 'eventBuyImage'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mRecyclerView = null;
    target.titleBuyCoupon = null;
    target.eventBuyImage = null;

    this.target = null;
  }
}
