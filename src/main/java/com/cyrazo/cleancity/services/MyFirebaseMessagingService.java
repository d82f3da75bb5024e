/*
 * Receives Firebase Cloud Messaging messages and handles the two payload kinds separately. A data
 * payload posts a local notification whose text is the data's "url" entry, and it schedules a
 * MyJobService run through FirebaseJobDispatcher. A notification payload raises the shared
 * launcher badge count. Each message ends by cancelling every notification this app has posted.
 */
package com.cyrazo.cleancity.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cyrazo.cleancity.R;
import com.cyrazo.cleancity.screen.MainActivity;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
	/**
	 * Static, so the count goes on when the service object is recreated between messages.
	 */
	static int badgeCount = 0;

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getData());
		// get returns null when the data map has no "url" key, and that null then becomes the
		// notification's content text.
		String url = remoteMessage.getData().get("url");
		// Check if message contains a data payload.
		if (remoteMessage.getData().size() > 0) {
			Log.e("Петрик лох", remoteMessage.getData().toString());
			showNotification(url);


			scheduleJob();


			Log.e("Петрик лох3", "ldskls");
		}
		if (remoteMessage.getNotification() != null) {
			Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
			// The badge grows by one for each message that carries a notification payload and is
			// never reset here; applyCount pushes the running total to the launcher icon.
			badgeCount++;
			ShortcutBadger.applyCount(this, badgeCount);
			Log.d("badges", String.valueOf(badgeCount));
		}
		NotificationManager notificationManager = (NotificationManager)
				getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}

	private void scheduleJob() {
		// [START dispatch_job]
		GooglePlayDriver driver = new GooglePlayDriver(this);
		FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(driver);
		// The job names only its service class and a tag, so no constraints or trigger window are
		// set here.
		Job myJob = dispatcher.newJobBuilder()
				.setService(MyJobService.class)
				.setTag("my-job-tag")
				.build();
		dispatcher.schedule(myJob);
		// [END dispatch_job]
		Log.e("Петрик лох", "ldskls");
	}

	private void showNotification(String message) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_ONE_SHOT makes the pending intent usable for a single launch,
		// and FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity by clearing the activities
		// above it.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

		String channelId = "";
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		NotificationCompat.Builder notificationBuilder =
				new NotificationCompat.Builder(this, channelId)
						.setSmallIcon(R.drawable.rsz_title540968236)
						.setContentTitle("Clean City")
						.setContentText(message)
						.setLargeIcon(BitmapFactory.decodeResource(getResources(),R.drawable.resizeimage))
						.setAutoCancel(true)
						.setSound(defaultSoundUri)
						.setContentIntent(pendingIntent);

		NotificationManager notificationManager =
				(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Since android Oreo notification channel is needed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(channelId,
					"Channel human readable title",
					NotificationManager.IMPORTANCE_DEFAULT);
			notificationManager.createNotificationChannel(channel);
		}

		// The fixed id 0 makes each new notification replace the previous one instead of stacking,
		// and setAutoCancel removes it once it is tapped.
		notificationManager.notify(0, notificationBuilder.build());
	}

}
