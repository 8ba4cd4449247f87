/*
 * Shows the internet-banking options for a payment together with the payment id and amount. The
 * flow is chosen by a status extra. For "refillActivity" it unwraps a TerminalPayModel and an
 * amount, then checks the session with isAuthenticated, whose result supplies the user id used by
 * reffilUserId. For "paymentOptionActivity" it unwraps an OfferEventsModel and requests terminal
 * payment data for the coupon order. Both paths end by appending the returned banks to bankList,
 * showing the pay id inside a yellow outline and building a three-column grid; tapping a bank
 * opens its URL in a web view activity.
 */
package kg.beemobile.smarter.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import kg.beemobile.smarter.InternetBankClickListener;
import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.adapters.InternetBankingAdapter;
import kg.beemobile.smarter.models.InternetBanking;
import kg.beemobile.smarter.models.OfferEventsModel;
import kg.beemobile.smarter.models.TerminalPayModel;
import kg.beemobile.smarter.models.UserData;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import org.parceler.Parcels;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class InternetBankingActivity extends BaseActivity implements InternetBankClickListener {
    @BindView(R.id.banking_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.sum_pay)
    TextView sumPay;
    @BindView(R.id.alertTimeInternetBanking)
    TextView alertTime;
    @BindView(R.id.toolbar_internet_banking)
    Toolbar toolbarInternetBanking;
    @BindView(R.id.pay_id)
    TextView payId;
    @BindView(R.id.scroll_internet_banking)
    NestedScrollView scrollInternetBanking;
    @BindView(R.id.progress_bar_internet_bank)
    ProgressBar progressBarInternet;
    @BindView(R.id.valuta_internet_banking)
    ImageView valuta;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Created at declaration and only appended to by the request callbacks, never cleared.
     */
    private ArrayList<InternetBanking> bankList = new ArrayList<>();
    private static final String TAG = InternetBankingActivity.class.getSimpleName();
    private OfferEventsModel events;
    /**
     * Set only on the paymentOptionActivity path, before paymentBackendsBuy reads it.
     */
    private long couponOrderId;
    String status;
    long amount;
    /**
     * Filled by isAuthenticated before it calls reffilUserId, which reads this field together with
     * amount.
     */
    long userId;
    private TerminalPayModel terminalPayModel;
    GoogleAnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_banking);
        ButterKnife.bind(this);
        analyticsHelper = new GoogleAnalyticsHelper(this);

        mCompositeSubscription = new CompositeSubscription();

        // Any status other than the two handled values leaves the screen with only the toolbar set
        // up.
        status = getIntent().getStringExtra(Constants.STATUS);
        if (status.equals("refillActivity")) {
            terminalPayModel = Parcels.unwrap(getIntent().getParcelableExtra(Constants.BACKENDS_MODEL));
            // The amount arrives as a string extra and must hold a decimal long, or parseLong
            // throws during onCreate.
            amount = Long.parseLong(getIntent().getStringExtra(Constants.AMOUNT));
            isAuthenticated();
            // The label is a fixed prefix followed by the amount.
            sumPay.setText("C\u0443\u043c\u043c\u0430 \u043f\u0435\u0440\u0435\u0432\u043e\u0434\u0430 " + amount);
            alertTime.setVisibility(View.GONE);
            valuta.setImageDrawable(getCurrencySignDrawableBlack());
        }
        if (status.equals("paymentOptionActivity")) {
            events = Parcels.unwrap(getIntent().getParcelableExtra(Constants.BACKENDS_MODEL));
            couponOrderId = events.getEvents().getCouponorder().getId();
            double sumPrice = events.getEvents().getPayPrice();
            // The cast truncates toward zero, so a pay price of 149.99 is shown as 149.
            int payPrice = (int) sumPrice;
            sumPay.setText("C\u0443\u043c\u043c\u0430 \u043f\u0435\u0440\u0435\u0432\u043e\u0434\u0430 " + payPrice);
            valuta.setImageDrawable(getCurrencySignDrawableBlack());
            paymentBackendsBuy();
        }
        // The requests above are only subscribed here; their results are posted to the main thread
        // later, so the toolbar is ready before any callback runs.
        setupToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Wrapped so that a failing analytics call does not end onResume.
            analyticsHelper.sendScreenName("InternetBankingScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests terminal payment data for couponOrderId. A non-null result adds its banks, shows
     * getPayId and reveals the scroll view; a failure hides the spinner and shows a generic error
     * toast.
     */
    private void paymentBackendsBuy() {
        mCompositeSubscription.add(BesmartAPIClient.get().getTerminalPay(couponOrderId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TerminalPayModel>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "get terminal complete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getTerminalPay failed", e);
                        progressBarInternet.setVisibility(View.GONE);
                        Toast.makeText(InternetBankingActivity.this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(TerminalPayModel terminalPayModel) {
                        if (terminalPayModel != null) {
                            bankList.addAll(terminalPayModel.getInternetBanking());
                            payId.setText(String.valueOf(terminalPayModel.getPayId()));
                            scrollInternetBanking.setVisibility(View.VISIBLE);
                            progressBarInternet.setVisibility(View.GONE);
                            // A ShapeDrawable with no shape draws a rectangle over its bounds.
                            // With STROKE style and width 10 px, it becomes a yellow frame around
                            // the pay id.
                            ShapeDrawable sd = new ShapeDrawable();
                            sd.getPaint().setColor(Color.rgb(255, 210, 0));
                            sd.getPaint().setStrokeWidth(10);
                            sd.getPaint().setStyle(Paint.Style.STROKE);
                            payId.setBackground(sd);
                            // The grid is built only after data arrives. Each call makes a new
                            // adapter over the same bankList.
                            setupRecycleView();
                        }
                    }
                })
        );
    }

    /**
     * Same flow as paymentBackendsBuy, but it queries by userId and amount and shows
     * getDepositPayId instead of getPayId.
     */
    private void reffilUserId() {
        mCompositeSubscription.add(BesmartAPIClient.get().getTerminalPayUserId(userId, amount)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TerminalPayModel>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "get terminal pay id complete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getTerminalPayUserId failed", e);
                        progressBarInternet.setVisibility(View.GONE);
                        Toast.makeText(InternetBankingActivity.this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(TerminalPayModel terminalPayModel) {
                        if (terminalPayModel != null) {
                            bankList.addAll(terminalPayModel.getInternetBanking());
                            payId.setText(String.valueOf(terminalPayModel.getDepositPayId()));
                            scrollInternetBanking.setVisibility(View.VISIBLE);
                            progressBarInternet.setVisibility(View.GONE);
                            ShapeDrawable sd = new ShapeDrawable();
                            sd.getPaint().setColor(Color.rgb(255, 210, 0));
                            sd.getPaint().setStrokeWidth(10);
                            sd.getPaint().setStyle(Paint.Style.STROKE);
                            payId.setBackground(sd);
                            setupRecycleView();
                        }
                    }
                })
        );
    }

    /**
     * Three columns. Nested scrolling is disabled so the grid moves with the enclosing
     * NestedScrollView instead of scrolling on its own.
     */
    private void setupRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(this, 3);

        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new InternetBankingAdapter(bankList, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void setupToolbar() {
        toolbarInternetBanking.setTitle(R.string.internet_banking);
        toolbarInternetBanking.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbarInternetBanking);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(InternetBanking internetBanking) {
        Intent intent = new Intent(InternetBankingActivity.this, InternetBankingAndOnlineWalletWebViewActivity.class);
        intent.putExtra(Constants.URL, internetBanking.getUrl());
        startActivity(intent);
    }
    /**
     * Confirms the session and fetches the user. Only a non-null result reveals the content and
     * starts reffilUserId; on failure no refill request is made.
     */
    public void isAuthenticated() {
        mCompositeSubscription.add(BesmartAPIClient.get().isAuthenticated()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserData>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "is authenticate complete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "isAuthenticated failed", e);
                        progressBarInternet.setVisibility(View.GONE);
                        Toast.makeText(InternetBankingActivity.this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UserData userData) {
                        if (userData != null) {
                            scrollInternetBanking.setVisibility(View.VISIBLE);
                            progressBarInternet.setVisibility(View.GONE);
                            // Must be assigned before reffilUserId runs, because that method reads
                            // the field rather than taking a parameter.
                            userId = userData.getUser().getUserId();
                            reffilUserId();
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still pending so its callbacks do not touch views after destruction.
        if(!mCompositeSubscription.isUnsubscribed()){
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
