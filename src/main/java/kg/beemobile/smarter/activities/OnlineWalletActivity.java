/*
 * Shows the online wallets a user can pay through, along with a payment id, for one of two flows
 * chosen by the STATUS intent extra. For "refillActivity" it reads a transfer amount and asks the
 * API who the user is. Only after that answer arrives does it request wallets for that user id and
 * amount. For "paymentOptionActivity" it takes a coupon order from the passed events model and
 * requests wallets for that order directly. Both requests end the same way: wallets are appended
 * to a shared list, the id is shown in a yellow outlined box, and a three-column grid is built
 * over the list. All requests sit in one CompositeSubscription that onDestroy cancels, and tapping
 * a wallet opens its URL in a web view.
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

import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.OnlineWalletListener;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.adapters.OnlineWalletAdapter;
import kg.beemobile.smarter.models.OfferEventsModel;
import kg.beemobile.smarter.models.OnlineWallet;
import kg.beemobile.smarter.models.TerminalPayModel;
import kg.beemobile.smarter.models.UserData;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import org.parceler.Parcels;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OnlineWalletActivity extends BaseActivity implements OnlineWalletListener {

    private static final String TAG = OnlineWalletActivity.class.getSimpleName();

    @BindView(R.id.toolbar_online_wallet)
    Toolbar toolbar;

    @BindView(R.id.online_wallet_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.pay_online_wallet)
    TextView payOnlineWallet;

    @BindView(R.id.scroll_online_wallet)
    NestedScrollView scrollOnlineWallet;

    @BindView(R.id.progress_bar_online_wallet)
    ProgressBar progressBar;

    @BindView(R.id.sum_pay_online_wallet)
    TextView sumPay;

    @BindView(R.id.valuta_online_wallet)
    ImageView valuta;

    @BindView(R.id.alertTime)
    TextView alertTime;

    /**
     * Flow selector read from the intent; only "refillActivity" and "paymentOptionActivity"
     * trigger a request, and any other value leaves the screen without data.
     */
    String status;
    /**
     * Transfer amount for the refill flow, sent with userId to the user-based wallet request.
     */
    long amount;
    /**
     * Filled by the isAuthenticated callback; it must be set before reffilUserId runs, which is
     * why that request is started from there.
     */
    long userId;

    UserData userData;

    GoogleAnalyticsHelper analyticsHelper;

    private CompositeSubscription mCompositeSubscription;
    private RecyclerView.LayoutManager mLayoutManager;
    private OnlineWalletAdapter mAdapter;
    private TerminalPayModel terminalPayModel;
    /**
     * The adapter is built over this same list, so wallets appended by either onNext are what the
     * grid shows.
     */
    private ArrayList<OnlineWallet> onlineWalletList = new ArrayList<>();
    private OfferEventsModel events;

    /**
     * Coupon order id taken from the events model; it is the only input of the payment-flow wallet
     * request.
     */
    private long couponOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_wallet);
        ButterKnife.bind(this);
        analyticsHelper = new GoogleAnalyticsHelper(this);
        // Created before any request is started, because each flow below adds its subscription to
        // it straight away.
        mCompositeSubscription = new CompositeSubscription();

        status = getIntent().getStringExtra(Constants.STATUS);
        if (status.equals("refillActivity")) {
            terminalPayModel = Parcels.unwrap(getIntent().getParcelableExtra(Constants.BACKENDS_MODEL));
            // The AMOUNT extra must be a decimal integer string, for example "500"; anything else
            // makes parseLong throw NumberFormatException before any request starts.
            amount = Long.parseLong(getIntent().getStringExtra(Constants.AMOUNT));

            // Starts the two-step chain: user lookup first, then the wallet request that needs the
            // returned user id.
            isAuthenticated();

            sumPay.setText("C\u0443\u043c\u043c\u0430 \u043f\u0435\u0440\u0435\u0432\u043e\u0434\u0430 " + amount);
            // The time notice is hidden only in the refill flow; the payment flow leaves it as the
            // layout defines it.
            alertTime.setVisibility(View.GONE);
            valuta.setImageDrawable(getCurrencySignDrawableBlack());
        }
        if (status.equals("paymentOptionActivity")) {

            events = Parcels.unwrap(getIntent().getParcelableExtra(Constants.BACKENDS_MODEL));
            couponOrderId = events.getEvents().getCouponorder().getId();
            int payPriceOnlineWallet = (int) events.getEvents().getPayPrice();
            sumPay.setText("C\u0443\u043c\u043c\u0430 \u043f\u0435\u0440\u0435\u0432\u043e\u0434\u0430 " + payPriceOnlineWallet);
            valuta.setImageDrawable(getCurrencySignDrawableBlack());
            paymentBackendsBuy();
        }


        setupToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, not only on first creation, so returning from the wallet web view
        // is counted again.
        analyticsHelper.sendScreenName("onlineWalletScreen");
    }

    /**
     * Requests wallets and a payment id for the coupon order and fills the screen on success.
     */
    private void paymentBackendsBuy() {

        mCompositeSubscription.add(BesmartAPIClient.get().getTerminalPay(couponOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TerminalPayModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the spinner is hidden and a toast is shown, but the scroll
                        // view stays as it was because it is made visible only in onNext.
                        Log.e(TAG, "getTerminalPay failed", e);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(OnlineWalletActivity.this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(TerminalPayModel terminalPayModel) {
                        // A null model changes nothing, so the spinner keeps showing.
                        if (terminalPayModel != null) {
                            // Appends rather than replaces, so a second emission would add its
                            // wallets after the first ones.
                            onlineWalletList.addAll(terminalPayModel.getOnlineWallets());
                            payOnlineWallet.setText(String.valueOf(terminalPayModel.getPayId()));
                            scrollOnlineWallet.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);

                            // Builds a 10-pixel yellow (255, 210, 0) stroke-only shape, so the id
                            // gets an outline with no fill.
                            ShapeDrawable sd = new ShapeDrawable();
                            sd.getPaint().setColor(Color.rgb(255, 210, 0));
                            sd.getPaint().setStrokeWidth(10f);
                            sd.getPaint().setStyle(Paint.Style.STROKE);
                            payOnlineWallet.setBackground(sd);

                            setupRecycleView();
                        }
                    }
                }));

    }

    /**
     * Refill counterpart of paymentBackendsBuy: it uses userId and amount and shows the deposit
     * pay id instead of the pay id.
     */
    private void reffilUserId() {
        mCompositeSubscription.add(BesmartAPIClient.get().getTerminalPayUserId(userId, amount)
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
                        Toast.makeText(OnlineWalletActivity.this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(TerminalPayModel terminalPayModel) {
                        if (terminalPayModel != null) {
                            onlineWalletList.addAll(terminalPayModel.getOnlineWallets());
                            // Differs from the payment flow only in this getter.
                            payOnlineWallet.setText(String.valueOf(terminalPayModel.getDepositPayId()));
                            scrollOnlineWallet.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);

                            ShapeDrawable sd = new ShapeDrawable();
                            sd.getPaint().setColor(Color.rgb(255, 210, 0));
                            sd.getPaint().setStrokeWidth(10f);
                            sd.getPaint().setStyle(Paint.Style.STROKE);
                            payOnlineWallet.setBackground(sd);

                            setupRecycleView();
                        }
                    }
                }));
    }

    /**
     * Called from each onNext after the list is filled, so the adapter sees the wallets as soon as
     * it is attached.
     */
    private void setupRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        // Three columns, so for example 7 wallets lay out as rows of 3, 3 and 1.
        mLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new OnlineWalletAdapter(onlineWalletList, this);
        mRecyclerView.setAdapter(mAdapter);
        // The grid sits inside the NestedScrollView, so turning nested scrolling off lets the
        // whole page scroll as one.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void setupToolbar() {
        toolbar.setTitle(R.string.online_wallet);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's back arrow acts like the system back key; the call still falls through
            // to super afterwards.
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(OnlineWallet onlineWallet) {
        Intent intent = new Intent(OnlineWalletActivity.this, InternetBankingAndOnlineWalletWebViewActivity.class);
        intent.putExtra(Constants.URL, onlineWallet.getUrl());
        startActivity(intent);
    }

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
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(OnlineWalletActivity.this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UserData userData) {
                        // The user id is stored before reffilUserId runs, since that request reads
                        // the field.
                        userId = userData.getUser().getUserId();
                        reffilUserId();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the callbacks from touching views after the activity is gone.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
