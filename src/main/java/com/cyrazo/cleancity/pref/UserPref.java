/*
 * Stores the user's fields under separate keys in one private SharedPreferences file and rebuilds
 * a User from them. Each call to get makes a fresh UserPref, but every instance opens the same
 * file through the application context, so any instance sees what another wrote. The id key is the
 * marker that a user is stored.
 */
package com.cyrazo.cleancity.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.cyrazo.cleancity.data.User;

/**
 * Keeps the logged-in user in SharedPreferences.
 */
public class UserPref {
    private static final String PREFS = "UserPref";
    private static final String KEY_ID = "id";
    private final SharedPreferences preferences;

    private UserPref(Context context) {
        // The application context keeps the preferences object from holding on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static UserPref get(Context context) {
        return new UserPref(context);
    }

    public void putUser(User user) {
        // apply() writes to disk in the background but updates the in-memory values at once, so a
        // getUser() right after this sees the new user.
        preferences.edit()
                .putString(KEY_ID, user.getId())
                .putString("name", user.getName())
                .putString("surname", user.getSurname())
                .putString("email", user.getEmail())
                .putString("social", user.getSocial())
                .putString("imgUrl", user.getImgUrl())
                .putInt("experience", user.getExperience())
                .putInt("feedbackCount", user.getFeedbackCount())
                .apply();
    }

    /**
     * Null when no user is stored.
     */
    @Nullable
    public User getUser() {
        // Only the id is checked: if it is present and another key is missing, that field falls
        // back to null, or to 0 for the numbers.
        if (!preferences.contains(KEY_ID)) {
            return null;
        }
        return new User.Builder()
                .setId(preferences.getString(KEY_ID, null))
                .setName(preferences.getString("name", null))
                .setSurname(preferences.getString("surname", null))
                .setEmail(preferences.getString("email", null))
                .setSocial(preferences.getString("social", null))
                .setImgUrl(preferences.getString("imgUrl", null))
                .setExperience(preferences.getInt("experience", 0))
                .setFeedbackCount(preferences.getInt("feedbackCount", 0))
                .build();
    }

    public void clear() {
        // Removes every key in the file, not only the ones putUser writes.
        preferences.edit().clear().apply();
    }
}
