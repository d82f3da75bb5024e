/*
 * Shows the signed-in user's profile. onCreate queries the GraphQL server for the user whose id is
 * stored in UserPref, and userCallback fills in the name, coins, experience, level label, level
 * badge and progress bar on the UI thread. Online, the photo is fetched with Picasso from the
 * stored URL, shown as a circle and saved to external storage. Offline, that saved copy is decoded
 * and shown instead, and the user field is read from UserPref. The logout button signs out of
 * Facebook or Google according to the stored account, clears UserPref and closes the screen;
 * another button opens FeedActivity.
 */
package com.cyrazo.cleancity.screen;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.squareup.picasso.Picasso;
import com.cyrazo.cleancity.R;
import com.cyrazo.cleancity.data.GetUserQuery;
import com.cyrazo.cleancity.data.User;
import com.cyrazo.cleancity.pref.UserPref;
import com.cyrazo.cleancity.ui.CircularImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import javax.annotation.Nonnull;

import okhttp3.OkHttpClient;

public class ProfileActivity extends AppCompatActivity {
    /**
     * Apollo calls this on its own thread, so the view updates are posted through runOnUiThread.
     * The posted Runnable queues behind onCreate on the main thread, so the views it writes are
     * already assigned when it runs.
     */
    final ApolloCall.Callback<GetUserQuery.Data> userCallback = new ApolloCall.Callback<GetUserQuery.Data>() {
        @Override
        public void onResponse(@Nonnull final Response<GetUserQuery.Data> response) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("runn", "yes");
                    // Nothing is shown unless both the data and its user field are present;
                    // otherwise only the raw response is logged.
                    if (response.data() != null && response.data().getUser() != null) {
                        // The local name user shadows the field, which is why the field is written
                        // as ProfileActivity.this.user below.
                        GetUserQuery.Node user = response.data().getUser().node();
                        Log.e("USER DATA", response.data().getUser().toString());
                        if (user != null) {
                            // If the server sends no coins or no experience, requireNonNull throws
                            // NullPointerException here on the UI thread. Both numbers are turned
                            // into strings for the text views.
                            String name = user.firstName(), surname = user.lastName(), coins = Objects.requireNonNull(user.coins()).toString(),
                                    experience = Objects.requireNonNull(user.experience()).toString();
                            Log.i("userName", name);
                            nameTextView.setText(name + " " + surname);
                            coinsTextView.setText(coins);
                            experienceTextView.setText(experience);
                            // Experience is turned back into an int so User can work out the
                            // level. Only name, surname and experience are set, and the result
                            // replaces the user field.
                            ProfileActivity.this.user = new User.Builder()
                                    .setName(user.firstName())
                                    .setSurname(user.lastName())
                                    .setExperience(Integer.parseInt(experience))
                                    .build();
                            // Picks the label text and badge drawable for the level; a level
                            // matching none of the six cases leaves both as they were.
                            switch (ProfileActivity.this.user.getLevel()) {
                                case User.Level.ROOKIE:
                                    levelTextView.setText("Новачок");
                                    levelImageView.setImageResource(R.drawable.level1);
                                    break;
                                case User.Level.ACTIVE_CITIZEN:
                                    levelTextView.setText("Активний мешканець");
                                    levelImageView.setImageResource(R.drawable.level2);
                                    break;
                                case User.Level.HONORED_CITIZEN:
                                    levelTextView.setText("Почесний мешканець");
                                    levelImageView.setImageResource(R.drawable.level3);
                                    break;
                                case User.Level.MODERATOR:
                                    levelTextView.setText("Модератор");
                                    levelImageView.setImageResource(R.drawable.level4);
                                    break;
                                case User.Level.SHERIFF:
                                    levelTextView.setText("Шериф");
                                    levelImageView.setImageResource(R.drawable.level5);
                                    break;
                                case User.Level.AMBASSADOR:
                                    levelTextView.setText("Амбасадор");
                                    levelImageView.setImageResource(R.drawable.level6);
                                    break;
                            }

                            // Each level has a fixed ceiling that becomes the progress maximum,
                            // and the distance to it is shown as text. For example, a ROOKIE with
                            // experience 12 gets a maximum of 30 and the text 18 followed by the
                            // Ukrainian for "to the next level".
                            switch (ProfileActivity.this.user.getLevel()) {
                                case User.Level.ROOKIE:
                                    experienceProgress.setMax(30);
                                    experienceToNextTextView.setText((30 - Integer.valueOf(experience)) + " до наступного рівня");
                                    break;
                                case User.Level.ACTIVE_CITIZEN:
                                    experienceProgress.setMax(150);
                                    experienceToNextTextView.setText((150 - Integer.valueOf(experience)) + " до наступного рівня");
                                    break;
                                case User.Level.HONORED_CITIZEN:
                                    experienceProgress.setMax(500);
                                    experienceToNextTextView.setText((500 - Integer.valueOf(experience)) + " до наступного рівня");
                                    break;
                                case User.Level.MODERATOR:
                                    experienceProgress.setMax(1000);
                                    experienceToNextTextView.setText((1000 - Integer.valueOf(experience)) + " до наступного рівня");
                                    break;
                                case User.Level.SHERIFF:
                                    experienceProgress.setMax(2500);
                                    experienceToNextTextView.setText((2500 - Integer.valueOf(experience)) + " до наступного рівня");
                                    break;
                                case User.Level.AMBASSADOR:
                                    experienceProgress.setMax(5000);
                                    experienceToNextTextView.setText((5000 - Integer.valueOf(experience)) + " до наступного рівня");
                                    break;
                            }
                            // Set after the maximum, which would otherwise clamp it
                            experienceProgress.setProgress(Integer.valueOf(experience));
                        } else {
                            Log.i("errror", "sdadsa");
                        }
                    } else {
                        Log.d("error graphQL", response.toString());
                    }
                }
            });
        }

        // A network or parse failure is only logged, and the views keep their layout defaults.
        @Override
        public void onFailure(@Nonnull ApolloException e) {
            Log.i("ERROR ----->", e.toString());
        }
    };
    /**
     * Bound in onCreate and written by userCallback.
     */
    TextView nameTextView, coinsTextView, experienceTextView, experienceToNextTextView, levelTextView;
    CircularImageView profileImageView;
    Button logoutButton;
    /**
     * Filled from UserPref when the screen starts offline, and replaced by the User that
     * userCallback builds when the query answers.
     */
    User user;
    /**
     * Created in onCreate and fed by onActivityResult for the Facebook SDK.
     */
    CallbackManager callbackManager;
    /**
     * A new client is built by each signOut call.
     */
    GoogleSignInClient googleSignInClient;
    ProgressBar experienceProgress;
    ImageView levelImageView;

    /**
     * Puts the user in the intent under "EXTRA_USER". This compiles only because putExtra has an
     * overload for User, so User is Serializable or Parcelable.
     */
    public static Intent getStartIntent(Context context, User user) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("EXTRA_USER", user);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // The query starts before the views are found; its result is applied on the main thread
        // only after this method returns.
        loadUser();

        experienceProgress = findViewById(R.id.experience_progress);
        nameTextView = findViewById(R.id.text_view_name);
        coinsTextView = findViewById(R.id.coins_number);
        experienceTextView = findViewById(R.id.experience_number);
        profileImageView = findViewById(R.id.image_view_profile);
        logoutButton = findViewById(R.id.logout_button);
        levelTextView = findViewById(R.id.user_level);
        levelImageView = findViewById(R.id.level_img);
        experienceToNextTextView = findViewById(R.id.experience_to_next_level);

        // Asks, with request code 1, for the external storage that saveBitmap and loadLocalImage
        // use. The answer is not awaited, so the image code below runs while the dialog is still
        // open.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1);
        // Offline, the stored user is the only source for the field. Online, the field stays null
        // until userCallback fills it.
        if (!isNetworkAvailable()) {
            user = UserPref.get(ProfileActivity.this).getUser();
        }
        assert user != null;
        // Online, the remote photo is loaded, which also refreshes the saved copy; offline, the
        // saved copy is shown.
        if (isNetworkAvailable()) {
            loadProfileImage();
        } else {
            loadLocalImage();
        }
        callbackManager = CallbackManager.Factory.create();

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account type is read from UserPref rather than the field, and it is read
                // before clear() below empties the preferences.
                if (UserPref.get(ProfileActivity.this).getUser().getSocial().equals(User.Social.FACEBOOK)) {
                    LoginManager.getInstance().logOut();
                } else {
                    // Google sign-out is asynchronous, so the preferences are cleared and the
                    // screen finishes without waiting for it.
                    signOut();
                }
                UserPref.get(ProfileActivity.this).clear();
                finish();
            }
        });

        findViewById(R.id.activity_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileActivity.this, FeedActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Builds a client with default sign-in plus email options and signs it out; the completion
     * result is ignored.
     */
    private void signOut() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);
        googleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                    }
                });
    }


    /**
     * Reads the URL from UserPref rather than the field, which may still be null online. On
     * success the bitmap is saved for offline use and redrawn as a circle with a 10-pixel white
     * border; on error the view is left unchanged.
     */
    private void loadProfileImage() {
        User user = UserPref.get(this).getUser();
        // An account without a photo has the URL "". Picasso takes a null path as "no image".
        Picasso.with(getApplicationContext()).
                load("".equals(user.getImgUrl()) ? null : user.getImgUrl()).
                resize(400, 400).
                into(profileImageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        // Picasso has just set a BitmapDrawable, so the cast gets the 400x400
                        // bitmap, which is both saved and rounded.
                        Bitmap bitmap = ((BitmapDrawable) profileImageView.getDrawable()).getBitmap();
                        saveBitmap(bitmap);

                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                        drawable.setCircular(true);

                        profileImageView.setBorderWidth(10f);
                        profileImageView.setImageDrawable(drawable);
                        profileImageView.setBorderColor(getResources().getColor(R.color.white));
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /**
     * Each call builds a new OkHttp client and Apollo client, runs a GetUserQuery for the id
     * stored in UserPref, and hands the answer to userCallback.
     */
    void loadUser() {
        User user = UserPref.get(ProfileActivity.this).getUser();

        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();

        ApolloClient apolloClient = ApolloClient.builder().serverUrl("https://backend.example/graphql").okHttpClient(okHttpClient).build();

        apolloClient.query(
                GetUserQuery.builder()
                        .userID(user.getId()).build()
        ).enqueue(userCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Passes results to the Facebook CallbackManager before the default handling.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes the bitmap as PNG to save/user.png under external storage, overwriting any earlier
     * copy. PNG is lossless, so the quality value of 100 has no effect. mkdirs does nothing if the
     * folder already exists. An IOException is printed, and the folder path is still returned.
     */
    private String saveBitmap(Bitmap bitmap) {
        File folder = new File(Environment.getExternalStorageDirectory() + "/save/");
        folder.mkdirs();
        File file = new File(folder, "user.png");

        try{
            OutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        }catch (IOException e){
            e.printStackTrace();
        }
        return folder.toString();
    }
    /**
     * Reads the copy that saveBitmap wrote. If there is none, FileInputStream throws
     * FileNotFoundException, which is caught here and leaves the view as laid out.
     */
    private void loadLocalImage(){
        try {
            File folder = new File(Environment.getExternalStorageDirectory() + "/save/");
            File file = new File(folder, "user.png");
            FileInputStream inputStream = new FileInputStream(file);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

            RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            dr.setCircular(true);
            // For a 400x400 saved image the radius is 200, half the side, so the rounded corners
            // meet in a full circle.
            dr.setCornerRadius(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2.0f);

            profileImageView.setImageDrawable(dr);
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
