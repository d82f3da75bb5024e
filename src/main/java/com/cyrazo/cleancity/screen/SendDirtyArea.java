/*
 * Lets the user report a dirty spot: a camera photo, an optional comment and the map position from
 * the intent go to the GraphQL server as one multipart request. The photo button either asks for
 * camera permission or starts the camera with a FileProvider URI for a new file in external
 * storage, and onActivityResult shows that file once it exists. The send button calls
 * submitReport, which builds the JSON variables and runs a SendTask. The task posts them with the
 * photo off the main thread and reports back through a ResultListener. photoFile survives
 * recreation through the saved state, and onDestroy cancels a pending send.
 */
package com.cyrazo.cleancity.screen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.iid.FirebaseInstanceId;
import com.cyrazo.cleancity.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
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

public class SendDirtyArea extends AppCompatActivity implements View.OnClickListener {
    Button sendButton;
    EditText commentEditText;
    ImageView photoImageView;
    ImageButton addPhotoButton;
    TextView addPhotoText, addCommentText;
    /**
     * Target of the current capture: set before the camera starts, and read by onActivityResult,
     * submitReport and the request builder.
     */
    File photoFile;

    /**
     * Null until the first send, and null again after onDestroy cancels it.
     */
    @Nullable
    SendTask sendTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_send_area);
        // Restores the capture target, so a camera result arriving after recreation still finds
        // the file.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable("photoFile");
        }

        addPhotoButton = findViewById(R.id.add_photo_of_area);
        sendButton = findViewById(R.id.send_dirty_area);
        sendButton.setOnClickListener(this);
        addPhotoText = findViewById(R.id.add_photo_text);
        addCommentText = findViewById(R.id.add_comment_text);
        commentEditText = findViewById(R.id.leave_comment_about_area);

        Toolbar toolbar = findViewById(R.id.toolbar_send_area);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // getMarkerPosition is called here, so a start without the "bundle" extra throws at once
        // rather than at send time.
        Log.d("Marker position is:", getMarkerPosition().toString());
        findViewById(R.id.add_photo_of_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission, this click only requests it with code 100; the user
                // must tap again once it is granted.
                if (ContextCompat.checkSelfPermission(SendDirtyArea.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SendDirtyArea.this, new String[]{Manifest.permission.CAMERA}, 100);
                } else {
                    // The name is the capture time to the second plus .jpg, so each capture gets a
                    // new file.
                    final String imageFileName = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new
                            Date()) + ".jpg";

                    photoFile = new File(Environment.getExternalStorageDirectory(),
                            imageFileName);

                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The authority must match the provider declared for the app; the URI lets the
                    // camera app write into photoFile.
                    Uri uri = FileProvider.getUriForFile(SendDirtyArea.this, "com.cyrazo.cleancity.provider", photoFile);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(cameraIntent, 1);
                }
            }
        });
    }

    /**
     * Produces {"input":{...}} with a fixed cityID of 1, the stored client id, the Firebase token,
     * the comment and the marker coordinates. Passing null to put removes the key, so an empty
     * comment is left out of the JSON rather than sent as null.
     */
    @SuppressLint("HardwareIds")
    private String buildRequestJson() throws JSONException {
        JSONObject object = new JSONObject();
        JSONObject input = new JSONObject();
        input.put("cityID", 1);
        input.put("clientID", getClientId());
        input.put("fcmToken", FirebaseInstanceId.getInstance().getToken());
        input.put("comment", getComment());
        input.put("latitude", getMarkerPosition().latitude);
        input.put("longitude", getMarkerPosition().longitude);
        object.put("input", input);
        return object.toString();
    }

    /**
     * getPreferences keeps the value in preferences private to this activity. The first call
     * stores a random UUID, and every later call returns that same id.
     */
    public String getClientId() {
            SharedPreferences sharedPrefs = getPreferences(MODE_PRIVATE);
            final String uniqueIdKey = "KEY_UNIQUE_ID";
            String id = sharedPrefs.getString(uniqueIdKey, "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                sharedPrefs.edit().putString(uniqueIdKey, id).apply();
            }
            return id;
    }

    /**
     * Returns null for an empty box, so buildRequestJson leaves the field out.
     */
    @Nullable
    private String getComment() {
        String comment = commentEditText.getText().toString();
        if (comment.isEmpty()) {
            comment = null;
        }

        return comment;
    }


    /**
     * A photo is required: a capture that wrote no file counts as none. The listener opens
     * ThanksActivity on a reply, and on the empty string of a failed send shows an alert.
     */
    void submitReport() {
        // Checks the file on disk and not only the field, because the field is set before the
        // camera has written anything.
        if (photoFile != null && photoFile.exists()) {
        try {
            String json = buildRequestJson();
            sendTask = new SendTask();
            sendTask.listener = new ResultListener() {
                @Override
                public void onResult(String response) {
                    Log.d("LOG", "sendRating: " + response);
                    if (response.isEmpty()) {
                        Toast.makeText(getApplicationContext(), getString(R.string.send_failed_alert), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(SendDirtyArea.this, ThanksActivity.class);
                    startActivity(intent);
                }
            };
            // The JSON is the task's only argument; the photo is read from photoFile when the
            // request is built on the worker thread.
            sendTask.execute(json);
        } catch (final JSONException ex) {
            Log.e("LOG", "sendRating", ex);
        }
        } else {
            Toast.makeText(getApplicationContext(), "Прикріпіть будь ласка фото", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Expects the starting intent to carry a Bundle under "bundle" holding a LatLng under
     * "markerPosition"; returns null if that inner key is absent.
     */
    private LatLng getMarkerPosition(){
        Bundle markerBundle  = getIntent().getParcelableExtra("bundle");
        return markerBundle.getParcelable("markerPosition");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the camera request code, and judges success by whether the file exists
        // rather than by resultCode. The image view is found here on first use.
        if (requestCode == 1 && photoFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
            photoImageView = findViewById(R.id.photo_of_dirty_area);
            photoImageView.setVisibility(View.VISIBLE);
            photoImageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so the path can be kept in the bundle.
        outState.putSerializable("photoFile", photoFile);
    }

        @Override
    protected void onDestroy() {
        // A send goes on while the screen is stopped; cancelling here means onPostExecute never
        // runs once the screen is gone.
        if (sendTask != null && !sendTask.isCancelled()) {
            sendTask.cancel(true);
            sendTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        submitReport();
    }

    private interface ResultListener {
        void onResult(String response);
    }
    /**
     * Takes the JSON string on a worker thread and hands the response body, or "" on failure, to
     * the listener on the main thread.
     */
    private class SendTask extends AsyncTask<String, String, String> {
        ResultListener listener;
        /**
         * Each task has its own client, so onCancelled stops only this task's calls.
         */
        private final OkHttpClient client = new OkHttpClient();

        @Override
        protected String doInBackground(String... strings) {
            return sendRequest(strings);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, so the listener can start activities and show toasts.
            notifyListener(result);
        }

        /**
         * Runs on the worker thread and uses only the first JSON argument. An IO error or an HTTP
         * error status yields "".
         */
        protected String sendRequest(String... jsons) {
            // Build request for OkHttp
            final Request request = buildRequest(jsons[0]);
            try {
                Response response = client.newCall(request).execute();
                // The body is read before the status is checked, so an error status still consumes
                // the body before "" is returned.
                String body = response.body().string();
                return response.isSuccessful() ? body : "";
            } catch (IOException e) {
                Log.e("LOG", "doInBackground", e);
                return "";
            }
        }

        private Request buildRequest(String json) {
            // Form parts: an operation name, the mutation text, the variables JSON, and the photo
            // as a file part named after photoFile and sent as image/jpg.
            MultipartBody body =
                    new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("CreateDirtyArea", "CreateDirtyArea").addFormDataPart("query", "mutation CreateDirtyArea($input: DirtyAreaInput!) {\n" +
                            "  createDirtyArea(input: $input) {\n" +
                            "    statusCode\n" +
                            "  }\n" +
                            "}").addFormDataPart("variables", json).addFormDataPart("image", photoFile.getName(), RequestBody.create(MediaType.parse("image/jpg"), new File(photoFile.getPath()))).build();
            return new Request.Builder()
                    .url("https://backend.example/graphql")
                    .post(body)
                    .build();
        }

        protected void notifyListener(String response) {
            if (listener != null) {
                listener.onResult(response);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Cancels the calls on this task's client so a blocked request stops. execute then
            // throws and sendRequest returns "", which onPostExecute never delivers after a
            // cancel.
            client.dispatcher().cancelAll();
        }
    }
}
