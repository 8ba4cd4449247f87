/*
 * Shows a start screen that fetches the city list from the server, groups the cities by country in
 * a dialog, and lets the user confirm a city before going on. The confirmed city lives in
 * savedCountry and is persisted through CountryManager; taps in the list only fill
 * selectedCountry, which replaces savedCountry when the dialog's select button is pressed. The
 * next button sets the modified flag and restarts the process, so the new onCreate sees the flag
 * and goes straight to TabbedActivity. The list is fetched again on every onResume, and the
 * pending request is cancelled in onDestroy.
 */
package kg.beemobile.smarter.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jakewharton.processphoenix.ProcessPhoenix;

import java.util.ArrayList;
import java.util.List;

import kg.beemobile.smarter.CityClickListener;
import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.adapters.CityAdapter;
import kg.beemobile.smarter.adapters.SimpleSectionedRecyclerViewAdapter;
import kg.beemobile.smarter.models.CityModel;
import kg.beemobile.smarter.models.DataCities;
import kg.beemobile.smarter.models.server.BaseCountry;
import kg.beemobile.smarter.models.server.KazakhstanCountry;
import kg.beemobile.smarter.models.server.KyrgyzstanCountry;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.CountryManager;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MainActivity extends BaseActivity implements CityClickListener {
    @BindView(R.id.btn_next)
    Button nextButton;
    @BindView(R.id.customView)
    TextView cityChoose;
    @BindView(R.id.main_scr_progress)
    ProgressBar progressBar;
    /**
     * Holds the network subscription so onDestroy can cancel a request still in flight.
     */
    private CompositeSubscription mCompositeSubscription;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private SessionManager sessionManager;
    /**
     * The same list is passed to CityAdapter, and onNext refills it in place, so the adapter sees
     * new cities without being rebuilt.
     */
    private ArrayList<CityModel> cityModels;
    private SimpleSectionedRecyclerViewAdapter mSectionedAdapter;
    /**
     * Each Section's position is the index in cityModels where that country's cities begin.
     */
    private List<SimpleSectionedRecyclerViewAdapter.Section> sections;
    /**
     * Typed array passed to toArray so it returns Section[]; it is sized to sections.size() so
     * toArray fills it instead of allocating another.
     */
    private SimpleSectionedRecyclerViewAdapter.Section[] dummy;
    MaterialDialog citySelectionDialog;
    /**
     * The city tapped in the dialog but not yet confirmed; null when nothing was tapped or after
     * cancel.
     */
    private BaseCountry selectedCountry;
    /**
     * The confirmed city; the dialog callbacks call methods on it with no null check.
     */
    private BaseCountry savedCountry;
    private CityAdapter cityAdapter;
    private CountryManager countryManager;
    GoogleAnalyticsHelper googleAnalyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        googleAnalyticsHelper = new GoogleAnalyticsHelper(this);
        mCompositeSubscription = new CompositeSubscription();
        sessionManager = new SessionManager(this);
        cityModels = new ArrayList<>();
        countryManager = new CountryManager(this);
        savedCountry = countryManager.getBaseCountry();

        // SRC_IN keeps the spinner's shape (alpha) but replaces its colour with white.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        // Any stored language other than "uz" is turned into "ru", and the result is written back,
        // so after this block the session holds one of the two.
        if (sessionManager.getLanguageCountry().equals("uz")) {
            setLocale("uz");
            sessionManager.setLanguageCountry("uz");
        } else {
            setLocale("ru");
            sessionManager.setLanguageCountry("ru");
        }

        countryManager.saveCountry(savedCountry);

        // Built once and reused on every tap of the city label; its custom view hosts the city
        // RecyclerView looked up below.
        citySelectionDialog = new MaterialDialog.Builder(this)
                .title(R.string.choose_city)
                .customView(R.layout.city_dialog, false)
                .positiveText(R.string.select)
                .negativeText(R.string.cancel)
                .positiveColor(Color.rgb(47, 154, 250))
                .negativeColor(Color.rgb(47, 154, 250))
                .theme(Theme.LIGHT)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // With no tap since the last confirm or cancel, the previous savedCountry
                        // is re-saved; confirming also resets the language to "ru" and refreshes
                        // the label.
                        if (!isNull(selectedCountry)) {
                            savedCountry = selectedCountry;
                        }
                        countryManager.saveCountry(savedCountry);
                        setLocale("ru");
                        sessionManager.setLanguageCountry("ru");
                        updateMainCityNameText(savedCountry.getCountryCode(), savedCountry.getCityModel().getTitle());
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Cancel drops the abandoned tap and restores the main flag to the saved
                        // city only, so the list shows the confirmed choice.
                        selectedCountry = null;
                        // Example: saved slug "a" and cities a, b, c leave only a flagged main.
                        for (CityModel city : cityModels) {
                            if (savedCountry.getCityModel().getSlug().equals(city.getSlug())) {
                                city.setMain(true);
                            } else {
                                city.setMain(false);
                            }
                        }
                        cityAdapter.notifyDataSetChanged();
                    }
                })
                .build();

        // The list lives inside the dialog's custom view, so it exists as soon as the dialog is
        // built, before it is shown.
        mRecyclerView = citySelectionDialog.getCustomView().findViewById(R.id.city_list);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        sections = new ArrayList<>();
        // The adapter starts on the empty list and reaches the RecyclerView only inside the
        // sectioned adapter built in onCompleted, so until a load succeeds the dialog list is
        // empty.
        cityAdapter = new CityAdapter(cityModels, this);

        // The flag is set by the next button before the restart; openTabActivity sets it again, so
        // later launches keep skipping this screen.
        if (countryManager.isModified())
            openTabActivity();
    }

    @OnClick(R.id.btn_next)
    public void onNextButtonClick() {
        // Must be set before the restart, since the restarted onCreate reads it to decide whether
        // to open TabbedActivity.
        countryManager.setModified(true);
        ProcessPhoenix.triggerRebirth(this);
    }

    @OnClick(R.id.customView)
    public void onCityTextClick() {
        citySelectionDialog.show();
    }

    /**
     * Only the "slug" extra is forwarded, under Constants.EVENT_SLUG; other extras are dropped.
     * finish removes this screen so Back does not return to it.
     */
    private void openTabActivity() {
        countryManager.setModified(true);
        Intent intent = new Intent(this, TabbedActivity.class);

        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                String value = getIntent().getExtras().getString(key);
                if (key.equals("slug")) {
                    intent.putExtra(Constants.EVENT_SLUG, value);
                }
            }
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        googleAnalyticsHelper.sendScreenName("SplashScreen");
        progressBar.setVisibility(View.VISIBLE);
        // A new request starts on every resume; observeOn the main thread lets the callbacks touch
        // views directly.
        mCompositeSubscription.add(BesmartAPIClient.get().getCitiesList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DataCities>>() {
                    @Override
                    public void onCompleted() {
                        // Each completion builds a new sectioned adapter around the same
                        // cityAdapter; the next button and city label appear only after a
                        // successful load.
                        progressBar.setVisibility(View.GONE);
                        dummy = new SimpleSectionedRecyclerViewAdapter.Section[sections.size()];
                        mSectionedAdapter = new SimpleSectionedRecyclerViewAdapter(MainActivity.this, R.layout.section, R.id.section_text, cityAdapter);
                        mSectionedAdapter.setSections(sections.toArray(dummy));
                        mRecyclerView.setAdapter(mSectionedAdapter);
                        cityAdapter.notifyDataSetChanged();
                        nextButton.setVisibility(View.VISIBLE);
                        cityChoose.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The spinner stays visible and the next button stays hidden after an
                        // error, so the user can go on only after a later resume loads the list.
                        Toast.makeText(MainActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(List<DataCities> dataCitiesList) {
                        // Cleared first so a repeated delivery or a new resume does not duplicate
                        // cities or headers.
                        sections.clear();
                        cityModels.clear();

                        for (DataCities data : dataCitiesList) {
                            // Each group needs at least one city, since its first city's country
                            // picks the header; groups with other codes get no header. Example: a
                            // "uz" group of 3 and a "kz" group of 2 give headers at positions 0
                            // and 3.
                            if (data.getCities().get(0).getCountry().equals("uz"))
                                sections.add(new SimpleSectionedRecyclerViewAdapter.Section(cityModels.size(), getResources().getString(R.string.kyrgyzstan)));
                             else if (data.getCities().get(0).getCountry().equals("kz")) {
                                sections.add(new SimpleSectionedRecyclerViewAdapter.Section(cityModels.size(), getResources().getString(R.string.kazahstan)));
                            }

                            cityModels.addAll(data.getCities());

                            // The saved city wins the label once found; before that, each
                            // main-flagged city overwrites it. So the label ends on the saved city
                            // if listed, otherwise on the last main city.
                            boolean savedCityListed = false;
                            for (CityModel city : cityModels) {
                                if (countryManager.getBaseCountry().getCityModel().getSlug().equals(city.getSlug())) {
                                    updateMainCityNameText(countryManager.getBaseCountry().getCountryCode(), countryManager.getBaseCountry().getCityModel().getTitle());
                                    savedCityListed = true;
                                }
                                else {
                                    if(city.isMain() && !savedCityListed) {
                                        updateMainCityNameText(city.getCountry(), city.getTitle());
                                    }
                                }
                            }

                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the callbacks from touching views after the activity is gone.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Called by CityAdapter on a tap; it only records a pending choice, and codes other than "uz"
     * and "kz" leave selectedCountry unchanged.
     */
    @Override
    public void onClick(CityModel cityModel) {
        switch (cityModel.getCountry()) {
            case "uz": {
                KyrgyzstanCountry kyrgyzstanCountry = new KyrgyzstanCountry();
                kyrgyzstanCountry.setCityModel(cityModel);
                selectedCountry = kyrgyzstanCountry;
                break;
            }
            case "kz": {
                KazakhstanCountry kazakhstanCountry = new KazakhstanCountry();
                kazakhstanCountry.setCityModel(cityModel);
                selectedCountry = kazakhstanCountry;
                break;
            }
            default:
                break;
        }
    }


    /**
     * An unknown country code leaves the label text unchanged.
     */
    private void updateMainCityNameText(String countryCode, String cityName) {
        switch (countryCode) {
            case "uz":
                cityChoose.setText(getFormattedString(cityName, getResources().getString(R.string.kyrgyzstan)));
                break;
            case "kz":
                cityChoose.setText(getFormattedString(cityName, getResources().getString(R.string.kazahstan)));
                break;
        }
    }

    @NonNull
    private String getFormattedString(String cityName, String countryName) {
        // Example: city "A" and country "B" give "A, B".
        return String.format("%s, %s", cityName, countryName);
    }
}
