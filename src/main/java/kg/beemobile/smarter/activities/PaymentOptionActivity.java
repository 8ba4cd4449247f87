package kg.beemobile.smarter.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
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
import kg.beemobile.smarter.models.OfferEventsModel;
import kg.beemobile.smarter.models.PayModel;
import kg.beemobile.smarter.models.TerminalPayModel;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import okhttp3.ResponseBody;

import org.parceler.Parcels;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Ways of paying the coupon order passed as OFFERS_MODEL; only those the server lists are shown.
 */
public class PaymentOptionActivity extends BaseActivity implements BankClickListener {

    private static final String TAG = PaymentOptionActivity.class.getSimpleName();
    private static final String STATUS = "paymentOptionActivity";
    private static final int BANK_PAYMENT_REQUEST = 2;

    @BindView(R.id.toolbar_payment) Toolbar toolbar;
    @BindView(R.id.balance_besmart) TextView balanceBesmart;
    @BindView(R.id.bill_besmart) LinearLayout buyThroughBesmart;
    @BindView(R.id.payment_terminal) TextView paymentTerminal;
    @BindView(R.id.internet_banking) TextView internetBanking;
    @BindView(R.id.online_wallet) TextView onlineWallet;
    @BindView(R.id.office_besmart) LinearLayout officeBesmart;
    @BindView(R.id.buy_through_kopilka) LinearLayout buyThroughKopilka;
    @BindView(R.id.divider_kopilka) View dividerKopilka;
    @BindView(R.id.bank_card) LinearLayout bankCard;
    @BindView(R.id.online_wallet_layout) LinearLayout onlineWalletLayout;
    @BindView(R.id.internet_banking_layout) LinearLayout internetBankinglayout;
    @BindView(R.id.terminal_layout) LinearLayout terminalLayout;
    @BindView(R.id.progress_bar_payment) ProgressBar progressBarPayment;
    @BindView(R.id.payment_layout) LinearLayout paymentLayout;
    @BindView(R.id.divider_terminal_layout) View dividerTerminalLayout;
    @BindView(R.id.divider_internet_banking) View dividerInternetBanking;
    @BindView(R.id.bank_list) RecyclerView mRecyclerView;

    private CompositeSubscription mCompositeSubscription;
    private SessionManager sessionManager;
    GoogleAnalyticsHelper analyticsHelper;
    private OfferEventsModel events;
    private long couponOrderId;
    private ArrayList<BankModel> bankList = new ArrayList<>();
    // The bank with position "bank" takes card payments.
    private String bankNameCard;
    private TerminalPayModel terminalPayModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_option);
        ButterKnife.bind(this);
        mCompositeSubscription = new CompositeSubscription();
        analyticsHelper = new GoogleAnalyticsHelper(this);
        sessionManager = new SessionManager(this);
        events = Parcels.unwrap(getIntent().getParcelableExtra(Constants.OFFERS_MODEL));
        couponOrderId = events.getEvents().getCouponorder().getId();
        setupToolbar();

        // OfferSellActivity stores the user before it opens this screen.
        balanceBesmart.setText(getString(R.string.balance, sessionManager.getUser().getBalance()));
        balanceBesmart.setCompoundDrawablesWithIntrinsicBounds(null, null, getCurrencySignDrawableGrey(), null);
        if (!events.getEvents().isEnoughMoney()) {
            buyThroughBesmart.setVisibility(View.GONE);
        }
        if (!events.getEvents().isSupportBuy()) {
            buyThroughKopilka.setVisibility(View.GONE);
            dividerKopilka.setVisibility(View.GONE);
        }

        paymentLayout.setVisibility(View.GONE);
        progressBarPayment.setVisibility(View.VISIBLE);
        paymentBackends();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("PaymentOptionScreen");
    }

    private void paymentBackends() {
        mCompositeSubscription.add(BesmartAPIClient.get().getTerminalPay(couponOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TerminalPayModel>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "get payment backends completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBarPayment.setVisibility(View.GONE);
                        Toast.makeText(PaymentOptionActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(TerminalPayModel model) {
                        terminalPayModel = model;
                        paymentLayout.setVisibility(View.VISIBLE);
                        progressBarPayment.setVisibility(View.GONE);
                        for (BankModel bnk : model.getBanks()) {
                            if (bnk.getPosition().equals("bank")) {
                                bankNameCard = bnk.getName();
                            } else {
                                bankList.add(bnk);
                            }
                        }
                        if (bankNameCard == null) {
                            bankCard.setVisibility(View.GONE);
                        }
                        if (model.getOsmp().isEmpty()) {
                            terminalLayout.setVisibility(View.GONE);
                            dividerTerminalLayout.setVisibility(View.GONE);
                        }
                        if (model.getInternetBanking().isEmpty()) {
                            internetBankinglayout.setVisibility(View.GONE);
                            dividerInternetBanking.setVisibility(View.GONE);
                        }
                        if (model.getOnlineWallets().isEmpty()) {
                            onlineWalletLayout.setVisibility(View.GONE);
                        }
                        if (model.getOffice() == null) {
                            officeBesmart.setVisibility(View.GONE);
                        }
                        setupRecycleView();
                    }
                }));
    }

    private void setupRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new BankAdapter(bankList, this));
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @OnClick(R.id.bill_besmart)
    public void onBuyThroughBeSmartClick() {
        pay("balance");
    }

    @OnClick(R.id.buy_through_kopilka)
    public void onBuyThroughKopilkaClick() {
        pay("kopilka");
    }

    // A refusal shows the server's message and leaves the choice open.
    private void pay(String paymentType) {
        progressBarPayment.setVisibility(View.VISIBLE);
        mCompositeSubscription.add(BesmartAPIClient.get().getPaymentOption(couponOrderId, paymentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PayModel>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "pay completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBarPayment.setVisibility(View.GONE);
                        Toast.makeText(PaymentOptionActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(PayModel payModel) {
                        progressBarPayment.setVisibility(View.GONE);
                        if (payModel.getStatus() == 0) {
                            gotoRecommendedEvents();
                        } else {
                            Toast.makeText(PaymentOptionActivity.this, payModel.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }));
    }

    @OnClick(R.id.payment_terminal)
    public void onBuyThroughTerminalClick() {
        Intent intent = new Intent(this, TerminalBuyActivity.class);
        intent.putExtra(Constants.TERMINAL_ID, couponOrderId);
        startActivity(intent);
    }

    @OnClick(R.id.office_besmart)
    public void onBuyInBeSmartOfficeClick() {
        Intent intent = new Intent(this, OfficeBuyActivity.class);
        intent.putExtra(Constants.OFFICE_ID, couponOrderId);
        startActivity(intent);
    }

    @OnClick(R.id.internet_banking)
    public void onBuyThroughIBankClick() {
        Intent intent = new Intent(this, InternetBankingActivity.class);
        intent.putExtra(Constants.BACKENDS_MODEL, Parcels.wrap(events));
        intent.putExtra(Constants.STATUS, STATUS);
        startActivity(intent);
    }

    @OnClick(R.id.online_wallet)
    public void onBuyThroughOnlineWalletClick() {
        Intent intent = new Intent(this, OnlineWalletActivity.class);
        intent.putExtra(Constants.BACKENDS_MODEL, Parcels.wrap(events));
        intent.putExtra(Constants.STATUS, STATUS);
        startActivity(intent);
    }

    @OnClick(R.id.bank_card)
    public void onBuyThroughBankCardClick() {
        openBankPayment(bankNameCard);
    }

    @Override
    public void onClick(BankModel bankModel) {
        openBankPayment(bankModel.getName());
    }

    // The web view reports a completed payment back through onActivityResult.
    private void openBankPayment(String bankName) {
        mCompositeSubscription.add(BesmartAPIClient.get().getInternetBank(bankName, couponOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(PaymentOptionActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            Intent intent = new Intent(PaymentOptionActivity.this, PayAndRefillWebViewActivity.class);
                            intent.putExtra(Constants.BANK_CARD, responseBody.string());
                            intent.putExtra(Constants.BANK_SUCCESS_URL, terminalPayModel.getSuccessUrl());
                            intent.putExtra(Constants.BANK_FAIL_URL, terminalPayModel.getFailUrl());
                            intent.putExtra(Constants.STATUS, STATUS);
                            startActivityForResult(intent, BANK_PAYMENT_REQUEST);
                        } catch (Exception e) {
                            Toast.makeText(PaymentOptionActivity.this, "500 Internal Server Error ", Toast.LENGTH_LONG).show();
                        }
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BANK_PAYMENT_REQUEST && resultCode == RESULT_OK) {
            gotoRecommendedEvents();
        }
    }

    private void gotoRecommendedEvents() {
        Intent intent = new Intent(this, RecommendedEventActivity.class);
        intent.putExtra(Constants.OFFERS_MODEL, Parcels.wrap(events));
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(R.string.payment_option_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    }

    @Override
    protected void onDestroy() {
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
