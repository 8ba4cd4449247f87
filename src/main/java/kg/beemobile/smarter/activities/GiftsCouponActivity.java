/*
 * Shows the gift coupons from BesmartAPIClient in a RecyclerView, with an empty-state view when
 * the server returns none. onCreate sets up the list and adapter over one shared list, requests
 * the coupons, and calls the login endpoint. When the login request completes, it requests the
 * coupons again, so the list can load twice. Each status-0 response clears and refills the shared
 * list, then switches between the list and the empty container. All requests share one
 * CompositeSubscription that onDestroy cancels.
 */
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import kg.beemobile.smarter.CouponClickListener;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.adapters.CouponAdapter;
import kg.beemobile.smarter.models.CouponActiveModel;
import kg.beemobile.smarter.models.CouponModel;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GiftsCouponActivity extends BaseActivity implements CouponClickListener {

    private static final String TAG = GiftsCouponActivity.class.getSimpleName();
    @BindView(R.id.gifts_coupon_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_inactive_coupon)
    Toolbar toolbar;
    @BindView(R.id.null_coupon_text_gifts)
    TextView nullCouponText;
    @BindView(R.id.active_text)
    TextView activeText;
    @BindView(R.id.button_event_day)
    TextView buttonEventDay;
    @BindView(R.id.empty_container)
    View emptyContainer;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Built over resources in setupRecycleView and notified after each refill.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<CouponModel> resources;
    private CompositeSubscription mCompositeSubscription;
    GoogleAnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifts_coupon);
        ButterKnife.bind(this);
        analyticsHelper = new GoogleAnalyticsHelper(this);

        mCompositeSubscription = new CompositeSubscription();

        setupToolbar();
        setupRecycleView();
        // Sent before login has run. The login path below requests the coupons again when it
        // completes.
        getGiftsCoupon();
        setButtonEventDay();
        // Runs at the same time as the first coupon request. Its onCompleted fetches the coupons
        // once more.
        loginToBeSmartService();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name on every resume, not only when the activity is first created.
        analyticsHelper.sendScreenName("GiftCouponsScreen");
    }

    private void getGiftsCoupon() {
        // No retry here, so one failed request goes straight to onError.
        mCompositeSubscription.add(BesmartAPIClient.get().getGiftsCoupon()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponActiveModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getGiftsCoupon failed", e);
                        progressBar.setVisibility(View.GONE);
                        // Shows a fixed error string resource rather than the exception message.
                        Toast.makeText(GiftsCouponActivity.this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CouponActiveModel couponActiveModel) {
                        // Only status 0 updates the list. On other statuses the progress bar stays
                        // visible.
                        if (couponActiveModel.getStatus() == 0) {
                            resources.clear();
                            resources.addAll(couponActiveModel.getCoupons());
                            mAdapter.notifyDataSetChanged();
                            // An empty coupon list hides the RecyclerView and shows the empty
                            // container. One or more coupons does the reverse. The progress bar is
                            // hidden in both cases.
                            if (resources.size() == 0) {
                                progressBar.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.GONE);
                                emptyContainer.setVisibility(View.VISIBLE);
                            } else {
                                emptyContainer.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }));
    }

    private void setupRecycleView() {
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        // Must be created before the adapter below, which holds this same list. getGiftsCoupon
        // then fills it in place.
        resources = new ArrayList<>();
        mRecyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        mAdapter = new CouponAdapter(resources, this, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCouponClick(CouponModel coupon) {
        // Coupon taps have no effect on this screen.
        return;
    }

    private void loginToBeSmartService() {
        mCompositeSubscription.add(BesmartAPIClient.get().getLoginBesmartService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        // Runs after the login stream finishes, without looking at the response
                        // body.
                        getGiftsCoupon();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A login failure is only logged. The coupon request started in onCreate
                        // is unaffected.
                        Log.e(TAG, "getLoginBesmartService failed", e);

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Log.d(TAG, "login to BeSmart complete");
                    }
                }));
    }

    private void setupToolbar() {
        toolbar.setTitle(R.string.present);
        toolbar.setTitleTextColor(Color.WHITE);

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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Here the up arrow acts as back, unlike FavoritesActivity, which starts
            // TabbedActivity.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setButtonEventDay() {
        // The click handler is set in code, not through a binding. Finishing keeps this screen off
        // the back stack.
        buttonEventDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GiftsCouponActivity.this, TabbedActivity.class));
                finish();
            }
        });
    }
}
