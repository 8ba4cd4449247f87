/*
 * Runs the event search screen for the current city. A query comes from the keyboard's search key,
 * from live typing (trimmed, 3+ characters, after a 300 ms pause) or from a tapped history entry.
 * Each path sets q on the shared EventsRequest and calls setSearch. setSearch picks the uz or
 * Russian endpoint by session language and cancels the previous search. It shows the results in
 * mRecyclerView, or the search history there when none come back. A second list of often-searched
 * events loads once at creation. All subscriptions sit in mCompositeSubscription, which onDestroy
 * cancels.
 */
package kg.beemobile.smarter.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.adapters.SearchAdapter;
import kg.beemobile.smarter.adapters.SearchHistoryAdapter;
import kg.beemobile.smarter.models.Event;
import kg.beemobile.smarter.models.EventsRequest;
import kg.beemobile.smarter.models.EventsResponse;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.CountryManager;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;
import kg.beemobile.smarter.util.SearchHistory;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SearchActivity extends BaseActivity {

    private static final String TAG = SearchActivity.class.getSimpleName();
    @BindView(R.id.search_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.often_search_list)
    RecyclerView oftenRecycleView;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.toolbar_search)
    Toolbar toolbar;

    /**
     * Shared by both lists' setup methods and overwritten by each, so they hold whichever list was
     * built last.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;
    private CompositeSubscription mCompositeSubscription;
    /**
     * The search in flight; a newer search cancels it, so its late answer cannot replace newer
     * results.
     */
    private Subscription searchSubscription;
    /**
     * Backs the results adapter; each server answer replaces the reference with a new list.
     */
    private List<Event> searchGroupList = new ArrayList<>();
    /**
     * Filled only by appending the often-search results.
     */
    private ArrayList<Event> oftenGroupList = new ArrayList<>();
    /**
     * One request object is reused for every search: the city slug is set once in onCreate, and q
     * is changed before each call to setSearch.
     */
    private EventsRequest besmartEvents = new EventsRequest();
    private CountryManager countryManager;
    private SessionManager sessionManager;

    GoogleAnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        mCompositeSubscription = new CompositeSubscription();
        analyticsHelper = new GoogleAnalyticsHelper(this);
        sessionManager = new SessionManager(this);
        countryManager = new CountryManager(this);
        // The city slug must be in place before any search, including the live search set up
        // below.
        besmartEvents.setCitySlug(countryManager.getBaseCountry().getCityModel().getSlug());


        setupToolbar();

        // Until results arrive, mRecyclerView shows the saved history.
        setSearchHistoryAdapter();

        setOftenSearch();



        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search key is handled; the keyboard is hidden and the action consumed
                // even when the box is empty, in which case nothing is sent.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (v.getText().length() > 0) {
                        besmartEvents.setQ(v.getText().toString());
                        // A new list, so the one the shown adapter holds keeps its results until
                        // the answer replaces them.
                        searchGroupList = new ArrayList<>();
                        setSearch();
                        // History stores the trimmed text but q keeps the raw text: typing "abc "
                        // sends "abc " while history records "abc".
                        SearchHistory.get().addText(v.getText().toString().trim());

                    }
                    InputMethodManager imm =
                            (InputMethodManager) SearchActivity.this.getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });


        // Live search runs on typing: text is trimmed, only queries of 3 or more characters pass,
        // and 300 ms of quiet is waited for. Typing "ab" sends nothing and "abc" sends one request
        // after the pause, back on the main thread. The subscription is added to
        // mCompositeSubscription, so onDestroy cancels it.
        mCompositeSubscription.add(RxTextView.textChangeEvents(editSearch)
                .map(new Func1<TextViewTextChangeEvent, String>() {
                    @Override
                    public String call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        return textViewTextChangeEvent.view().getText().toString().trim();
                    }
                })
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return s.length() > 2;
                    }
                })
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        besmartEvents.setQ(s);
                        setSearch();

                    }
                }));

    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("SearchScreen");
    }


    /**
     * Sends the current EventsRequest and shows the answer in mRecyclerView; every search path
     * calls it on the main thread.
     */
    private void setSearch() {
        BesmartAPIClient besmartAPIClient = BesmartAPIClient.get();
        Observable<EventsResponse> searchObservable;
        // Only the exact language code "uz" uses getSearch; every other language uses the Russian
        // endpoint.
        if (sessionManager.getLanguageCountry().equals("uz")) {
            searchObservable = besmartAPIClient.getSearch(besmartEvents.getEvents());
        } else {
            searchObservable = besmartAPIClient.getRuSearch(besmartEvents.getEvents());
        }
        // retry(2) resubscribes at most twice, so a failing search is tried three times before
        // onError tells the user.
        mCompositeSubscription.remove(searchSubscription);
        searchSubscription = searchObservable.retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EventsResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "search complete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "search failed", e);
                        Toast.makeText(SearchActivity.this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(EventsResponse eventsResponse) {
                        // The list is replaced with the server list.
                        searchGroupList = eventsResponse.getEvents();
                        // Scroll listeners are cleared before a new adapter replaces the old one.
                        mRecyclerView.clearOnScrollListeners();
                        setupRecycleView();
                        // An empty answer puts the history list back in place of the results.
                        if (!searchGroupList.isEmpty()) {
                            setupRecycleView();
                        } else {
                            setSearchHistoryAdapter();
                        }

                    }
                });
        mCompositeSubscription.add(searchSubscription);
    }

    /**
     * Same flow as setSearch, but always against the Russian endpoint, whatever the session
     * language.
     */
    private void setRuSearch() {
        mCompositeSubscription.remove(searchSubscription);
        searchSubscription = BesmartAPIClient.get().getRuSearch(besmartEvents.getEvents())
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EventsResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "search complete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "search failed", e);
                        Toast.makeText(SearchActivity.this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(EventsResponse eventsResponse) {
                        searchGroupList = eventsResponse.getEvents();
                        mRecyclerView.clearOnScrollListeners();
                        setupRecycleView();
                        if (!searchGroupList.isEmpty()) {
                            setupRecycleView();
                        } else {
                            setSearchHistoryAdapter();
                        }

                    }
                });
        mCompositeSubscription.add(searchSubscription);
    }

    private void setupToolbar() {
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    }

    /**
     * Loads the often-searched events once, in the session's language; a failure is only logged,
     * with no toast, and leaves that list empty.
     */
    private void setOftenSearch() {
        Observable<EventsResponse> oftenSearchObservable;
        if (sessionManager.getLanguageCountry().equals("uz")) {
            oftenSearchObservable = BesmartAPIClient.get().getOftenSearch();
        } else {
            oftenSearchObservable = BesmartAPIClient.get().getRuOftenSearch();
        }
        mCompositeSubscription.add(oftenSearchObservable.retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EventsResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "get often search complete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "often search failed", e);
                    }

                    @Override
                    public void onNext(EventsResponse eventsResponse) {
                        // Results are appended, so any further answer would add to the items
                        // already shown.
                        oftenGroupList.addAll(eventsResponse.getEvents());
                        setupOftenRecycleView();
                    }
                }));
    }

    /**
     * Same as setOftenSearch, but always the Russian endpoint.
     */
    private void setRuOftenSearch() {
        mCompositeSubscription.add(BesmartAPIClient.get().getRuOftenSearch()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EventsResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "get often search complete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "often search failed", e);
                    }

                    @Override
                    public void onNext(EventsResponse eventsResponse) {
                        oftenGroupList.addAll(eventsResponse.getEvents());
                        setupOftenRecycleView();
                    }
                }));
    }

    /**
     * A new layout manager and SearchAdapter are built over the current searchGroupList on each
     * call; tapping an item opens EventDetailActivity with the event's slug under
     * Constants.EVENT_SLUG.
     */
    private void setupRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SearchAdapter(searchGroupList, new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Event event) {
                Intent intent = new Intent(SearchActivity.this, EventDetailActivity.class);
                intent.putExtra(Constants.EVENT_SLUG, event.getSlug());
                SearchActivity.this.startActivity(intent);
            }
        }, getCurrencySignDrawable(), getCurrencySignDrawableSearch());
        mRecyclerView.setAdapter(mAdapter);
        // With nested scrolling off, this list does not scroll on its own inside a
        // nested-scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Same setup as setupRecycleView, for the often-searched list; it overwrites mLayoutManager
     * and mAdapter too.
     */
    private void setupOftenRecycleView() {
        oftenRecycleView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        oftenRecycleView.setLayoutManager(mLayoutManager);
        mAdapter = new SearchAdapter(oftenGroupList, new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Event event) {
                Intent intent = new Intent(SearchActivity.this, EventDetailActivity.class);
                intent.putExtra(Constants.EVENT_SLUG, event.getSlug());
                SearchActivity.this.startActivity(intent);
            }
        }, getCurrencySignDrawable(), getCurrencySignDrawableSearch());
        oftenRecycleView.setAdapter(mAdapter);
        oftenRecycleView.setNestedScrollingEnabled(false);

    }


    /**
     * Shows the saved history in the same view that holds search results; tapping an entry puts it
     * in the box and searches for it.
     */
    private void setSearchHistoryAdapter() {
        SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(SearchHistory.get().getSearchHistoryList(), new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
               // setText also emits a text change, so for an entry of 3 or more characters the
               // live-search stream sends the same query again after 300 ms.
               editSearch.setText(item);
                besmartEvents.setQ(item);
                // Clears in place the list the results adapter currently holds.
                searchGroupList.clear();
                setSearch();
            }
        });
        mRecyclerView.setLayoutManager((new LinearLayoutManager(this)));
        mRecyclerView.setAdapter(searchHistoryAdapter);



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // The close item empties the box; the live search filters out empty text, so nothing is
        // sent, and returning false lets normal menu handling continue.
        menu.findItem(R.id.close).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                editSearch.getText().clear();
                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Cancels the live-search stream, the often-search load and any search in flight, so none
        // of their callbacks reach this destroyed activity's views.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
