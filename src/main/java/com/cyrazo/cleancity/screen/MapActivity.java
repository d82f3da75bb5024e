/*
 * Shows trash bins on a map, grouped into clusters. onCreate asks for location permission and
 * requests the map. onMapReady stores the map, creates the ClusterManager and only then calls
 * loadBins, so both fields are set before the GraphQL response uses them. The response callback
 * adds every bin to the cluster manager, moves the camera to the first bin and re-clusters.
 * Tapping a single bin opens FeedbackActivity for that bin.
 */
package com.cyrazo.cleancity.screen;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.maps.android.clustering.ClusterManager;
import com.cyrazo.cleancity.R;
import com.cyrazo.cleancity.data.Bin;
import com.cyrazo.cleancity.data.GetAllTrashBinsQuery;
import com.cyrazo.cleancity.screen.feedback.FeedbackActivity;

import javax.annotation.Nonnull;

import okhttp3.OkHttpClient;

/**
 * Map of the city's bins, clustered. A tap on a bin opens its feedback screen. The location
 * permission asked here is the one FeedbackActivity's distance check needs.
 */
public class MapActivity extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Both fields are set in onMapReady and read later in the response callback on the UI thread.
     */
    GoogleMap map;
    ClusterManager<Bin> clusterManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        // The request is fired without waiting for the answer; the map is requested and the bins
        // are loaded whether or not permission is granted.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        clusterManager = new ClusterManager<>(this, map);
        // Passing the cluster manager as both listeners lets it recompute clusters when the camera
        // stops, and lets it see marker taps so it can tell a single bin from a cluster.
        map.setOnCameraIdleListener(clusterManager);
        map.setOnMarkerClickListener(clusterManager);
        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<Bin>() {
            @Override
            public boolean onClusterItemClick(Bin bin) {
                startActivity(FeedbackActivity.getStartIntent(MapActivity.this, bin));
                // Returning true consumes the tap, so the map's default marker handling does not
                // run as well.
                return true;
            }
        });
        loadBins();
    }

    void loadBins() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        ApolloClient apolloClient = ApolloClient.builder().serverUrl("https://backend.example/graphql").okHttpClient(okHttpClient).build();
        apolloClient.query(GetAllTrashBinsQuery.builder().build()).enqueue(new ApolloCall.Callback<GetAllTrashBinsQuery.Data>() {
            @Override
            public void onResponse(@Nonnull final Response<GetAllTrashBinsQuery.Data> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If any level of the response is null, the map stays empty and only the
                        // response is logged.
                        if (response.data() == null || response.data().trashBins() == null
                                || response.data().trashBins().list() == null) {
                            Log.d("error graphQL", response.toString());
                            return;
                        }
                        for (GetAllTrashBinsQuery.List item : response.data().trashBins().list()) {
                            // getBin converts each list entry into the Bin model that the cluster
                            // manager holds.
                            clusterManager.addItem(item.getBin());
                        }
                        // get(0) would throw on an empty list; otherwise the camera jumps to the
                        // first bin at zoom level 15, without animation.
                        if (!response.data().trashBins().list().isEmpty()) {
                            Bin first = response.data().trashBins().list().get(0).getBin();
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(first.getPosition(), 15));
                        }
                        // Items added with addItem are not drawn until cluster() runs.
                        clusterManager.cluster();
                    }
                });
            }

            @Override
            public void onFailure(@Nonnull ApolloException e) {
                // Failures are only logged, and the map keeps no bins.
                Log.i("ERROR ----->", e.toString());
            }
        });
    }
}
