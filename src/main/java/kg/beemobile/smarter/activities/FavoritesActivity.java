/*
 * Shows the user's favorites from BesmartAPIClient one page at a time in a RecyclerView. A row can
 * be opened in EventDetailActivity or deleted, and numbered buttons switch between pages. onResume
 * loads page 1 on every return to the foreground, first calling the login endpoint when
 * SessionManager reports no login. Each load clears and refills the resources list that the
 * adapter was built over, then updates current_page and the pagination buttons. Every request
 * joins one CompositeSubscription that onDestroy cancels, and results arrive on the main thread.
 */
package kg.beemobile.smarter.activities;

import android.content.BroadcastReceiver;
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

import kg.beemobile.smarter.FavoritesClickListener;
import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.adapters.FavoritesAdapter;
import kg.beemobile.smarter.models.FavoriteObjectModel;
import kg.beemobile.smarter.models.FavoriteResponse;
import kg.beemobile.smarter.models.FavoritesModel;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Implementing FavoritesClickListener lets the activity itself be passed to FavoritesAdapter in
 * setupRecycleView, so row actions can reach onFavClick and onFavDeleteClick.
 */
public class FavoritesActivity extends BaseActivity implements FavoritesClickListener {

    private static final String TAG = FavoritesActivity.class.getSimpleName();
    @BindView(R.id.fav_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_active_coupon)
    Toolbar toolbar;
    @BindView(R.id.null_coupon_text)
    TextView nullCouponText;
    @BindView(R.id.active_text)
    TextView activeText;
    @BindView(R.id.button_event_day)
    TextView buttonEventDay;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.empty_container)
    View emptyContainer;
    @BindView(R.id.pagination_buttons)
    LinearLayout paginationButtons;
    /**
     * Page number the server reported in the last successful load. It stays 0 until the first one,
     * which is what the error handler in getFavorites tests. onPaginationButtonClick also falls
     * back to it.
     */
    public int current_page;

    GoogleAnalyticsHelper analyticsHelper;
    SessionManager sessionManager;
    private RecyclerView.LayoutManager mLayoutManager;

    private RecyclerView.Adapter mAdapter;
    /**
     * The one list the adapter shows. It is cleared and refilled in place and never replaced, so
     * the adapter built over it in setupRecycleView keeps seeing the new items.
     */
    private ArrayList<FavoriteObjectModel> resources = new ArrayList<>();

    private BroadcastReceiver broadcastReceiver;
    /**
     * Holds every Rx request started by this activity, so onDestroy can cancel them together.
     */
    private CompositeSubscription mCompositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites_list);
        ButterKnife.bind(this);

        // Must exist before onResume runs, since both request paths started there add to it.
        mCompositeSubscription = new CompositeSubscription();
        analyticsHelper = new GoogleAnalyticsHelper(this);
        sessionManager = new SessionManager(this);
        setupToolbar();
        setupRecycleView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from EventDetailActivity, so the list is
        // reloaded from page 1 each time rather than kept on the page the user left.
        if (sessionManager.isLoginToBeSmart()) {
            getFavorites(1);
        } else {
            // When the login response arrives its onNext loads page 1. If login fails only a toast
            // appears and no page is requested.
            loginToBeSmartService();
        }
    }

    @Override
    protected void onStop() {
        if (broadcastReceiver != null) {
            try {
                this.unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onStop();
    }

    @Override
    public void onFavClick(FavoriteObjectModel favoriteObjectModel) {
        Intent intent = new Intent(this, EventDetailActivity.class);
        // The detail screen is chosen by the favorite's slug, passed under Constants.EVENT_SLUG.
        intent.putExtra(Constants.EVENT_SLUG, favoriteObjectModel.getSlug());
        startActivity(intent);
    }

    @Override
    public void onFavDeleteClick(FavoriteObjectModel favoriteObjectModel) {
        // The numeric pk is sent as its decimal text, for example 42 becomes "42".
        final String event_id = Long.toString(favoriteObjectModel.getPk());

        // retry(2) resubscribes up to two more times after an error, so the delete is tried at
        // most three times and onError sees only the last failure.
        mCompositeSubscription.add(BesmartAPIClient.get().deleteFavorites(event_id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FavoriteResponse>() {

                    @Override
                    public void onCompleted() {

                        Log.d(TAG, "get event details completed");
                        // Reloads the list by starting a new instance of this activity in place of
                        // the current one, not by calling getFavorites again.
                        Intent intent = new Intent(FavoritesActivity.this, FavoritesActivity.class);
                        startActivity(intent);
                        // Finishing after the new instance starts keeps the stale list off the
                        // back stack.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(FavoritesActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        // A failed delete leaves the screen after the toast, instead of keeping
                        // the list open.
                        onBackPressed();
                    }

                    @Override
                    public void onNext(FavoriteResponse favoriteResponse) {
                        String message = favoriteResponse.getMessage();
                        // Any server message other than "success" is shown as it is. On "success"
                        // a fixed confirmation toast is shown instead.
                        if (!message.equals("success")) {
                            Toast.makeText(FavoritesActivity.this, message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(FavoritesActivity.this, "удалено", Toast.LENGTH_SHORT).show();
                        }
                    }
                }));

    }

    /**
     * While loading, the list is visible, the progress bar shows and the pagination row is hidden.
     * The request is tried at most three times through retry(2). For example, getFavorites(3) asks
     * for page 3, and on status 0 the list shows that page's items.
     */
    private void getFavorites(int page) {
        mRecyclerView.setVisibility(View.VISIBLE);
        paginationButtons.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        mCompositeSubscription.add(BesmartAPIClient.get().getFavorites(page)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FavoritesModel>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "get active model complete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "getFavorites failed", e);
                        progressBar.setVisibility(View.GONE);
                        // After a page has loaded, its buttons come back so the user can try again.
                        if (current_page > 0) paginationButtons.setVisibility(View.VISIBLE);
                        Toast.makeText(FavoritesActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(FavoritesModel favModel) {
                        // Only status 0 updates the screen. On any other status the progress bar
                        // stays visible and the pagination row stays hidden.
                        if (favModel.getStatus() == 0) {
                            resources.clear();
                            resources.addAll(favModel.getFavs());
                            mAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                            Integer page = favModel.getPage();
                            Integer next_pages = favModel.getNext_pages();
                            current_page = page;
                            // The pagination row shows whenever there is a page before or after
                            // this one. For example, page 1 with next_pages 0 hides it, and page 3
                            // with next_pages 0 shows it.
                            if (page > 1 || next_pages > 0)
                                paginationButtons.setVisibility(View.VISIBLE);
                            else
                                paginationButtons.setVisibility(View.GONE);
                            preparePaginationButtons(page, next_pages);
                        }
                    }
                }));
    }

    /**
     * Labels a window of up to three page buttons on each side of the current page. For example,
     * page 5 with next_pages 2 shows 2, 3, 4, then 5 on the current button, then 6 and 7, with the
     * third forward button hidden.
     */
    private void preparePaginationButtons(int page, int next_pages) {
        Button c_button = (Button) FavoritesActivity.this.findViewById(R.id.current);
        c_button.setText(Integer.toString(page));

        Button p1_button = (Button) FavoritesActivity.this.findViewById(R.id.current_plus_1);
        Button p2_button = (Button) FavoritesActivity.this.findViewById(R.id.current_plus_2);
        Button p3_button = (Button) FavoritesActivity.this.findViewById(R.id.current_plus_3);
        Button m1_button = (Button) FavoritesActivity.this.findViewById(R.id.current_minus_1);
        Button m2_button = (Button) FavoritesActivity.this.findViewById(R.id.current_minus_2);
        Button m3_button = (Button) FavoritesActivity.this.findViewById(R.id.current_minus_3);
        // All six are hidden first, so buttons shown for an earlier page do not stay visible after
        // a page with fewer neighbours loads.
        m1_button.setVisibility(View.GONE);
        m2_button.setVisibility(View.GONE);
        m3_button.setVisibility(View.GONE);
        p1_button.setVisibility(View.GONE);
        p2_button.setVisibility(View.GONE);
        p3_button.setVisibility(View.GONE);

        // The nesting shows a farther button only when the nearer one is shown. The lowest label
        // is page - 3, shown only when page > 3, so no label is below 1.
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
        // next_pages counts the pages after the current one. Page 2 with next_pages 1 shows only
        // 3.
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

    // On Any Button Click
    public void onPaginationButtonClick(View view) {
        int page_number = current_page;
        Button button = (Button) FavoritesActivity.this.findViewById(view.getId());
        try {
            // A label such as "4" gives page 4. Until the parse succeeds, page_number holds
            // current_page.
            page_number = Integer.parseInt(button.getText().toString());
        } catch (NumberFormatException e) {
            getFavorites(current_page);
        }
        getFavorites(page_number);
    }

    private void setupRecycleView() {
        // Tells RecyclerView that its own size does not change when the item count changes.
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // specify an adapter
        mAdapter = new FavoritesAdapter(resources, this, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setupToolbar() {
        toolbar.setTitle(R.string.favorites);
        toolbar.setTitleTextColor(Color.WHITE);

        // setSupportActionBar must run before getSupportActionBar below, which would otherwise not
        // return this toolbar's action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow starts TabbedActivity without finishing this activity, then the event still
        // goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, TabbedActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.button_event_day)
    public void onEventDayClick() {
        // Finishing here keeps this screen off the back stack once TabbedActivity opens.
        startActivity(new Intent(this, TabbedActivity.class));
        finish();
    }

    private void loginToBeSmartService() {
        // Unlike the favorites requests, login has no retry. Each response body it emits triggers
        // a load of page 1.
        mCompositeSubscription.add(BesmartAPIClient.get().getLoginBesmartService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "login to be smart completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(FavoritesActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        getFavorites(1);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending requests keeps their callbacks from touching views after the
        // activity is destroyed.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
