/*
 * Stand-in for Google Maps (play-services-maps), which needs the Play services app and draws
 * nothing here. Only the members that the app and android-maps-utils call are present.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
