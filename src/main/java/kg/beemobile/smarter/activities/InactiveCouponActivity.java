/*
 * Shows a paged list of inactive coupons fetched from the remote API, with numbered buttons for
 * moving between pages. On every resume it loads page 1 directly, or, when the session manager
 * reports no login, calls the login endpoint first and loads page 1 from that callback. Each load
 * refills one shared list that the RecyclerView adapter reads. It then chooses which of the list,
 * empty view, spinner and pagination row is visible, and relabels up to seven page buttons around
 * the current page. All requests go into one CompositeSubscription, which is unsubscribed in
 * onDestroy.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import kg.beemobile.smarter.CouponClickListener;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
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

public class InactiveCouponActivity extends BaseActivity implements CouponClickListener {

    @BindView(R.id.inactive_coupon_list)
    RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Backing list given to CouponAdapter in setupRecycleView. getInactiveCoupon clears and
     * refills this same instance, so the adapter sees new data after notifyDataSetChanged;
     * reassigning the field would leave the adapter holding the old list.
     */
    private ArrayList<CouponModel> resources;
    private static final String TAG = InactiveCouponActivity.class.getSimpleName();
    SessionManager sessionManager;
    @BindView(R.id.toolbar_inactive_coupon)
    Toolbar toolbar;
    @BindView(R.id.null_coupon_text)
    TextView nullCouponText;
    @BindView(R.id.active_text)
    TextView activeText;
    @BindView(R.id.button_event_day)
    TextView buttonEventDay;
    @BindView(R.id.empty_container)
    View emptyContainer;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    GoogleAnalyticsHelper analyticsHelper;
    @BindView(R.id.pagination_buttons)
    LinearLayout paginationButtons;
    /**
     * Page number as reported by the server in the last successful load. onPaginationButtonClick
     * starts from it when a button label cannot be used.
     */
    public int current_page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inactive_coupon);
        // Binding must follow setContentView and come before setupToolbar and setupRecycleView,
        // which both use the bound views.
        ButterKnife.bind(this);

        analyticsHelper = new GoogleAnalyticsHelper(this);
        // Created here because onResume, which runs after onCreate, adds the first request to it.
        mCompositeSubscription = new CompositeSubscription();
        sessionManager = new SessionManager(this);
        setupToolbar();
        setupRecycleView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("InactiveCouponScreen");
        // Runs on every resume, so coming back to this screen reloads page 1 rather than the page
        // last shown.
        if(sessionManager.isLoginToBeSmart()){
            getInactiveCoupon(1);
        } else {
            loginToBeSmartService();
        }

    }

    /**
     * Hides the list and the pagination row and shows the spinner until a response arrives; a
     * failed request hides the spinner and shows the error.
     */
    private void getInactiveCoupon(int page) {
        mRecyclerView.setVisibility(View.GONE);
        paginationButtons.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        mCompositeSubscription.add(BesmartAPIClient.get().getInactiveCoupon(page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CouponActiveModel>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "get inactive model complete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getInactiveCoupon failed", e);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(InactiveCouponActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(CouponActiveModel couponActiveModel) {
                        // Only status 0 changes the views. Any other status leaves them as they
                        // were set before the request.
                        if (couponActiveModel.getStatus() == 0) {
                            resources.clear();
                            resources.addAll(couponActiveModel.getCoupons());
                            mAdapter.notifyDataSetChanged();
                            // The page comes from the response rather than from the requested
                            // number, so current_page follows the server.
                            int page = couponActiveModel.getPage();
                            current_page = page;
                            int next_pages = couponActiveModel.countNextPages();
                            if (resources.size() == 0) {
                                progressBar.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.GONE);
                                emptyContainer.setVisibility(View.VISIBLE);
                                paginationButtons.setVisibility(View.GONE);
                            } else {
                                emptyContainer.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                // The row is shown only when a page exists on either side. For
                                // example, page 1 with next_pages 0 keeps it hidden, because
                                // getInactiveCoupon hid it before the request.
                                if (next_pages > 0 || page > 1) {
                                    paginationButtons.setVisibility(View.VISIBLE);
                                }
                            }
                            // Runs for empty results too, so the buttons are relabelled even while
                            // the row stays hidden.
                            preparePaginationButtons(page, next_pages);
                        }
                    }
                }));
    }

    /**
     * Labels the middle button with the current page and shows up to three earlier and three later
     * page buttons. All six neighbours are hidden first so labels from an earlier page do not
     * linger. Earlier buttons depend only on page: page 3 shows 2 and 1. Later buttons depend only
     * on next_pages: page 3 with next_pages 5 shows 4, 5 and 6. The buttons are looked up by id on
     * each call.
     */
    private void preparePaginationButtons(int page, int next_pages) {
        Button c_button = (Button) findViewById(R.id.current);

        c_button.setText(Integer.toString(page));

        Button p1_button = (Button) findViewById(R.id.current_plus_1);
        Button p2_button = (Button) findViewById(R.id.current_plus_2);
        Button p3_button = (Button) findViewById(R.id.current_plus_3);

        Button m1_button = (Button) findViewById(R.id.current_minus_1);
        Button m2_button = (Button) findViewById(R.id.current_minus_2);
        Button m3_button = (Button) findViewById(R.id.current_minus_3);

        m1_button.setVisibility(View.GONE);
        m2_button.setVisibility(View.GONE);
        m3_button.setVisibility(View.GONE);

        p1_button.setVisibility(View.GONE);
        p2_button.setVisibility(View.GONE);
        p3_button.setVisibility(View.GONE);

        // The nesting keeps every earlier label at 1 or above. Page 2 shows only the minus-one
        // button, labelled 1.
        if (page > 1) {
            m1_button.setText(Integer.toString(page - 1));
            m1_button.setVisibility(View.VISIBLE);

            if (page > 2) {
                m2_button.setText(Integer.toString(page - 2));
                m2_button.setVisibility(View.VISIBLE);

                if (page > 3) {
                    m3_button.setText(Integer.toString(page - 3));
                    m3_button.setVisibility(View.VISIBLE);
                }
            }
        }

        if (next_pages > 0) {
            p1_button.setText(Integer.toString(page + 1));
            p1_button.setVisibility(View.VISIBLE);

            if (next_pages > 1) {
                p2_button.setText(Integer.toString(page + 2));
                p2_button.setVisibility(View.VISIBLE);

                if (next_pages > 2) {
                    p3_button.setText(Integer.toString(page + 3));
                    p3_button.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The adapter is built once over resources; later loads change that list in place instead of
     * creating a new adapter.
     */
    private void setupRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        resources = new ArrayList<>();

        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new CouponAdapter(resources, this, this);
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Only a delivered response triggers the first page load, and its body is not read. On failure
     * only a toast is shown and no coupons are requested.
     */
    private void loginToBeSmartService() {
        mCompositeSubscription.add(BesmartAPIClient.get()
                .getLoginBesmartService().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "login to be smart completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(InactiveCouponActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        getInactiveCoupon(1);
                    }
                })
        );
    }

    private void setupToolbar() {
        toolbar.setTitle(R.string.inactive_coupon);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns this toolbar only after setSupportActionBar above, so the
        // order of these calls matters.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves like the back button, and the call still falls through to the
        // superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Coupon taps do nothing on this screen.
     */
    @Override
    public void onCouponClick(CouponModel couponModel) {

    }

    /**
     * The page number is taken from the pressed button's label. page_number starts at
     * current_page, so a label that fails to parse still leads to a request for the current page.
     * Pressing the current-page button reloads that same page.
     */
    public void onPaginationButtonClick(View v) {
        int page_number = current_page;
        Button pressed_button = (Button) findViewById(v.getId());
        try {
            page_number = Integer.parseInt(pressed_button.getText().toString());
        } catch (NumberFormatException e) {
            getInactiveCoupon(current_page);
        }
        getInactiveCoupon(page_number);
    }

    /**
     * Finishing here keeps this screen off the back stack once the tabbed screen opens.
     */
    @OnClick(R.id.button_event_day)
    public void onEventDayClick() {
        startActivity(new Intent(InactiveCouponActivity.this, TabbedActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing cancels pending requests so their callbacks do not touch views after the
        // activity is destroyed.
        if(!mCompositeSubscription.isUnsubscribed()){
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
