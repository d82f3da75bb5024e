/*
 * Broadcast receiver that posts a ready-built Notification carried in the received intent, under
 * an id that is also carried there.
 */
package com.cyrazo.cleancity.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NotificationPublisher extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{


		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = intent.getParcelableExtra(NOTIFICATION);

		// A sender that leaves out the id extra gets id 0, so such notifications replace one
		// another.
		int id = intent.getIntExtra(NOTIFICATION_ID, 0);
		Log.e(NOTIFICATION, String.valueOf(id));
		Log.e("Петрик лох4", "ldskls");

		assert notificationManager != null;
		notificationManager.notify(id, notification);

	}
	/**
	 * Senders must put their extras under these keys for onReceive to find them.
	 */
	public static String NOTIFICATION_ID = "notification-id";
	public static String NOTIFICATION = "notification";

}
