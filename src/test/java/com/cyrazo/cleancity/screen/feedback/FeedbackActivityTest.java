/*
 * Robolectric tests of FeedbackActivity, where a user rates a bin, adds a photo and sends a
 * report, run against the Backend HTTP server in this process. Before each test, setUp starts that
 * server once, clears its store, saves a signed-in user, grants the needed permissions and places
 * the device about 13 m from the bin. The helpers build the screen for that bin, rate and
 * photograph it, and press send. The tests then check the order of the send checks and their
 * toasts, the JSON report the server stores, the failure paths, the state codes, the distance, and
 * the first-start guide.
 */
package com.cyrazo.cleancity.screen.feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.cyrazo.cleancity.Camera;
import com.cyrazo.cleancity.CleanCityApplication;
import com.cyrazo.cleancity.Idle;
import com.cyrazo.cleancity.R;
import com.cyrazo.cleancity.data.Bin;
import com.cyrazo.cleancity.data.User;
import com.cyrazo.cleancity.pref.UserPref;
import com.cyrazo.cleancity.screen.ThanksActivity;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Id 2 must be a uuid listed in the server's bins.csv, because its createFeedback rejects a
     * report for an unknown bin; the happy path asserts this id comes back as garbagePlatformID.
     */
    private final Bin bin = new Bin(2, new LatLng(49.8419, 24.0316), "Ринок, 1");

    @Before
    public void setUp() throws Exception {
        // start() runs only once per JVM, but reset() runs before every test: it empties the
        // reports, so reports().get(0) is this test's report, and it turns off the 503 mode that
        // the failed-upload test switches on.
        Backend.start();
        Backend.reset();
        Camera.forgetProviderRoots();
        // The id 1001 saved here is the userID the happy path expects in the stored report.
        UserPref.get(app).putUser(new User.Builder().setId("1001").setName("Олена").setSocial("Facebook").build());
        // INTERNET as a device grants it at install
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // This point is 0.0001° north and 0.0001° east of the bin: about 11 m of latitude plus
        // about 7 m of longitude at this latitude, so roughly 13 m away, close enough for a send
        // to go through.
        standAt(49.8420, 24.0317);
    }

    /** The device's last known position, on every provider. */
    private void standAt(double latitude, double longitude) {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // The provider is enabled again on every call, which is how checksRunInOrder gets its
            // location back after turning the network provider off.
            shadowOf(locationManager).setProviderEnabled(provider, true);
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            // Both GPS and network get the same fix, so the result is the same whichever provider
            // the activity reads.
            shadowOf(locationManager).setLastKnownLocation(provider, location);
        }
    }

    private FeedbackActivity start() {
        // Only the activity is returned; tests that recreate, pause or stop the screen keep the
        // controller() result instead.
        return controller().get();
    }

    private ActivityController<FeedbackActivity> controller() {
        // setup() takes the activity through create, start and resume with the intent that
        // FeedbackActivity builds for this bin.
        return Robolectric.buildActivity(FeedbackActivity.class, FeedbackActivity.getStartIntent(app, bin)).setup();
    }

    /** A rated bin with a photo, ready to send. */
    private FeedbackActivity rated(FeedbackActivity activity) throws Exception {
        // Same order as the tests follow by hand: a state first, then the add_photo click, then
        // the photo.
        activity.findViewById(R.id.radio_button_clean).performClick();
        activity.findViewById(R.id.add_photo).performClick();
        Camera.takePhoto(activity);
        return activity;
    }

    private void send(FeedbackActivity activity) {
        activity.findViewById(R.id.send).performClick();
    }

    @Test
    public void aRatedBinWithAPhotoNearbyIsSentOnceAndThanked() throws Exception {
        final FeedbackActivity activity = start();
        // The full-bin option maps to state 1, which the stored report is checked for below.
        activity.findViewById(R.id.radio_button_full_bin).performClick();
        activity.findViewById(R.id.add_photo).performClick();
        byte[] photo = Camera.takePhoto(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.photo).getVisibility());
        ((EditText) activity.findViewById(R.id.leave_comment)).setText("Повний, треба вивезти");
        // Ticking this box is what makes the report's debris flag true.
        activity.findViewById(R.id.build_rubbish_checkbox).performClick();
        send(activity);

        // Sending finishes asynchronously over HTTP, so the test waits until a started activity
        // shows up instead of checking at once.
        Idle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ThanksActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // reports() hands back copies of the stored JSON, and index 0 is this test's only report
        // because the store was reset in setUp.
        JSONObject report = Backend.reports().get(0);
        assertEquals(1, report.getInt("state"));
        assertEquals(2, report.getInt("garbagePlatformID"));
        // cityID is compared as the string "1"; the screen sends it without the test setting it.
        assertEquals("1", report.getString("cityID"));
        assertEquals("Повний, треба вивезти", report.getString("comment"));
        assertTrue(report.getBoolean("debris"));
        assertEquals("1001", report.getString("userID"));
        // The bytes stored under the report's imagePath must equal the captured photo, so the
        // image part reached the server unchanged.
        assertArrayEquals(photo, Backend.photo(report.getString("imagePath")));
        // A value under the bin's id "2" appears only after a successful send; the failed-upload
        // test checks that it stays null.
        assertNotNull(app.getSharedPreferences("Your_Shared_Prefs", Context.MODE_PRIVATE).getString("2", null));
    }

    /** State, then photo, then distance, then the one-send guard; location off stops before all. */
    @Test
    public void checksRunInOrder() throws Exception {
        FeedbackActivity activity = start();
        // With the network provider off, the first send stops with the location toast even though
        // nothing is rated yet, so the location check comes before all the others.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        send(activity);
        assertEquals("Для надсилання відгуку увімкніть геодані", ShadowToast.getTextOfLatestToast());
        // This re-enables the provider but moves the device 0.0111° north, about 1.23 km from the
        // bin, so only the distance check can fail later.
        standAt(49.8530, 24.0316);

        send(activity);
        assertEquals(activity.getString(R.string.estimate_alert), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.radio_button_clean).performClick();
        send(activity);
        assertEquals(activity.getString(R.string.photo_alert), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.add_photo).performClick();
        Camera.takePhoto(activity);
        send(activity);
        assertEquals(activity.getString(R.string.location_distance_alert), ShadowToast.getTextOfLatestToast());
        // No upload task exists after the distance toast, so a device too far away starts no
        // request.
        assertNull(activity.uploadTask);

        standAt(49.8420, 24.0317);
        send(activity);
        // Once the device is about 13 m away, the same send starts the upload.
        assertNotNull(activity.uploadTask);
        // A second press while uploadTask is set gives sending_alert instead of a second upload.
        send(activity);
        assertEquals(activity.getString(R.string.sending_alert), ShadowToast.getTextOfLatestToast());
    }

    /** No location permission, or no known fix: the user is asked for location, and nothing is sent. */
    @Test
    public void withoutALocationNothingIsSent() throws Exception {
        FeedbackActivity activity = rated(start());
        // The screen is already rated and has a photo, so only the missing permission can block
        // this send.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        send(activity);
        assertEquals("Для надсилання відгуку увімкніть геодані", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // A null last-known location on both providers leaves the app with no fix even though
            // the permission is granted again.
            shadowOf(locationManager).setLastKnownLocation(provider, null);
        }
        // Both cases show the same toast text, so the old toast is cleared; otherwise the second
        // check would pass on the first toast.
        ShadowToast.reset();
        send(activity);
        assertEquals("Для надсилання відгуку увімкніть геодані", ShadowToast.getTextOfLatestToast());
        assertNull(activity.uploadTask);
    }

    /** A cancelled capture is no photo; a capture survives the screen's recreation; an upload survives its stop. */
    @Test
    public void cancelledCaptureRecreationAndStop() throws Exception {
        // The controller is kept so the same screen can be recreated, paused and stopped.
        ActivityController<FeedbackActivity> controller = controller();
        controller.get().findViewById(R.id.radio_button_clean).performClick();
        controller.get().findViewById(R.id.add_photo).performClick();
        // After a cancelled capture the screen still has no photo, so the send below stops at
        // photo_alert.
        Camera.cancel(controller.get());
        send(controller.get());
        assertEquals(controller.get().getString(R.string.photo_alert), ShadowToast.getTextOfLatestToast());

        controller.get().findViewById(R.id.add_photo).performClick();
        // The capture starts on the old instance and is answered on the recreated one, so the
        // photo must carry over the recreation.
        final FeedbackActivity activity = controller.recreate().get();
        Camera.takePhoto(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.photo).getVisibility());
        // The state is picked again on the new instance before sending.
        activity.findViewById(R.id.radio_button_clean).performClick();
        send(activity);
        // The screen is paused and stopped right after send; the wait below shows the upload still
        // completes and still leads to ThanksActivity.
        controller.pause().stop();

        Idle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ThanksActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Exactly one report was stored, so the recreation and stop did not cause a second send.
        assertEquals(1, Backend.reports().size());
    }

    @Test
    public void aFailedUploadIsToldStoresNoDateAndIsNotThanked() throws Exception {
        FeedbackActivity activity = rated(start());
        // While this is on, the server answers every request with 503.
        Backend.unavailable(true);
        send(activity);

        String failed = activity.getString(R.string.send_failed_alert);
        // The failure toast is the only visible sign here, so the test waits for it.
        Idle.until(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // Neither the thanks screen nor the bin's preference entry appears after a failed upload.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(app.getSharedPreferences("Your_Shared_Prefs", Context.MODE_PRIVATE).getString("2", null));
    }

    @Test
    public void stateCodesAndDistance() {
        FeedbackActivity activity = start();
        RadioGroup group = activity.findViewById(R.id.radio_group);
        // With no radio button checked the state is 0.
        assertEquals(0, activity.getSelectedState());
        group.check(R.id.radio_button_clean);
        // The codes are clean 3, full 1 and overfull 2, not the order in which the options appear.
        assertEquals(3, activity.getSelectedState());
        group.check(R.id.radio_button_full_bin);
        assertEquals(1, activity.getSelectedState());
        group.check(R.id.radio_button_overfull);
        assertEquals(2, activity.getSelectedState());

        standAt(49.8419, 24.0316);
        // 0.001° of latitude is about 111.2 m, so the 0.1112 result shows distanceTo returns
        // kilometres; the tolerance of 0.0001 km is 10 cm.
        assertEquals(0.1112, activity.distanceTo(new LatLng(49.8429, 24.0316)), 0.0001);
        assertEquals(0, activity.distanceTo(new LatLng(49.8419, 24.0316)), 1e-9);
    }

    @Test
    public void theFirstStartGuideStepsThroughItsTargets() {
        ((CleanCityApplication) app).setFirstStart(1);
        FeedbackActivity activity = start();
        // Starting the screen sets the value back to 0, so a later start would not see the guide.
        assertEquals(0, ((CleanCityApplication) app).getFirstStart());
        // The guide is added through the main looper, so it is drained before the view tree is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        ShowcaseView guide = find((ViewGroup) activity.getWindow().getDecorView());
        RadioGroup group = activity.findViewById(R.id.radio_group);
        // The guide's four stops, in order: the radio group's second and third options, the
        // add-photo control and the send button.
        View[] targets = {group.getChildAt(1), group.getChildAt(2), activity.findViewById(R.id.add_photo),
                activity.findViewById(R.id.send)};
        View button = guide.findViewById(com.github.amlcurran.showcaseview.R.id.showcase_button);
        for (int step = 0; step < targets.length; step++) {
            // Each step waits 200 ms so the showcase can move to its next target before its centre
            // is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Point point = new ViewTarget(targets[step]).getPoint();
            // ViewTarget.getPoint() is the target's on-screen point, so equality shows the
            // showcase sits on that target at this step.
            assertEquals("step " + step, point, new Point(guide.getShowcaseX(), guide.getShowcaseY()));
            assertTrue(guide.isShowing());
            button.performClick();
        }
        // After the last button click, two seconds are enough for the guide to hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(guide.isShowing());
    }

    /**
     * Depth-first search of the view tree for the first ShowcaseView; returns null when there is
     * none.
     */
    private static ShowcaseView find(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ShowcaseView) {
                return (ShowcaseView) child;
            }
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) {
                // The branch that held a match is searched again to return that match.
                return find((ViewGroup) child);
            }
        }
        return null;
    }
}
