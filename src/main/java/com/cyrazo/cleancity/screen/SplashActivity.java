/*
 * Shows the background layout for 300 ms, then picks the next screen from the stored app version
 * and closes itself. An unchanged version code marks a normal start and opens MainActivity. A
 * missing or older stored code marks a first start, opens IntroActivity and stores the current
 * code.
 */
package com.cyrazo.cleancity.screen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.cyrazo.cleancity.BuildConfig;
import com.cyrazo.cleancity.CleanCityApplication;
import com.cyrazo.cleancity.R;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.background);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateNext();
                finish();
            }
        }, 300);
    }

    private void navigateNext() {
        final String PREFS_VERSION_CODE_KEY = "version_code";
        final String MY_PREFS = "MyPrefsFile";
        // получаем и запоминаем версию установленного приложения
        SharedPreferences sp = getSharedPreferences(MY_PREFS, MODE_PRIVATE);
        // -1 means nothing is stored yet. For example, with 3 stored and a current VERSION_CODE of
        // 4, the third branch opens the intro and 4 is then saved.
        int version = sp.getInt(PREFS_VERSION_CODE_KEY, -1);
        if (BuildConfig.VERSION_CODE == version) {
            // приложение запущено, версия не менялась
            ((CleanCityApplication) getApplication()).setFirstStart(0);
            startActivity(new Intent(this, MainActivity.class));
            // Returns early, since the stored code is already current.
            return;
        } else if (version == -1) {
            // первый запуск приложения
            ((CleanCityApplication) getApplication()).setFirstStart(1);
            startActivity(new Intent(this, IntroActivity.class));
        } else if (BuildConfig.VERSION_CODE > version) {
            // приложение запущено, версия изменилась
            ((CleanCityApplication) getApplication()).setFirstStart(1);
            startActivity(new Intent(this, IntroActivity.class));
        }
        sp.edit().putInt(PREFS_VERSION_CODE_KEY, BuildConfig.VERSION_CODE).apply();
    }
}
