// Stand-in for Crashlytics (not served by any registry here): records the exceptions logged.
package com.crashlytics.android;

import java.util.ArrayList;
import java.util.List;

public class Crashlytics {
    public static final List<Throwable> loggedExceptions = new ArrayList<>();

    public static synchronized void logException(Throwable throwable) {
        loggedExceptions.add(throwable);
    }
}
