/*
 * Confirms a sent report with a scale animation on the thanks image. Each time the screen resumes,
 * it records a screen view with the application's analytics tracker. The menu button closes the
 * screen and opens MainActivity, and Back closes it and opens MapActivity.
 */
package com.cyrazo.cleancity.screen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cyrazo.cleancity.CleanCityApplication;
import com.cyrazo.cleancity.R;

public class ThanksActivity extends AppCompatActivity {
    Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thanks);
        // Fetched here so that onResume, which follows onCreate, can use it.
        tracker = ((CleanCityApplication) getApplication()).getDefaultTracker();

        Animation scale = AnimationUtils.loadAnimation(this, R.anim.scale);
        findViewById(R.id.thanks_image).startAnimation(scale);

        findViewById(R.id.button_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                goToMenu();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the default Back handling never runs; the screen finishes and
        // MapActivity is started instead.
        finish();
        goToMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("ThanksActivity", "Setting screen name: ");
        tracker.setScreenName("Screen~" + "ThanksActivity");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void goToMenu() {
        startActivity(new Intent(this, MainActivity.class));
    }

    private void goToMap() {
        startActivity(new Intent(this, MapActivity.class));
    }
}
