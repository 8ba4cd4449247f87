/*
 * onCreateView wires a list whose adapter shares the resources list with this fragment, loads page
 * 1, and may open an event passed in the intent. A scroll listener raises page and calls getEvents
 * when the footer shows; isLoading and isLastPage keep it from doing so during a load or after the
 * end. getEvents builds the request from page and the saved city, picks the endpoint by language,
 * and appends results on the main thread. An empty page marks the end, and every subscription
 * lives in mCompositeSubscription until the view is destroyed.
 */
package kg.beemobile.smarter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.EventClickListener;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.activities.BaseActivity;
import kg.beemobile.smarter.activities.EventDetailActivity;
import kg.beemobile.smarter.adapters.EventAdapter;
import kg.beemobile.smarter.models.Event;
import kg.beemobile.smarter.models.EventsRequest;
import kg.beemobile.smarter.models.EventsResponse;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.CountryManager;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Events tab: the saved city's events, paged when the footer row comes into view.
 */
public class EventsFragment extends Fragment implements EventClickListener {

    private static final String TAG = EventsFragment.class.getSimpleName();

    @BindView(R.id.events_list) RecyclerView mRecyclerView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    private LinearLayoutManager mLayoutManager;
    private EventAdapter mAdapter;
    // The list mAdapter holds; pages are appended in place.
    private ArrayList<Event> resources;
    private CompositeSubscription mCompositeSubscription;
    /**
     * One request object is reused; getEvents overwrites its page and its city slug on each call.
     */
    private EventsRequest eventsRequest = new EventsRequest();
    /**
     * The page last requested, starting at 1 and raised by one for each scroll-triggered load.
     */
    private int page;
    /**
     * True while a request is in flight, which blocks further scroll-triggered loads.
     */
    private boolean isLoading;
    /**
     * Set once a page comes back empty; after that no scroll starts another load until the view is
     * rebuilt.
     */
    private boolean isLastPage;

    CountryManager countryManager;
    GoogleAnalyticsHelper analyticsHelper;
    private SessionManager sessionManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_events, container, false);
        ButterKnife.bind(this, rootView);

        // A fresh composite is made on each view build, because onDestroyView unsubscribes the old
        // one, and an unsubscribed composite cancels anything added to it later.
        mCompositeSubscription = new CompositeSubscription();
        analyticsHelper = new GoogleAnalyticsHelper(getActivity());
        countryManager = new CountryManager(getActivity());
        sessionManager = new SessionManager(getActivity());

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A new list on each view build, so events are fetched again from page 1 instead of being
        // kept.
        resources = new ArrayList<>();
        // The adapter holds this same list, so the addAll in onNext becomes visible after
        // notifyDataSetChanged.
        mAdapter = new EventAdapter(resources, this, ((BaseActivity) getActivity()).getCurrencySignDrawable(), getActivity());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The footer is the adapter's last row, one past the last event.
                if (!isLoading && !isLastPage && !resources.isEmpty()
                        && mLayoutManager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                    // Set before the post, so scroll callbacks that arrive in between do not queue
                    // more loads. For example, if the adapter reports 11 rows, seeing row 10
                    // starts the next page once.
                    isLoading = true;
                    page++;
                    // Posted, because the adapter must not be changed inside a scroll callback.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            getEvents();
                        }
                    });
                }
            }
        });

        // The first load sets isLoading itself, so scrolling cannot start page 2 before page 1
        // arrives; the full-screen progressBar is used for this first page only.
        page = 1;
        isLoading = true;
        isLastPage = false;
        progressBar.setVisibility(View.VISIBLE);
        getEvents();

        // A start with EVENT_SLUG (MainActivity forwards a "slug" extra) opens that event once; the
        // extra is dropped so that a rebuilt pager does not open it again.
        String slug = getActivity().getIntent().getStringExtra(Constants.EVENT_SLUG);
        if (slug != null) {
            getActivity().getIntent().removeExtra(Constants.EVENT_SLUG);
            // Only the slug is set, because it is all that onEventClick reads.
            Event event = new Event();
            event.setSlug(slug);
            onEventClick(event);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so returning to this tab reports it again.
        analyticsHelper.sendScreenName("EventsScreen");
    }

    private void getEvents() {
        // Page and city are read at call time, so each request uses the city saved at that moment.
        eventsRequest.setPage(page);
        eventsRequest.setCitySlug(countryManager.getBaseCountry().getCityModel().getSlug());

        Observable<EventsResponse> eventsObservable;
        // Only "uz" uses the default list; every other language gets the Russian one.
        if (sessionManager.getLanguageCountry().equals("uz"))
            eventsObservable = BesmartAPIClient.get().getEvents(eventsRequest.getEvents());
        else
            eventsObservable = BesmartAPIClient.get().getRuEvents(eventsRequest.getEvents());

        // From page 2 on, the adapter's own progress is switched with hideProgress(false), and
        // both callbacks below reset it with hideProgress(true); page 1 relies on progressBar
        // instead.
        if (page > 1)
            mAdapter.hideProgress(false);

        // The request runs on the IO scheduler and its callbacks run on the main thread, where
        // views and the shared list may be touched; adding it to the composite lets onDestroyView
        // cancel it.
        mCompositeSubscription.add(eventsObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EventsResponse>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted and onError both end the load and hide both kinds of
                        // progress, so a later scroll can start another page.
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        mAdapter.hideProgress(true);
                        Log.d(TAG, "get events page " + page + " completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                        isLoading = false;
                        mAdapter.hideProgress(true);
                        // Shows the error's message briefly; isLoading is already cleared, so a
                        // later scroll can start another load.
                        Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(EventsResponse eventsResponse) {
                        // An empty page is the only thing that sets isLastPage, and it leaves the
                        // list as it was.
                        if (eventsResponse.getEvents().isEmpty()) {
                            isLastPage = true;
                        } else {
                            // New events are appended in place to the list the adapter holds, and
                            // then the whole list is redrawn.
                            resources.addAll(eventsResponse.getEvents());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    @Override
    public void onEventClick(Event event) {
        Intent eventDetails = new Intent(getActivity(), EventDetailActivity.class);
        // Only the slug goes to EventDetailActivity, under Constants.EVENT_SLUG.
        eventDetails.putExtra(Constants.EVENT_SLUG, event.getSlug());
        startActivity(eventDetails);
    }

    public void scrollToTop() {
        // The view may be gone when called from outside.
        if (mRecyclerView != null)
            mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        // Cancels any request still running so its callbacks do not touch views being torn down;
        // onCreateView makes a new composite if the view is built again.
        if (!mCompositeSubscription.isUnsubscribed())
            mCompositeSubscription.unsubscribe();

        super.onDestroyView();
    }
}
