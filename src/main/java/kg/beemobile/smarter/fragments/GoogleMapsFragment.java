/*
 * onCreateView finds or adds a SupportMapFragment in map_container and asks it for the map.
 * onMapReady then centres the camera on the saved city, installs the info window handler and calls
 * getMapEvents. getMapEvents picks the endpoint by language, runs the request off the main thread
 * and, on the result, redraws every marker with its event slug as the tag. map is set only in
 * onMapReady, so getMapEvents and its callback depend on that order. The subscription is cancelled
 * when the view is destroyed.
 */
package kg.beemobile.smarter.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.activities.EventDetailActivity;
import kg.beemobile.smarter.models.CityModel;
import kg.beemobile.smarter.models.EventDetail;
import kg.beemobile.smarter.models.MapEventsModel;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.CountryManager;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Map tab: one marker per event, camera on the saved city; an info window tap opens the event.
 */
public class GoogleMapsFragment extends Fragment implements OnMapReadyCallback {

    private static final String TAG = GoogleMapsFragment.class.getSimpleName();

    /**
     * Set in onMapReady and null before that, so code that draws markers must run after it.
     */
    private GoogleMap map;
    private CompositeSubscription mCompositeSubscription;
    CountryManager countryManager;
    GoogleAnalyticsHelper analyticsHelper;
    private SessionManager sessionManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_google_maps, container, false);

        // Recreated with each view, because onDestroyView unsubscribes the previous composite.
        mCompositeSubscription = new CompositeSubscription();
        analyticsHelper = new GoogleAnalyticsHelper(getActivity());
        countryManager = new CountryManager(getActivity());
        sessionManager = new SessionManager(getActivity());

        // The child fragment manager keeps the map fragment across view rebuilds.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_container);
        // On the first build there is no child map fragment, so one is created and placed in
        // map_container; the map arrives later through onMapReady.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.map_container, mapFragment).commit();
        }
        // This fragment is the callback, so onMapReady below receives the map once it is ready.
        mapFragment.getMapAsync(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("MapScreen");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        CityModel city = countryManager.getBaseCountry().getCityModel();
        // Centres on the saved city's lat and lng at zoom level 12; moveCamera jumps there without
        // animation.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(city.getLat(), city.getLng()), 12));
        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Intent eventDetails = new Intent(getActivity(), EventDetailActivity.class);
                // Reads back the event slug that getMapEvents stored as the marker's tag.
                eventDetails.putExtra(Constants.EVENT_SLUG, (String) marker.getTag());
                startActivity(eventDetails);
            }
        });
        // Events are requested only after map is set, because onNext writes markers to it.
        getMapEvents();
    }

    private void getMapEvents() {
        Observable<MapEventsModel> mapEvents;
        // Only "uz" uses the default list; every other language gets the Russian one.
        if (sessionManager.getLanguageCountry().equals("uz"))
            mapEvents = BesmartAPIClient.get().getMapEventsModel();
        else
            mapEvents = BesmartAPIClient.get().getRuMapEventsModel();

        // The request runs on the IO scheduler and the callbacks run on the main thread, which the
        // map and the Toast need.
        mCompositeSubscription.add(mapEvents
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MapEventsModel>() {
                    @Override
                    public void onCompleted() {
                        // Nothing to do on completion, because onNext has already placed the
                        // markers.
                        Log.d(TAG, "get map events completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a short message is shown, and the map keeps whatever
                        // markers it already had.
                        Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(MapEventsModel mapEventsModel) {
                        // A rebuilt view asks again on the same map, so earlier markers go first.
                        map.clear();
                        // One marker per event, at its place's coordinates, with the event title
                        // as the info window title and the app's marker icon.
                        for (EventDetail event : mapEventsModel.getEvents()) {
                            Marker marker = map.addMarker(new MarkerOptions()
                                    .position(new LatLng(event.getPlace().getLat(), event.getPlace().getLng()))
                                    .title(event.getTitle())
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)));
                            // The slug rides on the marker for the info window tap.
                            marker.setTag(event.getSlug());
                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // Stops a pending map events request so that onNext does not run after the view is gone;
        // the map fragment itself stays with the child fragment manager.
        if (!mCompositeSubscription.isUnsubscribed())
            mCompositeSubscription.unsubscribe();

        super.onDestroyView();
    }
}
