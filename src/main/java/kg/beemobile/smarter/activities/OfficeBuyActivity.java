/*
 * Shows how to pay in an office: text details plus a map of office markers. onCreate builds the
 * marker list from the base country code, finds the map fragment, and requests the terminal-pay
 * data for the office id taken from the intent. The text views are filled and the map is loaded
 * only when that request returns a non-null model. The map callback then adds the markers, frames
 * them with the same method the button uses, and stops the scroll view from taking touches meant
 * for the map. onDestroy cancels the request.
 */
package kg.beemobile.smarter.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.fragments.WorkaroundMapFragment;
import kg.beemobile.smarter.models.TerminalPayModel;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.CountryManager;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OfficeBuyActivity extends BaseActivity {

    /**
     * Stays null until onMapReady, which is why fitCameraToMarkers checks it before an early
     * button tap can use it.
     */
    GoogleMap map;
    private static final String TAG = OfficeBuyActivity.class.getSimpleName();
    GoogleAnalyticsHelper analyticsHelper;

    private CountryManager countryManager;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Becomes 0 when the intent has no OFFICE_ID extra, and that 0 is still sent in the request.
     */
    private long officeId;
    WorkaroundMapFragment mapFragment;
    /**
     * Filled once in onCreate and read later by both the map callback and fitCameraToMarkers.
     */
    private ArrayList<MarkerOptions> mapMarkers;

    @BindView(R.id.toolbar_besmart_office) Toolbar toolbar;
    @BindView(R.id.pay_in_office_information) TextView payInOffice_information;
    @BindView(R.id.address_office) TextView addressOffice;
    @BindView(R.id.time_work_office) TextView timeWorkOffice;
    @BindView(R.id.phone_office) TextView phoneOffice;
    @BindView(R.id.scroll_office_besmart) ScrollView scrollOfficeBesmart;
    @BindView(R.id.to_marker_office) ImageButton toMarkerOffice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_buy);
        ButterKnife.bind(this);
        countryManager =  new CountryManager(this);

        mapMarkers = new ArrayList<>();

        // Markers depend on the base country code; for any code other than these two the list
        // stays empty and fitCameraToMarkers() does not move the camera.
        if(countryManager.getBaseCountry().getCountryCode().equals("uz")){
            mapMarkers.add(new MarkerOptions()
                    .position(new LatLng(42.873647, 74.577069))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)));
            mapMarkers.add(new MarkerOptions()
                    .position(new LatLng(42.8340308,74.6188012))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)));
        }

        // Both checks run, but a code can equal at most one of them, so only one country's markers
        // are added.
        if(countryManager.getBaseCountry().getCountryCode().equals("kz")){
            mapMarkers.add(new MarkerOptions()
                    .position(new LatLng(43.241980, 76.947874))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)));
        }

        mCompositeSubscription = new CompositeSubscription();
        analyticsHelper = new GoogleAnalyticsHelper(this);
        setupToolbar();
        // The cast requires the layout's map_office fragment to be a WorkaroundMapFragment, since
        // setListener is only available there.
        mapFragment = (WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_office);
        // Runs after mapFragment is assigned, because the response handler loads the map through
        // it.
        paymentTerminalBuy();
        buttonToMarker();
    }

    @Override protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("BuyInOfficeScreen");
    }

    private void paymentTerminalBuy(){
        officeId = getIntent().getLongExtra(Constants.OFFICE_ID, 0);

        mCompositeSubscription.add(BesmartAPIClient.get()
                .getTerminalPay(officeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TerminalPayModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a log entry is written: the text views keep their layout
                        // values and the map is never loaded, so no markers appear.
                        Log.e(TAG, "getTerminalPay failed", e);
                    }

                    @Override
                    public void onNext(TerminalPayModel terminalPayModel) {
                        if (terminalPayModel != null) {
                            // Each view takes element 0 of its list. If a list is empty or
                            // missing, the exception is caught and the rest of the block is
                            // skipped. For example, an empty address list leaves the address,
                            // hours and phone views unset while the office text is already shown;
                            // the map still loads below.
                            try{
                                payInOffice_information.setText(terminalPayModel.getOffice().getOfficeText().get(0));
                                addressOffice.setText(terminalPayModel.getOffice().getAddress().get(0));
                                timeWorkOffice.setText(terminalPayModel.getOffice().getContactInformation().get(0));
                                phoneOffice.setText(terminalPayModel.getOffice().getPhone().get(0));

                            }catch (Exception e){

                            }

                            // The map loads only at this point, after data has arrived, so the
                            // markers depend on a successful response.
                            mapFragment.getMapAsync(new OnMapReadyCallback() {
                                @Override
                                public void onMapReady(GoogleMap googleMap) {
                                    map = googleMap;

                                    for (MarkerOptions coord: mapMarkers)  {
                                        map.addMarker(coord);
                                    }

                                    // Runs after all markers are added so the camera frames every
                                    // one of them.
                                    fitCameraToMarkers();

                                    // keep the scroll view from stealing touches meant for the map
                                    mapFragment.setListener(new WorkaroundMapFragment.OnTouchListener() {
                                        @Override

                                        public void onTouch() {
                                            scrollOfficeBesmart.requestDisallowInterceptTouchEvent(true);
                                        }
                                    });
                                }
                            });

                        }
                    }
                }));
    }

    /**
     * Includes each marker position in a bounds builder and moves the camera to fit the resulting
     * box. The padding is 40% of the screen width on each side: a width of 1080 gives a padding of
     * 432, leaving 216 pixels across for the bounds. The sizes come from the whole display, not
     * from the map view.
     */
    public void fitCameraToMarkers(){
        // nothing to show until the map is ready and has markers
        if (map == null || mapMarkers.isEmpty()) return;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MarkerOptions coord : mapMarkers)
            builder.include(coord.getPosition());

        LatLngBounds bounds = builder.build();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        int padding = (int) (width * 0.4); // offset from edges of the map in pixels

        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

    // Same up-as-back handling as the offers screen; super still receives the event.
    if(item.getItemId() == android.R.id.home) onBackPressed();

    return super.onOptionsItemSelected(item);
  }


    private void setupToolbar(){
        toolbar.setTitle(R.string.pay_in_our_office);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    }

    /**
     * Re-frames the markers on each tap. Before the map is ready, or with no markers, the tap does
     * nothing.
     */
    private void buttonToMarker(){
        toMarkerOffice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fitCameraToMarkers();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending terminal-pay request so onNext cannot write to views or load the map
        // after the activity is destroyed.
        if(!mCompositeSubscription.isUnsubscribed()){
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
