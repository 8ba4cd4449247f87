/*
 * Lists the events of one category in the base country's city and opens an event's details on tap.
 * onCreate reads the Category passed in the intent, sets up the toolbar and the list, shows the
 * progress bar and requests the events. Each reply is appended to the resources list that
 * EventAdapter displays. The session language picks the request: "uz" uses getCategoriesEventsList and
 * anything else uses getRuCategoriesEventsList. Requests are held in mCompositeSubscription, which
 * onDestroy unsubscribes.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import kg.beemobile.smarter.EventClickListener;
import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.adapters.EventAdapter;
import kg.beemobile.smarter.models.Category;
import kg.beemobile.smarter.models.Event;
import kg.beemobile.smarter.models.EventsRequest;
import kg.beemobile.smarter.models.EventsResponse;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.CountryManager;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import org.parceler.Parcels;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CategoriesEventsActivity extends BaseActivity implements EventClickListener {
  private static final String TAG = CategoriesEventsActivity.class.getSimpleName();

  /**
   * Unwrapped from the "CATEGORIES" extra. Its slug selects the events to request and its title
   * becomes the toolbar title, so the extra must be present.
   */
  private Category category;

  private SessionManager sessionManager;

  private CountryManager countryManager;

  @BindView(R.id.events_list) RecyclerView mRecyclerView;
  private RecyclerView.LayoutManager mLayoutManager;
  private EventAdapter mAdapter;
  @BindView(R.id.toolbar) Toolbar toolbar;

  @BindView(R.id.progress_bar) ProgressBar progressBar;

  /**
   * The city slug is set on it before each request, and its getEvents() value is passed as the
   * second request argument.
   */
  private EventsRequest eventsRequest = new EventsRequest();

  /**
   * This is the same list object that mAdapter holds. Results are added to it in place so that
   * notifyDataSetChanged shows them; replacing the list would disconnect it from the adapter.
   */
  private ArrayList<Event> resources;

  private CompositeSubscription mCompositeSubscription;

  GoogleAnalyticsHelper analyticsHelper;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_categories_events);
    ButterKnife.bind(this);

    mCompositeSubscription = new CompositeSubscription();

    analyticsHelper = new GoogleAnalyticsHelper(this);

    countryManager = new CountryManager(this);

    sessionManager = new SessionManager(this);

    // Must run before setupToolbar and getEventFromServer, because both read category.
    category = Parcels.unwrap(getIntent().getParcelableExtra(Constants.CATEGORIES));

    setupToolbar();

    // setupRecycleView creates resources and mAdapter, which the request callbacks use, so it must
    // run before getEventFromServer.
    setupRecycleView();

    // The bar is hidden again only in onCompleted. On error it stays visible next to the toast.
    progressBar.setVisibility(View.VISIBLE);

    getEventFromServer();


  }

  @Override protected void onResume() {
    super.onResume();
    analyticsHelper.sendScreenName("CategoriesEventScreen");
  }


  private void getEventFromServer() {

    // The city is read from the base country when the request is made, so it follows the current
    // base country.
    eventsRequest.setCitySlug(countryManager.getBaseCountry().getCityModel().getSlug());
    BesmartAPIClient besmartAPIClient = BesmartAPIClient.get();
    Observable<EventsResponse> categoriesList;
    // Language "uz" uses getCategoriesEventsList; every other value, for example "ru", uses
    // getRuCategoriesEventsList.
    if (sessionManager.getLanguageCountry().equals("uz")) {
       categoriesList =  besmartAPIClient.getCategoriesEventsList(category.getSlug(), eventsRequest.getEvents());
    } else {
      categoriesList =  besmartAPIClient.getRuCategoriesEventsList(category.getSlug(), eventsRequest.getEvents());
    }
    mCompositeSubscription.add(categoriesList
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<EventsResponse>() {
          @Override public void onCompleted() {
            progressBar.setVisibility(View.GONE);
            Log.d(TAG, "get events by city slug complete");
          }

          @Override public void onError(Throwable e) {
            Toast.makeText(CategoriesEventsActivity.this,
                e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
          }

          @Override public void onNext(EventsResponse eventsResponse) {
            // Each emission is appended to the earlier items rather than replacing them.
            resources.addAll(eventsResponse.getEvents());
            mAdapter.notifyDataSetChanged();
          }
        })
    );
  }

  /**
   * Same flow as getEventFromServer, but it always requests getRuCategoriesEventsList, whatever the
   * session language.
   */
  private void getRuEventFromServer() {
    eventsRequest.setCitySlug(countryManager.getBaseCountry().getCityModel().getSlug());
    mCompositeSubscription.add(BesmartAPIClient.get()
        .getRuCategoriesEventsList(category.getSlug(), eventsRequest.getEvents())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<EventsResponse>() {
          @Override public void onCompleted() {
            progressBar.setVisibility(View.GONE);
            Log.d(TAG, "get events by city slug complete");
          }

          @Override public void onError(Throwable e) {
            Toast.makeText(CategoriesEventsActivity.this,
                e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
          }

          @Override public void onNext(EventsResponse eventsResponse) {
            resources.addAll(eventsResponse.getEvents());
            mAdapter.notifyDataSetChanged();
          }
        })
    );
  }

  private void setupRecycleView() {
    // Tells the RecyclerView that its own size does not depend on the adapter's contents, so item
    // changes do not force a full relayout.
    mRecyclerView.setHasFixedSize(true);
    mLayoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(mLayoutManager);
    resources = new ArrayList<>();
    // The currency drawable is read once here, so the sign matches the base country at the moment
    // the screen is created.
    mAdapter = new EventAdapter(resources, this, getCurrencySignDrawable(), this);
    mRecyclerView.setAdapter(mAdapter);
  }

  @Override public void onEventClick(Event event) {
    Intent eventDetails = new Intent(this, EventDetailActivity.class);
    // Only the event's slug is passed, under "EVENT_SLUG", not the Event object itself.
    eventDetails.putExtra(Constants.EVENT_SLUG, event.getSlug());
    startActivity(eventDetails);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  private void setupToolbar() {

    toolbar.setTitleTextColor(Color.WHITE);
    setSupportActionBar(toolbar);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    // The title can be set only after setSupportActionBar has run, because getSupportActionBar has
    // no toolbar before that.
    getSupportActionBar().setTitle(category.getTitle());
  }

  @Override protected void onDestroy() {
    // Stops pending event requests so their callbacks cannot update views of a destroyed screen.
    if (!mCompositeSubscription.isUnsubscribed()) {
      mCompositeSubscription.unsubscribe();
    }
    super.onDestroy();
  }
}
