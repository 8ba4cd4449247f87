/*
 * Wraps a Retrofit interface behind one process-wide instance and builds the request maps each
 * endpoint expects. init creates the instance from the saved country's base server and get returns
 * it; get yields null until init has run, so init must come first. Every call goes through one
 * OkHttp client whose PersistentCookieJar, backed by SharedCookiePersistor, stores response
 * cookies and sends them on later requests, and hasBaseHostCsrfToken inspects that same jar. Most
 * methods return RxJava Observables that send nothing until subscribed; one returns a Retrofit
 * Call instead.
 */
package kg.beemobile.smarter.network;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kg.beemobile.smarter.models.CategoriesResponse;
import kg.beemobile.smarter.models.ContactsResponse;
import kg.beemobile.smarter.models.Country;
import kg.beemobile.smarter.models.CouponActiveModel;
import kg.beemobile.smarter.models.DataCities;
import kg.beemobile.smarter.models.EventDetailsResponse;
import kg.beemobile.smarter.models.EventsResponse;
import kg.beemobile.smarter.models.FavoriteResponse;
import kg.beemobile.smarter.models.FavoritesModel;
import kg.beemobile.smarter.models.IsFavoriteResponse;
import kg.beemobile.smarter.models.KopilkaModel;
import kg.beemobile.smarter.models.KopilkaStatusModel;
import kg.beemobile.smarter.models.MapEventsModel;
import kg.beemobile.smarter.models.OfferEventsModel;
import kg.beemobile.smarter.models.PayModel;
import kg.beemobile.smarter.models.Profile;
import kg.beemobile.smarter.models.ProfileStatusModel;
import kg.beemobile.smarter.models.Question;
import kg.beemobile.smarter.models.QuestionResponse;
import kg.beemobile.smarter.models.TerminalPayModel;
import kg.beemobile.smarter.models.UserData;
import kg.beemobile.smarter.util.CountryManager;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * The app's API client, built by {@link #init(Context)} at start-up for the saved country's server.
 */
public class BesmartAPIClient {

    /**
     * Name of the cookie whose presence for the base URL counts as an open main-site session.
     */
    private static final String CSRF_TOKEN = "csrftoken";

    /**
     * Assigned only by init and read by get without synchronization.
     */
    private static BesmartAPIClient instance;

    /**
     * Kept so hasBaseHostCsrfToken asks the jar about the same host that requests are sent to.
     */
    private final HttpUrl baseUrl;
    private final SharedCookiePersistor sharedCookiePersistor;
    private final PersistentCookieJar cookieJar;
    private final BesmartEndpointInterface api;

    /**
     * The application context is taken so the instance, held in a static field, does not keep an
     * activity alive; a second call replaces the instance together with its cookie jar and
     * Retrofit interface.
     */
    public static void init(Context context) {
        instance = new BesmartAPIClient(context.getApplicationContext());
    }

    public static BesmartAPIClient get() {
        return instance;
    }

    private BesmartAPIClient(Context context) {
        // The base URL is fixed at construction, so a change of saved country takes effect only
        // after init runs again.
        baseUrl = HttpUrl.parse(new CountryManager(context).getBaseCountry().getBaseServer().getBaseURL());
        sharedCookiePersistor = new SharedCookiePersistor(context);
        cookieJar = new PersistentCookieJar(sharedCookiePersistor);
        // Giving the client the jar makes OkHttp store cookies from every response and attach
        // matching ones to each request.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .build();
        // The Rx adapter lets endpoint methods return Observables, and the Gson converter turns
        // JSON bodies into the model classes.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(BesmartEndpointInterface.class);
    }

    /**
     * Exposed so callers work with the very jar the client uses.
     */
    public PersistentCookieJar getCookieJar() {
        return cookieJar;
    }

    public SharedCookiePersistor getSharedCookiePersistor() {
        return sharedCookiePersistor;
    }

    /**
     * True when a csrftoken cookie goes to the base URL, i.e. the main site session is open.
     */
    public boolean hasBaseHostCsrfToken() {
        // loadForRequest yields the cookies the jar would attach to a request for baseUrl; the
        // scan stops at the first one named csrftoken and returns false if none matches.
        for (Cookie cookie : cookieJar.loadForRequest(baseUrl)) {
            if (CSRF_TOKEN.equals(cookie.name())) {
                return true;
            }
        }
        return false;
    }

    // Cities, categories and events

    public Observable<List<DataCities>> getCitiesList() {
        // The server wraps the cities in a Country object; map unwraps it so subscribers receive
        // the list directly.
        return api.getListOfCities().map(new Func1<Country, List<DataCities>>() {
            @Override
            public List<DataCities> call(Country country) {
                return country.getData();
            }
        });
    }

    /**
     * The categories of the city with this slug.
     */
    public Observable<CategoriesResponse> getCategories(String citySlug) {
        return api.getCategoriesList(citySlug);
    }

    /**
     * Same as getCategories on the Ru endpoint; each Ru method below mirrors its plain
     * counterpart's arguments and reply type.
     */
    public Observable<CategoriesResponse> getRuCategories(String citySlug) {
        return api.getRuCategoriesList(citySlug);
    }

    /**
     * The events of the category with this slug.
     */
    public Observable<EventsResponse> getCategoriesEventsList(String slug, Map<String, String> options) {
        // The options map is handed to the endpoint unchanged.
        return api.getCategoriesEventsList(slug, options);
    }

    public Observable<EventsResponse> getRuCategoriesEventsList(String slug, Map<String, String> options) {
        return api.getRuCategoriesEventsList(slug, options);
    }

    public Observable<EventsResponse> getEvents(Map<String, String> options) {
        return api.getEvents(options);
    }

    public Observable<EventsResponse> getRuEvents(Map<String, String> options) {
        return api.getRuEvents(options);
    }

    public Observable<MapEventsModel> getMapEventsModel() {
        return api.getMapEventsModel();
    }

    public Observable<MapEventsModel> getRuMapEventsModel() {
        return api.getRuMapEventsModel();
    }

    public Observable<EventsResponse> getSearch(Map<String, String> options) {
        return api.getSearch(options);
    }

    public Observable<EventsResponse> getRuSearch(Map<String, String> options) {
        return api.getRuSearch(options);
    }

    public Observable<EventsResponse> getOftenSearch() {
        return api.getOftenSearch();
    }

    public Observable<EventsResponse> getRuOftenSearch() {
        return api.getRuOftenSearch();
    }

    /**
     * Takes no arguments and has no Ru counterpart, unlike the listings around it.
     */
    public Observable<EventsResponse> getRecommendedEvents() {
        return api.getRecommendedEvents();
    }

    public Observable<EventDetailsResponse> getEventDetail(String slug) {
        return api.getEventDetail(slug);
    }

    public Observable<EventDetailsResponse> getRuEventDetail(String slug) {
        return api.getRuEventDetail(slug);
    }

    public Observable<IsFavoriteResponse> getIsFavorite(String eventSlug) {
        return api.getIsFavorite(eventSlug);
    }

    public Observable<Question> getListQuestion(String slug) {
        return api.getListQuestion(slug);
    }

    /**
     * Email and message travel in one map; a null in either is placed in the map as is.
     */
    public Observable<QuestionResponse> getAskAQuestions(String slug, String email, String message) {
        Map<String, String> options = new HashMap<>();
        options.put("email", email);
        options.put("message", message);
        return api.getAskAQuestion(slug, options);
    }

    public Observable<ContactsResponse> getContacts() {
        return api.getContacts();
    }

    // Favorites

    public Observable<FavoritesModel> getFavorites(int page) {
        return api.getFavorites(page);
    }

    /**
     * Adding and deleting both build their map through eventIdOption, so they always send the same
     * event_id key.
     */
    public Observable<FavoriteResponse> addToFavorites(String eventId) {
        return api.addToFavorites(eventIdOption(eventId));
    }

    public Observable<FavoriteResponse> deleteFavorites(String eventId) {
        return api.deleteFavorites(eventIdOption(eventId));
    }

    /**
     * Returns a new single-entry map per call; eventId "17" gives {event_id=17}.
     */
    private Map<String, String> eventIdOption(String eventId) {
        Map<String, String> options = new HashMap<>();
        options.put("event_id", eventId);
        return options;
    }

    // Account

    public Observable<UserData> signIn(String email, String password) {
        // The email is sent under the username key, not email.
        Map<String, String> options = new HashMap<>();
        options.put("username", email);
        options.put("password", password);
        return api.signIn(options);
    }

    /**
     * The code goes out even when empty, as it is before the SMS step.
     */
    public Observable<UserData> getRegistration(String email, String password, String code) {
        // Here the same address goes under email_or_phone, unlike the username key of signIn.
        Map<String, String> options = new HashMap<>();
        options.put("email_or_phone", email);
        options.put("password", password);
        options.put("code", code);
        return api.getRegistration(options);
    }

    public Observable<UserData> getForgot(String email) {
        // Unlike the neighbouring calls, the email is passed as a lone argument rather than in a
        // map.
        return api.forgot(email);
    }

    public Observable<UserData> isAuthenticated() {
        return api.isAuthenticated();
    }

    /**
     * Opens the main-site session; the server answers with cookies, the body is a page.
     */
    public Observable<ResponseBody> getLoginBesmartService() {
        // Because the client shares cookieJar, cookies set by this reply are what
        // hasBaseHostCsrfToken later finds.
        return api.getLoginBesmart();
    }

    public Observable<UserData> getChangePassword(String oldPassword, String newPassword, String repeatPassword) {
        // All three strings are sent as given; nothing here compares the new and repeated
        // passwords.
        Map<String, String> options = new HashMap<>();
        options.put("old_password", oldPassword);
        options.put("new_password1", newPassword);
        options.put("new_password2", repeatPassword);
        return api.getChangePassword(options);
    }

    public Observable<ProfileStatusModel> getProfile() {
        // getProfile answers with a ProfileStatusModel whereas an edit answers with a Profile; in
        // both, the user's data sits under the nested profile field.
        return api.getProfile();
    }

    public Observable<Profile> getEditedProfile(Map<String, String> options) {
        return api.getEditedProfile(options);
    }

    // Coupons and buying

    public Observable<CouponActiveModel> getActiveCoupon(int page) {
        // Active and inactive coupons are fetched page by page with the same reply type.
        return api.getActiveCoupon(page);
    }

    public Observable<CouponActiveModel> getInactiveCoupon(int page) {
        return api.getInactiveCoupon(page);
    }

    /**
     * Gift coupons come in one reply, with no page argument.
     */
    public Observable<CouponActiveModel> getGiftsCoupon() {
        return api.getGiftsCoupon();
    }

    /**
     * The gift email is left out when empty, i.e. when the coupon is not a gift.
     */
    public Observable<OfferEventsModel> getOffers(long offerId, int count, String giftEmail) {
        // For offerId 42, count 3 and giftEmail null or empty, the request targets offer "42" with
        // {count=3}; TextUtils.isEmpty treats null and empty alike.
        Map<String, String> options = new HashMap<>();
        options.put("count", String.valueOf(count));
        if (!TextUtils.isEmpty(giftEmail)) {
            options.put("gift_email", giftEmail);
        }
        return api.getOffers(String.valueOf(offerId), options);
    }

    public Observable<UserData> getPromocode(String code, long offerId) {
        Map<String, String> options = new HashMap<>();
        options.put("code", code);
        // The offer id is turned into a decimal string because every value in this map is a
        // String.
        options.put("offer_id", String.valueOf(offerId));
        return api.getPromoCode(options);
    }

    // Payment

    /**
     * Payment options and pay id for paying the coupon order with this id.
     */
    public Observable<TerminalPayModel> getTerminalPay(long couponOrderId) {
        // This map holds Long values, unlike the String maps of the coupon calls; getInternetBank
        // reuses the same couponorder_id key.
        Map<String, Long> options = new HashMap<>();
        options.put("couponorder_id", couponOrderId);
        return api.getTerminalPay(options);
    }

    /**
     * Payment options and deposit pay id for refilling this user's balance by the amount.
     */
    public Observable<TerminalPayModel> getTerminalPayUserId(long userId, long amount) {
        return api.getTerminalPayUser(userAmountOptions(userId, amount));
    }

    /**
     * The bank's payment page, raw, for refilling this user's balance by the amount.
     */
    public Observable<ResponseBody> getInternetBankUserId(String bank, long userId, long amount) {
        // Shares api.getInternetBank with the coupon-order overload below; only the map differs,
        // user_id and amount here versus couponorder_id there.
        return api.getInternetBank(bank, userAmountOptions(userId, amount));
    }

    /**
     * Pays the coupon order with this id from the balance or kopilka, per the payment type.
     */
    public Observable<PayModel> getPaymentOption(long couponOrderId, String paymentType) {
        Map<String, String> options = new HashMap<>();
        // The order id is sent as a decimal string here, whereas getInternetBank and
        // getTerminalPay send it as a Long.
        options.put("couponorder_id", String.valueOf(couponOrderId));
        options.put("payment_type", paymentType);
        return api.getPaymentOption(options);
    }

    /**
     * The bank's payment page, raw, for paying the coupon order with this id.
     */
    public Observable<ResponseBody> getInternetBank(String bank, long couponOrderId) {
        Map<String, Long> options = new HashMap<>();
        options.put("couponorder_id", couponOrderId);
        return api.getInternetBank(bank, options);
    }

    /**
     * Shared by both balance refill calls so they send identical keys; userId 5 and amount 100
     * give {user_id=5, amount=100}.
     */
    private Map<String, Long> userAmountOptions(long userId, long amount) {
        Map<String, Long> options = new HashMap<>();
        options.put("user_id", userId);
        options.put("amount", amount);
        return options;
    }

    // Kopilka

    public Observable<KopilkaStatusModel> getStatusKopilka() {
        return api.getStatusKopilka();
    }

    /**
     * First step of connecting: the server texts a code to the number.
     */
    public Observable<KopilkaModel> getRegistrationNumber(String phoneNumber) {
        Map<String, String> options = new HashMap<>();
        options.put("phone_number", phoneNumber);
        return api.getRegistrationNumberForKopilka(options);
    }

    /**
     * Second step of connecting: the code from the SMS.
     */
    public Observable<KopilkaModel> getSmsCode(String smsCode) {
        // Reuses the endpoint of the first step; the two steps differ only in whether phone_number
        // or sms_code is sent.
        Map<String, String> options = new HashMap<>();
        options.put("sms_code", smsCode);
        return api.getRegistrationNumberForKopilka(options);
    }

    /**
     * Returns a Retrofit Call rather than an Observable, so the caller must execute or enqueue it,
     * and a Call runs only once.
     */
    public Call<KopilkaModel> getDisconnectNumber(String disconnect) {
        Map<String, String> options = new HashMap<>();
        options.put("disconnect", disconnect);
        return api.getDisconnectNumber(options);
    }
}
