/*
 * Stand-in for Google Analytics (play-services-analytics-impl, not served): a plain stand-in that
 * logs each hit instead of sending it.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * configResId names the tracker's xml configuration.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
