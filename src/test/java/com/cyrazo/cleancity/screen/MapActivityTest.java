/*
 * Checks that the bins map asks for fine and coarse location, waits for six markers built from the
 * Backend's bins, and that tapping one starts FeedbackActivity with the Bin at that marker's
 * position.
 */
package com.cyrazo.cleancity.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.cyrazo.cleancity.Idle;
import com.cyrazo.cleancity.data.Bin;
import com.cyrazo.cleancity.screen.feedback.FeedbackActivity;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Test
    public void showsTheServersBinsAndATapOpensTheBinsFeedback() throws Exception {
        Backend.start();
        final MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // The map and the markers both arrive asynchronously, so the wait checks the map field for
        // null before counting. The test expects exactly 6 markers.
        Idle.until(() -> activity.map != null && activity.map.getMarkers().size() == 6);
        Marker marker = activity.map.getMarkers().get(0);
        activity.map.clickMarker(marker);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        Bin bin = next.getParcelableExtra(FeedbackActivity.EXTRA_BIN);
        // Matching by position ties the started intent to the tapped marker rather than to any
        // bin.
        assertEquals(marker.getPosition(), bin.getPosition());
    }
}
