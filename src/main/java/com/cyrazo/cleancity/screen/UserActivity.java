/*
 * Inflates the profile layout and binds its name, coin, experience, photo and logout views,
 * without filling them in or attaching any listener.
 */
package com.cyrazo.cleancity.screen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import com.cyrazo.cleancity.R;
import com.cyrazo.cleancity.ui.CircularImageView;

public class UserActivity extends AppCompatActivity {
    TextView nameTextView, coinsTextView, experienceTextView;
    CircularImageView profileImageView;
    Button logoutButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);


        nameTextView = findViewById(R.id.text_view_name);
        coinsTextView = findViewById(R.id.coins_number);
        experienceTextView = findViewById(R.id.experience_number);
        profileImageView = findViewById(R.id.image_view_profile);
        logoutButton = findViewById(R.id.logout_button);


    }
}
