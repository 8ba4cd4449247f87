/*
 * Shows the balance refill screen: an amount field pre-filled with 200 and several ways to pay,
 * which are a bank card, a terminal screen, online wallets, internet banking and a list of banks.
 * On creation it makes sure a user is stored in the session, fetching it from the server first if
 * needed. It then issues two requests for the payment options using the starting amount: one keeps
 * the returned model and fills the bank list, the other picks the bank name used for card payment.
 * Tapping a payment way checks that a sum was typed, then either opens another screen carrying the
 * model, amount and status tag, or asks the server for a payment page and opens it in a web view.
 * Requests run on an IO thread, deliver on the main thread and are held in one composite
 * subscription that is dropped when the screen is destroyed.
 */
package kg.beemobile.smarter.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import kg.beemobile.smarter.BankClickListener;
import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.adapters.BankAdapter;
import kg.beemobile.smarter.models.BankModel;
import kg.beemobile.smarter.models.TerminalPayModel;
import kg.beemobile.smarter.models.UserData;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.CountryManager;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import okhttp3.ResponseBody;

import org.parceler.Parcels;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Also receives bank row taps through onClick, since it is handed to the BankAdapter built in
 * setupRecycleView.
 */
public class RefillActivity extends BaseActivity implements BankClickListener {

    private static final String TAG = RefillActivity.class.getSimpleName();
    @BindView(R.id.toolbar_refill)
    Toolbar toolbarRefill;
    @BindView(R.id.sum_refill)
    EditText sumRefill;
    @BindView(R.id.terminal_refill)
    TextView terminalRefill;
    @BindView(R.id.bank_card_refill)
    LinearLayout bankCardRefill;
    @BindView(R.id.online_wallet_refill)
    TextView onlineWalletRefill;
    @BindView(R.id.internet_banking_refill)
    TextView internetBankingRefill;
    @BindView(R.id.online_wallet_layout_refill)
    LinearLayout onlineWalletLayout;
    @BindView(R.id.internet_banking_layout_refill)
    LinearLayout internetBankinglayout;
    @BindView(R.id.divider_online_wallet_refill)
    View dividerOnlineLayout;
    @BindView(R.id.divider_banking_refill)
    View dividerBankingRefill;
    @BindView(R.id.scroll_refill)
    NestedScrollView scrollRefill;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Set only by the paymentTerminalBuy response; null until that response arrives.
     */
    TerminalPayModel terminalPayModel;
    /**
     * Starting amount read once in onCreate, before any typing; both option requests send this
     * value, not what the user types later.
     */
    String amount;
    @BindView(R.id.bank_list_refill)
    RecyclerView mRecyclerView;
    private SessionManager sessionManager;
    private CompositeSubscription mCompositeSubscription;
    private InputMethodManager imm;
    /**
     * Rows of the bank list, filled by paymentTerminalBuy and handed to each new BankAdapter.
     */
    private ArrayList<BankModel> bankList = new ArrayList<>();
    /**
     * Set to "refillActivity" in onCreate and sent to every screen opened from here except the
     * terminal one.
     */
    String status;
    String responseBankCard;
    /**
     * Name of the bank last tapped in the list, read by getResponseInternetBank.
     */
    String bankName;
    GoogleAnalyticsHelper analyticsHelper;
    /**
     * Name taken by bankCardResponse from an entry whose position is "bank" and sent by
     * bankCardPay; null until that response sets it.
     */
    String bankNameCard;
    private CountryManager countryManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refill);
        ButterKnife.bind(this);
        analyticsHelper = new GoogleAnalyticsHelper(this);
        mCompositeSubscription = new CompositeSubscription();
        sessionManager = new SessionManager(this);
        countryManager = new CountryManager(this);
        setupToolbar();
        status = "refillActivity";
        // The field starts at "200" with the cursor after it, and amount copies that text, so the
        // option requests below always send 200.
        sumRefill.setText(String.valueOf(200));
        sumRefill.setSelection(sumRefill.length());
        sumRefill.requestFocus();
        amount = sumRefill.getText().toString();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard open so the focused amount field can be edited at once.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        // Both option requests read the user id from the session, so without a stored user
        // isAuthenticated fetches and stores it first and then starts them itself.
        if (sessionManager.getUser() == null) {
            isAuthenticated();
        } else {
            paymentTerminalBuy();
            bankCardResponse();
        }
    }

    @OnClick(R.id.bank_card_refill)
    public void onRefillWithBankCardClick() {
        // Only for base country "uz" is a minimum of 5 enforced before requesting a card payment.
        // The number field holds digits only, and an empty one is refused first.
        if (!hasSum()) {
            return;
        }
        if (countryManager.getBaseCountry().getCountryCode().equals("uz")) {
            // For "uz", a typed "4" shows the toast, while "5" or more goes on to bankCardPay.
            if (Integer.valueOf(sumRefill.getText().toString()) < 5) {
                Toast.makeText(this, "Минимальная сумма пополнения 5 сом", Toast.LENGTH_SHORT).show();
            } else {
                bankCardPay();
            }
        } else {
            bankCardPay();
        }
    }

    @OnClick(R.id.terminal_refill)
    public void onRefillWithTeminalClick() {
        // The terminal way needs no sum, so this only hides the keyboard and opens the terminal
        // screen; no amount or status is passed.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        startActivity(new Intent(this, TerminalRefillActivity.class));
    }

    @OnClick(R.id.online_wallet_refill)
    public void onRefillWithOnlineWalletClick() {
        if (!hasSum()) {
            return;
        }
        Intent onlineWalletRefillIntent = new Intent(this, OnlineWalletActivity.class);
        // Passes the model, the amount typed in the field and the "refillActivity" status tag to
        // the next screen.
        onlineWalletRefillIntent.putExtra(Constants.BACKENDS_MODEL, Parcels.wrap(terminalPayModel));
        onlineWalletRefillIntent.putExtra(Constants.AMOUNT, sumRefill.getText().toString());
        onlineWalletRefillIntent.putExtra(Constants.STATUS, status);
        startActivity(onlineWalletRefillIntent);
    }

    @OnClick(R.id.internet_banking_refill)
    public void onRefillWithInternetBankingClick() {
        if (!hasSum()) {
            return;
        }
        // Same hand-off as the online wallet button, to the internet banking screen.
        Intent internetBankingRefillIntent = new Intent(this, InternetBankingActivity.class);
        internetBankingRefillIntent.putExtra(Constants.BACKENDS_MODEL, Parcels.wrap(terminalPayModel));
        internetBankingRefillIntent.putExtra(Constants.AMOUNT, sumRefill.getText().toString());
        internetBankingRefillIntent.putExtra(Constants.STATUS, status);
        startActivity(internetBankingRefillIntent);
    }

    /**
     * The payment ways need a sum: an empty field is refused with a message.
     */
    private boolean hasSum() {
        if (sumRefill.length() == 0) {
            Toast.makeText(this, R.string.refill_enter_sum, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("RefillScreen");
        // A true "boolean" flag in the "update" preferences, set by the payment page when it ends,
        // makes this screen close itself on resume and reset the flag to false, so it only closes
        // once per flag set. A flag never stored counts as false.
        SharedPreferences prefs = getSharedPreferences("update", MODE_PRIVATE);
        Boolean paymentEnded = prefs.getBoolean("boolean", false);
        if (paymentEnded) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            SharedPreferences sp = getSharedPreferences("update", MODE_PRIVATE);
            // commit() writes synchronously, so the cleared flag is stored before the screen goes
            // back.
            sp.edit().putBoolean("boolean", false).commit();
            onBackPressed();
        }
    }

    /**
     * White title and a custom up arrow; presses on that arrow arrive in onOptionsItemSelected as
     * android.R.id.home.
     */
    private void setupToolbar() {
        toolbarRefill.setTitleTextColor(Color.WHITE);
        toolbarRefill.setTitle(R.string.refill_balance_title_text);
        setSupportActionBar(toolbarRefill);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes back, hides the keyboard and finishes; every item, this one included,
        // still passes through the default handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refill, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Fetches the current user and stores it in the session, and only then starts both option
     * requests; on failure it only logs, so neither request is made.
     */
    public void isAuthenticated() {
        mCompositeSubscription.add(BesmartAPIClient.get().isAuthenticated()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserData>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "is authenticate complete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "isAuthenticated failed", e);
                    }

                    @Override
                    public void onNext(UserData userData) {
                        sessionManager.updateUser(userData.getUser());
                        paymentTerminalBuy();
                        bankCardResponse();
                    }
                }));
    }

    /**
     * Requests a bank payment page for the bank picked in the list, using the amount currently
     * typed, and opens it in the web view. The caller has refused an empty sum.
     */
    private void getResponseInternetBank() {
        // Long.valueOf parses the sum typed now, for example "350" gives 350, which is sent with
        // bankName and the session user id.
        mCompositeSubscription.add(BesmartAPIClient.get().getInternetBankUserId(bankName,
                sessionManager.getUser().getUserId(), Long.valueOf(sumRefill.getText().toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getInternetBankUserId failed", e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body; its text goes to the web view as the
                            // BANK_CARD extra, and any exception while reading or starting the
                            // screen shows the error toast instead.
                            responseBankCard = responseBody.string();
                            Intent internetInBankResponseIntent = new Intent(RefillActivity.this, PayAndRefillWebViewActivity.class);
                            internetInBankResponseIntent.putExtra(Constants.BANK_CARD, responseBankCard);
                            internetInBankResponseIntent.putExtra(Constants.STATUS, status);
                            startActivity(internetInBankResponseIntent);
                        } catch (Exception e) {
                            Toast.makeText(RefillActivity.this, "500 Internal Server Error ", Toast.LENGTH_LONG).show();
                        }
                    }
                }));
    }

    /**
     * Loads payment options for the starting amount, keeps the model and fills the bank list; on
     * error it hides the spinner and shows a try-later message.
     */
    private void paymentTerminalBuy() {
        mCompositeSubscription.add(BesmartAPIClient.get().getTerminalPayUserId(sessionManager.getUser().getUserId(), Long.valueOf(amount))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TerminalPayModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getTerminalPayUserId failed", e);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(RefillActivity.this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(TerminalPayModel terminalPayModel) {
                        // Kept for the online wallet and internet banking screens.
                        RefillActivity.this.terminalPayModel = terminalPayModel;
                        // A null model shows the spinner in place of the content; setupRecycleView
                        // still runs below with whatever bankList holds.
                        if (terminalPayModel == null) {
                            scrollRefill.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                        } else {
                            scrollRefill.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            // Entries whose position is "bank" are kept out of the list;
                            // bankCardResponse takes the card bank name from those same entries.
                            // Example: A("bank") and B("shop") leave bankList as [B].
                            for (BankModel bnk : terminalPayModel.getBanks()) {
                                if (bnk.getPosition().equals("bank")) {
                                    bankList.remove(bnk);
                                } else {
                                    bankList.add(bnk);
                                }
                                // An empty wallet or internet banking list hides that section
                                // together with its divider.
                                if (terminalPayModel.getOnlineWallets().size() == 0) {
                                    dividerOnlineLayout.setVisibility(View.GONE);
                                    onlineWalletLayout.setVisibility(View.GONE);
                                }
                                if (terminalPayModel.getInternetBanking().size() == 0) {
                                    dividerBankingRefill.setVisibility(View.GONE);
                                    internetBankinglayout.setVisibility(View.GONE);
                                }
                            }
                        }
                        setupRecycleView();
                    }
                }));
    }

    /**
     * Requests a payment page for bankNameCard and the typed sum and opens it in the web view, as
     * getResponseInternetBank does; only the bank name sent differs.
     */
    private void bankCardPay() {
        mCompositeSubscription.add(BesmartAPIClient.get().getInternetBankUserId(bankNameCard,
                sessionManager.getUser().getUserId(), Long.valueOf(sumRefill.getText().toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getInternetBankUserId failed", e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            responseBankCard = responseBody.string();
                            Intent bankCardResponseIntent = new Intent(RefillActivity.this, PayAndRefillWebViewActivity.class);
                            bankCardResponseIntent.putExtra(Constants.BANK_CARD, responseBankCard);
                            bankCardResponseIntent.putExtra(Constants.STATUS, status);
                            startActivity(bankCardResponseIntent);
                        } catch (Exception e) {
                            Toast.makeText(RefillActivity.this, "500 Internal Server Error ", Toast.LENGTH_LONG).show();
                        }
                    }
                }));
    }

    /**
     * Sends the same options request as paymentTerminalBuy, but keeps the name of the last entry
     * whose position is "bank" rather than the model. Example: A("bank") then B("bank") leaves
     * "B". Errors here are only logged.
     */
    private void bankCardResponse() {
        mCompositeSubscription.add(BesmartAPIClient.get().getTerminalPayUserId(sessionManager.getUser().getUserId(), Long.valueOf(amount))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TerminalPayModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getTerminalPayUserId failed", e);
                    }

                    @Override
                    public void onNext(TerminalPayModel terminalPayModel) {
                        if (terminalPayModel == null) {
                            scrollRefill.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                        } else {
                            scrollRefill.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            for (BankModel bnk : terminalPayModel.getBanks()) {
                                if (bnk.getPosition().equals("bank")) {
                                    bankNameCard = bnk.getName();
                                }
                            }
                        }
                        // Both option responses rebuild the adapter from bankList, so the list
                        // shown is the one present when the later response arrives.
                        setupRecycleView();
                    }
                }));
    }
    /**
     * Sets a new adapter on each call over the shared bankList, and turns nested scrolling off so
     * scrolling is left to the enclosing scroll view.
     */
    private void setupRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new BankAdapter(bankList, this));
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onClick(BankModel bankModel) {
        if (!hasSum()) {
            return;
        }
        bankName = bankModel.getName();
        getResponseInternetBank();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing cancels requests still running, so no callback reaches this screen's views
        // after it is destroyed; the check skips a repeated unsubscribe.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
