/*
 * Robolectric tests of the sell page for a single offer. Each test signs in first and opens the
 * page through Shop.sellPage. It then drives the count buttons, plus the gift-address and
 * promo-code dialogs through enter, and checks the toasts, the shown total and the order that
 * Shop.order creates. For example, two coupons showing 300 are 150 each, and the 10% promo code
 * makes the order's pay price 270.
 */
package kg.beemobile.smarter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import kg.beemobile.smarter.AppTest;
import kg.beemobile.smarter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfferSellActivityTest extends AppTest {

    /**
     * Runs before every test, so each sell page and order uses this user's session.
     */
    @Before
    public void signIn() {
        Shop.signIn("user@example.com", "secret123");
    }

    /** Opens a dialog of the sell page, types the text and confirms it. */
    static void enter(OfferSellActivity sell, int button, String text) {
        tap(sell.findViewById(button));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.edit_text_for_material)).setText(text);
        tap(dialog.getActionButton(DialogAction.POSITIVE));
    }

    static String text(OfferSellActivity sell, int id) {
        return ((TextView) sell.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersAGiftWithAPromoCode() {
        // With 88 left, the count starts at 1 with minus hidden. Plus, plus, minus leaves 2, minus
        // becomes visible and the total reads 300.
        OfferSellActivity sell = Shop.sellPage("spa-lotus", 1001);
        assertEquals("Осталось: 88", text(sell, R.id.offer_left));
        assertEquals(View.INVISIBLE, sell.findViewById(R.id.minus).getVisibility());
        tap(sell.findViewById(R.id.plus));
        tap(sell.findViewById(R.id.plus));
        tap(sell.findViewById(R.id.minus));
        assertEquals("2", text(sell, R.id.count_size));
        assertEquals("300", text(sell, R.id.offer_price_update));
        assertEquals(View.VISIBLE, sell.findViewById(R.id.minus).getVisibility());

        enter(sell, R.id.buy_of_present, "friend@example.com");
        enter(sell, R.id.promo_code, "SMART10");
        idleUntil(() -> "Промокод принят: скидка 10%".equals(ShadowToast.getTextOfLatestToast()));
        PaymentOptionActivity pay = Shop.order(sell);
        assertEquals(270, Shop.orderOf(pay).getPayPrice(), 0.001);

        tap(pay.findViewById(R.id.bill_besmart));
        Shop.start(pay, RecommendedEventActivity.class);
        Shop.signIn("friend@example.com", "friend123");
        // The gift recipient, signed in, holds two gift coupons, one for each counted item.
        assertEquals(2, kg.beemobile.smarter.network.BesmartAPIClient.get().getGiftsCoupon().toBlocking().first().getCoupons().size());
    }

    @Test
    public void theLastCouponCannotBeCountedUp() {
        // With a single coupon left, plus, minus and the count are all hidden, and the total is
        // the one price, 60.
        OfferSellActivity sell = Shop.sellPage("karting", 1011);
        assertEquals("Осталось: 1", text(sell, R.id.offer_left));
        for (int id : new int[]{R.id.plus, R.id.minus, R.id.count_size}) assertEquals(View.INVISIBLE, sell.findViewById(id).getVisibility());
        assertEquals("60", text(sell, R.id.offer_price_update));
    }

    @Test
    public void wrongPromoCodesAndGiftAddressesAreRefused() {
        OfferSellActivity sell = Shop.sellPage("coffee-house", 1008);
        enter(sell, R.id.promo_code, "NOPE");
        idleUntil(() -> "Промокод недействителен".equals(ShadowToast.getTextOfLatestToast()));
        // An empty code also gets the refusal. Waiting for a second toast tells it apart from the
        // first, which has the same text.
        enter(sell, R.id.promo_code, "");
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Промокод недействителен", ShadowToast.getTextOfLatestToast());

        // An unknown gift address is accepted by the dialog and refused only at buy. The third
        // toast carries the 400 status and nothing is started.
        enter(sell, R.id.buy_of_present, "nobody@example.com");
        tap(sell.findViewById(R.id.button_buy));
        idleUntil(() -> ShadowToast.shownToastCount() == 3);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("400"));
        assertNull(shadowOf(sell).getNextStartedActivity());

        // An empty address orders for oneself at the full price.
        enter(sell, R.id.buy_of_present, "");
        // 55 is offer 1008's price with neither promo code nor gift applied.
        assertEquals(55, Shop.orderOf(Shop.order(sell)).getPayPrice(), 0.001);
    }
}
