package kg.beemobile.smarter;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.io.File;

import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.SearchHistory;

public class BeSmartApplication extends Application {

    private static final String TRACKING_ID = "UA-00000000-1";

    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        BesmartAPIClient.init(this);
        SearchHistory.initial(this);
    }

    /**
     * One tracker for the whole app, made on first use.
     */
    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
        }
        return tracker;
    }

    /**
     * Deletes the app's cache directory with everything in it.
     */
    public static void deleteCache(Context context) {
        deleteDir(context.getCacheDir());
    }

    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            for (String child : dir.list()) {
                if (!deleteDir(new File(dir, child))) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }
}
