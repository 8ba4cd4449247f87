// Stand-in for Crashlytics (not served by any registry here): drops what it is given.
package com.crashlytics.android;

public class Crashlytics {
    public static void logException(Throwable throwable) {
    }
}
