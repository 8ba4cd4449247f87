// Stand-in for Crashlytics (not served by any registry here): records the exceptions logged.
package com.crashlytics.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Crashlytics {
    private static final List<Throwable> loggedExceptions = new ArrayList<>();

    public static synchronized void logException(Throwable throwable) {
        loggedExceptions.add(throwable);
    }

    /** Stand-in only: the exceptions logged so far, oldest first. */
    public static synchronized List<Throwable> getLoggedExceptions() {
        return Collections.unmodifiableList(new ArrayList<>(loggedExceptions));
    }
}
