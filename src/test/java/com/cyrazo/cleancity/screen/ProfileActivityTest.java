/*
 * Exercises ProfileActivity against the Backend's user record. Name, coins, experience, level
 * label, badge and progress are filled from the user query. The avatar is shown rounded and saved
 * to external storage, and logout clears both the Facebook token and UserPref. setUp registers
 * user 1001 in the Backend and in UserPref and deletes any saved avatar, so each test decides
 * whether that file exists. The level checks call the activity's userCallback directly with
 * hand-built query responses.
 */
package com.cyrazo.cleancity.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;

import com.apollographql.apollo.api.Response;
import com.cyrazo.cleancity.Idle;
import com.cyrazo.cleancity.R;
import com.cyrazo.cleancity.data.GetUserQuery;
import com.cyrazo.cleancity.data.User;
import com.cyrazo.cleancity.pref.UserPref;
import com.facebook.AccessToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * Built once per test instance and used both by UserPref in setUp and by getStartIntent in
     * start(), so the stored user and the intent user match.
     */
    private final User user = new User.Builder().setId("1001").setName("Олена").setSurname("Коваль")
            .setSocial("Facebook").setImgUrl("https://graph.facebook.com/1001/picture?type=large").build();
    /**
     * The first test waits for this file to appear, and the offline test writes it by hand before
     * starting.
     */
    private final File savedAvatar = new File(Environment.getExternalStorageDirectory(), "save/user.png");

    @Before
    public void setUp() {
        Backend.start();
        Backend.reset();
        Backend.putUser("1001", "Олена", "Коваль", 12, 160);
        Backend.signInFacebook("token-1001", "1001", "Олена", "Коваль");
        UserPref.get(RuntimeEnvironment.getApplication()).putUser(user);
        savedAvatar.delete();
    }

    private ProfileActivity start() {
        return Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.getStartIntent(RuntimeEnvironment.getApplication(), user)).setup().get();
    }

    @Test
    public void showsTheServersUserAndSavesTheAvatar() throws Exception {
        final ProfileActivity activity = start();
        // Waits for both the async user load and the avatar save, because the file appears
        // separately from the text.
        Idle.until(() -> activity.nameTextView.getText().length() > 0 && savedAvatar.exists());
        assertEquals("Олена Коваль", activity.nameTextView.getText().toString());
        assertEquals("12", activity.coinsTextView.getText().toString());
        assertEquals("160", activity.experienceTextView.getText().toString());
        // An experience of 160 lies between 150 and 500, which is the third level. So the bar's
        // maximum is 500, and 500 - 160 = 340 remain.
        assertEquals("Почесний мешканець", activity.levelTextView.getText().toString());
        assertEquals(R.drawable.level3, shadowOf(activity.levelImageView.getDrawable()).getCreatedFromResId());
        assertEquals(500, activity.experienceProgress.getMax());
        assertEquals(160, activity.experienceProgress.getProgress());
        assertEquals("340 до наступного рівня", activity.experienceToNextTextView.getText().toString());
        assertTrue(activity.profileImageView.getDrawable() instanceof RoundedBitmapDrawable);

        activity.findViewById(R.id.activity_button).performClick();
        assertEquals(FeedActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheSavedAvatar() throws Exception {
        // A 40x40 PNG is written where the screen saves its avatar, and the active network is then
        // set to null, so the screen has to fall back to that file.
        savedAvatar.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(savedAvatar)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ProfileActivity activity = start();
        assertTrue(activity.profileImageView.getDrawable() instanceof RoundedBitmapDrawable);
    }

    @Test
    public void logoutSignsOutOfFacebookAndClearsTheUser() {
        // A current token is set first so that logout can be seen clearing it.
        AccessToken.setCurrentAccessToken(new AccessToken("token-1001", "000000000000000", "1001",
                null, null, null, null, null, null));
        ProfileActivity activity = start();
        activity.logoutButton.performClick();
        assertNull(AccessToken.getCurrentAccessToken());
        assertNull(UserPref.get(activity).getUser());
        assertTrue(activity.isFinishing());
    }

    /** LoginActivity stores "" for a Google account without a photo. */
    @Test
    public void googleUserWithoutAPhotoSeesTheProfileAndLogsOut() throws Exception {
        // With 40 experience, past the threshold of 30 and below 150, the second level's label is
        // expected.
        Backend.putUser("g-5", "Іван", "Бондар", 3, 40);
        // start() still passes user 1001 in the intent, yet the names expected are those of g-5,
        // so the query is keyed by the user in UserPref.
        UserPref.get(RuntimeEnvironment.getApplication()).putUser(new User.Builder().setId("g-5")
                .setSocial("Google").setImgUrl("").build());
        final ProfileActivity activity = start();
        Idle.until(() -> activity.nameTextView.getText().length() > 0);
        assertEquals("Іван Бондар", activity.nameTextView.getText().toString());
        assertEquals("3", activity.coinsTextView.getText().toString());
        assertEquals("Активний мешканець", activity.levelTextView.getText().toString());
        activity.logoutButton.performClick();
        assertNull(UserPref.get(activity).getUser());
        assertTrue(activity.isFinishing());
    }

    /** Each level's label, badge, progress maximum and remaining experience. */
    @Test
    public void levelsSetLabelBadgeAndMaximum() {
        ProfileActivity activity = start();
        // Each experience value is the lower bound of its level. For example, index 3 has 500, the
        // label at index 3, badge level4 and maximum 1000, so 1000 - 500 = 500 remain.
        int[] experience = {0, 30, 150, 500, 1000, 2500};
        String[] labels = {"Новачок", "Активний мешканець", "Почесний мешканець", "Модератор", "Шериф", "Амбасадор"};
        int[] badges = {R.drawable.level1, R.drawable.level2, R.drawable.level3, R.drawable.level4,
                R.drawable.level5, R.drawable.level6};
        int[] maxima = {30, 150, 500, 1000, 2500, 5000};
        for (int level = 0; level < 6; level++) {
            GetUserQuery query = GetUserQuery.builder().userID("1001").build();
            // The response is built by hand around a User node carrying this level's experience,
            // and it is handed straight to userCallback, so no request is made.
            GetUserQuery.Data data = new GetUserQuery.Data(new GetUserQuery.GetUser("UserResponse",
                    new GetUserQuery.Node("User", "Олена", "Коваль", experience[level], 7), 200));
            activity.userCallback.onResponse(Response.<GetUserQuery.Data>builder(query).data(data)
                    .errors(Collections.emptyList()).build());
            assertEquals(labels[level], activity.levelTextView.getText().toString());
            assertEquals(badges[level], shadowOf(activity.levelImageView.getDrawable()).getCreatedFromResId());
            assertEquals(maxima[level], activity.experienceProgress.getMax());
            assertEquals((maxima[level] - experience[level]) + " до наступного рівня",
                    activity.experienceToNextTextView.getText().toString());
        }
    }
}
