/*
 * Shown after a purchase. It displays the bought event's image and title from the OfferEventsModel
 * passed in Constants.OFFERS_MODEL, and it lists recommended events fetched from the server.
 * onCreate must run setupRecycleView before getEventFromServer, because the response handler
 * appends to resources and notifies mAdapter, and both are created there. Tapping an event opens
 * EventDetailActivity with its slug. Leaving by back or by the up arrow goes to TabbedActivity.
 */
package kg.beemobile.smarter.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.adapters.SearchAdapter;
import kg.beemobile.smarter.models.Event;
import kg.beemobile.smarter.models.EventsResponse;
import kg.beemobile.smarter.models.OfferEventsModel;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import org.parceler.Parcels;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RecommendedEventActivity extends BaseActivity {

    private static final String TAG = RecommendedEventActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.events_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_buy_coupon)
    TextView titleBuyCoupon;
    @BindView(R.id.event_buy_image)
    SimpleDraweeView eventBuyImage;

    /**
     * Created in setupRecycleView and shared with the adapter; it is null until then.
     */
    private ArrayList<Event> resources;

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    private CompositeSubscription mCompositeSubscription;
    /**
     * The purchase passed in by the caller; its event supplies the header image and title.
     */
    private OfferEventsModel events;
    GoogleAnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_event);
        ButterKnife.bind(this);
        mCompositeSubscription = new CompositeSubscription();
        analyticsHelper = new GoogleAnalyticsHelper(this);
        // Parceler turns the parcelable extra back into the model. The header code below reads
        // through events, getEvents and getEvent, so each of them must be present.
        events = Parcels.unwrap(getIntent().getParcelableExtra(Constants.OFFERS_MODEL));
        setupToolbar();
        setupRecycleView();
        getEventFromServer();
        // The image is loaded from the URL of its original size.
        eventBuyImage.setImageURI(Uri.parse((events.getEvents().getEvent().getImage().getOriginal())));
        titleBuyCoupon.setText(events.getEvents().getEvent().getTitle());
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("RecommendedEventScreen");
    }

    private void getEventFromServer() {
        // A single attempt with no retry. A failure only shows a short toast, and the list stays
        // empty.
        mCompositeSubscription.add(BesmartAPIClient.get().getRecommendedEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EventsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(RecommendedEventActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(EventsResponse eventsResponse) {
                        // Appends to the list the adapter already holds, then tells the adapter to
                        // redraw.
                        resources.addAll(eventsResponse.getEvents());
                        mAdapter.notifyDataSetChanged();

                    }
                }));
    }


    private void setupRecycleView() {

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        resources = new ArrayList<>();
        // The adapter also takes two currency-sign drawables from the base activity.
        mAdapter = new SearchAdapter(resources, new SearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Event event) {
                Intent eventDetails = new Intent(RecommendedEventActivity.this, EventDetailActivity.class);
                // Only the event's slug goes to the detail screen.
                eventDetails.putExtra(Constants.EVENT_SLUG, event.getSlug());
                startActivity(eventDetails);
            }
        }, getCurrencySignDrawable(), getCurrencySignDrawableSearch());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is routed through onBackPressed, so it too ends on the tabbed screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(R.string.thankYouForYourPurchase);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);

    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the tabbed main screen is opened and this activity is
        // finished. Back therefore always leads there rather than to the screen below.
        super.onBackPressed();
        startActivity(new Intent(this, TabbedActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending request so its callback cannot touch the list after the screen is
        // gone.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
