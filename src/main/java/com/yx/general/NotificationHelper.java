/*
 * Posts and cancels app notifications through a NotificationManager cached in a static field.
 * showNotification creates that manager on first use, and clearNotification(Context) cancels
 * everything and drops it, so the int overload only acts between a show and a full clear. A posted
 * notification opens the given activity when tapped.
 */
package com.yx.general;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationHelper {
	private static NotificationManager sNotificationManager;
	static String channelID = "EliteKiller_01";
	static String channelName = "EliteKillerChannel";

	@SuppressLint("NewApi")
	public static void showNotification(Context context, int icon, int largeIcon, int titleID, int descID, Class<?> activityToOpen) {
		// Using application's context
		if (sNotificationManager == null) {
			// The application context is used so the cache does not hold on to an activity.
			sNotificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
		}

		// Creating intent to open activity when the notification is clicked
		Intent notificationIntent = new Intent(context, activityToOpen);
		PendingIntent intent = null;
		// FLAG_IMMUTABLE exists only from API 23; UPDATE_CURRENT refreshes the extras of an
		// existing matching pending intent.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
		else
			intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		String title = context.getResources().getString(titleID);
		String desc = context.getResources().getString(descID);

		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// From API 26 a channel is required, and it is created again on each call; creating an
			// existing channel ID again keeps that channel.
			NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
			sNotificationManager.createNotificationChannel(channel);
			Notification.Builder builder = new Notification.Builder(context, channelID);

			builder.setSmallIcon(icon).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon)).setContentIntent(intent).setContentTitle(title).setContentText(desc);
			// titleID also serves as the notification id, so a later call with the same title
			// replaces this notification, and clearNotification(titleID) cancels it.
			sNotificationManager.notify(titleID, builder.build());
		} else {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setSmallIcon(icon).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon)).setContentIntent(intent).setContentTitle(title).setContentText(desc);
			sNotificationManager.notify(titleID, builder.build());
		}
	}

	public static void clearNotification(Context context) {
		// With no manager cached yet, nothing is cancelled.
		if (sNotificationManager != null) {
			sNotificationManager.cancelAll();
			// Clearing the cache means the next showNotification fetches the manager again.
			sNotificationManager = null;
		}
	}

	public static void clearNotification(int notificationID) {
		if (sNotificationManager != null) {
			sNotificationManager.cancel(notificationID);
		}
	}
}
