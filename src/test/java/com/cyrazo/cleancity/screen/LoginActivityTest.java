/*
 * Drives the login screen through both social sign-ins without the real provider screens. A click
 * starts the provider's activity for a result, and the test feeds a built result intent back
 * through receiveResult. Each success is checked in three places: the User kept in UserPref, the
 * record the Backend received, and the next screen started. setUp installs AndroidHttp and resets
 * the Backend with a single registered Facebook token, so any other token makes the profile
 * request fail.
 */
package com.cyrazo.cleancity.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyrazo.cleancity.AndroidHttp;
import com.cyrazo.cleancity.Idle;
import com.cyrazo.cleancity.R;
import com.cyrazo.cleancity.data.User;
import com.cyrazo.cleancity.pref.UserPref;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.login.FacebookLoginUi;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        AndroidHttp.install();
        Backend.start();
        Backend.reset();
        Backend.signInFacebook("token-2002", "2002", "Марко", "Вовчок");
        AccessToken.setCurrentAccessToken(null); // the SDK keeps it in a static across tests
    }

    /**
     * Each call builds and resumes a fresh LoginActivity, and the Google failure test relies on
     * this to run each result against its own screen.
     */
    private static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Google's SignInHubActivity's result: the account and status extras. */
    private static Intent googleResult(GoogleSignInAccount account, Status status) {
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", status);
    }

    @Test
    public void facebookLoginKeepsTheUserSendsAddUserAndOpensTheProfile() throws Exception {
        LoginActivity activity = start();
        // The Facebook view starts FacebookActivity for a result, and its intent is reused below
        // so the result answers the request actually made.
        activity.findViewById(R.id.facebookView).performClick();
        IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());

        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK,
                FacebookLoginUi.success(login.intent, "token-2002", "2002"));
        // The user record reaches the Backend in the background, so the test waits for id 2002
        // there before reading anything.
        Idle.until(() -> Backend.user("2002") != null);

        User user = UserPref.get(activity).getUser();
        // The names come from the profile registered for token-2002 in setUp, and the image URL is
        // built from the Facebook id.
        assertEquals("2002 Марко Вовчок Facebook https://graph.facebook.com/2002/picture?type=large",
                user.getId() + " " + user.getName() + " " + user.getSurname() + " " + user.getSocial()
                        + " " + user.getImgUrl());
        JSONObject sent = Backend.user("2002");
        // The record sent carries the same first and last names, plus an email.
        assertEquals("Марко Вовчок user@mail.example", sent.getString("firstName") + " "
                + sent.getString("lastName") + " " + sent.getString("email"));
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2002", ((User) profile.getParcelableExtra("EXTRA_USER")).getId());
        // The whole flow must leave Backend.cleartext() as an empty JSON array.
        assertEquals("[]", Backend.cleartext().toString());
    }

    /** Graph "me" fails (a token the server doesn't take): the names stay "Unknown" and login goes on. */
    @Test
    public void facebookLoginWithAFailedProfileRequestKeepsUnknownNames() throws Exception {
        LoginActivity activity = start();
        activity.findViewById(R.id.facebookView).performClick();
        IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK,
                FacebookLoginUi.success(login.intent, "token-expired", "2003"));
        Idle.until(() -> Backend.user("2003") != null);

        User user = UserPref.get(activity).getUser();
        assertEquals("2003 Unknown Unknown", user.getId() + " " + user.getName() + " " + user.getSurname());
        assertEquals(ProfileActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void googleLoginKeepsTheUserSendsAddUserAndCloses() throws Exception {
        LoginActivity activity = start();
        activity.findViewById(R.id.googleView).performClick();
        // Google sign-in must be started with request code 123, and the result below is returned
        // against this same started intent.
        IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SignInHubActivity.class.getName(), signIn.intent.getComponent().getClassName());
        assertEquals(123, signIn.requestCode);

        // the library's own factory for an account read back from JSON (its Storage format)
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject().put("id", "g-303")
                .put("email", "iryna@mail.example").put("displayName", "Ірина").put("familyName", "Левченко")
                .put("photoUrl", "https://lh3.example/g-303.jpg").put("expirationTime", "4102444800")
                .put("obfuscatedIdentifier", "g-303").put("grantedScopes", new JSONArray().put("email"))
                .toString());
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, googleResult(account, Status.RESULT_SUCCESS));
        // Finishing is checked before the wait on the Backend, so the Google path closes the
        // screen straight from the result, and no profile screen is expected.
        assertTrue(activity.isFinishing());
        Idle.until(() -> Backend.user("g-303") != null);

        User user = UserPref.get(activity).getUser();
        assertEquals("g-303 Ірина Левченко Google https://lh3.example/g-303.jpg", user.getId() + " "
                + user.getName() + " " + user.getSurname() + " " + user.getSocial() + " " + user.getImgUrl());
        JSONObject sent = Backend.user("g-303");
        assertEquals("Ірина Левченко iryna@mail.example", sent.getString("firstName") + " "
                + sent.getString("lastName") + " " + sent.getString("email"));
    }

    @Test
    public void failedGoogleSignInShowsBadAndKeepsNoUser() {
        // Two failure shapes are tried: a SIGN_IN_FAILED status with no account, and an empty
        // intent with no extras. Both arrive with RESULT_CANCELED.
        Intent[] results = {googleResult(null, new Status(GoogleSignInStatusCodes.SIGN_IN_FAILED)), new Intent()};
        for (Intent result : results) {
            // The latest toast is global, so it is reset each round to keep the first round's BAD
            // from satisfying the second.
            ShadowToast.reset();
            LoginActivity activity = start();
            activity.findViewById(R.id.googleView).performClick();
            IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
            shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, result);
            assertEquals("BAD", ShadowToast.getTextOfLatestToast());
            assertNull(UserPref.get(activity).getUser());
            assertTrue(activity.isFinishing());
        }
    }
}
