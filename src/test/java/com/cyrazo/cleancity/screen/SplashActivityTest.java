/*
 * Checks the splash screen's routing from the version_code stored in MyPrefsFile against
 * BuildConfig.VERSION_CODE. A missing or older code leads to IntroActivity and marks a first
 * start, the same code leads to MainActivity, and a newer code starts nothing. In each case the
 * stored code ends up equal to the current one.
 */
package com.cyrazo.cleancity.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cyrazo.cleancity.BuildConfig;
import com.cyrazo.cleancity.CleanCityApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * A null argument leaves the preference unset, which models a first install. commit() writes
     * synchronously, so the value is in place before the activity reads it.
     */
    private Intent launchWithStoredVersion(Integer storedVersion) {
        Context context = RuntimeEnvironment.getApplication();
        if (storedVersion != null) {
            context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit()
                    .putInt("version_code", storedVersion).commit();
        }
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The main looper's clock is advanced 300 ms so that any delayed routing has run before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(BuildConfig.VERSION_CODE, context.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
                .getInt("version_code", -1));
        return shadowOf(activity).getNextStartedActivity();
    }

    private int firstStart() {
        return ((CleanCityApplication) RuntimeEnvironment.getApplication()).getFirstStart();
    }

    @Test
    public void firstRunGoesToIntro() {
        Intent next = launchWithStoredVersion(null);
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, firstStart());
    }

    @Test
    public void olderVersionGoesToIntro() {
        Intent next = launchWithStoredVersion(BuildConfig.VERSION_CODE - 1);
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, firstStart());
    }

    @Test
    public void sameVersionGoesToMain() {
        Intent next = launchWithStoredVersion(BuildConfig.VERSION_CODE);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, firstStart());
    }

    @Test
    public void newerStoredVersionStartsNothing() {
        assertNull(launchWithStoredVersion(BuildConfig.VERSION_CODE + 1));
    }
}
