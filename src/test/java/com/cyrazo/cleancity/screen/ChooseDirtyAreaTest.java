/*
 * Drives the area-picking screen under Robolectric. The test gets the map through the fragment's
 * async callback and taps it twice. It then checks that only one marker remains and that the
 * choose button starts SendDirtyArea with the last tap's position, stored under markerPosition
 * inside a nested bundle extra. The main looper must be idled before any click, because map[0] is
 * filled only inside the callback.
 */
package com.cyrazo.cleancity.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.cyrazo.cleancity.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseDirtyAreaTest {

    @Test
    public void aTapPutsTheMarkerAndTheButtonSendsItsPosition() {
        ChooseDirtyArea activity = Robolectric.buildActivity(ChooseDirtyArea.class).setup().get();
        // A one-element array lets the anonymous callback store the map where the test method can
        // still read it.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        map[0] = googleMap;
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();

        map[0].click(new LatLng(49.84, 24.03));
        // After a second tap the count must still be 1, and the position sent must be this tap's
        // (49.8325, 24.0421), not the first one.
        map[0].click(new LatLng(49.8325, 24.0421));
        assertEquals(1, map[0].getMarkers().size());
        activity.findViewById(R.id.button_choose_area).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SendDirtyArea.class.getName(), next.getComponent().getClassName());
        Bundle bundle = next.getParcelableExtra("bundle");
        assertEquals(new LatLng(49.8325, 24.0421), bundle.getParcelable("markerPosition"));
    }
}
