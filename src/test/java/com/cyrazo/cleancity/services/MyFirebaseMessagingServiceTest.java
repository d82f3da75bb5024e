/*
 * Tests MyFirebaseMessagingService by handing RemoteMessage objects straight to service instances
 * that Robolectric sets up. A NotificationManager shadow records each notify call, because the
 * service cancels everything right after posting and the live count alone would show nothing. The
 * data-message test checks the notification's title, text and tap target, and that MyJobService
 * was started. The notification-message test checks the launcher badge broadcast and log, and that
 * no notification was posted. MyJobServiceTest reuses receiveDataMessage and nextAppService.
 */
package com.cyrazo.cleancity.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.cyrazo.cleancity.screen.MainActivity;
import com.cyrazo.cleancity.screen.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.LinkedHashMap;
import java.util.Map;

/** A push message as Firebase hands it to the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MyFirebaseMessagingServiceTest.RecordingNotificationManager.class)
public class MyFirebaseMessagingServiceTest {

    /** Records every post, as the service cancels all right after posting and the shadow keeps no history. */
    @Implements(NotificationManager.class)
    public static class RecordingNotificationManager extends ShadowNotificationManager {
        static final Map<Integer, Notification> posted = new LinkedHashMap<>();

        @Implementation
        @Override
        protected void notify(String tag, int id, Notification notification) {
            // The notification is recorded before it is passed to the superclass, so the shadow's
            // own state is still updated as usual.
            posted.put(id, notification);
            super.notify(tag, id, notification);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clearRecord() {
        RecordingNotificationManager.posted.clear();
        // badgeCount is a static field on the service, so it is reset here; otherwise the count of
        // 2 in the badge test would include earlier tests' messages.
        MyFirebaseMessagingService.badgeCount = 0;
    }

    /** Delivers a data message carrying url; MyJobServiceTest starts from it too. */
    static void receiveDataMessage(String url) {
        // Each call builds and creates a new service instance and hands it a message with a url in
        // its data.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(
                new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("url", url).build());
    }

    /** The next service the app started, past the Google services' own requests of a first start. */
    static Intent nextAppService() {
        Intent started;
        do {
            // getNextStartedService removes each intent it returns; intents with no component are
            // skipped, and the loop ends at the first explicit one or at null when none are left.
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && started.getComponent() == null);
        return started;
    }

    @Test
    public void dataMessagePostsNotificationOpeningMainSchedulesJobThenCancelsAll() {
        receiveDataMessage("https://cleancity.example/news/12");

        // Exactly one notification was posted, under id 0.
        assertEquals("[0]", RecordingNotificationManager.posted.keySet().toString());
        Notification posted = RecordingNotificationManager.posted.get(0);
        assertEquals("Clean City", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("https://cleancity.example/news/12", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(shadowOf(posted.contentIntent).isActivityIntent());
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        // The explicit service started after the message is MyJobService.
        assertEquals(MyJobService.class.getName(), nextAppService().getComponent().getClassName());
        // The shadow now holds nothing, so the record above is the only proof that something was
        // posted.
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void notificationMessageRaisesLauncherBadge() {
        // Play a launcher that takes ShortcutBadger's default badge broadcast.
        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.BadgeReceiver");
        // A receiver with a filter for the badge action gives ShortcutBadger a launcher to send
        // its broadcast to.
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(
                launcher, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));
        // A notification payload the way firebase-messaging 20.0.1 reads it (gcm.n.e marks one).
        Bundle payload = new Bundle();
        payload.putString("gcm.n.e", "1");
        // This body is what the notification message carries.
        payload.putString("gcm.n.body", "Контейнер прибрано");

        // Each message may come to a new service object
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(payload));
        // Two separate service instances get one message each, so a badge_count of 2 shows the
        // count is kept across instances.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(payload));

        Intent badge = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // The last badge broadcast wins, so its count reflects both messages.
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())) badge = sent;
        }
        assertEquals(2, badge.getIntExtra("badge_count", -1));
        assertEquals(SplashActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
        // The first "badges" log entry is "1", written for the first of the two messages.
        assertEquals("1", ShadowLog.getLogsForTag("badges").get(0).msg);
        // For a message of this kind the service posts no notification itself.
        assertTrue(RecordingNotificationManager.posted.isEmpty());
    }
}
