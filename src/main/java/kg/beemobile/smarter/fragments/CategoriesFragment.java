/*
 * Lists categories for the user's base city in an expandable RecyclerView and opens an event list
 * when a category is picked. onCreateView binds the views, attaches an empty adapter and
 * immediately requests categories, choosing the endpoint from the session's language setting. Each
 * response is appended to resources, the list shared with the adapter, and the adapter is then
 * replaced. Click callbacks from the adapter open a redirect URL, or open CategoriesEventsActivity
 * for a child or a childless parent, or do nothing.
 */
package kg.beemobile.smarter.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.activities.CategoriesEventsActivity;
import kg.beemobile.smarter.adapters.CategoriesExpandableAdapter;
import kg.beemobile.smarter.models.CategoriesResponse;
import kg.beemobile.smarter.models.CategoryChild;
import kg.beemobile.smarter.models.CategoryParent;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.CountryManager;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import org.parceler.Parcels;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CategoriesFragment extends Fragment implements CategoriesExpandableAdapter.OnItemClickListener{

    private static final String TAG = CategoriesFragment.class.getSimpleName();

    private RecyclerView.Adapter mAdapter;

    private CompositeSubscription mCompositeSubscription;

    @BindView(R.id.categories_list) RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Backing list shared with every CategoriesExpandableAdapter made here. It starts empty in
     * each onCreateView and only grows, as each response is appended to it.
     */
    private ArrayList<CategoryParent> resources;

    CountryManager countryManager;
    GoogleAnalyticsHelper analyticsHelper;
    private SessionManager sessionManager;
    /**
     * Kept from onCreateView so that onDestroyView can clear the bound views.
     */
    private Unbinder unbinder;

    public static CategoriesFragment newInstance(String param1, String param2) {
        CategoriesFragment fragment = new CategoriesFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    public CategoriesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_categories, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        mCompositeSubscription = new CompositeSubscription();

        analyticsHelper = new GoogleAnalyticsHelper(getActivity());
        countryManager = new CountryManager(getActivity());
        sessionManager = new SessionManager(getActivity());

        // Recycler view stuff
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        resources = new ArrayList<CategoryParent>();

        // An empty adapter is attached up front so the list has an adapter before the network
        // response arrives.
        mAdapter = new CategoriesExpandableAdapter(resources, this);
        mRecyclerView.setAdapter(mAdapter);

        // API call to get data
        getCategories();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("CategoriesScreen");
    }

    private void getCategories() {

        Observable<CategoriesResponse> categoriesObservable;

        // Only the exact string "uz" selects getCategories, and any other language value uses
        // getRuCategories; both take the slug of the base country's city.
        if (sessionManager.getLanguageCountry().equals("uz"))
            categoriesObservable = BesmartAPIClient.get().getCategories(countryManager.getBaseCountry().getCityModel().getSlug());
        else
            categoriesObservable = BesmartAPIClient.get().getRuCategories(countryManager.getBaseCountry().getCityModel().getSlug());

        // retry(2) resubscribes up to twice on error, so the request is tried at most three times
        // before onError shows a toast.
        mCompositeSubscription.add(categoriesObservable
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CategoriesResponse>() {
                    @Override
                    public void onCompleted() {

                        Log.d(TAG, "get categories completed");
                    }

                    @Override
                    public void onError(Throwable e) {

                        Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CategoriesResponse response) {

                        // Appends rather than replaces, so a second emission would list the
                        // categories twice. A new adapter is built over the same list and
                        // attached.
                        resources.addAll(response.getCategories());
                        mAdapter = new CategoriesExpandableAdapter(resources, CategoriesFragment.this);
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                }));
    }

    private void getRuCategories() {

        mCompositeSubscription.add(BesmartAPIClient.get().getRuCategories(countryManager.getBaseCountry().getCityModel().getSlug())
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CategoriesResponse>() {
                    @Override
                    public void onCompleted() {

                        Log.d(TAG, "get categories completed");
                    }

                    @Override
                    public void onError(Throwable e) {

                        Toast.makeText(getActivity(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CategoriesResponse response) {

                        resources.addAll(response.getCategories());
                        mAdapter = new CategoriesExpandableAdapter(resources, CategoriesFragment.this);
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                }));
    }

    @Override
    public void onParentClick(CategoryParent parent) {

        // A redirecting parent with a URL opens it through ACTION_VIEW in whatever app handles it.
        // A redirect flag without a URL falls through to the slug check.
        if (parent.is_redirect() && parent.getRedirect_url() != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(parent.getRedirect_url())));
        } else {

            // A parent with a slug and no children is wrapped as a CategoryChild carrying its slug
            // and title, so CategoriesEventsActivity receives the same extra as for a child click.
            // A parent with children, or with an empty slug, starts nothing here.
            if (!TextUtils.isEmpty(parent.getSlug()) && parent.getChilds().size() == 0) {

                CategoryChild child = new CategoryChild();
                child.setSlug(parent.getSlug());
                child.setTitle(parent.getTitle());
                Intent intent = new Intent(getActivity(), CategoriesEventsActivity.class);
                intent.putExtra(Constants.CATEGORIES, Parcels.wrap(child));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onChildClick(CategoryChild child) {

        // The child is passed as a Parceler-wrapped Parcelable under Constants.CATEGORIES.
        Intent intent = new Intent(getActivity(), CategoriesEventsActivity.class);
        intent.putExtra(Constants.CATEGORIES, Parcels.wrap(child));
        startActivity(intent);
    }

    public void categoriesToTop() {

        // The null check covers calls after onDestroyView, when unbind has cleared mRecyclerView.
        if(mRecyclerView != null)
            mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroyView() {

        // Requests are cancelled before unbind so that no callback can reach mRecyclerView after
        // it is cleared; a new CompositeSubscription is made when the view is recreated.
        if (!mCompositeSubscription.isUnsubscribed())
            mCompositeSubscription.unsubscribe();
        unbinder.unbind();

        super.onDestroyView();
    }
}
