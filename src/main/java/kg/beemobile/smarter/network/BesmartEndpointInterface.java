/*
 * Declares the backend's HTTP endpoints for Retrofit, which turns each method into a request
 * against paths relative to the configured base URL. Every method except getDisconnectNumber
 * returns an RxJava Observable that sends its request when it is subscribed. Many endpoints come
 * in pairs whose paths differ only by a "ru/" prefix. GET parameters come from QueryMap or Query
 * arguments, while POST bodies are form-encoded from FieldMap or Field arguments.
 */
package kg.beemobile.smarter.network;

import java.util.Map;

import kg.beemobile.smarter.models.CategoriesResponse;
import kg.beemobile.smarter.models.ContactsResponse;
import kg.beemobile.smarter.models.Country;
import kg.beemobile.smarter.models.CouponActiveModel;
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

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface BesmartEndpointInterface {
    /**
     * Each map entry becomes one query parameter. Retrofit rejects null keys or values in a
     * QueryMap, so callers must leave such entries out rather than set them to null.
     */
    @GET("api/v2/events/")
    Observable<EventsResponse> getEvents(@QueryMap Map<String, String> option);

    @GET("ru/api/v2/events/")
    Observable<EventsResponse> getRuEvents(@QueryMap Map<String, String> option);

    @GET("api/v2/search/")
    Observable<EventsResponse> getSearch(@QueryMap Map<String, String> option);

    @GET("ru/api/v2/search/")
    Observable<EventsResponse> getRuSearch(@QueryMap Map<String, String> option);

    /**
     * Retrofit URL-encodes the slug into a single path segment and rejects a null value.
     */
    @GET("api/v2/event-details/{slug}/")
    Observable<EventDetailsResponse> getEventDetail(@Path("slug") String slug);

    @GET("ru/api/v2/event-details/{slug}/")
    Observable<EventDetailsResponse> getRuEventDetail(@Path("slug") String slug);

    @GET("api/v2/kopilka/get_status/")
    Observable<KopilkaStatusModel> getStatusKopilka();

    /**
     * This is the only method that returns a Call, so nothing is sent until the caller runs
     * execute or enqueue on it.
     */
    @FormUrlEncoded
    @POST("api/v2/kopilka/disconnect/")
    Call<KopilkaModel> getDisconnectNumber(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("api/v2/kopilka/connect/")
    Observable<KopilkaModel> getRegistrationNumberForKopilka(@FieldMap Map<String, String> options);

    /**
     * With encoded = false, which is also the default, Retrofit form-encodes the map's names and
     * values before sending them.
     */
    @FormUrlEncoded
    @POST("api/v2/email_or_phone_signup/")
    Observable<UserData> getRegistration(@FieldMap(encoded = false) Map<String, String> options);

    @FormUrlEncoded
    @POST("api/v2/cas/signin/")
    Observable<UserData> signIn(@FieldMap(encoded = false) Map<String, String> options);

    @GET("promocode/activate/")
    Observable<UserData> getPromoCode(@QueryMap Map<String, String> options);

    /**
     * The login string is always sent under the form field name "email", whatever its content.
     */
    @FormUrlEncoded
    @POST("api/v2/password_reset/")
    Observable<UserData> forgot(@Field("email") String login);

    @GET("api/v2/is_authenticated/")
    Observable<UserData> isAuthenticated();

    @GET("api/v2/profile/")
    Observable<ProfileStatusModel> getProfile();

    @GET("api/v2/profile/edit/")
    Observable<Profile> getEditedProfile(@QueryMap Map<String, String> options);

    /**
     * The status query is fixed in the path, and Retrofit appends the page after it, so page 2
     * yields api/v2/coupons/?status=active&page=2.
     */
    @GET("api/v2/coupons/?status=active")
    Observable<CouponActiveModel> getActiveCoupon(@Query("page") int page);

    @GET("api/v2/coupons/?status=gifts")
    Observable<CouponActiveModel> getGiftsCoupon();

    @FormUrlEncoded
    @POST("api/v2/profile/change_password/")
    Observable<UserData> getChangePassword(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("api/v2/pay/")
    Observable<PayModel> getPaymentOption(@FieldMap Map<String, String> options);

    /**
     * Long values are turned into strings for the query, so 15L is sent as "15".
     */
    @GET("api/backends/")
    Observable<TerminalPayModel> getTerminalPay(@QueryMap Map<String, Long> options);

    /**
     * The raw body is returned unparsed, so the subscriber must read it and close it itself.
     */
    @GET("api/v2/payment/{bank}/")
    Observable<ResponseBody> getInternetBank(@Path("bank") String bank, @QueryMap Map<String, Long> options);

    /**
     * Uses the same path and parameter type as getTerminalPay.
     */
    @GET("api/backends/")
    Observable<TerminalPayModel> getTerminalPayUser(@QueryMap Map<String, Long> option);

    @GET("api/v2/events/often-search/")
    Observable<EventsResponse> getOftenSearch();


    @GET("ru/api/v2/events/often-search/")
    Observable<EventsResponse> getRuOftenSearch();

    @GET("api/v2/favorites/")
    Observable<FavoritesModel> getFavorites(@Query("page") int page);

    @GET("api/v2/coupons/?status=inactive")
    Observable<CouponActiveModel> getInactiveCoupon(@Query("page") int page);

    /**
     * The mobile=1 flag is fixed in the path. The response is returned as a raw body, which the
     * subscriber must read and close.
     */
    @GET("accounts/login/?mobile=1")
    Observable<ResponseBody> getLoginBesmart();

    @GET("api/v2/event-comments/{slug}/")
    Observable<Question> getListQuestion(@Path("slug") String slug);

    /**
     * The question's data travels as query parameters on a GET, not as a form body.
     */
    @GET("api/v2/event-comments/{slug}/create/")
    Observable<QuestionResponse> getAskAQuestion(@Path("slug") String slug, @QueryMap Map<String, String> options);

    /**
     * If city_slug is null, Retrofit leaves the parameter out of the URL entirely.
     */
    @GET("api/v2/categories/")
    Observable<CategoriesResponse> getCategoriesList(@Query("city_slug") String city_slug);

    @GET("ru/api/v2/categories/")
    Observable<CategoriesResponse> getRuCategoriesList(@Query("city_slug") String city_slug);

    /**
     * The slug fills the path segment, and the options add query parameters such as paging or
     * filters.
     */
    @GET("api/v2/categories/{slug}/")
    Observable<EventsResponse> getCategoriesEventsList(@Path("slug") String slug, @QueryMap Map<String, String> options);

    @GET("ru/api/v2/categories/{slug}/")
    Observable<EventsResponse> getRuCategoriesEventsList(@Path("slug") String slug, @QueryMap Map<String, String> options);

    @GET("api/v2/events/recommended/")
    Observable<EventsResponse> getRecommendedEvents();

    @GET("api/v2/map/")
    Observable<MapEventsModel> getMapEventsModel();

    @GET("ru/api/v2/map/")
    Observable<MapEventsModel> getRuMapEventsModel();

    @GET("api/v2/events/is_favorite/{event_slug}")
    Observable<IsFavoriteResponse> getIsFavorite(@Path("event_slug") String event_slug);

    @GET("api/v2/city/")
    Observable<Country> getListOfCities();

    /**
     * The "id" in the path is the offer's id.
     */
    @GET("api/v2/couponorder/{id}/")
    Observable<OfferEventsModel> getOffers(@Path("id") String offerId, @QueryMap Map<String, String> options);

    @GET("api/v2/contacts/")
    Observable<ContactsResponse> getContacts();

    /**
     * Adding and deleting favorites both post a form map and parse the reply into
     * FavoriteResponse.
     */
    @FormUrlEncoded
    @POST("api/v2/events/favorites-add/")
    Observable<FavoriteResponse> addToFavorites(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("api/v2/events/favorites-delete/")
    Observable<FavoriteResponse> deleteFavorites(@FieldMap Map<String, String> options);
}
