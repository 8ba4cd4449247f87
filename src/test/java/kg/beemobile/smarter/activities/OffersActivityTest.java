/*
 * Robolectric tests of the offers list, a RecyclerView of offer groups that expand into their
 * offers. Tests open it with an EventDetail wrapped by Parceler, or from the event screen's offers
 * button. They expand groups with clickRow and lay the list out again. Then they check that
 * tapping an offer opens its sell page, or the sign-in screen first for a signed-out user. They
 * also cover rows reused by the RecyclerView and lists built from EventDetail objects edited in
 * the test.
 */
package kg.beemobile.smarter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.Arrays;

import kg.beemobile.smarter.AppTest;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.EventDetail;
import kg.beemobile.smarter.models.Offer;
import kg.beemobile.smarter.models.OfferGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OffersActivityTest extends AppTest {

    /** Expands an offer group and taps one of its offers. */
    static void chooseOffer(OffersActivity offers, String group, String offer) {
        RecyclerView list = (RecyclerView) offers.findViewById(R.id.offers_list);
        clickRow(list, group);
        shadowOf(Looper.getMainLooper()).idle();
        list.requestLayout();
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(offer)) tap(list.getChildAt(i).findViewById(R.id.offer_layout));
        }
    }

    @Test
    public void choosingAnOfferOpensItsSellPage() {
        Shop.signIn("user@example.com", "secret123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OffersActivity.class)
                .putExtra("EVENT_DETAIL", Parcels.wrap(Shop.event("sushi-set")));
        OffersActivity offers = Robolectric.buildActivity(OffersActivity.class, intent).setup().get();
        // Collapsed, the list shows only the two group titles, in the event's order.
        assertEquals(Arrays.asList("Сеты", "Напитки"), visibleTexts(layOut((RecyclerView) offers.findViewById(R.id.offers_list))));

        chooseOffer(offers, "Сеты", "Сет на 48 штук");
        OfferSellActivity sell = Shop.start(offers, OfferSellActivity.class);
        // The sell page receives the chosen Offer, id 1005, under "OFFER".
        assertEquals(1005, ((Offer) Parcels.unwrap(sell.getIntent().getParcelableExtra("OFFER"))).getId());
        // The offer name reaches the sell page only after looper work, so it is awaited.
        idleUntil(() -> visibleTexts(sell.findViewById(R.id.scroll_offer_sell)).contains("Сет на 48 штук"));
    }

    /**
     * Builds and sets up the list screen without a session and returns only its list.
     */
    static RecyclerView openOffers(EventDetail event) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OffersActivity.class).putExtra("EVENT_DETAIL", Parcels.wrap(event));
        return (RecyclerView) Robolectric.buildActivity(OffersActivity.class, intent).setup().get().findViewById(R.id.offers_list);
    }

    @Test
    public void aReusedOfferRowShowsItsOwnSoldCount() {
        RecyclerView grouped = openOffers(Shop.event("sushi-set"));
        clickRow(grouped, "Сеты");
        shadowOf(Looper.getMainLooper()).idle();
        grouped.requestLayout();
        clickRow(grouped, "Напитки");
        // the tea (none sold) bound into the row that showed the 32-piece set (40 sold)
        assertTrue(visibleTexts(rebind(grouped, 1, 4)).contains("Купили: 0"));

        // offers in one group without a title are listed flat
        EventDetail event = Shop.event("sushi-set");
        // Removes the drinks group, clears the first group's title and moves the drinks into it,
        // giving one untitled group. The tea is then at position 2, after the two sets.
        OfferGroup drinks = event.getOfferGroups().remove(1);
        event.getOfferGroups().get(0).setGroup(null);
        event.getOfferGroups().get(0).getOffers().addAll(drinks.getOffers());
        assertTrue(visibleTexts(rebind(openOffers(event), 0, 2)).contains("Купили: 0"));
    }

    @Test
    public void anEventWhoseGroupsHoldNoOffersShowsAnEmptyList() {
        EventDetail event = Shop.event("sushi-set");
        for (OfferGroup group : event.getOfferGroups()) group.getOffers().clear();
        // With every group emptied the adapter counts 0, so no group titles are listed either.
        assertEquals(0, openOffers(event).getAdapter().getItemCount());
    }

    @Test
    public void aSignedOutUserSignsInFirst() {
        // The event screen is opened signed out, and offers_button is enabled only once the event
        // has loaded.
        EventDetailActivity event = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent().putExtra("EVENT_SLUG", "sushi-set")).setup().get();
        idleUntil(() -> event.findViewById(R.id.offers_button).isEnabled());
        tap(event.findViewById(R.id.offers_button));
        OffersActivity offers = Shop.start(event, OffersActivity.class);

        // Choosing the tea while signed out starts the sign-in screen instead of a sell page.
        chooseOffer(offers, "Напитки", "Зелёный чай, 1 л");
        Intent signIn = shadowOf(offers).getNextStartedActivity();
        assertEquals(AuthorizationActivity.class.getName(), signIn.getComponent().getClassName());
        // Leaving the sign-in screen keeps the user on the list.
        shadowOf(offers).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        // A cancelled sign-in, once idled, must start nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(offers).getNextStartedActivity());

        // The sign-in screen is built from the captured intent and submitted with IME_ACTION_DONE
        // on the password field. Its result code is handed back to the list, which then opens the
        // tea's sell page, offer 1006.
        AuthorizationActivity auth = Robolectric.buildActivity(AuthorizationActivity.class, signIn).setup().get();
        ((EditText) auth.findViewById(R.id.email)).setText("user@example.com");
        EditText password = (EditText) auth.findViewById(R.id.password);
        password.setText("secret123");
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idleUntil(auth::isFinishing);
        shadowOf(offers).receiveResult(signIn, shadowOf(auth).getResultCode(), null);
        OfferSellActivity sell = Shop.start(offers, OfferSellActivity.class);
        assertEquals(1006, ((Offer) Parcels.unwrap(sell.getIntent().getParcelableExtra("OFFER"))).getId());
    }
}
