/*
 * Robolectric tests of the payment options screen. @Before signs in, order builds an order through
 * the sell page, and each test taps one payment way and follows the started activity with
 * Shop.start. Balance and savings-box payments are checked against server state read back through
 * BesmartAPIClient. Terminal, office, internet banking, wallet and bank-card payments are checked
 * through loaded lists, map markers, web view URLs and the server pages behind them.
 * server.failing makes chosen API paths fail and is cleared in finally, so later tests see a
 * working server.
 */
package kg.beemobile.smarter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;
import java.util.List;

import kg.beemobile.smarter.AppTest;
import kg.beemobile.smarter.BeSmartApplication;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.network.BesmartAPIClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PaymentOptionActivityTest extends AppTest {

    @Before
    public void signIn() {
        Shop.signIn("user@example.com", "secret123");
    }

    /**
     * Orders the offer from its sell page with the default count and returns the payment screen.
     */
    static PaymentOptionActivity order(String slug, long offerId) {
        return Shop.order(Shop.sellPage(slug, offerId));
    }

    /**
     * Registers the phone and confirms it with the SMS code the test server recorded for that
     * number. This connects a savings box for the signed-in user.
     */
    static void connectSavingsBox() {
        BesmartAPIClient.get().getRegistrationNumber("+998901234567").toBlocking().first();
        BesmartAPIClient.get().getSmsCode(server.lastSmsCode("+998901234567")).toBlocking().first();
    }

    /** Taps the picture of a payment service in a grid, which shows. */
    static void tapService(RecyclerView grid, int row) throws Exception {
        idleUntil(() -> grid.getAdapter() != null);
        View icon = layOut(grid).getChildAt(row).findViewById(R.id.imageTerminal);
        assertShowsPicture(icon);
        tap(icon);
    }

    @Test
    public void paysFromTheBalance() {
        PaymentOptionActivity pay = order("coffee-house", 1007);
        // All payment ways and the balance of 1000 are listed. Without connectSavingsBox, the
        // savings-box button stays GONE.
        assertTrue(visibleTexts(pay.findViewById(R.id.payment_layout)).containsAll(Arrays.asList("Баланс: 1000", "Оплатить с баланса",
                "Банковская карта", "KASPI", "Оплата через терминал", "Оплата в нашем офисе", "Электронный кошелёк", "Интернет-банкинг")));
        assertEquals(View.GONE, pay.findViewById(R.id.buy_through_kopilka).getVisibility());

        tap(pay.findViewById(R.id.bill_besmart));
        Shop.start(pay, RecommendedEventActivity.class);
        // Paying 30 from the balance leaves 1000 − 30 = 970, and the server lists the order as
        // paid.
        assertEquals("970", Shop.balance());
        assertTrue(Shop.paidOrders().contains(Shop.orderOf(pay).getCouponorder().getId()));
    }

    @Test
    public void paysFromTheSavingsBox() {
        connectSavingsBox();
        OfferSellActivity sell = Shop.sellPage("spa-lotus", 1001);
        // The toast is awaited so the discount is applied before the order is made; paying from
        // the savings box then leaves 7.5 in it.
        OfferSellActivityTest.enter(sell, R.id.promo_code, "WELCOME25");
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        PaymentOptionActivity pay = Shop.order(sell);
        tap(pay.findViewById(R.id.buy_through_kopilka));
        Shop.start(pay, RecommendedEventActivity.class);
        assertEquals("7.5", BesmartAPIClient.get().getStatusKopilka().toBlocking().first().getBalance());
    }

    @Test
    public void showsWhyAPaymentIsRefused() {
        connectSavingsBox();
        // Offer 1002 costs more than the savings box holds: the refusal toast shows and nothing is
        // started.
        PaymentOptionActivity pay = order("spa-lotus", 1002);
        tap(pay.findViewById(R.id.buy_through_kopilka));
        idleUntil(() -> "Недостаточно средств в копилке".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        // An order the balance does not cover is not offered to pay from it.
        assertEquals(View.GONE, order("balloon-flight", 1013).findViewById(R.id.bill_besmart).getVisibility());
    }

    @Test
    public void paysAtATerminal() {
        PaymentOptionActivity pay = order("quest-room", 1009);
        tap(pay.findViewById(R.id.payment_terminal));
        TerminalBuyActivity terminal = Shop.start(pay, TerminalBuyActivity.class);
        RecyclerView grid = (RecyclerView) terminal.findViewById(R.id.terminal_list);
        // Waits until the terminal list holds two entries; the number shown must equal the order's
        // pay id.
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        assertEquals(String.valueOf(Shop.orderOf(pay).getPayId()), visibleTexts(terminal.findViewById(R.id.terminal_number)).get(0));
    }

    @Test
    public void aFailedTerminalOrWalletRequestSaysSo() {
        PaymentOptionActivity pay = order("quest-room", 1009);
        // Requests under "api/backends/" fail while this is set, and both the terminal and the
        // wallet screens end loading with a toast.
        server.failing.add("api/backends/");
        try {
            tap(pay.findViewById(R.id.payment_terminal));
            TerminalBuyActivity terminal = Shop.start(pay, TerminalBuyActivity.class);
            // The progress bar going GONE marks the end of loading.
            idleUntil(() -> terminal.findViewById(R.id.progress_bar_terminal).getVisibility() == View.GONE);
            assertEquals(pay.getString(R.string.error_try_later), ShadowToast.getTextOfLatestToast());

            tap(pay.findViewById(R.id.online_wallet));
            OnlineWalletActivity wallets = Shop.start(pay, OnlineWalletActivity.class);
            idleUntil(() -> wallets.findViewById(R.id.progress_bar_online_wallet).getVisibility() == View.GONE);
            // The wallet screen's failure adds the second toast.
            assertEquals(2, ShadowToast.shownToastCount());
        } finally {
            server.failing.clear();
        }
    }

    @Test
    public void paysAtTheOffice() {
        PaymentOptionActivity pay = order("quest-room", 1010);
        tap(pay.findViewById(R.id.office_besmart));
        OfficeBuyActivity office = Shop.start(pay, OfficeBuyActivity.class);
        // Waits until the office map exists: the page shows the payment instructions and the
        // address, and the map holds two markers.
        idleUntil(() -> office.map != null);
        assertTrue(visibleTexts(office.findViewById(R.id.scroll_office_besmart)).containsAll(Arrays.asList(
                "Оплатите заказ наличными в нашем офисе, назвав номер платежа.", "г. Ташкент, ул. Шота Руставели, 12")));
        assertEquals(2, office.map.getMarkers().size());
    }

    @Test
    public void paysByInternetBankingAndOnlineWallet() throws Exception {
        PaymentOptionActivity pay = order("sushi-set", 1004);
        // The line each payment page must show: order id and amount 120.
        String orderLine = "Заказ №" + Shop.orderOf(pay).getCouponorder().getId() + ", сумма 120";
        tap(pay.findViewById(R.id.internet_banking));
        InternetBankingActivity banking = Shop.start(pay, InternetBankingActivity.class);
        tapService((RecyclerView) banking.findViewById(R.id.banking_list), 1);
        List<String> texts = visibleTexts(banking.findViewById(R.id.scroll_internet_banking));
        // The bank's page shows the amount and the pay id, and the app's tracker has sent a hit
        // naming InternetBankingScreen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Cумма перевода 120", String.valueOf(Shop.orderOf(pay).getPayId()))));
        String screens = ((BeSmartApplication) RuntimeEnvironment.getApplication()).getDefaultTracker().getSentHits().toString();
        assertTrue(screens, screens.contains("InternetBankingScreen"));
        InternetBankingAndOnlineWalletWebViewActivity page = Shop.start(banking, InternetBankingAndOnlineWalletWebViewActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.web_view_internet_banking)).getLastLoadedUrl();
        // The loaded URL carries the bank's path, and the server page at it names the order.
        assertTrue(url, url.contains("/ipotekabank/") && fetch(url).body().string().contains(orderLine));

        tap(pay.findViewById(R.id.online_wallet));
        OnlineWalletActivity wallets = Shop.start(pay, OnlineWalletActivity.class);
        // The first wallet opens the payme page for the same order line.
        tapService((RecyclerView) wallets.findViewById(R.id.online_wallet_list), 0);
        page = Shop.start(wallets, InternetBankingAndOnlineWalletWebViewActivity.class);
        url = shadowOf((WebView) page.findViewById(R.id.web_view_internet_banking)).getLastLoadedUrl();
        assertTrue(url, url.contains("/payme/") && fetch(url).body().string().contains(orderLine));
    }

    @Test
    public void aReusedBankCellShowsAndOpensItsOwnBank() {
        PaymentOptionActivity pay = order("sushi-set", 1005);
        tap(pay.findViewById(R.id.internet_banking));
        InternetBankingActivity banking = Shop.start(pay, InternetBankingActivity.class);
        RecyclerView grid = (RecyclerView) banking.findViewById(R.id.banking_list);
        idleUntil(() -> grid.getAdapter() != null);
        // the last bank has no icon: bound into the cell that showed the first one
        View icon = rebind(grid, 0, 2).findViewById(R.id.imageTerminal);
        assertFalse(((SimpleDraweeView) icon).getController().toString().contains("kapitalbank"));
        tap(icon);
        String url = shadowOf(banking).getNextStartedActivity().getStringExtra("URL");
        assertTrue(url, url.contains("/aloqabank/"));
    }

    @Test
    public void paysByBankCard() throws Exception {
        PaymentOptionActivity pay = order("sushi-set", 1006);
        long id = Shop.orderOf(pay).getCouponorder().getId();
        // Runs the card page twice, cancel first, then pay. Each time the link with that button's
        // text is opened, the page finishes, and its result code is passed back for the for-result
        // start. The order counts as paid only after "Оплатить".
        for (String button : new String[]{"Отменить", "Оплатить"}) {
            tap(pay.findViewById(R.id.bank_card));
            PayAndRefillWebViewActivity card = Shop.start(pay, PayAndRefillWebViewActivity.class);
            WebView web = (WebView) card.findViewById(R.id.web_view_refill_and_pay);
            ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
            assertEquals("text/html UTF-8", page.mimeType + " " + page.encoding);
            openLink(web, link(page.data, button));
            assertTrue(card.isFinishing());
            shadowOf(pay).receiveResult(shadowOf(pay).peekNextStartedActivityForResult().intent, shadowOf(card).getResultCode(), null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(button.equals("Оплатить"), Shop.paidOrders().contains(id));
        }
        // After the card payment, the payment screen goes on to RecommendedEventActivity.
        Shop.start(pay, RecommendedEventActivity.class);
    }
}
