/*
 * Signs a user in with Facebook or Google, builds a User from the returned profile, stores it
 * through UserPref and posts it to a GraphQL endpoint. The two visible buttons lead either to the
 * Facebook LoginButton or to the Google sign-in intent. Both providers answer through
 * onActivityResult, which passes Google results to handleSignInResult and everything else to the
 * Facebook CallbackManager, then finishes the activity. Both paths set the shared user field and
 * then call sendUserToServer, which serializes that field and runs SendUserTask off the main
 * thread.
 */
package com.cyrazo.cleancity.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.cyrazo.cleancity.R;
import com.cyrazo.cleancity.data.User;
import com.cyrazo.cleancity.pref.UserPref;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    //FB
    LoginButton fbLoginButton;
    //Google
    GoogleSignInClient googleSignInClient;

    //User
    User user;
    /**
     * Holds the most recent upload task; each call to sendUserToServer replaces it with a new one.
     */
    @Nullable
    SendUserTask userTask;

    /**
     * onActivityResult compares against this code to spot the Google result; any other request
     * code goes to the Facebook callback manager.
     */
    int googleSignInRequestCode = 123;

    Button facebookButton, googleButton;
    CheckBox notificationsCheckBox;
    /**
     * Routes Facebook's activity results to the callback registered on fbLoginButton; it must
     * exist before registerCallback is called in onCreate.
     */
    CallbackManager callbackManager;


    /**
     * Lets other screens open the login screen without knowing its class.
     */
    public static Intent getStartIntent(Context context){
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        fbLoginButton = findViewById(R.id.fb_login_button1);
        notificationsCheckBox = findViewById(R.id.get_notifications_checkbox);
        // Asks Facebook for the email permission before the login dialog runs.
        fbLoginButton.setReadPermissions("email");
        callbackManager = CallbackManager.Factory.create();

        facebookButton = findViewById(R.id.facebookView);
        facebookButton.setOnClickListener(this);

        googleButton = findViewById(R.id.googleView);
        googleButton.setOnClickListener(this);

        fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleLoginResult(loginResult);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException exception) {
                Log.e("ERROR", exception.getMessage());
            }

            // Takes the user id from the access token, then sends an asynchronous Graph "me"
            // request; the User is only built inside that request's callback, after the network
            // call returns.
            public void handleLoginResult(LoginResult loginResult) {
                final String id = loginResult.getAccessToken().getUserId();
                // The picture address is built from the user id alone, so it needs no second
                // request; an id of 42 gives the large picture path for user 42.
                final String imgUrl = "https://graph.facebook.com/" + id + "/picture?type=large";
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                // These defaults stay when the response fails to parse, or when
                                // getString throws because a requested field is absent.
                                String firstName = "Unknown";
                                String lastName = "Unknown";
                                try {
                                    // A failed request has no JSON object; the names stay "Unknown"
                                    if (object != null) {
                                        firstName = object.getString("first_name");
                                        lastName = object.getString("last_name");
                                        Log.e("user fields:", object.toString());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.e("ERROR", e.getMessage());
                                }

                                // The email is a fixed literal rather than a field of the Graph
                                // response, and experience and feedback count start at zero.
                                user = new User.Builder()
                                        .setId(id)
                                        .setName(firstName)
                                        .setSurname(lastName)
                                        .setEmail("user@mail.example")
                                        .setSocial(User.Social.FACEBOOK)
                                        .setImgUrl(imgUrl)
                                        .setExperience(0)
                                        .setFeedbackCount(0).build();
                                // The user is stored and assigned to the field before
                                // sendUserToServer, because buildUserJson reads the field, not a
                                // parameter.
                                UserPref.get(LoginActivity.this).putUser(user);

                                Log.d("USER IS", user.getImgUrl());
                                sendUserToServer();
                                startActivity(ProfileActivity.getStartIntent(LoginActivity.this, user));
                            }
                        });
                Bundle parameters = new Bundle();
                // Names the fields the Graph response returns; the callback reads only first_name
                // and last_name from them.
                parameters.putString("fields", "first_name, last_name, email, id");
                request.setParameters(parameters);
                request.executeAsync();
            }
        });
        // requestEmail is what allows getEmail to return an address in handleSignInResult.
        GoogleSignInOptions googleSignInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build();
        googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == googleSignInRequestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
            // handleSignInResult runs synchronously before this, so the user is stored and the
            // upload started before the activity closes.
            finish();
        } else {
            // The Facebook login callback fires from inside this call, so it must run before
            // finish.
            callbackManager.onActivityResult(requestCode, resultCode, data);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The returned account is discarded, so this call does not change which screen is shown.
        GoogleSignIn.getLastSignedInAccount(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.facebookView:
                // Triggers the Facebook LoginButton as if it had been tapped, so its login flow
                // and the callback registered in onCreate run.
                fbLoginButton.performClick();
                break;
            case R.id.googleView:
                startGoogleSignIn();
                break;
        }
    }

    private void startGoogleSignIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, googleSignInRequestCode);
    }

    /**
     * getResult throws ApiException when sign-in failed or was cancelled; in that case only a
     * toast is shown, and nothing is stored or sent.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount googleSignInAccount = task.getResult(ApiException.class);
            String email = googleSignInAccount.getEmail();
            String id = googleSignInAccount.getId();
            String name = googleSignInAccount.getDisplayName();
            // The name comes from the display name and the surname from the family name, so the
            // name may already include the surname.
            String surname = googleSignInAccount.getFamilyName();
            // Accounts without a profile photo have no photo URL
            String imgUrl = googleSignInAccount.getPhotoUrl() != null
                    ? googleSignInAccount.getPhotoUrl().toString() : "";
            Log.e("imgUrl", imgUrl);

            user = new User.Builder()
                    .setId(id)
                    .setName(name)
                    .setSurname(surname)
                    .setEmail(email)
                    .setSocial(User.Social.GOOGLE)
                    .setImgUrl(imgUrl)
                    .setExperience(0)
                    .setFeedbackCount(0)
                    .build();
            Log.i("USER_INFO", user.toString());
            UserPref.get(this).putUser(user);
            sendUserToServer();
        } catch (ApiException e) {
            Toast.makeText(getApplicationContext(), "BAD", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("HardwareIds")
    private String buildUserJson() throws JSONException {
        String userId = user.getId();

        Log.d("USER ID IS--->", String.valueOf(userId));
        JSONObject json = new JSONObject();
        JSONObject input = new JSONObject();
        input.put("userId", userId);
        input.put("fcmToken", FirebaseInstanceId.getInstance().getToken());
        input.put("firstName", user.getName());
        input.put("lastName", user.getSurname());
        input.put("email", user.getEmail());
        // org.json's put with a null value removes the key, so "image" never appears in the
        // output.
        input.put("image", null);
        json.put("input", input);
        return json.toString();
    }

    /**
     * Builds the JSON on the calling thread, then hands it to a new SendUserTask; a JSONException
     * is only logged, and nothing is sent.
     */
    void sendUserToServer() {
        try {
            String userJson = buildUserJson();
            System.out.println(userJson);
            userTask = new SendUserTask();
            userTask.listener = new ResponseListener() {
                @Override
                public void onResult(String response) {
                    Log.i("LOG", "sendUser: " + response);
                }
            };
            // The listener only logs the server's reply; no result from the upload reaches the
            // rest of the activity.
            userTask.execute(userJson);
        } catch (JSONException e) {
            Log.e("LOG", "sendRating", e);
        }
    }

    /**
     * Called on the main thread with the raw response body, or with an empty string if the request
     * failed.
     */
    private interface ResponseListener {
        void onResult(String response);
    }

    /**
     * doInBackground runs the blocking HTTP call on a worker thread, and onPostExecute passes the
     * result to the listener on the main thread.
     */
    private class SendUserTask extends AsyncTask<String, Void, String> {
        /**
         * Each task owns its own client, so cancelling one task's calls leaves other tasks alone.
         */
        private final OkHttpClient client = new OkHttpClient();
        ResponseListener listener;

        @Override
        protected String doInBackground(String... strings) {
            return executeRequest(strings);
        }

        @Override
        protected void onPostExecute(String response) {
            notifyResult(response);
        }

        protected String executeRequest(String... strings) {
            // Only the first argument is used; sendUserToServer always passes exactly one JSON
            // string.
            String userJson = strings[0];
            Request request = buildRequest(userJson);
            try {
                Response response = client.newCall(request).execute();
                // Reads the whole body as a string; an IOException gives an empty string, so the
                // listener cannot tell a network failure from an empty reply.
                return response.body().string();
            } catch (IOException e) {
                Log.e("LOG", "doInBackground", e);
                return "";
            }
        }

        private Request buildRequest(String userJson) {
            // Sends the GraphQL operation as a multipart form with three parts: the operation
            // name, the mutation text, and the variables JSON from buildUserJson.
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(
                            "operationName",
                            "AddUser"
                    )
                    .addFormDataPart(
                            "query",
                            "mutation AddUser($input: UserInput!) {\n" +
                                    "  addUser(input: $input) {\n" +
                                    "    statusCode\n" +
                                    "  }\n" +
                                    "}"
                    )
                    .addFormDataPart(
                            "variables",
                            userJson
                    )
                    .build();

            return new Request.Builder()
                    .url("https://backend.example/graphql")
                    .post(requestBody)
                    .build();
        }

        /**
         * A task with no listener finishes without reporting anything.
         */
        protected void notifyResult(String result) {
            if (listener != null) {
                listener.onResult(result);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Stops any HTTP call still running on this task's client when the task is cancelled.
            client.dispatcher().cancelAll();
        }
    }
}
