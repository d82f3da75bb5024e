/*
 * Checks that the intro screen's next button starts MainActivity and finishes the intro, so it is
 * not left on the back stack.
 */
package com.cyrazo.cleancity.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cyrazo.cleancity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void nextGoesOnToMain() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // setup() brings the activity to the resumed state, so the button's click listener is
        // already attached.
        activity.findViewById(R.id.button_next).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
