package kg.beemobile.smarter.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.ProfileStatusModel;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Shows the bonus count of the signed-in user, read from the profile.
 */
public class BonusActivity extends BaseActivity {

    private static final String TAG = BonusActivity.class.getSimpleName();
    @BindView(R.id.toolbar_bonus) Toolbar toolbar;
    @BindView(R.id.bonus_count) TextView bonusCount;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    private CompositeSubscription mCompositeSubscription;
    GoogleAnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bonus);
        ButterKnife.bind(this);
        mCompositeSubscription = new CompositeSubscription();
        analyticsHelper = new GoogleAnalyticsHelper(this);
        setupToolbar();
        getProfileFromServer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("BonusScreen");
    }

    private void getProfileFromServer() {
        progressBar.setVisibility(View.VISIBLE);
        mCompositeSubscription.add(BesmartAPIClient.get().getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProfileStatusModel>() {
                    @Override
                    public void onCompleted() {
                        progressBar.setVisibility(View.GONE);
                        Log.d(TAG, "get profile request completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(BonusActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ProfileStatusModel profile) {
                        bonusCount.setText(String.valueOf(profile.getProfile().getBonus()));
                    }
                }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(R.string.bonuses);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    }

    @Override
    protected void onDestroy() {
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
