/*
 * Tests the screen that sends a dirty-area report for a position chosen on the map. A photo is
 * required, and the Camera helper supplies it. A successful send starts ThanksActivity, and the
 * Backend records the latitude, longitude, comment and photo bytes. start() passes the position
 * inside a Bundle under the bundle extra, the same shape ChooseDirtyArea sends. setUp grants the
 * camera permission so the add-photo button can start a capture without a permission prompt.
 */
package com.cyrazo.cleancity.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cyrazo.cleancity.Camera;
import com.cyrazo.cleancity.Idle;
import com.cyrazo.cleancity.R;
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

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SendDirtyAreaTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.reset();
        Camera.forgetProviderRoots();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static ActivityController<SendDirtyArea> start() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("markerPosition", new LatLng(49.8325, 24.0421));
        return Robolectric.buildActivity(SendDirtyArea.class,
                new Intent(RuntimeEnvironment.getApplication(), SendDirtyArea.class).putExtra("bundle", bundle)).setup();
    }

    @Test
    public void aPhotoIsRequiredThenTheReportReachesTheServer() throws Exception {
        final SendDirtyArea activity = start().get();

        // The first send has no photo, so it must stop at the toast and start no activity.
        activity.findViewById(R.id.send_dirty_area).performClick();
        assertEquals("Прикріпіть будь ласка фото", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.add_photo_of_area).performClick();
        // takePhoto delivers a capture to the activity after the add-photo click has started one.
        // It returns the bytes so they can be compared with what the Backend stored.
        byte[] photo = Camera.takePhoto(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.photo_of_dirty_area).getVisibility());
        ((EditText) activity.findViewById(R.id.leave_comment_about_area)).setText("Сміття біля зупинки");
        activity.findViewById(R.id.send_dirty_area).performClick();

        // The send is asynchronous. peekNextStartedActivity waits without consuming the intent,
        // which getNextStartedActivity then takes.
        Idle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ThanksActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JSONObject area = Backend.dirtyAreas().get(0);
        // A delta of 0 means the coordinates from start() must reach the Backend exactly.
        assertEquals(49.8325, area.getDouble("latitude"), 0);
        assertEquals(24.0421, area.getDouble("longitude"), 0);
        assertEquals("Сміття біля зупинки", area.getString("comment"));
        assertArrayEquals(photo, Backend.photo(area.getString("imagePath")));
    }

    /** A cancelled capture is no photo; a capture survives the screen's recreation; a send survives its stop. */
    @Test
    public void cancelledCaptureRecreationAndStop() throws Exception {
        ActivityController<SendDirtyArea> controller = start();
        controller.get().findViewById(R.id.add_photo_of_area).performClick();
        Camera.cancel(controller.get());
        controller.get().findViewById(R.id.send_dirty_area).performClick();
        assertEquals("Прикріпіть будь ласка фото", ShadowToast.getTextOfLatestToast());

        // A capture is started, then the activity is recreated before the photo arrives, so the
        // result has to reach the new instance.
        controller.get().findViewById(R.id.add_photo_of_area).performClick();
        final SendDirtyArea activity = controller.recreate().get();
        Camera.takePhoto(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.photo_of_dirty_area).getVisibility());
        activity.findViewById(R.id.send_dirty_area).performClick();
        // Pausing and stopping right after the click must still let the send finish, leaving
        // exactly one record in the Backend.
        controller.pause().stop();

        Idle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(1, Backend.dirtyAreas().size());
    }

    @Test
    public void aFailedSendIsToldAndNotThanked() throws Exception {
        SendDirtyArea activity = start().get();
        activity.findViewById(R.id.add_photo_of_area).performClick();
        Camera.takePhoto(activity);
        // The Backend is made unavailable only after the photo is taken, so only the send fails.
        Backend.unavailable(true);
        activity.findViewById(R.id.send_dirty_area).performClick();

        String failed = activity.getString(R.string.send_failed_alert);
        // The failure text comes from send_failed_alert, and the wait ends once it is the latest
        // toast.
        Idle.until(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
