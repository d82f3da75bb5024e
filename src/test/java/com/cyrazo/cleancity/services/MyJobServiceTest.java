/*
 * Gets the intent that a data message makes the app start, through
 * MyFirebaseMessagingServiceTest's helpers, then runs MyJobService with it and checks its log line
 * and that it stops itself with the same start id.
 */
package com.cyrazo.cleancity.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The job scheduled by a push message runs in MyJobService and finishes at once. */
@RunWith(RobolectricTestRunner.class)
public class MyJobServiceTest {

    @Test
    public void scheduledJobRunsAndStopsItself() {
        MyFirebaseMessagingServiceTest.receiveDataMessage("https://cleancity.example/news/3");
        Intent started = MyFirebaseMessagingServiceTest.nextAppService();
        assertNotNull("the push message scheduled no job", started);

        // The log is cleared so that entry 0 under the tag comes from the job, not from handling
        // the message.
        ShadowLog.clear();
        // startCommand(0, 1) uses start id 1, which getStopSelfId must then report.
        MyJobService job = Robolectric.buildService(MyJobService.class, started).create().startCommand(0, 1).get();

        assertEquals("Performing long running task in scheduled job",
                ShadowLog.getLogsForTag("MyJobService").get(0).msg);
        assertTrue(shadowOf(job).isStoppedBySelf());
        assertEquals(1, shadowOf(job).getStopSelfId());
    }
}
