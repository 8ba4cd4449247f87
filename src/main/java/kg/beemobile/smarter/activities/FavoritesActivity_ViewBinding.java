/*
 * Fills the FavoritesActivity fields marked with BindView from the given source and routes clicks
 * on button_event_day to onEventDayClick. unbind undoes this by nulling each field and detaching
 * the click listener. One binding object can be unbound only once.
 */
package kg.beemobile.smarter.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class FavoritesActivity_ViewBinding<T extends FavoritesActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View buttonEventDayView;

  public FavoritesActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view has another type. The quoted
    // text names the field in that failure.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.fav_list, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar_active_coupon, "field 'toolbar'", Toolbar.class);
    target.nullCouponText = finder.findRequiredViewAsType(source, R.id.null_coupon_text, "field 'nullCouponText'", TextView.class);
    target.activeText = finder.findRequiredViewAsType(source, R.id.active_text, "field 'activeText'", TextView.class);
    // A single lookup serves both the buttonEventDay field and the onEventDayClick handler.
    View view = finder.findRequiredView(source, R.id.button_event_day, "field 'buttonEventDay' and method 'onEventDayClick'");
    target.buttonEventDay = finder.castView(view, R.id.button_event_day, "field 'buttonEventDay'", TextView.class);
    buttonEventDayView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not call
    // onEventDayClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEventDayClick();
      }
    });
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.emptyContainer = finder.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'");
    target.paginationButtons = finder.findRequiredViewAsType(source, R.id.pagination_buttons, "field 'paginationButtons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.toolbar = null;
    target.nullCouponText = null;
    target.activeText = null;
    target.buttonEventDay = null;
    target.progressBar = null;
    target.emptyContainer = null;
    target.paginationButtons = null;

    // Detaching the listener stops the view from keeping a reference to the activity after
    // unbinding.
    buttonEventDayView.setOnClickListener(null);
    buttonEventDayView = null;

    this.target = null;
  }
}
