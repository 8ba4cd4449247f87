/*
 * Shows one offer for purchase, lets the user choose how many units to buy, and sends the order to
 * the server before handing the reply to the payment screen. onCreate reads the offer and its
 * image URL from the intent. If a user is cached it fills the screen at once; otherwise it asks
 * the server to confirm the session and fills the screen from the reply. The plus and minus
 * buttons change mCount, and updatePriceView recomputes the total and runs four visibility helpers
 * in a fixed order to show or hide the quantity controls against limit. Two dialogs collect a gift
 * email, which is kept for the purchase request, and a promo code, which is sent to the server at
 * once; every network call shares one CompositeSubscription that onDestroy cancels.
 */
package kg.beemobile.smarter.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Locale;

import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.models.Offer;
import kg.beemobile.smarter.models.OfferEventsModel;
import kg.beemobile.smarter.models.UserData;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import org.parceler.Parcels;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OfferSellActivity extends BaseActivity {

    @BindView(R.id.offer_image_sell)
    SimpleDraweeView offerImageSell;
    @BindView(R.id.toolbar_offer_sell)
    Toolbar toolbar;
    @BindView(R.id.offer_title)
    TextView offerTitle;
    @BindView(R.id.offer_count_purchases)
    TextView offerCountPurchases;
    @BindView(R.id.offer_left)
    TextView offerLeft;
    @BindView(R.id.offer_real_price)
    TextView offerRealPrice;
    @BindView(R.id.offer_price)
    TextView offerPrice;
    @BindView(R.id.scroll_offer_sell)
    NestedScrollView scrollOfferSell;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.button_buy)
    Button sellButton;
    @BindView(R.id.count_size)
    TextView countSize;
    @BindView(R.id.plus)
    ImageButton plusButton;
    @BindView(R.id.minus)
    ImageButton minusButton;
    @BindView(R.id.buy_of_present)
    TextView buyOfPresent;
    @BindView(R.id.promo_code)
    TextView promoCodeMaterial;
    @BindView(R.id.balance_for_offer)
    TextView balanceForOffer;
    @BindView(R.id.offer_price_update)
    TextView offerPriceUpdate;
    /**
     * Shown and hidden together with minusButton, offerPrice and countSize by the visibility
     * helpers.
     */
    @BindView(R.id.x)
    TextView x;

    @BindView(R.id.valuta_offer_sell)
    ImageView valuta;
    @BindView(R.id.present_layout)
    View presentLayout;

    /**
     * Reassigned each time its dialog is built, and the dialog callbacks read the field rather
     * than a captured value, so each one points at the input of the dialog opened most recently.
     */
    EditText editGiftEmail;
    EditText editPromoCode;

    private static final String TAG = OfferSellActivity.class.getSimpleName();
    /**
     * Holds every network subscription this screen starts, so onDestroy can cancel any that are
     * still running.
     */
    private CompositeSubscription mCompositeSubscription;
    GoogleAnalyticsHelper analyticsHelper;
    SessionManager sessionManager;
    /**
     * Unit price copied from the offer in setOffers; updatePriceView multiplies it by mCount to
     * get the total.
     */
    private double itemPrice;
    /**
     * Offer id sent with the purchase request; set in setOffers, the same step that makes the buy
     * button visible.
     */
    long mId;
    /**
     * Quantity chosen; starts at 1. The minus button is hidden whenever it is 1, so the buttons
     * never take it below 1.
     */
    int mCount = 1;

    /**
     * Last email confirmed in the gift dialog; sent with every purchase request that follows.
     */
    String giftEmail = "";
    /**
     * Last code confirmed in the promo dialog; used only by the promo request itself.
     */
    String promoCodeText = "";
    private String eventImageUrl;
    Offer selectedOffer;

    /**
     * Units still available (sales limit minus sold). updatePriceView turns it into
     * Integer.MAX_VALUE for an offer with no limit (sales limit 0), so that offer never hides the
     * plus button; a sold-out offer (zero or less left) hides it at once.
     */
    private int limit;
    /**
     * Fetched again from the system before each use, so it holds no state between calls.
     */
    private InputMethodManager inputMgr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it
        // and throws if one is missing.
        setContentView(R.layout.activity_offer_sell);
        ButterKnife.bind(this);
        mCompositeSubscription = new CompositeSubscription();
        analyticsHelper = new GoogleAnalyticsHelper(this);
        sessionManager = new SessionManager(this);
        giftEmail = "";
        // setupToolbar uses the bound toolbar field, so it has to run after bind.
        setupToolbar();
        // May be null, in which case setOffers shows a placeholder drawable instead.
        eventImageUrl = Parcels.unwrap(getIntent().getParcelableExtra(Constants.EVENT_IMAGE_URL));
        selectedOffer = Parcels.unwrap(getIntent().getParcelableExtra(Constants.OFFER));
        // With no cached user, the offer is shown only after the server confirms the session; if
        // that call fails, the progress bar goes, the error is shown and the buy button stays hidden.
        if (sessionManager.getUser() == null) {
            isAuthenticateToBeSmart();
        } else {
            balanceForOffer.setText(getString(R.string.balance, sessionManager.getUser().getBalance()));
            setOffers();
        }
    }

    @OnClick(R.id.buy_of_present)
    public void onBuyForPresentClick() {
        // Boolean.parseBoolean(null) is false, so the custom view is not wrapped in a scroll view;
        // Continue stores the text, and Cancel only hides the keyboard and closes the dialog.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.custom_for_gift_email, Boolean.parseBoolean(null))
                .theme(Theme.LIGHT)
                .title(R.string.enter_email_receiver)
                .positiveText(R.string.continue_text)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull final DialogAction which) {
                        // editGiftEmail is assigned below, after build but before show, so by the
                        // time this runs it holds this dialog's input.
                        giftEmail = editGiftEmail.getText().toString();
                        inputMgr = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMgr.hideSoftInputFromWindow(editGiftEmail.getWindowToken(),0);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull final DialogAction which) {
                        inputMgr = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMgr.hideSoftInputFromWindow(editGiftEmail.getWindowToken(),0);
                        dialog.cancel();
                    }
                }).build();
        // The edit field lives in the dialog's own custom view, so it can be looked up only after
        // build.
        final View customView = dialog.getCustomView();
        editGiftEmail = customView.findViewById(R.id.edit_text_for_material);
        // Forces the soft keyboard open on focus (not on its loss as the dialog closes), so the
        // email can be typed at once; the dialog buttons hide it again.
        editGiftEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) return;
               inputMgr = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
        editGiftEmail.requestFocus();
        dialog.show();
    }

    @OnClick(R.id.promo_code)
    public void onPromoCodeClick() {
        // Follows the same dialog pattern as the gift email, but Continue sends the code with the
        // offer id to the server straight away. Only the reply message is toasted; the price,
        // count and balance shown are not changed.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.custom_dialog_for_promocode, Boolean.parseBoolean(null))
                .theme(Theme.LIGHT)
                .title(R.string.enter_promo_code)
                .positiveText(R.string.continue_text)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull final DialogAction which) {
                        promoCodeText = editPromoCode.getText().toString();
                        // Added to the shared subscription, so the request is dropped if the
                        // screen is destroyed before the reply arrives.
                        mCompositeSubscription.add(BesmartAPIClient.get().getPromocode(promoCodeText, selectedOffer.getId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<UserData>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e(TAG, "getPromocode failed", e);
                                        Toast.makeText(OfferSellActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onNext(UserData userData) {
                                        Toast.makeText(OfferSellActivity.this, userData.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }));
                        // The keyboard is hidden as soon as the request starts, without waiting
                        // for the reply.
                        inputMgr = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMgr.hideSoftInputFromWindow(editPromoCode.getWindowToken(),0);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull final DialogAction which) {
                        inputMgr = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMgr.hideSoftInputFromWindow(editPromoCode.getWindowToken(),0);
                        dialog.cancel();
                    }
                }).build();
        final View customView = dialog.getCustomView();
        editPromoCode = customView.findViewById(R.id.edit_text_for_material);
        editPromoCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // As in the gift dialog, the keyboard is forced open only when the field gains
                // focus.
                if (!hasFocus) return;
                inputMgr = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
        editPromoCode.requestFocus();
        dialog.show();
    }

    /**
     * Asks the server for the current session user. On success it sets the session's need-update
     * flag, stores the user, shows the balance and fills the offer; on failure the offer views
     * stay hidden.
     */
    private void isAuthenticateToBeSmart() {
        mCompositeSubscription.add(BesmartAPIClient.get().isAuthenticated()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserData>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "is authenticate completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "isAuthenticated failed", e);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(OfferSellActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UserData userData) {
                        sessionManager.setNeedUpdateView(true);
                        sessionManager.updateUser(userData.getUser());
                        balanceForOffer.setText(getString(R.string.balance, userData.getUser().getBalance()));
                        // setOffers runs only from here or from onCreate, so the offer is never
                        // filled before a user is known.
                        setOffers();
                    }
                }));
    }

    /**
     * Copies the offer into the views, shows the scroll view and buy button and hides the progress
     * bar. It ends with updatePriceView so that the quantity controls match limit from the first
     * frame.
     */
    private void setOffers() {
        mId = selectedOffer.getId();
        scrollOfferSell.setVisibility(View.VISIBLE);
        sellButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (eventImageUrl != null) {
            // Both branches use the same aspect ratio, so the header keeps its size whether the
            // image or the placeholder is shown.
            offerImageSell.setAspectRatio(1.7108108f);
            offerImageSell.setImageURI(Uri.parse(eventImageUrl));
        } else {
            // Fresco loads a local resource URI whose path is the drawable's numeric id.
            Uri uri = new Uri.Builder()
                    .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                    .path(String.valueOf(R.drawable.dummy))
                    .build();
            offerImageSell.setAspectRatio(1.7108108f);
            offerImageSell.setImageURI(uri);
        }
        offerTitle.setText(selectedOffer.getTitle());
        offerCountPurchases.setText(getString(R.string.sold, selectedOffer.getSold()));
        // A sales limit of 0 hides the remaining count, and limit is left for updatePriceView to
        // raise. Otherwise, for a limit of 10 with 7 sold, limit is 3 and the text shows 3.
        if (selectedOffer.getSalesLimit() == 0) {
            offerLeft.setVisibility(View.INVISIBLE);
        } else {
            limit = selectedOffer.getSalesLimit() - selectedOffer.getSold();
            offerLeft.setText(getString(R.string.left, limit));
        }
        // Formats with one decimal in the US locale, then drops ".0": 150.0 becomes "150" while
        // 12.5 stays "12.5". %.1f yields exactly one decimal point, so only that suffix can match.
        offerRealPrice.setText(String.format(Locale.US, "%.1f", selectedOffer.getRealPrice()).replace(".0", ""));
        // The real price and the balance get the grey currency sign, while the coloured sign goes
        // into valuta beside the current price.
        offerRealPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getCurrencySignDrawableGrey(), null);
        balanceForOffer.setCompoundDrawablesWithIntrinsicBounds(null, null, getCurrencySignDrawableGrey(), null);
        itemPrice = selectedOffer.getPrice();

        offerPrice.setText(String.format(Locale.US, "%.1f", selectedOffer.getPrice()).replace(".0", ""));
        valuta.setImageDrawable(getCurrencySignDrawable());

        updatePriceView();
    }


    /**
     * Installs the toolbar as the action bar with a white title and a back arrow;
     * getSupportActionBar returns this toolbar only after setSupportActionBar.
     */
    private void setupToolbar() {
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(R.string.buy_coupon);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's back arrow arrives as android.R.id.home and behaves like the system
            // back key; super is still called for every item.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.button_buy)
    public void onOfferBuyClick() {
        // Sends the offer id, the chosen count and giftEmail. The returned model is wrapped with
        // Parceler for PaymentOptionActivity, and this screen stays open behind it; a failure only
        // shows a toast.
        mCompositeSubscription.add(BesmartAPIClient.get().getOffers(mId, mCount, giftEmail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OfferEventsModel>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "get offers completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getOffers failed", e);
                        Toast.makeText(OfferSellActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(@NonNull OfferEventsModel offerEventsModel) {
                        Intent intent = new Intent(OfferSellActivity.this, PaymentOptionActivity.class);
                        intent.putExtra(Constants.OFFERS_MODEL, Parcels.wrap(offerEventsModel));
                        startActivity(intent);
                    }
                }));
    }


    @OnClick(R.id.plus)
    public void onPlusClick() {
        // No bound is checked here; hidePlusButtonIfNeeded, run by updatePriceView, hides plus
        // once mCount reaches limit.
        mCount++;
        updatePriceView();
    }

    @OnClick(R.id.minus)
    public void onMinusClick() {
        // No lower bound is checked here; the minus button is already hidden whenever mCount is 1.
        mCount--;
        updatePriceView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on every resume, so coming back from the payment screen is counted again.
        analyticsHelper.sendScreenName("OfferSellScreen");
    }

    /**
     * At a count of 1 with limit other than 1, only plus stays visible, so the single-unit layout
     * shows no multiplier row; the limit-1 case is handled by hideEveryThingIfNeeded.
     */
    private void hideMinusButtonIfNeeded(){
        if(mCount ==1 && limit != 1){
            minusButton.setVisibility(View.INVISIBLE);
            offerPrice.setVisibility(View.INVISIBLE);
            x.setVisibility(View.INVISIBLE);
            countSize.setVisibility(View.INVISIBLE);
            plusButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the whole quantity row once more than one unit is chosen and the count is still within
     * limit. It runs first in updatePriceView, so the hide helpers after it can override it, for
     * example by hiding plus at the limit.
     */
    private void showEveryThingIfNeeded(){
        if(mCount != 1 && mCount <= limit){
            minusButton.setVisibility(View.VISIBLE);
            offerPrice.setVisibility(View.VISIBLE);
            x.setVisibility(View.VISIBLE);
            countSize.setVisibility(View.VISIBLE);
            plusButton.setVisibility(View.VISIBLE);
        }
    }

    private void hidePlusButtonIfNeeded(){
        // Hides plus when the count reaches (or a sold-out offer already passed) what is left, so
        // the count cannot go above the limit.
        if(mCount >= limit && limit != 1){
            plusButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With exactly one unit left and one chosen, nothing can be adjusted, so the whole quantity
     * row, plus included, is hidden.
     */
    private void hideEveryThingIfNeeded(){
        if(mCount == 1 && limit ==1){
            minusButton.setVisibility(View.INVISIBLE);
            offerPrice.setVisibility(View.INVISIBLE);
            x.setVisibility(View.INVISIBLE);
            countSize.setVisibility(View.INVISIBLE);
            plusButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Recomputes the total, then runs show, hide-minus, hide-plus and hide-all in that order, with
     * later helpers overriding earlier ones. With limit 3: at 1 only plus shows, at 2 everything
     * shows, and at 3 plus hides; with limit 1 nothing shows. A total of 3 × 150.0 = 450.0 is
     * shown as "450".
     */
    private void updatePriceView() {
        // Applied again on every call, so for an unlimited offer limit always holds the maximum
        // before the helpers compare against it.
        if (selectedOffer.getSalesLimit() == 0) {
            limit = Integer.MAX_VALUE;
        }
        offerPriceUpdate.setText(String.format(Locale.US, "%.1f", mCount * itemPrice).replace(".0", ""));
        countSize.setText(String.valueOf(mCount));
        showEveryThingIfNeeded();
        hideMinusButtonIfNeeded();
        hidePlusButtonIfNeeded();
        hideEveryThingIfNeeded();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending network calls so their callbacks do not touch the views of a destroyed
        // screen; the check skips a second unsubscribe.
        if (!mCompositeSubscription.isUnsubscribed())
            mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }
}
