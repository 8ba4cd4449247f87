/*
 * Shows the signed-in user's account number and a three-column grid of payment terminals loaded
 * from the server. onCreate binds the views, sets up the toolbar and starts the request. The
 * response arrives on the main thread, hides the progress bar, reveals the scroll view and fills
 * the terminal list that the grid adapter reads. The request subscription goes into one
 * CompositeSubscription, which onDestroy unsubscribes so no callback reaches the views afterwards.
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

import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.adapters.PaymentTerminalAdapter;
import kg.beemobile.smarter.models.OsmpModel;
import kg.beemobile.smarter.models.TerminalPayModel;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TerminalRefillActivity extends BaseActivity {

    private static final String TAG = TerminalRefillActivity.class.getSimpleName();

    GoogleAnalyticsHelper analyticsHelper;

    @BindView(R.id.toolbar_terminal_refill)
    Toolbar toolbarPaymentTerminal;

    @BindView(R.id.scroll_terminal_refill)
    NestedScrollView scrollViewTerminal;

    @BindView(R.id.terminal_number)
    TextView terminal_number;

    @BindView(R.id.terminal_list_refill)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress_bar_terminal)
    ProgressBar progressBarTerminal;

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Backing list handed to the adapter. It is filled only in onNext, which appends the server's
     * entries to whatever it already holds.
     */
    private ArrayList<OsmpModel> terminalList = new ArrayList<>();

    /**
     * Holds the terminal request so onDestroy can cancel it; it is created in onCreate before the
     * request starts.
     */
    private CompositeSubscription mCompositeSubscription;

    private SessionManager sessionManager;
    private TerminalPayModel terminalPayModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal_refill);
        // Binding must come before setupToolbar and setupTerminalNumber, which read the annotated
        // view fields; those fields are null until this call.
        ButterKnife.bind(this);

        mCompositeSubscription = new CompositeSubscription();
        sessionManager = new SessionManager(this);
        analyticsHelper = new GoogleAnalyticsHelper(this);

        setupToolbar();
        setupTerminalNumber();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("TerminalRefillScreen");
    }

    private void paymentTerminalBuy() {
        // Fetches the terminals for the current user id on the io scheduler and delivers results
        // on the main thread, where the view updates must run.
        mCompositeSubscription.add(
                BesmartAPIClient.get().getTerminalPay(sessionManager.getUser().getUserId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<TerminalPayModel>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the progress bar is hidden but the scroll view stays
                                // hidden, so only the error toast is left.
                                Log.e(TAG, "getTerminalPay failed", e);
                                progressBarTerminal.setVisibility(View.GONE);
                                Toast.makeText(TerminalRefillActivity.this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(TerminalPayModel terminalPayModel) {
                                // A null response leaves the progress bar showing and the grid
                                // without an adapter.
                                if (terminalPayModel != null) {
                                    progressBarTerminal.setVisibility(View.GONE);
                                    scrollViewTerminal.setVisibility(View.VISIBLE);
                                    terminalList.addAll(terminalPayModel.getOsmp());
                                    setupRecycleView();
                                }
                            }
                        })
        );
    }

    private void setupRecycleView() {
        // Each call builds a fresh layout manager and adapter over terminalList. Nested scrolling
        // is turned off so the enclosing NestedScrollView scrolls the grid instead of the list
        // scrolling on its own.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new PaymentTerminalAdapter(terminalList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is treated like the back button;
        // the item still goes on to the base handler.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        toolbarPaymentTerminal.setTitle(R.string.terminal_cash);
        toolbarPaymentTerminal.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbarPaymentTerminal);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // two lines must stay after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    }

    public void setupTerminalNumber() {
        // This only starts the request. Its callbacks are posted to the main thread and run after
        // onCreate returns, so the text and outline below are set before any result arrives.
        paymentTerminalBuy();

        terminal_number.setText(String.valueOf(sessionManager.getUser().getAccountNumber()));
        // The number gets an outline rather than a fill: a ShapeDrawable with no shape draws a
        // rectangle over the view bounds, stroked 10 pixels wide in RGB(255, 210, 0) yellow.
        int themeColor = Color.rgb(255, 210, 0);
        ShapeDrawable sd = new ShapeDrawable();
        sd.getPaint().setColor(themeColor);
        sd.getPaint().setStrokeWidth(10f);
        sd.getPaint().setStyle(Paint.Style.STROKE);
        terminal_number.setBackground(sd);
    }

    @Override
    protected void onDestroy() {
        if (!mCompositeSubscription.isUnsubscribed()) mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }
}
