/*
 * Exercises UserPref against Robolectric's application. Empty preferences give null, a stored user
 * reads back field for field through a new instance, and clear removes the user again.
 */
package com.cyrazo.cleancity.pref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.cyrazo.cleancity.data.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserPrefTest {

    @Test
    public void storesReadsAgainAfterARestartAndClears() {
        Context context = RuntimeEnvironment.getApplication();
        // This first check shows the file starts without a user, so the null at the end proves
        // that clear() undid putUser.
        assertNull(UserPref.get(context).getUser());
        UserPref.get(context).putUser(new User.Builder().setId("42").setName("Тарас").setSurname("Бульба")
                .setEmail("t@mail.example").setSocial("Google").setImgUrl("https://img.example/t.png")
                .setExperience(170).setFeedbackCount(4).build());

        // A new UserPref reached through the application context reads the same file that the
        // first instance wrote, as a later start of the app would.
        User stored = UserPref.get(context.getApplicationContext()).getUser();
        assertEquals("42", stored.getId());
        assertEquals("Тарас", stored.getName());
        assertEquals("Бульба", stored.getSurname());
        assertEquals("t@mail.example", stored.getEmail());
        assertEquals("Google", stored.getSocial());
        assertEquals("https://img.example/t.png", stored.getImgUrl());
        assertEquals(170, stored.getExperience());
        assertEquals(4, stored.getFeedbackCount());

        UserPref.get(context).clear();
        assertNull(UserPref.get(context).getUser());
    }
}
