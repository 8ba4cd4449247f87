/*
 * Connects OfferSellActivity's view fields and click methods to the inflated layout, and undoes
 * that connection. The constructor finds each required view by id and stores it in the activity's
 * field after a type check. For the five clickable views it also keeps its own reference and
 * installs a listener that calls the matching activity method. unbind clears the same fields and
 * listeners, and it can run only once.
 */
package kg.beemobile.smarter.activities;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;

import kg.beemobile.smarter.R;

public class OfferSellActivity_ViewBinding<T extends OfferSellActivity> implements Unbinder {
  /**
   * The activity being filled; set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept here so that unbind can remove the click listeners after the activity's own fields have
   * been nulled.
   */
  private View sellButtonView;
  private View plusButtonView;
  private View minusButtonView;
  private View buyOfPresentView;
  private View promoCodeView;

  public OfferSellActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view has another type; the
    // quoted text names the field in that error.
    target.offerImageSell = finder.findRequiredViewAsType(source, R.id.offer_image_sell, "field 'offerImageSell'", SimpleDraweeView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar_offer_sell, "field 'toolbar'", Toolbar.class);
    target.offerTitle = finder.findRequiredViewAsType(source, R.id.offer_title, "field 'offerTitle'", TextView.class);
    target.offerCountPurchases = finder.findRequiredViewAsType(source, R.id.offer_count_purchases, "field 'offerCountPurchases'", TextView.class);
    target.offerLeft = finder.findRequiredViewAsType(source, R.id.offer_left, "field 'offerLeft'", TextView.class);
    target.offerRealPrice = finder.findRequiredViewAsType(source, R.id.offer_real_price, "field 'offerRealPrice'", TextView.class);
    target.offerPrice = finder.findRequiredViewAsType(source, R.id.offer_price, "field 'offerPrice'", TextView.class);
    target.scrollOfferSell = finder.findRequiredViewAsType(source, R.id.scroll_offer_sell, "field 'scrollOfferSell'", NestedScrollView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // Clickable views are found as plain Views and then cast, so one lookup serves both the field
    // and the listener.
    View view = finder.findRequiredView(source, R.id.button_buy, "field 'sellButton' and method 'onOfferBuyClick'");
    target.sellButton = finder.castView(view, R.id.button_buy, "field 'sellButton'", Button.class);
    sellButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, which guards the purchase request against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfferBuyClick();
      }
    });
    target.countSize = finder.findRequiredViewAsType(source, R.id.count_size, "field 'countSize'", TextView.class);
    view = finder.findRequiredView(source, R.id.plus, "field 'plusButton' and method 'onPlusClick'");
    target.plusButton = finder.castView(view, R.id.plus, "field 'plusButton'", ImageButton.class);
    plusButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusClick();
      }
    });
    view = finder.findRequiredView(source, R.id.minus, "field 'minusButton' and method 'onMinusClick'");
    target.minusButton = finder.castView(view, R.id.minus, "field 'minusButton'", ImageButton.class);
    minusButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusClick();
      }
    });
    view = finder.findRequiredView(source, R.id.buy_of_present, "field 'buyOfPresent' and method 'onBuyForPresentClick'");
    target.buyOfPresent = finder.castView(view, R.id.buy_of_present, "field 'buyOfPresent'", TextView.class);
    buyOfPresentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyForPresentClick();
      }
    });
    view = finder.findRequiredView(source, R.id.promo_code, "field 'promoCodeMaterial' and method 'onPromoCodeClick'");
    target.promoCodeMaterial = finder.castView(view, R.id.promo_code, "field 'promoCodeMaterial'", TextView.class);
    promoCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromoCodeClick();
      }
    });
    target.balanceForOffer = finder.findRequiredViewAsType(source, R.id.balance_for_offer, "field 'balanceForOffer'", TextView.class);
    target.offerPriceUpdate = finder.findRequiredViewAsType(source, R.id.offer_price_update, "field 'offerPriceUpdate'", TextView.class);
    target.x = finder.findRequiredViewAsType(source, R.id.x, "field 'x'", TextView.class);
    target.valuta = finder.findRequiredViewAsType(source, R.id.valuta_offer_sell, "field 'valuta'", ImageView.class);
    // Bound as a plain View, so no cast or type check is done.
    target.presentLayout = finder.findRequiredView(source, R.id.present_layout, "field 'presentLayout'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor set, so the activity keeps no reference to the layout's
    // views.
    target.offerImageSell = null;
    target.toolbar = null;
    target.offerTitle = null;
    target.offerCountPurchases = null;
    target.offerLeft = null;
    target.offerRealPrice = null;
    target.offerPrice = null;
    target.scrollOfferSell = null;
    target.progressBar = null;
    target.sellButton = null;
    target.countSize = null;
    target.plusButton = null;
    target.minusButton = null;
    target.buyOfPresent = null;
    target.promoCodeMaterial = null;
    target.balanceForOffer = null;
    target.offerPriceUpdate = null;
    target.x = null;
    target.valuta = null;
    target.presentLayout = null;

    // Listeners are removed through the kept references, because the activity's fields are already
    // null at this point.
    sellButtonView.setOnClickListener(null);
    sellButtonView = null;
    plusButtonView.setOnClickListener(null);
    plusButtonView = null;
    minusButtonView.setOnClickListener(null);
    minusButtonView = null;
    buyOfPresentView.setOnClickListener(null);
    buyOfPresentView = null;
    promoCodeView.setOnClickListener(null);
    promoCodeView = null;

    // Clearing target last is what makes any later unbind throw.
    this.target = null;
  }
}
