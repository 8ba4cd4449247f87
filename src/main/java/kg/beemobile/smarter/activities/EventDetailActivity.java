/*
 * Shows one event's details, which it loads by the slug from the launching intent. On every resume
 * it requests the details from one of two endpoints, chosen by the session language. The response
 * fills the image pager, prices, HTML sections in WebViews, addresses, social links, bonus info,
 * the sale end date and a map marker. The Google map loads on its own, so the marker is added by
 * the response handler if the map already exists, and otherwise by onMapReady; the fields map and
 * eventDetail are the state both sides check. Every Rx request is added to one
 * CompositeSubscription, observed on the main thread and unsubscribed in onDestroy, while the buy
 * button and favorites menu branch on the session's authorized and service-login flags.
 */
package kg.beemobile.smarter.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.adapters.CustomPagerAdapter;
import kg.beemobile.smarter.fragments.WorkaroundMapFragment;
import kg.beemobile.smarter.models.EventDetail;
import kg.beemobile.smarter.models.EventDetailsResponse;
import kg.beemobile.smarter.models.FavoriteResponse;
import kg.beemobile.smarter.models.IsFavoriteResponse;
import kg.beemobile.smarter.models.Offer;
import kg.beemobile.smarter.models.OfferGroup;
import kg.beemobile.smarter.models.Points;
import kg.beemobile.smarter.models.Question;
import kg.beemobile.smarter.models.SocialPlace;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.CountryManager;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import me.relex.circleindicator.CircleIndicator;

import okhttp3.ResponseBody;

import org.parceler.Parcels;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements OnMapReadyCallback so that getMapAsync(this) in onCreate hands the loaded map back to
 * onMapReady.
 */
public class EventDetailActivity extends BaseActivity implements OnMapReadyCallback {
    private static final long ONE_DAY = 86399000L;
    private static final String TAG = EventDetailActivity.class.getSimpleName();
    @BindView(R.id.button_buy)                 Button          buttonBuy;
    @BindView(R.id.view_pager)                 ViewPager       imageViewPager;
    @BindView(R.id.indicator)                  CircleIndicator indicator;
    @BindView(R.id.toolbar_detail)             Toolbar       toolbar_detail;
    @BindView(R.id.offers_button)              LinearLayout    offersButton;
    @BindView(R.id.kopilka_info)               LinearLayout    kopilkaInfo;
    @BindView(R.id.to_marker)                  ImageButton     toMarker;
    @BindView(R.id.description_info)           WebView         descriptionInfo;
    @BindView(R.id.features_info)              WebView         featuresInfo;
    @BindView(R.id.terms)                      WebView         terms;
    @BindView(R.id.scrollView)                 NestedScrollView scrollView;
    @BindView(R.id.description_button)         TextView        descriptionButton;
    @BindView(R.id.features)                   TextView        features;
    @BindView(R.id.title_detail)               TextView        title;
    @BindView(R.id.real_price)                 TextView        realPrice;
    @BindView(R.id.price)                      TextView        price;
    @BindView(R.id.сurrency_sign)              ImageView       currencySign;
    @BindView(R.id.circle_text)                TextView        circleText;
    @BindView(R.id.address)                    TextView        address;
    @BindView(R.id.time)                       TextView        time;
    @BindView(R.id.phone)                      TextView        phone;
    @BindView(R.id.sell_end)                   TextView        sellEnd;
    @BindView(R.id.question)                   TextView        questionButton;
    @BindView(R.id.kopilka_bonuses)            TextView        kopilkaBonuses;
    @BindView(R.id.social)                     TextView        social;
    @BindView(R.id.first_social)               TextView        f_social;
    @BindView(R.id.second_social)              TextView        s_social;
    @BindView(R.id.third_social)               TextView        t_social;
    @BindView(R.id.count_purchases)            TextView        countPurchases;
    @BindView(R.id.offers_list)                TextView        offersList;
    @BindView(R.id.progress_bar)               ProgressBar     progressBar;
    @BindView(R.id.relative_layout)            RelativeLayout  relativeLayout;

    /**
     * True while the description WebView is hidden; onDescriptionTextClick reads it before
     * flipping it, and showEventDetails sets it back to true.
     */
    boolean isDescriptionTextHidden = true;
    /**
     * Starts true, so the first features click shows the features WebView and the next click hides
     * it again.
     */
    boolean isFeaturesTextHidden = true;
    /**
     * Set in showEventDetailMainInfo from the offer total across all groups; onBuyButtonClick
     * branches on it and it enables or disables the offers button.
     */
    boolean isMoreThenOneOffer = false;

    private CountryManager countryManager;

    ForegroundColorSpan foregroundColorSpan;
    @BindColor(R.color.yellow) int yellow;
    @BindColor(R.color.gray) int grayColor;
    /**
     * Null until onMapReady stores the map; showMapWithMarker, onMarkerInCenter and onDestroy
     * check it before using it.
     */
    GoogleMap map;
    /**
     * Copied from the details only by the request used for the "uz" language; the other request
     * leaves it as it was.
     */
    public String is_favorite;
    CountDownTimer mCountDownTimer;
    /**
     * Holds every request started here, so that onDestroy can cancel all of them with one
     * unsubscribe.
     */
    private CompositeSubscription mCompositeSubscription;
    private CustomPagerAdapter customPagerAdapter;
    /**
     * Kept so that the favorite-status callback can find both favorite items after
     * onCreateOptionsMenu has returned.
     */
    Menu optionsMenu;
    WorkaroundMapFragment mapFragment;
    /**
     * Null until the first detail response arrives; the share and favorite listeners, the buy
     * path, onMarkerInCenter and onMapReady all read it.
     */
    private EventDetail eventDetail;
    /**
     * Taken from the intent in onCreate; it keys the detail, question-list and favorite-status
     * requests, the question screen and the extra map page URL.
     */
    private String eventSlug;
    private int day = -1;

    public List<SocialPlace> socials;
    /**
     * URLs for the three social rows, in list order; each is set only when showEventDetails fills
     * that row.
     */
    public String f_link;
    public String s_link;
    public String t_link;
    String estimatedDays;
    GoogleAnalyticsHelper analyticsHelper;
    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_event_detail);
        // Binding must follow setContentView, because the bound views and colors are looked up in
        // the layout inflated just before.
        ButterKnife.bind(this);
        // Created here, before onResume starts any request, because each request and the menu's
        // calls add their subscriptions to it.
        mCompositeSubscription = new CompositeSubscription();
        analyticsHelper = new GoogleAnalyticsHelper(this);
        sessionManager = new SessionManager(this);
        eventSlug = getIntent().getStringExtra(Constants.EVENT_SLUG);

        setupToolbar();

        countryManager = new CountryManager(this);

        foregroundColorSpan = new ForegroundColorSpan(grayColor);

        mapFragment = (WorkaroundMapFragment)getSupportFragmentManager()
                .findFragmentById(R.id.map_fragment);
        // The map arrives later through onMapReady, and at that point the detail response may or
        // may not have come back.
        mapFragment.getMapAsync(this);
        // Keep the scroll view from stealing touch gestures while the map is dragged
        mapFragment.setListener(new WorkaroundMapFragment.OnTouchListener() {
            @Override public void onTouch() {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        });
    }

    /**
     * Puts the icon matching the social type key at the left of the row; any key other than the
     * two listed gets the web icon. A null type throws, because a switch on a String calls
     * hashCode on it.
     */
    private void setImageForSocial(String type, TextView social) {
        switch (type) {
            case "instagram":
                social.setCompoundDrawablesWithIntrinsicBounds(R.drawable.instagram_social, 0, 0, 0);
                break;
            case "facebook":
                social.setCompoundDrawablesWithIntrinsicBounds(R.drawable.facebook_social, 0, 0, 0);
                break;
            default:
                social.setCompoundDrawablesWithIntrinsicBounds(R.drawable.web_social, 0, 0, 0);
        }
    }

    /**
     * Sets the label for a social link and uses the same type keys as setImageForSocial. Any other
     * type is labeled as a website.
     */
    private void setTextForSocial(String type, TextView social) {
        switch (type) {
            case "instagram":
                social.setText("Instagram");
                break;
            case "facebook":
                social.setText("Facebook");
                break;
            default:
                social.setText("Веб-сайт");
        }
    }

    /**
     * The details are requested on every resume, not only on creation, so returning from the
     * offers, sale or authorization screens reloads the whole screen.
     */
    @Override protected void onResume() {
        super.onResume();

        // A session language of "uz" selects getEventDetail; any other value selects
        // getRuEventDetail. The two handlers are otherwise the same, except that only the first
        // stores is_favorite.
        if(sessionManager.getLanguageCountry().equals("uz")) {
            requestEventDetailsBySlug(eventSlug);
        } else {
            requestRuEventDetailsBySlug(eventSlug);
        }

        analyticsHelper.sendScreenName("EventDetailScreen");
    }

    /**
     * Fills every section from one response. The order of the calls is part of the result.
     * descriptionInfo is hidden here and isDescriptionTextHidden set back to true, which the
     * description toggle relies on, also when a resume reloads the details.
     */
    private void showEventDetails(EventDetail eventDetail) {
        showEventDetailImages(eventDetail);
        showEventDetailMainInfo(eventDetail);

        // All three sections are loaded even while they are hidden, so the toggle handlers only
        // need to change visibility and never have to load content.
        loadInfoToWebView(terms, eventDetail.getTerms());
        loadInfoToWebView(descriptionInfo, eventDetail.getDescription());
        loadInfoToWebView(featuresInfo, eventDetail.getFeatures());

        // When the map type equals this literal, an extra WebView with JavaScript enabled loads a
        // page from the current country's base server, built from the API path and this slug. The
        // map fragment itself is left as it is.
        if(eventDetail.getMapType().equals("yandex")) {
            WebView map_2gis = (WebView) findViewById(R.id.map_2gis);
            map_2gis.setVisibility(View.VISIBLE);
            map_2gis.getSettings().setJavaScriptEnabled(true);
            map_2gis.loadUrl(countryManager.getBaseCountry().getBaseServer().getBaseURL() + "ru/api/v2/2gis/" + eventSlug + "/");
        }

        // The features label is shown only when the response carries features text; a null value
        // hides it.
        features.setVisibility(eventDetail.getFeatures() != null ? View.VISIBLE : View.GONE);
        descriptionInfo.setVisibility(View.GONE);
        isDescriptionTextHidden = true;
        showAddressInfo(eventDetail);

        // Counts of one to three fill that many rows in list order, and each unused row gets
        // height 0, so it takes no space when onSocialClick later shows all three. Any other
        // count, including zero, hides the social header instead. For example, two entries fill
        // the first two rows, set t_social's height to 0 and leave t_link unchanged.
        socials = eventDetail.getSocial();
        switch (socials.size()) {
            case 1:
                setTextForSocial(socials.get(0).getType(), f_social);
                setImageForSocial(socials.get(0).getType(), f_social);
                f_link = socials.get(0).getLink();
                s_social.setHeight(0);
                t_social.setHeight(0);
                break;
            case 2:
                setTextForSocial(socials.get(0).getType(), f_social);
                setImageForSocial(socials.get(0).getType(), f_social);
                f_link = socials.get(0).getLink();
                setTextForSocial(socials.get(1).getType(), s_social);
                setImageForSocial(socials.get(1).getType(), s_social);
                s_link = socials.get(1).getLink();
                t_social.setHeight(0);
                break;
            case 3:
                setTextForSocial(socials.get(0).getType(), f_social);
                setImageForSocial(socials.get(0).getType(), f_social);
                f_link = socials.get(0).getLink();
                setTextForSocial(socials.get(1).getType(), s_social);
                setImageForSocial(socials.get(1).getType(), s_social);
                s_link = socials.get(1).getLink();
                setTextForSocial(socials.get(2).getType(), t_social);
                setImageForSocial(socials.get(2).getType(), t_social);
                t_link = socials.get(2).getLink();
                break;
            default:
                social.setVisibility(View.GONE);
                break;
        }

        // The bonus value is cut to an int, and the suffix depends only on its last digit. For
        // example, 21.7 becomes 21, and 21 % 10 == 1 picks " бонуса"; 15 picks " бонусов".
        if(eventDetail.isKopilka) {
            kopilkaBonuses.setText(String.valueOf(new Double(eventDetail.kopilkaBonuses).intValue()) +
                    (new Double(eventDetail.kopilkaBonuses).intValue() % 10 == 1 ? " бонуса" : " бонусов"));
        } else {
            kopilkaInfo.setVisibility(View.GONE);
        }

        sellEnd.setVisibility(View.VISIBLE);
        // The pattern has no locale, so the month is formatted in the device's default locale. The
        // chain below maps only the twelve English names, and any other string stays as formatted.
        SimpleDateFormat mdf = new SimpleDateFormat("MMMM");
        String month = mdf.format(eventDetail.getSellEnd());

        if(month.equals("January")){ month = "января"; } else if(month.equals("February")){ month = "февраля"; } else if(month.equals("March")){ month = "марта";
        } else if(month.equals("April")){ month = "апреля"; } else if(month.equals("May")){ month = "мая";
        } else if(month.equals("June")){ month = "июня"; } else if(month.equals("July")){ month = "июля";
        } else if(month.equals("August")){ month = "августа"; } else if(month.equals("September")){ month = "сентября";
        } else if(month.equals("October")){ month = "октября"; } else if(month.equals("November")){ month = "ноября";
        } else if(month.equals("December")){ month = "декабря"; }

        SimpleDateFormat ddf = new SimpleDateFormat("dd");
        SimpleDateFormat ydf = new SimpleDateFormat("yyyy");

        String year = ydf.format(eventDetail.getSellEnd());
        String day = ddf.format(eventDetail.getSellEnd());
        // A sell end on the 5th of March, for example, gives day "05" and month "марта", joined as
        // "до: 05 марта " followed by the four-digit year and "г.".
        String sellEnd_text = "до: " + day + " " + month + " " + year + "г.";

        sellEnd.setText(sellEnd_text);
    }

    /**
     * Joins every point's address, work time and phone into one string per view. Each value is
     * converted from HTML to plain text and followed by a space, and the view's text is set again
     * after each append. A point whose value is empty sets that view to GONE.
     */
    private void showAddressInfo(EventDetail eventDetail) {
        StringBuilder pointAddress = new StringBuilder();
        StringBuilder pointTime = new StringBuilder();
        StringBuilder pointPhone = new StringBuilder();
        for (Points points : eventDetail.getPlace().getPoints()) {
            if(points.getAddress().isEmpty()) {
                address.setVisibility(View.GONE);
            } else {
                pointAddress.append(Html.fromHtml(points.getAddress()));
                pointAddress.append(" ");
                address.setText(pointAddress.toString());
            }
            if(points.getWorkTime().isEmpty()) {
                time.setVisibility(View.GONE);
            } else {
                pointTime.append(Html.fromHtml(points.getWorkTime()));
                pointTime.append(" ");
                time.setText(pointTime.toString());
            }
            if(points.getPhone().isEmpty()) {
                phone.setVisibility(View.GONE);
            } else {
                pointPhone.append(Html.fromHtml(points.getPhone()));
                pointPhone.append(" ");
                phone.setText(pointPhone.toString());
            }
        }
    }

    /**
     * The flag is read before it is flipped, so a hidden section is shown first and the flag then
     * records it as visible.
     */
    @OnClick(R.id.description_button) public void onDescriptionTextClick() {
        descriptionInfo.setVisibility(isDescriptionTextHidden ? View.VISIBLE : View.GONE);
        isDescriptionTextHidden = !isDescriptionTextHidden;
    }

    @OnClick(R.id.features) public void onFeatureTextClick() {
        featuresInfo.setVisibility(isFeaturesTextHidden ? View.VISIBLE : View.GONE);
        isFeaturesTextHidden = !isFeaturesTextHidden;
    }

    /**
     * Wraps the HTML fragment in a fixed page whose CSS forces left-aligned 16px text, a
     * transparent background and a max width of 100%, so images and iframes fit the screen. The
     * current country's server URL is the base, so relative links and images resolve against it.
     */
    private void loadInfoToWebView(WebView webView, String infoToDisplay) {
        // A section the response leaves out (null) is loaded empty.
        String repaired = infoToDisplay == null ? "" : infoToDisplay.replaceAll("http://", "https://");
        webView.loadDataWithBaseURL(countryManager.getBaseCountry().getBaseServer().getBaseURL(), "<!DOCTYPE html>" +
                        "<html lang=\"en\">" +
                        "<head>" +
                        "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />" +
                        "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                        "<style type=\"text/css\">a,body,p,li,div,img,iframe,object{ "+
                        "color:#212121; "+
                        "text-align:left !important; "+
                        "font-size:16px !important; "+
                        "background-color:rgba(0, 0, 0, 0.0) !important;"+
                        "max-width:100% !important; "+
                        "width:auto !important; "+
                        "height:auto !important; "+
                        "margin-left:0; "+
                        "margin-right:0; "+
                        "font-family: \"Roboto Light\", sans-serif-light;"+
                        "}"+
                        "ul { text-align:left; margin-left:-22px; }"+
                        "li { margin-bottom:5px }"+
                        "</style>"+
                        "</head>" +
                        "<body>"+
                        repaired+
                        "</body></html>",
                "text/html", "utf-8", null);
    }

    /**
     * Sets the title, the sold count, the offer summary and both prices, and picks the currency
     * icon for the current country setting.
     */
    private void showEventDetailMainInfo(EventDetail eventDetail) {
        title.setText(eventDetail.getTitle());
        countPurchases.setText(getResources().getString(R.string.sold, eventDetail.getCountPurchases()));

        int offersSize = 0;
        // Offers are counted across all groups. For example, groups of 1 and 2 offers give 3, so
        // the plural text is formatted with 3 and the offers button is enabled; a single offer
        // gives empty text and a disabled button.
        for (OfferGroup offerGroup : eventDetail.getOfferGroups()) {
            offersSize += offerGroup.getOffers().size();
        }

        isMoreThenOneOffer = offersSize > 1;

        offersList.setText(isMoreThenOneOffer ? getResources().getQuantityString(R.plurals.moreOffers, offersSize, offersSize) : "");
        offersButton.setEnabled(isMoreThenOneOffer);
        // Locale.US keeps a dot as the separator, so replacing ".0" strips a zero fraction. For
        // example, 150.0 gives "150.0" and then "150", while 99.5 stays "99.5"; the real price
        // also starts with a line break.
        realPrice.setText(String.format(Locale.US, "\n%.1f", eventDetail.getRealPrice())
                .replace(".0", ""));
        price.setText(String.format(Locale.US, "%.1f", eventDetail.getPrice())
                .replace(".0", ""));
        currencySign.setImageDrawable(getCurrencySignDrawable());
    }

    private void showEventDetailImages(EventDetail eventDetail) {
        // A new adapter is built on each load, and the indicator is bound again so that its dots
        // match the new image count.
        customPagerAdapter = new CustomPagerAdapter(this, eventDetail.getImages());
        imageViewPager.setAdapter(customPagerAdapter);
        indicator.setViewPager(imageViewPager);
    }

    /**
     * With at most one offer: an unauthorized user is sent to authorization for the result
     * AUTH_ME; an authorized, service-logged-in user goes straight to the sale page for the first
     * offer of the first group; an authorized user who is not logged in gets the service login,
     * whose success opens that sale page. With more offers, the offers list opens instead.
     */
    @OnClick(R.id.button_buy) public void onBuyButtonClick() {
        if(!isMoreThenOneOffer && !sessionManager.isUserAuthorized()) {
            startActivityForResult(new Intent(this, AuthorizationActivity.class), Constants.AUTH_ME);
        } else if(!isMoreThenOneOffer && sessionManager.isUserAuthorized() && sessionManager.isLoginToBeSmart()) {
            gotoOfferSellPage(eventDetail.getOfferGroups().get(0).getOffers().get(0));
        } else if (!isMoreThenOneOffer && sessionManager.isUserAuthorized() && !sessionManager.isLoginToBeSmart()) {
            loginToBeSmartService();
        } else {
            openOffers();
        }
    }


    @OnClick(R.id.offers_button) public void onOffersButtonClick() {
        openOffers();
    }

    private void openOffers() {
        Intent offerIntent = new Intent(this, OffersActivity.class);
        // Passes the whole loaded detail, wrapped by Parceler, so the offers screen needs no
        // request of its own.
        offerIntent.putExtra(Constants.EVENT_DETAIL, Parcels.wrap(eventDetail));
        startActivity(offerIntent);
    }

    /**
     * Sends the first image's URL along with the chosen offer, both wrapped by Parceler, so the
     * details must contain at least one image.
     */
    private void gotoOfferSellPage(Offer offer) {
        Intent intent = new Intent(this, OfferSellActivity.class);
        intent.putExtra(Constants.EVENT_IMAGE_URL, Parcels.wrap(eventDetail.getImages().get(0).getUrl()));
        intent.putExtra(Constants.OFFER, Parcels.wrap(offer));
        startActivity(intent);
    }

    private void setupToolbar() {
        toolbar_detail.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar_detail);
        // The up arrow set here arrives as android.R.id.home in onOptionsItemSelected, which
        // treats it as back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    }

    /**
     * Inflates the share, add and remove items and wires their listeners. If the user is not
     * logged in to the service, a login request starts at once. An authorized user's favorite
     * status is requested to pick which favorite item to show; otherwise both items are hidden.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        // Stored before getIsFavorite is called below, so its callback always finds a menu to
        // search.
        optionsMenu = menu;

        MenuItem item = menu.findItem(R.id.action_share);
        final MenuItem favorites = menu.findItem(R.id.add_to_favorites);
        final MenuItem removeFavs = menu.findItem(R.id.remove_favorites);

        // Both flags are read once, when the menu is built, and the listeners below capture these
        // values, so later login changes are not seen until the menu is built again.
        final Boolean is_login = sessionManager.isLoginToBeSmart();
        final Boolean is_auth = sessionManager.isUserAuthorized();

        if(!is_login) {
            loginToBeSmartServiceFavs();
        }

        if(is_auth) {
            getIsFavorite();
        } else {
            favorites.setVisible(false);
            removeFavs.setVisible(false);
        }

        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Sharing does nothing until the details have loaded, because doShare reads the
                // page URL or slug from them.
                if(eventDetail != null) {
                    startActivity(doShare());
                }
                return true;
            }
        });

        favorites.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem menuItem) {
                if(eventDetail != null && is_auth) {
                    if(!is_login) {
                        loginToBeSmartServiceFavs();
                    }
                    addToFavorites();
                    // The items are swapped right away, before the server answers; a failed
                    // request then shows a toast and leaves the screen through addToFavorites'
                    // onError.
                    favorites.setVisible(false);
                    removeFavs.setVisible(true);
                }

                return true;
            }
        });

        removeFavs.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem menuItem) {
                if(eventDetail != null && is_auth) {
                    if(!is_login) {
                        loginToBeSmartServiceFavs();
                    }
                    deleteFavorites();
                    favorites.setVisible(true);
                    removeFavs.setVisible(false);
                }

                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Sends the event id as a decimal string. retry(2) resubscribes up to twice on error, so up to
     * three attempts are made, and a final error shows its message and leaves through
     * onBackPressed. A response message of "success" shows the confirmation toast; any other
     * message is shown as it is.
     */
    private void addToFavorites() {
        final String event_id = Long.toString(eventDetail.getId());
        mCompositeSubscription.add(BesmartAPIClient.get()
                .addToFavorites(event_id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FavoriteResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "added to favorites");
                    }

                    @Override public void onError(Throwable e) {
                        Toast.makeText(EventDetailActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    }

                    @Override
                    public void onNext(FavoriteResponse favoriteResponse) {
                        String message = favoriteResponse.getMessage();
                        if (!message.equals("success")) {
                            Toast.makeText(EventDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(EventDetailActivity.this, "Добавлено в избранные", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                );
    }

    /**
     * Mirrors addToFavorites for removal: the same id string, three attempts at most, and leaving
     * the screen on error. Only the message "success" gets the removal toast.
     */
    private void deleteFavorites() {
        final String event_id = Long.toString(eventDetail.getId());
        mCompositeSubscription.add(BesmartAPIClient.get()
                        .deleteFavorites(event_id)
                        .retry(2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<FavoriteResponse>() {
                            @Override
                            public void onCompleted() {
                                Log.d(TAG, "removed from favorites");
                            }

                            @Override public void onError(Throwable e) {
                                Toast.makeText(EventDetailActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                onBackPressed();
                            }

                            @Override
                            public void onNext(FavoriteResponse favoriteResponse) {
                                String message = favoriteResponse.getMessage();
                                if (!message.equals("success")) {
                                    Toast.makeText(EventDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(EventDetailActivity.this, "Удалено", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
        );
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {

        // The up arrow is handled as back; the call still falls through to the superclass for
        // every item.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Moves the camera without animation to zoom 15 centered on the position; the caller must make
     * sure map is not null.
     */
    public void positionMarkerInCenter(LatLng position) {
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(position)
                .zoom(15)
                .build();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        map.moveCamera(cameraUpdate);
    }

    public Intent doShare() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String url;
        // The server's page URL is used when it is present and not empty. Otherwise the link is
        // built from the country base URL, "event/" and the slug, so the shared text is always a
        // single URL.
        if(eventDetail.getPageUrl() != null && !eventDetail.getPageUrl().isEmpty()) {
            url = eventDetail.getPageUrl();
            intent.putExtra(Intent.EXTRA_TEXT, url);
        } else {
            url = countryManager.getBaseCountry().getBaseServer().getBaseURL() + "event/" + eventDetail.getSlug();
            intent.putExtra(Intent.EXTRA_TEXT, url);
        }
        return Intent.createChooser(intent, "Share");
    }

    /**
     * Loads the details for the slug. It retries twice on error, and if all attempts fail it shows
     * the error and leaves the screen.
     */
    private void requestEventDetailsBySlug(final String slug) {
        mCompositeSubscription.add(BesmartAPIClient.get()
                        .getEventDetail(slug)
                        .retry(2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<EventDetailsResponse>() {
                            @Override public void onCompleted() {
                                Log.d(TAG, "get event details completed");
                            }

                            @Override public void onError(Throwable e) {
                                Toast.makeText(EventDetailActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                onBackPressed();
                            }

                            @Override
                            public void onNext(EventDetailsResponse eventDetailsResponse) {
                                // Assigned before anything is drawn, so that onMapReady, the menu
                                // listeners and the buy handlers can read the details once this
                                // callback has run.
                                eventDetail = eventDetailsResponse.getEventDetail();
                                is_favorite = eventDetail.getIs_favorite();

                                // Shows the content layout and buy button and hides the spinner;
                                // this happens only after a successful response.
                                relativeLayout.setVisibility(View.VISIBLE);
                                buttonBuy.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                // The "%s" format turns a null detail into an empty title rather
                                // than the text "null".
                                toolbar_detail.setTitle(String.format("%s", eventDetailsResponse.getEventDetail() == null
                                        ? "" : eventDetailsResponse.getEventDetail().getTitle()));
                                showEventDetails(eventDetailsResponse.getEventDetail());
                                LatLng position = getMarkerPosition(eventDetailsResponse.getEventDetail());

                                showMapWithMarker(position);
                            }
                        })
        );
    }

    /**
     * Same flow as requestEventDetailsBySlug, but it calls getRuEventDetail and does not store
     * is_favorite.
     */
    private void requestRuEventDetailsBySlug(final String slug) {
        mCompositeSubscription.add(BesmartAPIClient.get()
                        .getRuEventDetail(slug)
                        .retry(2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<EventDetailsResponse>() {
                            @Override public void onCompleted() {
                                Log.d(TAG, "get event details completed");
                            }

                            @Override public void onError(Throwable e) {
                                Toast.makeText(EventDetailActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                onBackPressed();
                            }

                            @Override
                            public void onNext(EventDetailsResponse eventDetailsResponse) {
                                eventDetail = eventDetailsResponse.getEventDetail();

                                relativeLayout.setVisibility(View.VISIBLE);
                                buttonBuy.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                toolbar_detail.setTitle(String.format("%s", eventDetailsResponse.getEventDetail() == null
                                        ? "" : eventDetailsResponse.getEventDetail().getTitle()));
                                showEventDetails(eventDetailsResponse.getEventDetail());
                                LatLng position = getMarkerPosition(eventDetailsResponse.getEventDetail());

                                showMapWithMarker(position);
                            }
                        })
        );
    }

    @NonNull
    private LatLng getMarkerPosition(EventDetail eventDetail) {
        // The marker position is read from the place's latitude and longitude, so both the
        // response and onMarkerInCenter need details that include a place.
        return new LatLng(eventDetail.getPlace().getLat(),
                eventDetail.getPlace().getLng());
    }

    /**
     * Until the map has loaded, onMapReady places the marker instead.
     */
    private void showMapWithMarker(LatLng position) {
        if (map == null) {
            return;
        }
        // Adds a marker with the app's own icon and then centers the camera on it at zoom 15.
        map.addMarker(new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)));
        positionMarkerInCenter(position);
    }

    @OnClick(R.id.question) public void onQuestionClick() {
        // The question screen receives only the slug, under the QUESTION key.
        Intent intent = new Intent(this, QuestionActivity.class);
        intent.putExtra(Constants.QUESTION, eventSlug);
        startActivity(intent);
    }

    /**
     * Shows the question count in the circle badge. Errors are only logged, so a failure leaves
     * the badge text as it was, and the screen stays open.
     */
    private void getCommentsAndShowCount() {
        mCompositeSubscription.add(BesmartAPIClient.get()
                .getListQuestion(eventSlug)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Question>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "get comments count complete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getListQuestion failed", e);
                    }

                    @Override
                    public void onNext(Question question) {
                        circleText.setText(question.getCount() == 0 ? "0" : String.valueOf(question.getCount()));
                    }
                })
        );
    }

    private void getIsFavorite() {
        // Its result picks which of the two favorite items is visible. A failure is only logged
        // and leaves the items as they were built.
        mCompositeSubscription.add(BesmartAPIClient.get()
                .getIsFavorite(eventSlug)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IsFavoriteResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "get is favorite status");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getIsFavorite failed", e);
                    }

                    @Override
                    public void onNext(IsFavoriteResponse isFavoriteResponse) {
                        final MenuItem favorites = optionsMenu.findItem(R.id.add_to_favorites);
                        final MenuItem removeFavs = optionsMenu.findItem(R.id.remove_favorites);

                        // The message "not_auth" hides both items, whatever the flag says.
                        // Otherwise is_favorite true shows the remove item and false shows the add
                        // item.
                        if(!isFavoriteResponse.getMessage().equals("not_auth")) {
                            if(isFavoriteResponse.getIs_favorite()) {
                                favorites.setVisible(false);
                                removeFavs.setVisible(true);
                            } else {
                                favorites.setVisible(true);
                                removeFavs.setVisible(false);
                            }
                        } else {
                            favorites.setVisible(false);
                            removeFavs.setVisible(false);
                        }
                    }
                })
        );
    }

    @OnClick(R.id.to_marker) public void onMarkerInCenter() {
        // Recentering needs the map, and it also reads eventDetail, so it assumes that the details
        // have loaded by the time the button is tapped.
        if (map != null) {
            positionMarkerInCenter(getMarkerPosition(eventDetail));
        }
    }

    /**
     * Toggles all three rows together, based only on the first row's visibility. Rows given height
     * 0 in showEventDetails stay collapsed even when shown.
     */
    @OnClick(R.id.social) public void onSocialClick() {
        if ( f_social.getVisibility() == View.VISIBLE ) {
            f_social.setVisibility(View.GONE);
            s_social.setVisibility(View.GONE);
            t_social.setVisibility(View.GONE);
        } else {
            f_social.setVisibility(View.VISIBLE);
            s_social.setVisibility(View.VISIBLE);
            t_social.setVisibility(View.VISIBLE);
        }
    }

    private void openUrlInBrowser(String url) {
        // ACTION_VIEW lets any app that handles the URL open it, not only a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @OnClick(R.id.first_social) public void onFirstLinkClick() {
        openUrlInBrowser(f_link);
    }

    @OnClick(R.id.second_social) public void onSecondLinkClick() {
        openUrlInBrowser(s_link);
    }

    @OnClick(R.id.third_social) public void onThirdLinkClick() {
        openUrlInBrowser(t_link);
    }

    @Override protected void onDestroy() {
        // Unsubscribing keeps pending callbacks from touching views and starting screens after the
        // activity is destroyed; the isUnsubscribed check avoids doing it twice.
        if(!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }

        if(map != null) {
            map.clear();
        }

        if(mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        imageViewPager.clearOnPageChangeListeners();
        super.onDestroy();
    }

    /**
     * A single attempt without retry. On success it opens the sale page for the first offer of the
     * first group, and on error it shows a long toast and stays on this screen.
     */
    private void loginToBeSmartService() {
        mCompositeSubscription.add(BesmartAPIClient.get()
                .getLoginBesmartService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "login to be smart completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(EventDetailActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        gotoOfferSellPage(eventDetail.getOfferGroups().get(0).getOffers().get(0));
                    }
                })
        );
    }

    /**
     * Same login request as loginToBeSmartService, but with no follow-up: the response body is
     * ignored and an error only shows a long toast.
     */
    private void loginToBeSmartServiceFavs() {
        mCompositeSubscription.add(BesmartAPIClient.get()
                .getLoginBesmartService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "login to besmart completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(EventDetailActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                    }
                })
        );
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from AUTH_ME continues to the service login and then to the
        // sale page; a cancelled authorization does nothing.
        if(requestCode == Constants.AUTH_ME && resultCode == RESULT_OK) {
            loginToBeSmartService();
        }
    }

    /**
     * The question count request starts only once the map is ready. Details that arrived before
     * the map get their marker here.
     */
    @Override public void onMapReady(GoogleMap googleMap) {
        // Stored before the marker call, so that the null check in showMapWithMarker passes.
        map = googleMap;
        if (eventDetail != null) {
            showMapWithMarker(getMarkerPosition(eventDetail));
        }
        getCommentsAndShowCount();
    }
}
