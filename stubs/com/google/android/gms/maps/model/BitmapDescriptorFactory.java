/*
 * Stand-in for Google Maps (play-services-maps), which needs the Play services app and draws
 * nothing here. Only the members that the app and android-maps-utils call are present.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
