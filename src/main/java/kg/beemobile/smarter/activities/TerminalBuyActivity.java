/*
 * Shows the payment details of one terminal. It reads a terminal id from the launching intent and
 * requests the terminal's payment data on an IO thread. On the main thread it swaps the progress
 * bar for a scroll view holding the pay id, framed in yellow, above a three-column grid of osmp
 * entries. The request lives in a CompositeSubscription that onDestroy cancels, and every resume
 * reports the screen name to analytics.
 */
package kg.beemobile.smarter.activities;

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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.adapters.PaymentTerminalAdapter;
import kg.beemobile.smarter.models.OsmpModel;
import kg.beemobile.smarter.models.TerminalPayModel;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TerminalBuyActivity extends BaseActivity {
    private static final String TAG = TerminalBuyActivity.class.getSimpleName();

    /**
     * Created in onCreate before the request starts; onDestroy unsubscribes it.
     */
    private CompositeSubscription mCompositeSubscription;
    @BindView(R.id.progress_bar_terminal) ProgressBar progressBarTerminal;
    @BindView(R.id.scroll_terminal_buy) NestedScrollView scrollViewTerminal;
    @BindView(R.id.toolbar) Toolbar toolbarPaymentTerminal;
    @BindView(R.id.terminal_list) RecyclerView mRecyclerView;
    @BindView(R.id.terminal_number) TextView terminal_number;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;
    /**
     * Shared by reference with PaymentTerminalAdapter and filled from the response.
     */
    private ArrayList<OsmpModel> terminalList = new ArrayList<>();
    private long terminalId;
    private TerminalPayModel terminalPayModel;
    GoogleAnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal_buy);
        ButterKnife.bind(this);
        mCompositeSubscription = new CompositeSubscription();
        analyticsHelper = new GoogleAnalyticsHelper(this);
        setupToolbar();
        // Started after ButterKnife.bind, because the response handler writes to the bound views.
        paymentTerminalBuy();
    }


    /**
     * The screen name is sent on every resume, not only on first creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("TerminalBuyScreen");
    }

    private void paymentTerminalBuy() {
        // A missing TERMINAL_ID extra gives 0, and that id is still sent to the server.
        terminalId = getIntent().getLongExtra(Constants.TERMINAL_ID, 0);
        mCompositeSubscription.add(BesmartAPIClient.get().getTerminalPay(terminalId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TerminalPayModel>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "getTerminalPay failed", e);
                            progressBarTerminal.setVisibility(View.GONE);
                            Toast.makeText(TerminalBuyActivity.this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(TerminalPayModel terminalPayModel) {

                            // A null model leaves the loading state in place.
                            if (terminalPayModel != null) {
                                progressBarTerminal.setVisibility(View.GONE);
                                scrollViewTerminal.setVisibility(View.VISIBLE);
                                // Appends rather than replaces, so a second emission would add its
                                // entries again.
                                terminalList.addAll(terminalPayModel.getOsmp());
                                terminal_number.setText(String.valueOf(terminalPayModel.getPayId()));
                                // A stroke-only ShapeDrawable gives the number a yellow
                                // rectangular outline 10 pixels wide, with no fill.
                                ShapeDrawable sd = new ShapeDrawable();
                                sd.getPaint().setColor(Color.rgb(255, 210, 0));
                                sd.getPaint().setStrokeWidth(10f);
                                sd.getPaint().setStyle(Paint.Style.STROKE);
                                terminal_number.setBackground(sd);
                                // The adapter is built only after terminalList has been filled.
                                setupRecycleView();
                            }

                        }
                    }));
    }

    private void setupRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        // Three items per row.
        mLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new PaymentTerminalAdapter(terminalList);
        mRecyclerView.setAdapter(mAdapter);
        // With nested scrolling off, the surrounding NestedScrollView scrolls the grid and the
        // number together.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {

        toolbarPaymentTerminal.setTitle(R.string.teminals_to_pay);
        toolbarPaymentTerminal.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbarPaymentTerminal);
        // getSupportActionBar is only non-null after setSupportActionBar, so these calls must come
        // after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);


    }

    @Override
    protected void onDestroy() {
        // Cancels the request so onNext cannot touch views after the activity is destroyed.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
