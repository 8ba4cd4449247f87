/*
 * Shows the offers of one event passed in the starting intent and sends a tapped offer on to the
 * sell screen. onCreate unwraps the event, drops offer groups with no offers, and picks either a
 * grouped expandable list or a flat list; both lists report taps back through onClick. The way to
 * the sell screen can be asynchronous: an unauthorized user goes through AuthorizationActivity,
 * whose OK result starts the service login, and that login's response opens the sell page. So
 * onClick stores the offer in tempOffer, and every request lives in one CompositeSubscription that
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.OfferClickListener;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.adapters.OfferAdapter;
import kg.beemobile.smarter.adapters.OfferExpandableAdapter;
import kg.beemobile.smarter.models.EventDetail;
import kg.beemobile.smarter.models.Offer;
import kg.beemobile.smarter.models.OfferGroup;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import okhttp3.ResponseBody;

import org.parceler.Parcels;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OffersActivity extends BaseActivity implements OfferClickListener {
  private static final String TAG = OffersActivity.class.getSimpleName();

  GoogleAnalyticsHelper analyticsHelper;
  SessionManager sessionManager;
  /**
   * Holds the service-login requests so onDestroy can cancel any that are still pending.
   */
  private CompositeSubscription mCompositeSubscription;


  @BindView(R.id.offers_list)
  RecyclerView mRecyclerView;
  @BindView(R.id.toolbar_offers) Toolbar toolbarOffers;

  private EventDetail eventDetail;
  private List<OfferGroup> offerGroupList;
  private OfferExpandableAdapter mAdapter;
  private OfferAdapter offerAdapter;
  /**
   * Backs the flat list. It is filled only from the first group when that group has no header;
   * otherwise it stays empty.
   */
  private ArrayList<Offer> offerArrayList;
  /**
   * The offer tapped last, read again when the service login responds, which may be after a round
   * trip through the authorization screen.
   */
  private Offer tempOffer;



  /**
   * Matched in onActivityResult to pick out the result of the authorization screen.
   */
  private static final int REQUEST_AUTHORIZATION = 1;
  private RecyclerView.LayoutManager mLayoutManager;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_offers);
    ButterKnife.bind(this);
    analyticsHelper = new GoogleAnalyticsHelper(this);
    sessionManager = new SessionManager(this);
    mCompositeSubscription = new CompositeSubscription();


    setupToolbar();

    // Every later step reads from this event, so the starting intent must carry it under
    // EVENT_DETAIL.
    eventDetail = Parcels.unwrap(getIntent().getParcelableExtra(Constants.EVENT_DETAIL));
    offerArrayList = new ArrayList<>();

    offerGroupList = eventDetail.getOfferGroups();
    // Edits the event's own group list in place, so eventDetail.getOfferGroups() also loses the
    // empty groups.
    cleanFromEmptyOfferGroups(offerGroupList);

    // Only the first group decides the layout: a non-null group header means the expandable
    // grouped list, otherwise the first group's offers are shown flat. With every group empty and
    // removed above, the flat list is shown empty.
    if (offerGroupList.isEmpty()) {
      setupOffersListView();
    } else if (offerGroupList.get(0).getGroup() != null) {
      setupRecycleView();
    } else {
      offerArrayList.addAll(offerGroupList.get(0).getOffers());
      setupOffersListView();
    }
  }

  /**
   * Collects the survivors in a copy because removing from offerGroupList while the for-each walks
   * it would throw ConcurrentModificationException. For example, groups holding 3, 0 and 2 offers
   * leave two groups in their original order.
   */
  private void cleanFromEmptyOfferGroups(List<OfferGroup> offerGroupList) {
    List<OfferGroup> copy = new ArrayList<>(offerGroupList);
    for (OfferGroup offerGroup : offerGroupList) {
      if (offerGroup.getOffers().size() == 0) {
        copy.remove(offerGroup);
      }
    }
    // Clearing and refilling keeps the same list object, so anyone holding that reference,
    // including the event, sees the result.
    offerGroupList.clear();
    offerGroupList.addAll(copy);
  }

  @Override protected void onResume() {
    super.onResume();
    // Sent on every resume, so coming back from the sell screen reports the screen again.
    analyticsHelper.sendScreenName("ChoosingOfferScreen");
  }

  private void setupToolbar(){
    toolbarOffers.setTitle(R.string.select_application);
    toolbarOffers.setTitleTextColor(Color.WHITE);
    setSupportActionBar(toolbarOffers);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
  }

  private void setupRecycleView() {

    // use this setting to improve performance if you know that changes
    // in content do not change the layout size of the RecyclerView
    mRecyclerView.setHasFixedSize(true);

    // use a linear layout manager
    mLayoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(mLayoutManager);

    // specify an adapter
    mAdapter = new OfferExpandableAdapter(offerGroupList, this, getCurrencySignDrawable(), getCurrencySignDrawableGrey(), this);
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.notifyDataSetChanged();
  }

  private void setupOffersListView() {
    // use a linear layout manager
    mLayoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(mLayoutManager);

    // specify an adapter
    offerAdapter = new OfferAdapter(offerArrayList, this, getCurrencySignDrawable(), getCurrencySignDrawableGrey(), this);
    mRecyclerView.setAdapter(offerAdapter);
    offerAdapter.notifyDataSetChanged();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow acts as back, but the event is still handed to super and its result is
    // returned.
    if(item.getItemId() == android.R.id.home) onBackPressed();
    return super.onOptionsItemSelected(item);
  }

  /**
   * There are three cases. If the user is neither authorized nor logged in to the service, the
   * authorization screen opens and its result is handled in onActivityResult. If the user is
   * authorized but not logged in, the service login runs first. In every other case, including
   * logged in but not authorized, the sell page opens at once.
   */
  @Override public void onClick(Offer offer) {
    tempOffer = offer;
    if (!sessionManager.isUserAuthorized() && !sessionManager.isLoginToBeSmart()) {
      startActivityForResult(new Intent(this, AuthorizationActivity.class), REQUEST_AUTHORIZATION);
    } else if (sessionManager.isUserAuthorized() && !sessionManager.isLoginToBeSmart()) {
      loginToBeSmartService();
    } else gotoOfferSellPage(offer);

  }

  /**
   * Passes the event's first image URL and the offer, each wrapped with Parceler.
   */
  private void gotoOfferSellPage(Offer offer) {
    Intent intent = new Intent(OffersActivity.this, OfferSellActivity.class);
    // Assumes the event has at least one image. The URL is wrapped with Parceler, so the receiver
    // has to unwrap it.
    intent.putExtra(Constants.EVENT_IMAGE_URL, Parcels.wrap(eventDetail.getImages().get(0).getUrl()));
    intent.putExtra(Constants.OFFER, Parcels.wrap(offer));
    startActivity(intent);
  }

  private void loginToBeSmartService() {
    // The request runs on the io scheduler and its callbacks run on the main thread, so they can
    // show a toast or start an activity.
    mCompositeSubscription.add(BesmartAPIClient.get()
        .getLoginBesmartService()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ResponseBody>() {

          @Override public void onCompleted() {
            Log.d(TAG, "login to be smart completed");
          }

          @Override public void onError(Throwable e) {
            // On failure the user sees the exception's message and stays on the list; the sell
            // page is not opened.
            Toast.makeText(OffersActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
          }

          @Override public void onNext(ResponseBody responseBody) {

            // Reads tempOffer because this callback can run long after onClick, for example after
            // the authorization screen has returned.
            gotoOfferSellPage(tempOffer);

          }
        }));
  }


  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result other than OK, such as a cancelled authorization, leaves the user on the list
    // with nothing started.
    if (requestCode == REQUEST_AUTHORIZATION && resultCode == RESULT_OK) {
      loginToBeSmartService();
    }
  }

  @Override protected void onDestroy() {
    // Cancelling here stops a pending login from starting the sell screen or showing a toast after
    // the activity is gone.
    if (!mCompositeSubscription.isUnsubscribed()) {
      mCompositeSubscription.unsubscribe();
    }
    super.onDestroy();
  }

}
