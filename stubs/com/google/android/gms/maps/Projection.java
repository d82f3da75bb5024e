/*
 * Stand-in for Google Maps (play-services-maps), which needs the Play services app and draws
 * nothing here. Only the members that the app and android-maps-utils call are present.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * The visible region of a 360 x 640 dp map at the camera's target and zoom (256 dp per world
 * width at zoom 0).
 */
public final class Projection {
    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    public VisibleRegion getVisibleRegion() {
        double lngSpan = Math.min(360, 360.0 * 360 / (256 * Math.pow(2, camera.zoom)));
        double latSpan = Math.min(170, lngSpan * 640 / 360);
        LatLng target = camera.target;
        return new VisibleRegion(new LatLngBounds(
                new LatLng(target.latitude - latSpan / 2, target.longitude - lngSpan / 2),
                new LatLng(target.latitude + latSpan / 2, target.longitude + lngSpan / 2)));
    }
}
