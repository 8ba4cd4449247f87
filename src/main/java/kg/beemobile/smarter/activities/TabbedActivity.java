/*
 * Runs the app's main screen: a four-page tabbed pager, an options menu, and a city-picker dialog
 * whose list comes from the server. onCreate builds the pager and tab icons. It then creates three
 * dialogs and starts the city request, whose callbacks fill cityModels and sections and attach them
 * to the dialog's RecyclerView. Tapping a city only stores choosenCountry. The picker's buttons
 * then save it and restart the process, send a different-country pick through confirmationDialog
 * (which also logs out), or restore the highlight to the saved city. cachedCountry and
 * choosenCountry are the state shared by these callbacks.
 */
package kg.beemobile.smarter.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jakewharton.processphoenix.ProcessPhoenix;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kg.beemobile.smarter.CityClickListener;
import kg.beemobile.smarter.MyTabLayout;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.adapters.CityAdapter;
import kg.beemobile.smarter.adapters.SimpleSectionedRecyclerViewAdapter;
import kg.beemobile.smarter.fragments.AuthenticatedFragment;
import kg.beemobile.smarter.fragments.CategoriesFragment;
import kg.beemobile.smarter.fragments.EventsFragment;
import kg.beemobile.smarter.fragments.GoogleMapsFragment;
import kg.beemobile.smarter.fragments.ProfileFragment;
import kg.beemobile.smarter.models.CityModel;
import kg.beemobile.smarter.models.DataCities;
import kg.beemobile.smarter.models.server.BaseCountry;
import kg.beemobile.smarter.models.server.KazakhstanCountry;
import kg.beemobile.smarter.models.server.KyrgyzstanCountry;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.CountryManager;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Registers itself as the CityClickListener given to CityAdapter, so row taps arrive in
 * onClick(CityModel).
 */
public class TabbedActivity extends BaseActivity implements CityClickListener{

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tabs) MyTabLayout tabLayout;
    @BindView(R.id.container) ViewPager viewPager;
    public ViewPagerAdapter adapter;
    /**
     * Holds the city-list request so onDestroy can cancel it; it is created with the field, before
     * onCreate starts the request.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private static final int PERMISSION_REQUEST_CODE = 127;
    /**
     * Flat list of every city across all countries, shared by reference with CityAdapter and
     * refilled in place by onNext.
     */
    private ArrayList<CityModel> cityModels;
    /**
     * Section headers whose positions are indexes into cityModels, built together with it in
     * onNext.
     */
    private List<SimpleSectionedRecyclerViewAdapter.Section> sections;
    private RecyclerView mRecyclerView;
    private SimpleSectionedRecyclerViewAdapter mSectionedAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.Adapter mAdapter;
    private CountryManager countryManager;
    /**
     * Saved country as read from or written to CountryManager; dialog callbacks compare against it
     * and restore the highlight to its city.
     */
    private BaseCountry cachedCountry;
    /**
     * Pending pick from the last city tap; null until a city with country "uz" or "kz" is tapped
     * and again after cancel, and persisted only by the dialog buttons.
     */
    private BaseCountry choosenCountry;
    private MaterialDialog confirmationDialog;
    String lang;
    SessionManager sessionManager;
    private SimpleSectionedRecyclerViewAdapter.Section[] dummy;
    private MaterialDialog dialogCall;
    private MaterialDialog dialogCity;



    @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbed);
        ButterKnife.bind(this);
        sessionManager = new SessionManager(this);
        // Runs before the toolbar is set up; it needs sessionManager already created because
        // setupViewPager reads the login state.
        updateView();
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_more_vert);
        // The language of the current configuration is stored in the session when this screen is
        // created.
        lang = getResources().getConfiguration().locale.getLanguage();
        sessionManager.setLanguageCountry(lang);

        // Writes false under "boolean" in the "update" preferences with a synchronous commit each
        // time this screen is created.
        getSharedPreferences("update", MODE_PRIVATE).edit().putBoolean("boolean", false).commit();
        //Call requestPermission() for specif permission type.
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, PERMISSION_REQUEST_CODE);

        cityModels = new ArrayList<CityModel>();
            countryManager = new CountryManager(this);
            // Snapshot of the saved country; the dialog callbacks below compare against it and
            // restore from it.
            cachedCountry = countryManager.getBaseCountry();

            // The positive button hands a tel: URI to ACTION_VIEW, which opens the system dialer
            // with the number filled in.
            dialogCall = new MaterialDialog.Builder(this)
                    .content(R.string.call_text)
                    .positiveText(R.string.call_accept)
                    .negativeText(R.string.cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialogCall.closeOptionsMenu();
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            String url = "tel:+15550100000";
                            Intent call_phone = new Intent(Intent.ACTION_VIEW , Uri.parse(url));
                            startActivity(call_phone);
                        }
                    }).build();

            // Used only when the picked city's country differs from the saved one. Continue saves
            // the new country, forces Russian, logs out and restarts the process. Cancel logs out
            // with the modified flag cleared and returns to MainActivity.
            confirmationDialog = new MaterialDialog.Builder(this)
                    .content(R.string.server_change_text)
                    .positiveText(R.string.continue_text)
                    .negativeText(R.string.cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            logoutAndGoToCitySelectionScreen();

                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            // The pick is adopted and saved before the restart, so the restarted
                            // process reads the new country from CountryManager.
                            cachedCountry = choosenCountry;
                            countryManager.saveCountry(cachedCountry);
                            setLocale("ru");
                            logoutAndRestartApp();
                        }
                    }) .build();

        // Built once; its custom view holds the RecyclerView that is wired below, so the list can
        // only be looked up after build().
        dialogCity = new MaterialDialog.Builder(this)
                    .title(R.string.choose_city)
                    .customView(R.layout.city_dialog, false)
                    .positiveText(R.string.select)
                    .negativeText(R.string.cancel)
                    .positiveColor(Color.rgb(47, 154, 250))
                    .negativeColor(Color.rgb(47, 154, 250))
                    .theme(Theme.LIGHT)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                            // With no qualifying city tapped, select does nothing here.
                            if (choosenCountry != null) {

                                // Same country code, for example saved and picked both "kz" but
                                // different cities: the city is saved and the process restarts
                                // without logging out. Different codes go through
                                // confirmationDialog.
                                if (cachedCountry.getCountryCode().equals(choosenCountry.getCountryCode())) {
                                    cachedCountry = choosenCountry;
                                    countryManager.saveCountry(cachedCountry);
                                    setLocale("ru");
                                    sessionManager.setLanguageCountry("ru");
                                    ProcessPhoenix.triggerRebirth(TabbedActivity.this);


                                } else {
                                    confirmationDialog.show();

                                }
                            }

                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Cancel undoes the taps' highlight and the pending pick: only the city
                            // whose slug matches the saved city stays main, then the list redraws.
                            for (CityModel model : cityModels) {
                                if (cachedCountry.getCityModel().getSlug().equals(model.getSlug())) {
                                    model.setMain(true);
                                } else {
                                    model.setMain(false);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                            choosenCountry = null;
                        }
                    }).build();

            // Looked up on the dialog's custom view, because the list lives in city_dialog and not
            // in the activity layout.
            mRecyclerView = dialogCity.getCustomView().findViewById(R.id.city_list);
            lang = getResources().getConfiguration().locale.getLanguage();

            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // mAdapter shares cityModels by reference, so onNext's in-place fill reaches it without
            // a new adapter.
            sections = new ArrayList<SimpleSectionedRecyclerViewAdapter.Section>();
            mAdapter = new CityAdapter(cityModels, this);

            // Started last, because its callbacks use cityModels, sections, mAdapter and
            // mRecyclerView, which must all exist by then.
            getCityListFromServer();



    }

    /**
     * Replaces the pager adapter with new fragment instances and reapplies the icons; onResume
     * calls it again when the session asks for a refresh.
     */
    public void updateView() {
       setupViewPager();
       setupTabIcons();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tabbed, menu);
        menu.findItem( R.id.action_search);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Each id is tested with its own if, and every path still falls through to super for the
        // return value.
        int id = item.getItemId();

        if (id == R.id.action_search) {

            Intent intent = new Intent(this, SearchActivity.class);
            startActivity(intent);

        }

        if(id == R.id.switch_lang) {

            Configuration config = getBaseContext().getResources().getConfiguration();
            // Toggles the language: a current "ru" switches to "uz", and any other language
            // switches to "ru".
            if(getResources().getConfiguration().locale.getLanguage().equals("ru")) {
                item.setIcon(R.drawable.uz);
                sessionManager.setLanguageCountry("uz");
                // The JVM default locale, the base context's configuration and the stored locale
                // are all set, so resources reload in the new language.
                Locale locale  = new Locale("uz");
                Locale.setDefault(locale);
                config.locale = locale;
                setLocale("uz");
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            } else {
                item.setIcon(R.drawable.ru);
                sessionManager.setLanguageCountry("ru");
                Locale locale  = new Locale("ru");
                Locale.setDefault(locale);
                config.locale = locale;
                setLocale("ru");
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }
            // Relaunches the app's launch activity with CLEAR_TOP, which clears activities above
            // it if it is already in the task. This screen is not finished here.
            Intent i = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage( getBaseContext().getPackageName() );
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }

        if (id ==  R.id.ic_more_vert){
            Intent intent = new Intent(this, ContactsActivity.class);
            startActivity(intent);
        }

        if (id == R.id.call_button) {
            dialogCall.show();

        }

        if (id == R.id.choose_city) {
            dialogCity.show();
        }

        return super.onOptionsItemSelected(item);
    }



    /**
     * Page order is fixed by these calls: 0 events, 1 categories, 2 map, 3 login or profile. The
     * casts in the reselect listener and the four icons in setupTabIcons both depend on this order
     * and count.
     */
    private void setupViewPager(){
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new EventsFragment(), "");
        adapter.addFragment(new CategoriesFragment(), "");
        adapter.addFragment(new GoogleMapsFragment(), "");
        // Page 3 is chosen from the session when the pager is built; a later login or logout shows
        // only after updateView runs again.
        if(!sessionManager.isUserAuthorized()) {
            adapter.addFragment(new AuthenticatedFragment(), "");
        } else{
            adapter.addFragment(new ProfileFragment(), "");
        }
        viewPager.setAdapter(adapter);
        tabLayout.setOnTabReselectedListener(new MyTabLayout.OnTabReselectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab scrolls its page to the top; position 2 has no handler.
                // instantiateItem returns the fragment the pager shows, which after a rotation is
                // the restored one and not the instance stored by addFragment.
                switch (tab.getPosition()) {
                    case 0:
                        ((EventsFragment) adapter.instantiateItem(viewPager, 0)).scrollToTop();
                        break;

                    case 1:
                        ((CategoriesFragment) adapter.instantiateItem(viewPager, 1)).categoriesToTop();
                        break;

                    case 3:
                        // The cast follows the current session, not the shown fragment's type, so
                        // the session must still match what setupViewPager used.
                        if (sessionManager.isUserAuthorized()){
                            ((ProfileFragment) adapter.instantiateItem(viewPager, 3)).nestedScrollToTop();
                        } else {
                            ((AuthenticatedFragment) adapter.instantiateItem(viewPager, 3)).nestedScrollToTop();
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        // Creates one tab per adapter page, which setupTabIcons then decorates; the adapter must
        // be set first.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(final CityModel cityModel) {


        switch(cityModel.getCountry()) {
            case "uz":
                KyrgyzstanCountry kyrgyzstanCountry = new KyrgyzstanCountry();
                kyrgyzstanCountry.setCityModel(cityModel);
                choosenCountry = kyrgyzstanCountry;
                break;
            case "kz":
                KazakhstanCountry kazakhstanCountry = new KazakhstanCountry();
                kazakhstanCountry.setCityModel(cityModel);
                choosenCountry = kazakhstanCountry;
                break;
        }


    }

    /**
     * Keeps fragments and titles in two parallel lists indexed by page position. All pages are
     * added before the adapter reaches the pager, since getCount is the list size.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance itself, so a cast by position gets the same object every
            // time.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Needs exactly four tabs: getTabAt returns null for a missing position, so fewer pages would
     * throw here.
     */
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(R.drawable.home_selector);
        tabLayout.getTabAt(1).setIcon(R.drawable.category_selector);
        tabLayout.getTabAt(2).setIcon(R.drawable.map_selector);
        tabLayout.getTabAt(3).setIcon(R.drawable.profile_selector);
    }

    /**
     * Requests only when the permission is not yet granted; if it is granted, no dialog is shown
     * and no result callback follows.
     */
    protected void requestPermission(String permissionType, int requestCode) {
        int permission = ContextCompat.checkSelfPermission(this,
                permissionType);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{permissionType}, requestCode
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String permissions[], final int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission Granted, Now you can access location data.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Permission Denied, You cannot access location data.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rebuild happens only when the session flag is set, and the flag is then cleared so
        // later resumes skip it.
        if(sessionManager.isNeededToUpdateView()) {
            updateView();
            sessionManager.setNeedUpdateView(false);
        }
    }

    /**
     * Fetches the country and city groups on an IO thread and delivers them on the main thread.
     * onNext builds sections and cityModels, and onCompleted attaches them to the dialog list.
     */
    private void getCityListFromServer() {
        mCompositeSubscription.add(BesmartAPIClient.get().getCitiesList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DataCities>>() {
                    @Override
                    public void onCompleted() {

                        // Sized to the section count so toArray fills this array rather than
                        // allocating another.
                        dummy = new SimpleSectionedRecyclerViewAdapter.Section[sections.size()];
                        // Creates a new sectioned adapter on each completion; it wraps mAdapter
                        // and inserts header rows at the section positions.
                        mSectionedAdapter = new
                                SimpleSectionedRecyclerViewAdapter(TabbedActivity.this, R.layout.section, R.id.section_text, mAdapter);
                        mSectionedAdapter.setSections(sections.toArray(dummy));
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.setAdapter(mSectionedAdapter);


                        // Marks as main the city whose slug matches the saved city, so the list
                        // opens with the current city highlighted.
                        for(CityModel model: cityModels){
                            if(countryManager.getBaseCountry().getCityModel().getSlug().equals(model.getSlug())){
                                model.setMain(true);
                            }else {
                                model.setMain(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only a toast is shown, and the dialog list is left with no
                        // adapter.
                        Toast.makeText(TabbedActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(List<DataCities> dataCitiesList) {
                        // Clearing first makes a repeated emission replace the previous list
                        // rather than append to it.
                        sections.clear();
                        cityModels.clear();
                        for (DataCities data : dataCitiesList) {
                            // Each group adds one header at the count of cities already added. For
                            // example, 3 "uz" cities then 2 "kz" cities give headers at 0 and 3
                            // and five listed cities. A group with no cities takes its title from its
                            // own slug and gets a header with no rows.
                            if (data.getCities().size() == 0) {
                                switch (data.getSlug()) {
                                    case "uz":
                                        sections.add(new SimpleSectionedRecyclerViewAdapter.Section(cityModels.size(), getResources().getString(R.string.kyrgyzstan)));
                                        break;
                                    case "kz":
                                        sections.add(new SimpleSectionedRecyclerViewAdapter.Section(cityModels.size(), getResources().getString(R.string.kazahstan)));
                                        break;
                                }
                            }else{
                                // For a non-empty group the title comes from the first city's
                                // country. A code other than "uz" or "kz" adds its cities under no
                                // new header.
                                if(data.getCities().get(0).getCountry().equals("uz")) {
                                    sections.add(new SimpleSectionedRecyclerViewAdapter.Section(cityModels.size(), getResources().getString(R.string.kyrgyzstan)));

                                }else if(data.getCities().get(0).getCountry().equals("kz")) {
                                    sections.add(new SimpleSectionedRecyclerViewAdapter.Section(cityModels.size(), getResources().getString(R.string.kazahstan)));
                                }
                                cityModels.addAll(data.getCities());

                            }

                        }
                    }

                }));
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending city request so its callbacks cannot reach this activity after it is
        // destroyed.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    /**
     * Clears the modified flag, ends the session and returns to MainActivity, finishing this
     * screen.
     */
    public void logoutAndGoToCitySelectionScreen() {
        countryManager.setModified(false);
        logout();
        gotoCitySelectionScreen();
    }

    private void gotoCitySelectionScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TOP starts MainActivity and clears activities above it if it is
        // already in the task; finish() then removes this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void logout() {
        sessionManager.logout();
        // Clearing the client's cookie jar drops the server session cookies along with the local
        // session.
        BesmartAPIClient.get().getCookieJar().clear();
    }

    /**
     * The modified flag is set before the logout and full process restart, so the restarted app
     * starts with the newly saved country.
     */
    private void logoutAndRestartApp() {
        this.countryManager.setModified(true);
        logout();
        ProcessPhoenix.triggerRebirth(this);
    }
}
