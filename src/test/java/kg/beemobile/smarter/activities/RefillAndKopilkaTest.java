/*
 * Robolectric tests for topping up the balance from the profile tab and for the savings box
 * screen, KopilkaActivity. The refill tests open the fourth tab of TabbedActivity and tap refill.
 * Each screen that is started gets built from its recorded intent through next, so the extras
 * checked are the ones the app set. Card payment goes through PayAndRefillWebViewActivity, whose
 * page link decides whether the payment happens. Other tests cover the internet banking, online
 * wallet, terminal and bank list options, refusal of a too-small or empty sum, and error toasts
 * when server paths fail. The savings box tests cover number checks, SMS code confirmation,
 * disconnecting, and a reply that arrives after the screen is gone.
 */
package kg.beemobile.smarter.activities;

import static kg.beemobile.smarter.activities.CouponsAndFavoritesTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;


import kg.beemobile.smarter.AppTest;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.TerminalPayModel;
import kg.beemobile.smarter.network.BesmartAPIClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefillAndKopilkaTest extends AppTest {

    /**
     * Opens the profile tab and waits until its balance is shown. The controller is returned so
     * callers can pause and resume the tab screen.
     */
    static ActivityController<TabbedActivity> openProfile() {
        ActivityController<TabbedActivity> tabs = Robolectric.buildActivity(TabbedActivity.class).setup();
        // Taking this intent off the queue keeps it from being mistaken later for the screen that
        // next expects.
        shadowOf(tabs.get()).getNextStartedActivity(); // the location permission request
        ((TabLayout) tabs.get().findViewById(R.id.tabs)).getTabAt(3).select();
        // The balance view exists only once the fourth tab's content is built, so the null check
        // must come before the length check.
        idleUntil(() -> tabs.get().findViewById(R.id.balance_money) != null
                && ((TextView) tabs.get().findViewById(R.id.balance_money)).length() > 0);
        return tabs;
    }

    static String balance(Activity tabs) {
        return ((TextView) tabs.findViewById(R.id.balance_money)).getText().toString();
    }

    /** Starts the activity that the screen asked for, with the caller's intent. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue, so each call handles one
        // started screen. The screen must already have started something, or the intent is null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    static ActivityController<RefillActivity> openRefill(Activity tabs) {
        tap(tabs.findViewById(R.id.refill));
        ActivityController<RefillActivity> refill = next(tabs, RefillActivity.class);
        // Both of the screen's requests have answered once the bank list holds banks and the card's bank is known.
        idleUntil(() -> ((RecyclerView) refill.get().findViewById(R.id.bank_list_refill)).getAdapter() != null
                && ((RecyclerView) refill.get().findViewById(R.id.bank_list_refill)).getAdapter().getItemCount() > 0
                && refill.get().bankNameCard != null);
        // The amount field holds the window's focus; Robolectric's getCurrentFocus answers only what is set here.
        shadowOf(refill.get()).setCurrentFocus(refill.get().findViewById(R.id.sum_refill));
        return refill;
    }

    @Test
    public void refillsByCardAndShowsTheNewBalance() throws Exception {
        signIn("user@example.com", "secret123");
        ActivityController<TabbedActivity> tabs = openProfile();
        assertEquals("1000", balance(tabs.get()));
        // The tab screen is paused while refill is on top and is resumed after the payment, and
        // then the new balance is awaited.
        tabs.pause();
        ActivityController<RefillActivity> refill = openRefill(tabs.get());
        EditText sum = (EditText) refill.get().findViewById(R.id.sum_refill);

        // Below the minimum is refused.
        sum.setText("0");
        // A sum of 0 is under the 5 som minimum, so only a toast appears and no activity is
        // started.
        tap(refill.get().findViewById(R.id.bank_card_refill));
        assertEquals("Минимальная сумма пополнения 5 сом", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(refill.get()).getNextStartedActivity());

        // Paying 735 on top of 1000 gives the 1735 awaited below.
        payByCard(refill, "Оплатить");
        refill.resume();
        // Once back from the card page, the refill screen is finishing.
        assertTrue(refill.get().isFinishing());
        tabs.resume();
        // The new balance is awaited rather than read at once, since it shows up only after a
        // later refresh.
        idleUntil(() -> balance(tabs.get()).equals("1735"));

        // A cancelled card page changes nothing.
        payByCard(openRefill(tabs.get()), "Отменить");
        // After the cancel link, the balance is still the 1735 from the first payment.
        assertEquals("1735", Shop.balance());
    }

    /** Asks the card page for 735 and taps one of its links. */
    static void payByCard(ActivityController<RefillActivity> refill, String button) throws Exception {
        ((EditText) refill.get().findViewById(R.id.sum_refill)).setText("735");
        tap(refill.get().findViewById(R.id.bank_card_refill));
        // peek leaves the intent queued, so next can take it and check it afterwards.
        idleUntil(() -> shadowOf(refill.get()).peekNextStartedActivity() != null);
        // The refill screen is paused while the card page covers it, and refillsByCard resumes it
        // afterwards.
        refill.pause();
        ActivityController<PayAndRefillWebViewActivity> bank = next(refill.get(), PayAndRefillWebViewActivity.class);
        // The card page shows the content from its BANK_CARD extra. Following the link that link
        // picks for the given button text must close the page, whichever button it is.
        openLink((WebView) bank.get().findViewById(R.id.web_view_refill_and_pay), link(bank.getIntent().getStringExtra("BANK_CARD"), button));
        assertTrue(bank.get().isFinishing());
    }

    @Test
    public void refillWaysShowTheirOptions() {
        signIn("user@example.com", "secret123");
        ActivityController<TabbedActivity> tabs = openProfile();
        ActivityController<RefillActivity> refill = openRefill(tabs.get());
        RefillActivity screen = refill.get();
        assertTrue(shadowOf(screen).getOptionsMenu() != null);

        ((EditText) screen.findViewById(R.id.sum_refill)).setText("300");
        // The typed 300 is carried into the internet banking URL checked below.
        tap(screen.findViewById(R.id.internet_banking_refill));
        InternetBankingActivity banking = next(screen, InternetBankingActivity.class).get();
        // The options reach this screen as a TerminalPayModel wrapped with Parceler under
        // TERMINAL_MODEL, and it holds three internet banks.
        assertEquals(3, ((TerminalPayModel) Parcels.unwrap(banking.getIntent().getParcelableExtra("TERMINAL_MODEL"))).getInternetBanking().size());
        idleUntil(() -> ((RecyclerView) banking.findViewById(R.id.banking_list)).getAdapter() != null);
        // The banking screen's pay id is 100001, the same number the terminal screen shows below.
        assertEquals("100001", ((TextView) banking.findViewById(R.id.pay_id)).getText().toString());
        RecyclerView banks = layOut((RecyclerView) banking.findViewById(R.id.banking_list));
        // Three laid-out rows match the three banks in the model.
        assertEquals(3, banks.getChildCount());
        tap(banks.getChildAt(0).findViewById(R.id.imageTerminal));
        Intent web = shadowOf(banking).getNextStartedActivity();
        assertEquals(InternetBankingAndOnlineWalletWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The URL ends with the user id and the typed amount of 300.
        assertTrue(web.getStringExtra("URL"), web.getStringExtra("URL").endsWith("api/v2/payment/kapitalbank/?user_id=1&amount=300"));
        WebView page = (WebView) Robolectric.buildActivity(InternetBankingAndOnlineWalletWebViewActivity.class, web).setup().get()
                .findViewById(R.id.web_view_internet_banking);
        // The web view screen loads exactly the URL from its URL extra.
        assertEquals(web.getStringExtra("URL"), shadowOf(page).getLastLoadedUrl());

        tap(screen.findViewById(R.id.online_wallet_refill));
        OnlineWalletActivity wallet = next(screen, OnlineWalletActivity.class).get();
        idleUntil(() -> ((RecyclerView) wallet.findViewById(R.id.online_wallet_list)).getAdapter() != null);
        RecyclerView wallets = layOut((RecyclerView) wallet.findViewById(R.id.online_wallet_list));
        // Two wallets are listed, and the second one is tapped.
        assertEquals(2, wallets.getChildCount());
        tap(wallets.getChildAt(1).findViewById(R.id.imageTerminal));
        // The second wallet's URL points at the click payment path.
        assertTrue(shadowOf(wallet).getNextStartedActivity().getStringExtra("URL").contains("api/v2/payment/click/"));

        tap(screen.findViewById(R.id.terminal_refill));
        TerminalRefillActivity terminal = next(screen, TerminalRefillActivity.class).get();
        // The scroll view becomes visible only once the terminal data is shown.
        idleUntil(() -> terminal.findViewById(R.id.scroll_terminal_refill).getVisibility() == View.VISIBLE);
        assertEquals("100001", ((TextView) terminal.findViewById(R.id.terminal_number)).getText().toString());
        assertEquals(2, layOut((RecyclerView) terminal.findViewById(R.id.terminal_list_refill)).getChildCount());

        // A bank of the list opens its page for the amount typed.
        RecyclerView list = layOut((RecyclerView) screen.findViewById(R.id.bank_list_refill));
        // The bank list holds two banks, and the first row is the one tapped.
        assertEquals(2, list.getChildCount());
        ((EditText) screen.findViewById(R.id.sum_refill)).setText("40");
        // Tapping a bank row with 40 typed opens the card page for that bank. The start is awaited
        // because it does not happen at once.
        tap(list.getChildAt(0));
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent kaspi = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayAndRefillWebViewActivity.class.getName(), kaspi.getComponent().getClassName());
        assertTrue(kaspi.getStringExtra("BANK_CARD"), kaspi.getStringExtra("BANK_CARD").contains("KASPI"));
        // The page content for this bank names KASPI and the amount 40.
        assertTrue(kaspi.getStringExtra("BANK_CARD").contains("сумма 40"));
    }

    @Test
    public void failedRefillRequestsSaySo() {
        signIn("user@example.com", "secret123");
        RefillActivity screen = openRefill(openProfile().get()).get();
        ((EditText) screen.findViewById(R.id.sum_refill)).setText("300");
        // The backends path fails first, for the terminal screen. The loop below then makes one
        // path fail at a time.
        server.failing.add("api/backends/");
        try {
            tap(screen.findViewById(R.id.terminal_refill));
            TerminalRefillActivity terminal = next(screen, TerminalRefillActivity.class).get();
            // A hidden progress bar marks the end of the request, so the toast is read only after
            // that.
            idleUntil(() -> terminal.findViewById(R.id.progress_bar_terminal).getVisibility() == View.GONE);
            assertEquals(screen.getString(R.string.error_try_later), ShadowToast.getTextOfLatestToast());
            // The wallets fail on their own request, and before it on the session check.
            for (String path : new String[]{"api/backends/", "api/v2/is_authenticated/"}) {
                server.failing.clear();
                server.failing.add(path);
                // Counting toasts before each pass checks that every failure adds exactly one
                // toast.
                int toasts = ShadowToast.shownToastCount();
                tap(screen.findViewById(R.id.online_wallet_refill));
                OnlineWalletActivity wallet = next(screen, OnlineWalletActivity.class).get();
                idleUntil(() -> wallet.findViewById(R.id.progress_bar_online_wallet).getVisibility() == View.GONE);
                assertEquals(toasts + 1, ShadowToast.shownToastCount());
            }
        } finally {
            server.failing.clear();
        }
    }

    @Test
    public void registersADoubleZeroNumberAndShowsNothingOnceLeft() throws Exception {
        signIn("user@example.com", "secret123");
        ActivityController<KopilkaActivity> kopilka = Robolectric.buildActivity(KopilkaActivity.class).setup();
        EditText number = (EditText) kopilka.get().findViewById(R.id.kopilka_number);
        idleUntil(() -> number.getVisibility() == View.VISIBLE);
        // Only the leading 00 stands for the +.
        number.setText("0077010012233");
        // The check menu action is run directly through the shadow's options menu.
        shadowOf(kopilka.get()).getOptionsMenu().performIdentifierAction(R.id.action_check, 0);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The number 0077010012233 reached the server as +77010012233, and a code was recorded for
        // that number.
        assertTrue(server.lastSmsCode("+77010012233") != null);

        // The reply to a request sent just before leaving the screen opens no dialog.
        ShadowDialog.getLatestDialog().dismiss();
        // A second check goes out, and the activity is destroyed before its reply is handled.
        shadowOf(kopilka.get()).getOptionsMenu().performIdentifierAction(R.id.action_check, 0);
        kopilka.pause().stop().destroy();
        // The pause gives the reply time to come back, and idling the main looper then runs
        // whatever it posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is still the one dismissed above. A dialog opened by the late reply
        // would be the latest and would be showing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptySumIsRefused() {
        signIn("user@example.com", "secret123");
        RefillActivity screen = openRefill(openProfile().get()).get();
        ((EditText) screen.findViewById(R.id.sum_refill)).setText("");
        // Each of the three ways is tapped with no sum typed.
        for (int way : new int[]{R.id.bank_card_refill, R.id.online_wallet_refill, R.id.internet_banking_refill}) {
            tap(screen.findViewById(way));
        }
        RecyclerView banks = (RecyclerView) screen.findViewById(R.id.bank_list_refill);
        idleUntil(() -> layOut(banks).getChildCount() > 0);
        // A bank row is also tapped with the empty sum.
        tap(banks.getChildAt(0));
        assertEquals("Введите сумму пополнения", ShadowToast.getTextOfLatestToast());
        // Four toasts: one for each of the three buttons and one for the bank row.
        assertEquals(4, ShadowToast.shownToastCount());
        // None of the taps started a screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void connectsAndDisconnectsTheSavingsBox() {
        signIn("user@example.com", "secret123");
        KopilkaActivity kopilka = Robolectric.buildActivity(KopilkaActivity.class).setup().get();
        EditText number = (EditText) kopilka.findViewById(R.id.kopilka_number);
        idleUntil(() -> number.getVisibility() == View.VISIBLE);
        // Before the box is connected, the disconnect control is hidden.
        assertEquals(View.GONE, kopilka.findViewById(R.id.shut_off).getVisibility());

        number.setText("12345");
        shadowOf(kopilka).getOptionsMenu().performIdentifierAction(R.id.action_check, 0);
        // A five-digit number is refused with this toast, and no code dialog opens.
        idleUntil(() -> "[Неверный номер телефона]".equals(ShadowToast.getTextOfLatestToast()));

        number.setText("+998901112233");
        shadowOf(kopilka).getOptionsMenu().performIdentifierAction(R.id.action_check, 0);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText code = (EditText) dialog.getCustomView().findViewById(R.id.edit_text_sms);
        String sent = server.lastSmsCode("+998901112233");
        // The entered code is made to differ from the sent one: it is 1111, or 2222 when the sent
        // code is 1111.
        code.setText(sent.equals("1111") ? "2222" : "1111");
        tap(dialog.getActionButton(DialogAction.POSITIVE));
        idleUntil(() -> "[Неверный код]".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the screen open so another code can be entered.
        assertTrue(!kopilka.isFinishing());

        code.setText(sent);
        tap(dialog.getActionButton(DialogAction.POSITIVE));
        idleUntil(kopilka::isFinishing);
        // The status the API returns now holds the connected number.
        assertEquals("+998901112233", BesmartAPIClient.get().getStatusKopilka().toBlocking().first().getPhone());

        KopilkaActivity connected = Robolectric.buildActivity(KopilkaActivity.class).setup().get();
        View shutOff = connected.findViewById(R.id.shut_off);
        // A connected box shows the disconnect control once its status has loaded.
        idleUntil(() -> shutOff.getVisibility() == View.VISIBLE);
        tap(shutOff);
        // After disconnecting, the status reported by the API reads error.
        idleUntil(() -> "error".equals(BesmartAPIClient.get().getStatusKopilka().toBlocking().first().getStatus()));
    }
}
