/*
 * Shows a feedback form for the one bin passed in the start intent, where the user picks a fill
 * state, takes a camera photo and may add a comment, then posts it all as a multipart GraphQL
 * mutation. The send button calls submitFeedback, which checks in turn the state, the photo, a
 * location fix and the distance to the bin before sendFeedback builds the JSON variables and
 * starts an UploadTask. The task runs the OkHttp call off the main thread and hands the body, or
 * an empty string on failure, to a ResultListener that stores the send date for that bin and opens
 * ThanksActivity. photoFile is shared by the camera flow, the upload and the saved instance state,
 * and sendAttempts lets one activity instance start at most one upload.
 */
package com.cyrazo.cleancity.screen.feedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.iid.FirebaseInstanceId;
import com.cyrazo.cleancity.CleanCityApplication;
import com.cyrazo.cleancity.R;
import com.cyrazo.cleancity.data.Bin;
import com.cyrazo.cleancity.data.User;
import com.cyrazo.cleancity.pref.UserPref;
import com.cyrazo.cleancity.screen.ThanksActivity;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends AppCompatActivity {

    /**
     * Key under which getStartIntent stores the Bin parcelable and onCreate reads it back.
     */
    public final static String EXTRA_BIN = "EXTRA_BIN";
    /**
     * null stands for "no location" and is returned when location permission or a known fix is
     * missing.
     */
    private final static LatLng NO_LOCATION = null;
    /**
     * onStart checks these and requests them all at once with request code 0; the location
     * permissions are not in this list and are only checked in getCurrentLocation.
     */
    private final static String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Replaced on each add-photo tap by a new timestamped file that the camera app writes; kept in
     * the saved state so it survives the activity being recreated while the camera is open.
     */
    File photoFile;
    /**
     * Set on the first send and cancelled in onDestroy if still running.
     */
    @Nullable UploadTask uploadTask;
    Tracker tracker;
    /**
     * Created by the first showProgress call and then reused.
     */
    @Nullable ProgressFragment progressFragment;
    private EditText commentInput;
    private CheckBox debrisCheckBox;
    private Button sendButton;
    private ImageButton addPhotoButton;
    private RadioGroup radioGroup;
    private ImageView photoView;
    private Bin bin;
    private ShowcaseView showcaseView;
    /**
     * Raised to 1 just before the first upload and never lowered in this class, so every later
     * submit in the same instance stops at the duplicate guard.
     */
    private int sendAttempts = 0;

    public static Intent getStartIntent(Context context, Bin bin) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra(EXTRA_BIN, bin);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // photoFile is restored before anything else because onActivityResult can arrive right
        // after a recreation and reads it.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable("photoFile");
        }

        // The intent must carry a Bin under EXTRA_BIN, since bin.address is read below with no
        // null check.
        bin = getIntent().getParcelableExtra(EXTRA_BIN);

        tracker = ((CleanCityApplication) getApplication()).getDefaultTracker();

        sendButton = findViewById(R.id.send);
        addPhotoButton = findViewById(R.id.add_photo);
        photoView = findViewById(R.id.photo);

        TextView streetName = findViewById(R.id.bin_address);

        // An empty address falls back to the R.string.bin_id label followed by the bin uuid;
        // otherwise the street label, a space and the address are shown.
        if (bin.address.equals("")) {
            streetName.setText(getString(R.string.bin_id) + bin.uuid);
        } else {
            streetName.setText(getString(R.string.bin_street) +
                    " " + bin.address);
        }

        commentInput = findViewById(R.id.leave_comment);
        debrisCheckBox = findViewById(R.id.build_rubbish_checkbox);
        radioGroup = findViewById(R.id.radio_group);

        // The guide is shown only when the application reports first start as 1, and the flag is
        // set to 0 straight after.
        if (((CleanCityApplication) getApplication()).getFirstStart() == 1) {
            showGuide();
            ((CleanCityApplication) getApplication()).setFirstStart(0);
        }
        //  Toolbar

        Toolbar toolbar = findViewById(R.id.rate_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toolbar navigation goes through onBackPressed, which here only finishes the
                // activity.
                onBackPressed();
            }
        });

        // These three listeners only animate the tapped button and send an analytics event; the
        // RadioGroup keeps the checked id that getSelectedState reads.
        findViewById(R.id.radio_button_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation scaleAnimation = AnimationUtils.loadAnimation(FeedbackActivity.this, R.anim.scale);
                findViewById(R.id.radio_button_clean).startAnimation(scaleAnimation);
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("\u0421hoose clean")
                        .build());
            }
        });

        findViewById(R.id.radio_button_full_bin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation scaleAnimation = AnimationUtils.loadAnimation(FeedbackActivity.this, R.anim.scale);
                findViewById(R.id.radio_button_full_bin).startAnimation(scaleAnimation);
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("\u0421hoose full")
                        .build());
            }
        });

        findViewById(R.id.radio_button_overfull).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation scaleAnimation = AnimationUtils.loadAnimation(FeedbackActivity.this, R.anim.scale);
                findViewById(R.id.radio_button_overfull).startAnimation(scaleAnimation);
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Choose overfull")
                        .build());
            }
        });

        findViewById(R.id.add_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission the tap only asks for it with request code 100; no
                // photo is taken on that tap.
                if (isPermissionDenied(Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(FeedbackActivity.this, new String[]{Manifest.permission.CAMERA},
                            100);

                } else {
                    // Gives a name of an 8-digit date, a dash and a 6-digit time, so two taps
                    // within the same second reuse one file name.
                    String timeStamp = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
                    String imageFileName = timeStamp + ".jpg";
                    photoFile = new File(Environment.getExternalStorageDirectory(), imageFileName);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera app gets a content URI from the FileProvider authority rather
                    // than a file path, because file URIs may not be handed to other apps on newer
                    // Android versions.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(FeedbackActivity.this, "com.cyrazo.cleancity.provider", photoFile)
                    );
                    // Request code 1 is the one onActivityResult matches.
                    startActivityForResult(cameraIntent, 1);
                }
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Send feedback")
                        .build());

                // only whether a token exists is logged, never the token itself
                Log.d("Instance id -->", FirebaseInstanceId.getInstance().getToken() != null
                        ? "token present" : "no token");
                // Only the network provider is checked here; submitFeedback later also needs an
                // actual last known fix.
                if (isLocationEnabled()) {
                    submitFeedback();
                } else {
                    Toast.makeText(getApplicationContext(), "Для надсилання відгуку увімкніть геодані"
                            , Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so any permissions still denied are
        // asked for again on each return.
        if (hasMissingPermissions()) {
            askPermissions();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("FeedbackActivity", "Setting screen name: " + "");
        tracker.setScreenName("Screen~" + "FeedbackActivity");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Walks a four-step tour that starts on the radio group's second child. Each overridden button
     * click raises the counter: 1 moves to the third child, 2 to the add-photo button and turns on
     * touch blocking, 3 to the send button, 4 hides the view. Any later click matches no case and
     * does nothing.
     */
    private void showGuide() {
        showcaseView = new ShowcaseView.Builder(this)
                .setTarget(new ViewTarget(radioGroup.getChildAt(1)))
                .withMaterialShowcase()
                .setStyle(R.style.CustomShowcaseMaterial)
                .setContentTitle(getString(R.string.guide1))
                .build();
        showcaseView.overrideButtonClick(new View.OnClickListener() {

            // The counter lives in this listener, so it starts at 0 each time showGuide builds a
            // new showcase.
            int clickCount = 0;

            @Override
            public void onClick(View view) {
                clickCount++;
                switch (clickCount) {
                    case 1:
                        showcaseView.setTarget(new ViewTarget(radioGroup.getChildAt(2)));
                        showcaseView.setContentTitle(getString(R.string.guide2));
                        break;
                    case 2:
                        showcaseView.setTarget(new ViewTarget(addPhotoButton));
                        showcaseView.setContentTitle(getString(R.string.guide3));
                        showcaseView.setBlocksTouches(true);
                        break;
                    case 3:
                        showcaseView.setTarget(new ViewTarget(sendButton));
                        showcaseView.setContentTitle(getString(R.string.guide4));
                        break;
                    case 4:
                        showcaseView.hide();
                        break;
                }
            }
        });
    }

    private void askPermissions() {
        ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, 0);
    }

    private boolean hasMissingPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // permissions are granted at install-time
            return false;
        }

        // Returns true at the first permission that is not granted.
        for (String permission : REQUIRED_PERMISSIONS) {
            if (isPermissionDenied(permission)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Any result other than PERMISSION_GRANTED counts as denied.
     */
    private boolean isPermissionDenied(String permission) {
        return ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks run in order: state, photo, a known location, distance, then the duplicate-send guard.
     * Only when all pass is a request started.
     */
    void submitFeedback() {
        int state = getSelectedState();
        // 0 is what getSelectedState returns when no radio button is checked.
        if (state == 0) {
            Toast.makeText(getApplicationContext(), getString(R.string.estimate_alert)
                    , Toast.LENGTH_SHORT).show();
            return;
        }
        // A capture that wrote no file counts as no photo
        if (photoFile == null || !photoFile.exists()) {
            Toast.makeText(getApplicationContext(), getString(R.string.photo_alert)
                    , Toast.LENGTH_SHORT).show();

            Log.d("Bin position", String.valueOf(bin.getPosition()));
            return;
        }

        // NO_LOCATION is null, so this is a null check on the fix.
        if (getCurrentLocation() == NO_LOCATION) {
            Toast.makeText(getApplicationContext(), "Для надсилання відгуку увімкніть геодані"
                    , Toast.LENGTH_SHORT).show();
            return;
        }
        // distanceTo returns kilometres, so the 0.1 limit means 100 metres; a fix 0.25 km away
        // stops here with the distance alert.
        double distance = distanceTo(bin.getPosition());
        if (distance > 0.1) {
            Toast.makeText(getApplicationContext(), getString(R.string.location_distance_alert)
                    , Toast.LENGTH_LONG).show();
            return;
        } else if (sendAttempts > 0) {
            Toast.makeText(getApplicationContext(), getString(R.string.sending_alert)
                    , Toast.LENGTH_SHORT).show();
            return;
        }

        // The attempt is counted before sending, so a second tap while the upload runs is rejected
        // by the guard above.
        sendAttempts++;
        sendFeedback(state);
        Log.d("photoName", photoFile.getName());
    }

    /**
     * Only NETWORK_PROVIDER is checked, so a device with only GPS enabled counts as disabled.
     */
    protected boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        assert locationManager != null;
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Uses the last known fix from the best enabled provider, not a fresh one. Returns NO_LOCATION
     * (null) when neither fine nor coarse location is granted, or when there is no known fix.
     */
    private LatLng getCurrentLocation() {
        LocationManager locationManager =
                (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Create a criteria object to retrieve provider
        Criteria criteria = new Criteria();

        assert locationManager != null;
        // With an empty Criteria and enabledOnly set to true, any enabled provider may be chosen;
        // the result is null when none is enabled.
        String provider = locationManager.getBestProvider(criteria, true);

        // The permission check must come before getLastKnownLocation, which throws
        // SecurityException without fine or coarse location.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return NO_LOCATION;
        }

        Location location = locationManager.getLastKnownLocation(provider);
        if (location == null) {
            return NO_LOCATION;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return NO_LOCATION;
        }

        return new LatLng(latitude, longitude);
    }

    /**
     * Great-circle distance by the haversine formula on a sphere of radius 6371 km, result in km.
     * Two points 0.001 degrees of latitude apart on the same longitude give dLat = 1.745e-5 rad, a
     * ≈ 7.6e-11, c ≈ 1.745e-5, and 6371 × c ≈ 0.111 km, just over the 0.1 limit in submitFeedback.
     */
    public double distanceTo(LatLng position) {
        double lat1 = getCurrentLocation().latitude;
        double lat2 = position.latitude;
        double lon1 = getCurrentLocation().longitude;
        double lon2 = position.longitude;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        double valueResult = 6371 * c;
        // The rounded km and metre values feed only the log line; the caller gets the unrounded
        // valueResult.
        DecimalFormat dec = new DecimalFormat("####");
        double km = valueResult / 1;
        double meter = valueResult % 1000;
        int meterInDec = Integer.valueOf(dec.format(meter));
        int kmInMeter = Integer.valueOf(dec.format(km));
        Log.i("Distance Value", "" + valueResult + "   KM  " + kmInMeter
                + " Meter   " + meterInDec);
        return valueResult;
    }

    /**
     * Maps the checked button to the state code sent to the API: clean 3, full 1, overfull 2, and
     * 0 for none, which submitFeedback rejects.
     */
    int getSelectedState() {

        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.radio_button_clean:
                return 3;
            case R.id.radio_button_full_bin:
                return 1;
            case R.id.radio_button_overfull:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * The progress dialog is shown first; if building the JSON throws, it is hidden and the error
     * is logged with nothing sent. The listener runs on the main thread through onPostExecute.
     */
    void sendFeedback(int status) {
        showProgress();
        try {
            String requestBody = buildRequestJson(status);
            System.out.println(requestBody);
            uploadTask = new UploadTask();
            uploadTask.listener = new ResultListener() {
                @Override
                public void onResult(String response) {
                    Log.d("LOG", "sendRating: " + response);
                    // The empty string is the failure marker that sendRequest returns for
                    // IOException or an HTTP error status.
                    if (response.isEmpty()) {
                        hideProgress();
                        Toast.makeText(getApplicationContext(), getString(R.string.send_failed_alert)
                                , Toast.LENGTH_SHORT).show();
                        return;
                    }
                    SharedPreferences sharedPreferences = getApplicationContext()
                            .getSharedPreferences("Your_Shared_Prefs", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    Date currentTime = Calendar.getInstance().getTime();
                    // One entry per bin keyed by its uuid, holding a locale medium-format date
                    // that each successful send overwrites.
                    editor.putString(String.valueOf(bin.uuid), DateFormat
                            .getDateInstance(DateFormat.MEDIUM).format(currentTime));
                    editor.apply();
                    hideProgress();
                    openThanksScreen();
                }
            };
            uploadTask.execute(requestBody);
        } catch (Exception ex) {
            hideProgress();
            Log.e("LOG", "sendRating", ex);
        }

    }

    void showProgress() {
        // The null check keeps repeated calls from stacking a second dialog.
        if (progressFragment == null) {
            progressFragment = ProgressFragment.newInstance();
            progressFragment.show(getSupportFragmentManager(), ProgressFragment.TAG);
        }
    }

    void hideProgress() {
        if (progressFragment == null) return;
        // The upload may end while the screen is stopped, after its state was saved
        progressFragment.dismissAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, with nothing saved or confirmed.
        finish();
    }

    private void openThanksScreen() {
        Intent intent = new Intent(this, ThanksActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; whether the file exists decides, so a cancelled capture that
        // wrote nothing leaves the preview as it was.
        if (requestCode == 1) {
            commentInput = findViewById(R.id.leave_comment);
            if (photoFile.exists()) {
                // Decodes the image at full size straight from photoFile.
                Bitmap photo = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
                photoView = findViewById(R.id.photo);
                photoView.setVisibility(View.VISIBLE);
                photoView.setImageBitmap(photo);
            }
        }
    }

    /**
     * Builds the mutation variables shaped as {"input": {...}}. JSONObject.put with a null value
     * removes the key, so an empty comment or a missing FCM token leaves that key out. cityID is
     * always the string "1".
     */
    @SuppressLint("HardwareIds")
    private String buildRequestJson(int status) throws JSONException {
        User user = UserPref.get(this).getUser();

        JSONObject jsonObject = new JSONObject();
        JSONObject inputJsonObject = new JSONObject();
        inputJsonObject.put("state", status);
        inputJsonObject.put("comment", getComment());
        inputJsonObject.put("clientID", getClientId());
        inputJsonObject.put("garbagePlatformID", bin.uuid);
        inputJsonObject.put("cityID", "1");
        inputJsonObject.put("debris", debrisCheckBox.isChecked());
        inputJsonObject.put("fcmToken", FirebaseInstanceId.getInstance().getToken());
        inputJsonObject.put("userID", user.getId());

        jsonObject.put("input", inputJsonObject);

        return jsonObject.toString();
    }

    /**
     * Reads KEY_UNIQUE_ID from this activity's own preferences and, when it is empty, generates a
     * random UUID and stores it, so later sends reuse the same id until that data is cleared.
     */
    public String getClientId() {
        @SuppressLint("HardwareIds")
        String uniqueID;
        SharedPreferences sharedPrefs = getPreferences(Context.MODE_PRIVATE);
        uniqueID = sharedPrefs.getString("KEY_UNIQUE_ID", "");
        if (TextUtils.isEmpty(uniqueID)) {
            uniqueID = UUID.randomUUID().toString();
            sharedPrefs.edit().putString("KEY_UNIQUE_ID", uniqueID).apply();
        }

        return uniqueID;
    }

    @Nullable
    private String getComment() {
        String comment = commentInput.getText().toString();
        // An empty comment becomes null so buildRequestJson leaves the key out.
        return comment.isEmpty() ? null : comment;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the photo path across recreation, since the camera app may be in front when the
        // system destroys this activity.
        outState.putSerializable("photoFile", photoFile);
    }

    @Override
    protected void onDestroy() {
        // The upload goes on while the screen is stopped. Cancelling here stops the pending
        // onResult, so no date is stored and ThanksActivity is not opened once the activity is gone.
        if (uploadTask != null && !uploadTask.isCancelled()) {
            uploadTask.cancel(true);
            uploadTask = null;
        }
        super.onDestroy();
    }

    /**
     * Receives the response body, or an empty string when the send failed.
     */
    private interface ResultListener {
        void onResult(String response);
    }

    /**
     * Takes the JSON variables as params[0] and owns its own OkHttpClient, which onCancelled uses
     * to abort the call.
     */
    private class UploadTask extends AsyncTask<String, Integer, String> {
        private final OkHttpClient client = new OkHttpClient();
        ResultListener listener;

        @Override
        protected String doInBackground(String... params) {
            return sendRequest(params);
        }

        @Override
        protected void onPostExecute(String result) {
            deliverResult(result);
        }

        protected String sendRequest(String... params) {
            // Only the first parameter is used.
            Request request = buildRequest(params[0]);
            try {
                // On IOException or an HTTP error status the empty string goes through
                // onPostExecute to the listener, which takes it as a failed send.
                Response response = client.newCall(request).execute();
                // The body is read before the status is checked, so an error body is thrown away.
                String body = response.body().string();
                return response.isSuccessful() ? body : "";
            } catch (IOException exception) {
                Log.e("LOG", "doInBackground", exception);
                return "";
            }
        }

        /**
         * Sends a multipart form with operationName, query and variables fields plus the photo as
         * the image part under its file name; photoFile is read from the activity when the request
         * is built.
         */
        private Request buildRequest(String requestBody) {
            RequestBody multipartRequestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("operationName", "CreateFeedback")
                    .addFormDataPart("query", "mutation CreateFeedback($input: FeedbackInput!) {\n" +
                            "  createFeedback(input: $input) {\n" +
                            "    statusCode\n" +
                            "  }\n" +
                            "}")
                    .addFormDataPart("variables", requestBody)
                    .addFormDataPart("image", photoFile.getName(),
                            RequestBody.create(MediaType.parse("image/jpg"),
                                    new File(photoFile.getPath())))
                    .build();

            return new Request.Builder()
                    .url("https://api.example/graphql")
                    .post(multipartRequestBody)
                    .build();

        }

        protected void deliverResult(String response) {
            // With no listener set, the result is dropped.
            if (listener != null) {
                listener.onResult(response);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            client.dispatcher().cancelAll();
        }
    }
}
