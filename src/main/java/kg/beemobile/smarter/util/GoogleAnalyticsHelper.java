/*
 * Sends screen-view hits to Google Analytics through the tracker held by the application object,
 * logging any failure to Crashlytics instead of throwing it.
 */
package kg.beemobile.smarter.util;

import android.app.Activity;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import kg.beemobile.smarter.BeSmartApplication;

public class GoogleAnalyticsHelper {

    private Tracker tracker;
    private Activity activity;

    public GoogleAnalyticsHelper(Activity activity) {
        super();
        this.activity = activity;
        // Throws ClassCastException if the activity's application is not a BeSmartApplication.
        BeSmartApplication application = (BeSmartApplication) this.activity.getApplication();
        tracker = application.getDefaultTracker();

    }

    public void sendScreenName(String screenName) {
        try {
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
