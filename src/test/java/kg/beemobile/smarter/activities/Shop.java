package kg.beemobile.smarter.activities;

import static kg.beemobile.smarter.AppTest.idleUntil;
import static kg.beemobile.smarter.AppTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import java.util.ArrayList;
import java.util.List;

import kg.beemobile.smarter.models.CouponModel;
import kg.beemobile.smarter.models.EventDetail;
import kg.beemobile.smarter.models.Offer;
import kg.beemobile.smarter.models.OfferEventsModel;
import kg.beemobile.smarter.models.OfferGroup;
import kg.beemobile.smarter.models.OfferSellsEventModel;
import kg.beemobile.smarter.network.BesmartAPIClient;

import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps of the purchase that the tests of its screens share. */
final class Shop {
    /** Signs in as the sign-in screen does: the token goes to the session, the cookie to the jar. */
    static void signIn(String email, String password) {
        String token = BesmartAPIClient.get().signIn(email, password).toBlocking().first().getUser().getToken();
        new SessionManager(RuntimeEnvironment.getApplication()).updateUserToken(token);
    }

    static EventDetail event(String slug) {
        return BesmartAPIClient.get().getRuEventDetail(slug).toBlocking().first().getEventDetail();
    }

    /** The sell page of an offer, opened as the offers list opens it. */
    static OfferSellActivity sellPage(String slug, long offerId) {
        EventDetail event = event(slug);
        Intent intent = new Intent().putExtra("EVENT_IMAGE_URL", Parcels.wrap(event.getImages().get(0).getUrl()));
        for (OfferGroup group : event.getOfferGroups())
            for (Offer offer : group.getOffers()) if (offer.getId() == offerId) intent.putExtra("OFFER", Parcels.wrap(offer));
        OfferSellActivity sell = Robolectric.buildActivity(OfferSellActivity.class, intent).setup().get();
        idleUntil(() -> sell.findViewById(R.id.button_buy).getVisibility() == View.VISIBLE);
        return sell;
    }

    /** Taps buy on a sell page and opens the payment screen it starts. */
    static PaymentOptionActivity order(OfferSellActivity sell) {
        tap(sell.findViewById(R.id.button_buy));
        PaymentOptionActivity pay = start(sell, PaymentOptionActivity.class);
        idleUntil(() -> pay.findViewById(R.id.progress_bar_payment).getVisibility() == View.GONE);
        return pay;
    }

    /** The order a payment screen was opened with. */
    static OfferSellsEventModel orderOf(PaymentOptionActivity pay) {
        return ((OfferEventsModel) Parcels.unwrap(pay.getIntent().getParcelableExtra("OFFERS_MODEL"))).getEvents();
    }

    /** The orders whose coupons the signed-in user now holds as active ones. */
    static List<Long> paidOrders() {
        List<Long> ids = new ArrayList<>();
        for (CouponModel c : BesmartAPIClient.get().getActiveCoupon(1).toBlocking().first().getCoupons()) ids.add((long) c.getFields().getCouponorder());
        return ids;
    }

    static String balance() {
        return BesmartAPIClient.get().isAuthenticated().toBlocking().first().getUser().getBalance();
    }

    /** Waits for the activity a screen starts and creates it from the intent it was started with. */
    static <T extends Activity> T start(Activity from, Class<T> type) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) throw new AssertionError("started " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
