/*
 * Shows the list of submitted feedback reports. onCreate wires a RecyclerView to a FeedbackAdapter
 * and starts one GraphQL query. The response arrives off the main thread and is handed to the
 * adapter on the UI thread. Tapping an item appends its image path to a fixed image host and opens
 * the result with an ACTION_VIEW intent, so another app shows the photo.
 */
package com.cyrazo.cleancity.screen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.cyrazo.cleancity.R;
import com.cyrazo.cleancity.data.GetFeedbackQuery;
import com.cyrazo.cleancity.ui.FeedbackAdapter;

import javax.annotation.Nonnull;

import okhttp3.OkHttpClient;

/**
 * Feed of the reports sent in the city. A tap on a report opens its photo.
 */
public class FeedActivity extends AppCompatActivity {
    /**
     * Created with the activity, so the click listener, the RecyclerView and the response callback
     * all work on the same instance.
     */
    final FeedbackAdapter adapter = new FeedbackAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed);

        RecyclerView recyclerView = findViewById(R.id.feed_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new FeedbackAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GetFeedbackQuery.List item, View view) {
                // The image path is concatenated onto the base address as it is, without escaping.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://feedback-images.example/" + item.imagePath())));
            }
        });
        loadFeedback();
    }

    /**
     * Builds a new OkHttp and Apollo client on every call, so nothing is reused between loads.
     */
    void loadFeedback() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        ApolloClient apolloClient = ApolloClient.builder().serverUrl("https://backend.example/graphql").okHttpClient(okHttpClient).build();
        apolloClient.query(GetFeedbackQuery.builder().build()).enqueue(new ApolloCall.Callback<GetFeedbackQuery.Data>() {
            @Override
            public void onResponse(@Nonnull final Response<GetFeedbackQuery.Data> response) {
                // Apollo calls back on a background thread, and the adapter may only be changed on
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If data, feedback or list is null at any level, the adapter keeps what
                        // it had and the response is only logged.
                        if (response.data() != null && response.data().getFeedback() != null
                                && response.data().getFeedback().list() != null) {
                            adapter.setFeedbacks(response.data().getFeedback().list());
                        } else {
                            Log.d("error graphQL", response.toString());
                        }
                    }
                });
            }

            @Override
            public void onFailure(@Nonnull ApolloException e) {
                // Network and parse failures are only logged, and the list stays as it was.
                Log.i("ERROR ----->", e.toString());
            }
        });
    }
}
