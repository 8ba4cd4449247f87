/*
 * Wires up the event detail screen. The constructor looks up each view by id and stores it in the
 * activity's fields, attaches click handlers that call the activity's methods, and resolves two
 * colors through the given resources and theme. Views that get a handler are also kept in private
 * fields, because unbind has to reach them to remove their listeners. unbind sets every view field
 * to null, detaches the ten listeners and clears target, after which the binding cannot be used
 * again. unbind may be called only once.
 */
package kg.beemobile.smarter.activities;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import kg.beemobile.smarter.R;

import me.relex.circleindicator.CircleIndicator;

public class EventDetailActivity_ViewBinding<T extends EventDetailActivity> implements Unbinder {
  /**
   * Set back to null by unbind, where a null value marks the binding as already released.
   */
  protected T target;

  /**
   * These ten views have click handlers. They are kept only so that unbind can detach the
   * listeners; views that are just looked up need no such field.
   */
  private View buyButtonView;
  private View offersButtonView;
  private View descriptionButtonView;
  private View featuresView;
  private View questionView;
  private View toMarkerView;
  private View socialView;
  private View firstSocialView;
  private View secondSocialView;
  private View thirdSocialView;

  /**
   * target is final so the anonymous click listeners can capture it. res and theme are used only
   * for the two color lookups at the end.
   */
  public EventDetailActivity_ViewBinding(final T target, Finder finder, Object source,
      Resources res, Resources.Theme theme) {
    this.target = target;

    // Reused for each clickable view. It holds the raw lookup, which is both cast into the
    // activity's field and given the listener.
    View view;
    target.kopilkaInfo = finder.findRequiredViewAsType(source, R.id.kopilka_info, "field 'kopilkaInfo'", LinearLayout.class);
    target.kopilkaBonuses = finder.findRequiredViewAsType(source, R.id.kopilka_bonuses, "field 'kopilkaBonuses'", TextView.class);
    target.toolbar_detail = finder.findRequiredViewAsType(source, R.id.toolbar_detail, "field 'toolbar_detail'", Toolbar.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title_detail, "field 'title'", TextView.class);
    target.imageViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'imageViewPager'", ViewPager.class);
    target.realPrice = finder.findRequiredViewAsType(source, R.id.real_price, "field 'realPrice'", TextView.class);
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // Button. The quoted strings name the field and the handler in those errors.
    view = finder.findRequiredView(source, R.id.button_buy, "field 'buttonBuy' and method 'onBuyButtonClick'");
    target.buttonBuy = finder.castView(view, R.id.button_buy, "field 'buttonBuy'", Button.class);
    buyButtonView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap calls onBuyButtonClick once. The same pattern is repeated for each clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBuyButtonClick();
      }
    });
    target.sellEnd = finder.findRequiredViewAsType(source, R.id.sell_end, "field 'sellEnd'", TextView.class);
    target.countPurchases = finder.findRequiredViewAsType(source, R.id.count_purchases, "field 'countPurchases'", TextView.class);
    // terms is a WebView, as are descriptionInfo and featuresInfo. The type check throws if the
    // layout uses a different widget for any of them.
    target.terms = finder.findRequiredViewAsType(source, R.id.terms, "field 'terms'", WebView.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.offersList = finder.findRequiredViewAsType(source, R.id.offers_list, "field 'offersList'", TextView.class);
    // The field is a LinearLayout and the handler is on that whole view, so a tap anywhere inside
    // it calls onOffersButtonClick.
    view = finder.findRequiredView(source, R.id.offers_button, "field 'offersButton' and method 'onOffersButtonClick'");
    target.offersButton = finder.castView(view, R.id.offers_button, "field 'offersButton'", LinearLayout.class);
    offersButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onOffersButtonClick();
      }
    });
    target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // One view serves as both the descriptionButton field and the click target; it is a TextView
    // that acts as a button.
    view = finder.findRequiredView(source, R.id.description_button, "field 'descriptionButton' and method 'onDescriptionTextClick'");
    target.descriptionButton = finder.castView(view, R.id.description_button, "field 'descriptionButton'", TextView.class);
    descriptionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDescriptionTextClick();
      }
    });
    target.descriptionInfo = finder.findRequiredViewAsType(source, R.id.description_info, "field 'descriptionInfo'", WebView.class);
    view = finder.findRequiredView(source, R.id.features, "field 'features' and method 'onFeatureTextClick'");
    target.features = finder.castView(view, R.id.features, "field 'features'", TextView.class);
    featuresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onFeatureTextClick();
      }
    });
    target.featuresInfo = finder.findRequiredViewAsType(source, R.id.features_info, "field 'featuresInfo'", WebView.class);
    target.relativeLayout = finder.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The field name questionButton differs from the id question. Only the id decides which view
    // is found.
    view = finder.findRequiredView(source, R.id.question, "field 'questionButton' and method 'onQuestionClick'");
    target.questionButton = finder.castView(view, R.id.question, "field 'questionButton'", TextView.class);
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onQuestionClick();
      }
    });
    target.circleText = finder.findRequiredViewAsType(source, R.id.circle_text, "field 'circleText'", TextView.class);
    // toMarker is an ImageButton, and its taps call onMarkerInCenter.
    view = finder.findRequiredView(source, R.id.to_marker, "field 'toMarker' and method 'onMarkerInCenter'");
    target.toMarker = finder.castView(view, R.id.to_marker, "field 'toMarker'", ImageButton.class);
    toMarkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onMarkerInCenter();
      }
    });
    target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.currencySign = finder.findRequiredViewAsType(source, R.id.сurrency_sign, "field 'currencySign'", ImageView.class);
    // The social header gets its own handler. Each of the three link views below also gets a
    // separate handler, one for each link position.
    view = finder.findRequiredView(source, R.id.social, "field 'social' and method 'onSocialClick'");
    target.social = finder.castView(view, R.id.social, "field 'social'", TextView.class);
    socialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSocialClick();
      }
    });
    view = finder.findRequiredView(source, R.id.first_social, "field 'f_social' and method 'onFirstLinkClick'");
    target.f_social = finder.castView(view, R.id.first_social, "field 'f_social'", TextView.class);
    firstSocialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onFirstLinkClick();
      }
    });
    view = finder.findRequiredView(source, R.id.second_social, "field 's_social' and method 'onSecondLinkClick'");
    target.s_social = finder.castView(view, R.id.second_social, "field 's_social'", TextView.class);
    secondSocialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSecondLinkClick();
      }
    });
    view = finder.findRequiredView(source, R.id.third_social, "field 't_social' and method 'onThirdLinkClick'");
    target.t_social = finder.castView(view, R.id.third_social, "field 't_social'", TextView.class);
    thirdSocialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onThirdLinkClick();
      }
    });

    // Both colors are resolved once, at bind time, using the theme passed in. They are plain ints,
    // so unbind leaves them as they are.
    target.grayColor = Utils.getColor(res, theme, R.color.gray);
    target.yellow = Utils.getColor(res, theme, R.color.yellow);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting these fields to null releases the activity's references to the view tree.
    target.kopilkaInfo = null;
    target.kopilkaBonuses = null;
    target.toolbar_detail = null;
    target.title = null;
    target.imageViewPager = null;
    target.realPrice = null;
    target.buttonBuy = null;
    target.sellEnd = null;
    target.countPurchases = null;
    target.terms = null;
    target.price = null;
    target.offersList = null;
    target.offersButton = null;
    target.address = null;
    target.time = null;
    target.phone = null;
    target.descriptionButton = null;
    target.descriptionInfo = null;
    target.features = null;
    target.featuresInfo = null;
    target.relativeLayout = null;
    target.progressBar = null;
    target.scrollView = null;
    target.questionButton = null;
    target.circleText = null;
    target.toMarker = null;
    target.indicator = null;
    target.currencySign = null;
    target.social = null;
    target.f_social = null;
    target.s_social = null;
    target.t_social = null;

    // Removing each listener drops that listener's captured reference to target, and then the
    // stored view is cleared. This depends on the constructor having set all ten view fields.
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
    offersButtonView.setOnClickListener(null);
    offersButtonView = null;
    descriptionButtonView.setOnClickListener(null);
    descriptionButtonView = null;
    featuresView.setOnClickListener(null);
    featuresView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    toMarkerView.setOnClickListener(null);
    toMarkerView = null;
    socialView.setOnClickListener(null);
    socialView = null;
    firstSocialView.setOnClickListener(null);
    firstSocialView = null;
    secondSocialView.setOnClickListener(null);
    secondSocialView = null;
    thirdSocialView.setOnClickListener(null);
    thirdSocialView = null;

    // Cleared last, so any later unbind call fails at the check above.
    this.target = null;
  }
}
