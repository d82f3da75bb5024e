/*
 * Checks that UserActivity, once fully set up, has its profile image and logout button bound while
 * the name, coins and experience texts are still empty.
 */
package com.cyrazo.cleancity.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    @Test
    public void bindsProfileViewsWithoutFillingThem() {
        // setup() drives the activity through create, start and resume, so the checks see the
        // screen as it is right after launch.
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertNotNull(activity.profileImageView);
        assertNotNull(activity.logoutButton);
        assertEquals("", activity.nameTextView.getText().toString());
        assertEquals("", activity.coinsTextView.getText().toString());
        assertEquals("", activity.experienceTextView.getText().toString());
    }
}
