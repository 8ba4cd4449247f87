/*
 * Privacy policy screen with a white-titled toolbar and an up arrow. onCreate sets the layout,
 * binds the toolbar, creates the analytics helper and sets up the toolbar, in that order, because
 * setupToolbar needs the bound toolbar. Each resume reports the screen name.
 */
package kg.beemobile.smarter.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import kg.beemobile.smarter.R;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

/**
 * Shows the privacy policy text.
 */
public class PoliticsActivity extends BaseActivity {

    @BindView(R.id.toolbar_politics) Toolbar toolbar;
    GoogleAnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politics);
        // Must come after setContentView, because the toolbar is looked up in the inflated layout.
        ButterKnife.bind(this);
        analyticsHelper = new GoogleAnalyticsHelper(this);
        setupToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen reports this screen again.
        analyticsHelper.sendScreenName("PoliticsScreen");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like back; the call still falls through to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(R.string.privacy_policy);
        // getSupportActionBar returns the toolbar only after this call, and the next two lines
        // depend on that.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
    }
}
