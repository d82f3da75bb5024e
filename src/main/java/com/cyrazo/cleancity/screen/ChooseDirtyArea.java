/*
 * Lets the user pick one point on a map and passes it on to SendDirtyArea. The map fragment calls
 * onMapReady asynchronously, and that method installs a click listener that keeps a single marker.
 * The button reads that marker's position. The marker field is the only state the two callbacks
 * share.
 */
package com.cyrazo.cleancity.screen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cyrazo.cleancity.R;

/**
 * A tap on the map puts the marker of the dirty area; the button sends its position on to
 * SendDirtyArea.
 */
public class ChooseDirtyArea extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Stays null until the first map tap, and the button does nothing while it is null.
     */
    Marker marker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_dirty_area);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        findViewById(R.id.button_choose_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (marker == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // LatLng is Parcelable, so the position travels inside a nested Bundle under the
                // "bundle" extra, and the receiver has to read it through both keys.
                bundle.putParcelable("markerPosition", marker.getPosition());
                Intent intent = new Intent(ChooseDirtyArea.this, SendDirtyArea.class);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Removing the previous marker first keeps at most one marker on the map.
                if (marker != null) {
                    marker.remove();
                }
                marker = googleMap.addMarker(new MarkerOptions().position(latLng));
            }
        });
    }
}
