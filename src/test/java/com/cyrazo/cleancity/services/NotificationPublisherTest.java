/*
 * Builds two notifications and sends one broadcast for each to NotificationPublisher, one with an
 * id extra and one without. After the main looper delivers them, it checks that both identical
 * objects were posted, under id 7 and under 0.
 */
package com.cyrazo.cleancity.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.cyrazo.cleancity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** A broadcast to NotificationPublisher posts the Notification it carries. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPublisherTest {

    @Test
    public void broadcastPostsCarriedNotificationUnderItsIdOrZero() {
        Application app = RuntimeEnvironment.getApplication();
        // One builder makes both notifications; each build() after a new content text gives a
        // separate Notification object.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, "")
                .setSmallIcon(R.drawable.rsz_title540968236).setContentTitle("Clean City");
        Notification withId = builder.setContentText("Вивіз сміття завтра").build();
        Notification withoutId = builder.setContentText("Дякуємо за звіт").build();

        app.sendBroadcast(new Intent(app, NotificationPublisher.class)
                .putExtra(NotificationPublisher.NOTIFICATION, withId)
                .putExtra(NotificationPublisher.NOTIFICATION_ID, 7));
        // This broadcast has no NOTIFICATION_ID extra, so its notification is expected under id 0.
        app.sendBroadcast(new Intent(app, NotificationPublisher.class)
                .putExtra(NotificationPublisher.NOTIFICATION, withoutId));
        // The broadcasts reach the receiver only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowNotificationManager posted = shadowOf(app.getSystemService(NotificationManager.class));
        assertEquals(2, posted.size());
        // assertSame requires the very object that was put in the intent, not just an equal one.
        assertSame(withId, posted.getNotification(7));
        assertSame(withoutId, posted.getNotification(0));
    }
}
