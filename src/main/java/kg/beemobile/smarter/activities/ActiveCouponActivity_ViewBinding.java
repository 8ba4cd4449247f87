/*
 * Looks up each annotated view of ActiveCouponActivity by id, assigns it to the activity's field
 * and wires the event-day click; unbind undoes all of it.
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

public class ActiveCouponActivity_ViewBinding<T extends ActiveCouponActivity> implements Unbinder {

  protected T target;

  private View buttonEventDayView;

  public ActiveCouponActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, quoting the field name, if a view is missing or of the wrong
    // type, so layout id changes show up at bind time.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.coupon_list, "field 'mRecyclerView'", RecyclerView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar_active_coupon, "field 'toolbar'", Toolbar.class);
    target.nullCouponText = finder.findRequiredViewAsType(source, R.id.null_coupon_text, "field 'nullCouponText'", TextView.class);
    target.activeText = finder.findRequiredViewAsType(source, R.id.active_text, "field 'activeText'", TextView.class);
    // The event-day view is both a field and a click target, so it is kept here to detach its
    // listener later.
    View view = finder.findRequiredView(source, R.id.button_event_day, "field 'buttonEventDay' and method 'onEventDayClick'");
    target.buttonEventDay = finder.castView(view, R.id.button_event_day, "field 'buttonEventDay'", TextView.class);
    buttonEventDayView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so onEventDayClick isn't run twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventDayClick();
      }
    });
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'",
        ProgressBar.class);
    // emptyContainer is a plain View, so no cast is needed.
    target.emptyContainer = finder.findRequiredView(source, R.id.empty_container, "field 'emptyContainer'");
    target.paginationButtons = finder.findRequiredViewAsType(source, R.id.pagination_buttons, "field 'paginationButtons'",
        LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.toolbar = null;
    target.nullCouponText = null;
    target.activeText = null;
    target.buttonEventDay = null;
    target.progressBar = null;
    target.emptyContainer = null;
    target.paginationButtons = null;

    // Removing the listener keeps the view from holding on to the activity after unbinding.
    buttonEventDayView.setOnClickListener(null);
    buttonEventDayView = null;

    this.target = null;
  }
}
