/*
 * Checks the thanks screen: it logs an Analytics screen event on start, its menu button finishes
 * it and starts MainActivity, and back finishes it and starts MapActivity.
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
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ThanksActivityTest {

    @Test
    public void menuGoesToMainAndBackGoesToMap() {
        ThanksActivity activity = Robolectric.buildActivity(ThanksActivity.class).setup().get();
        // Only the first log entry under the Analytics tag is checked, so the screen event must be
        // logged before any other under that tag.
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("Screen~ThanksActivity"));
        activity.findViewById(R.id.button_menu).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A second instance is built because the first is already finishing after the menu click.
        ThanksActivity second = Robolectric.buildActivity(ThanksActivity.class).setup().get();
        second.onBackPressed();
        assertTrue(second.isFinishing());
        assertEquals(MapActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
