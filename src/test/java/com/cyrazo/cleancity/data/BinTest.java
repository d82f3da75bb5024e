/*
 * Checks that a Bin written to a Parcel and read back through CREATOR keeps its uuid, position and
 * address, and that a date it was never given stays null.
 */
package com.cyrazo.cleancity.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinTest {

    @Test
    public void parcelRoundTripKeepsIdPositionAndAddress() {
        Parcel parcel = Parcel.obtain();
        new Bin(4, new LatLng(49.8376, 24.0468), "вул. Личаківська, 30").writeToParcel(parcel, 0);
        // Writing leaves the parcel's cursor at the end, so it must be rewound before reading.
        parcel.setDataPosition(0);
        Bin bin = Bin.CREATOR.createFromParcel(parcel);
        assertEquals(Integer.valueOf(4), bin.uuid);
        assertEquals(new LatLng(49.8376, 24.0468), bin.getPosition());
        assertEquals("вул. Личаківська, 30", bin.address);
        assertNull(bin.date);
    }
}
