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
        tracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
    }

    public Tracker getDefaultTracker() {
        return tracker;
    }

    public static void deleteCache(Context context) {
        deleteDir(context.getCacheDir());
    }

    private static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }
}
