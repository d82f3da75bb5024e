package com.cyrazo.cleancity;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;

/**
 * Holds the first-start flag that SplashActivity sets and the analytics tracker shared by the
 * screens.
 */
public class CleanCityApplication extends Application {
    private int firstStart;
    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Start-up that the libraries' own providers would do through a merged manifest.
        FacebookSdk.sdkInitialize(this);
        FirebaseApp.initializeApp(this);
    }

    public int getFirstStart() {
        return firstStart;
    }

    public void setFirstStart(int firstStart) {
        this.firstStart = firstStart;
    }

    /**
     * The tracker is created on first use from the xml/global_tracker configuration.
     */
    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }
        return tracker;
    }
}
