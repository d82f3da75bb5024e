/*
 * Checks MainActivity's navigation. The menu button shows a bottom sheet whose two buttons start
 * MapActivity and ChooseDirtyArea. The profile button starts LoginActivity when UserPref holds no
 * user, and ProfileActivity with that user otherwise.
 */
package com.cyrazo.cleancity.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.cyrazo.cleancity.R;
import com.cyrazo.cleancity.data.User;
import com.cyrazo.cleancity.pref.UserPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void menuSheetOpensBothMaps() {
        MainActivity activity = start();
        activity.findViewById(R.id.button_open_menu).performClick();
        // The sheet appears through a fragment transaction, so the main looper is idled before the
        // sheet is looked up by its MyBottomSheet tag. Without this, the lookup could find nothing
        // to click.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("MyBottomSheet");
        sheet.getView().findViewById(R.id.button_bins_map).performClick();
        assertEquals(MapActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The sheet is opened and looked up again instead of reusing the earlier reference, so the
        // second button comes from the sheet now shown.
        activity.findViewById(R.id.button_open_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sheet = activity.getSupportFragmentManager().findFragmentByTag("MyBottomSheet");
        sheet.getView().findViewById(R.id.button_dirty_map).performClick();
        assertEquals(ChooseDirtyArea.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileWithoutUserOpensLogin() {
        MainActivity activity = start();
        activity.findViewById(R.id.button_profile).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileWithUserOpensProfile() {
        MainActivity activity = start();
        // The user is stored after setup(), so the profile button must read UserPref at click time
        // rather than when the activity starts.
        UserPref.get(activity).putUser(new User.Builder().setId("7").setName("Ольга").setSocial("Google").build());
        activity.findViewById(R.id.button_profile).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", ((User) next.getParcelableExtra("EXTRA_USER")).getId());
    }
}
