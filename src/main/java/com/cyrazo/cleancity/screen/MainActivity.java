/*
 * Main screen with two buttons. One shows the bottom-sheet menu as a dialog fragment. The other
 * opens the profile when UserPref holds a user, and the login screen when it does not.
 */
package com.cyrazo.cleancity.screen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.cyrazo.cleancity.R;
import com.cyrazo.cleancity.data.User;
import com.cyrazo.cleancity.pref.UserPref;
import com.cyrazo.cleancity.ui.MyBottomSheet;

/**
 * Main menu: the bottom sheet with the two maps, and the profile, or the login when no user is
 * stored.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.button_open_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap shows a new sheet instance under a fixed tag in the support fragment
                // manager.
                MyBottomSheet.newInstance().show(getSupportFragmentManager(), "MyBottomSheet");
            }
        });
        findViewById(R.id.button_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored user is read again on every tap, so a login or logout done on another
                // screen takes effect without recreating this activity.
                User user = UserPref.get(MainActivity.this).getUser();
                if (user != null) {
                    startActivity(ProfileActivity.getStartIntent(MainActivity.this, user));
                } else {
                    startActivity(LoginActivity.getStartIntent(MainActivity.this));
                }
            }
        });
    }
}
