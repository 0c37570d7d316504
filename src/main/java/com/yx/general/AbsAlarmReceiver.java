/*
 * Schedules a broadcast alarm that wakes the device and repeats once a minute, aimed at a fixed
 * action and package. The class itself adds only this static scheduling call on top of
 * BroadcastReceiver.
 */
package com.yx.general;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public abstract class AbsAlarmReceiver extends BroadcastReceiver {
    static public void Register(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.yx.android.intent.action.ALARM");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setPackage("com.yx.sniper");
        PendingIntent sender = null;
        // FLAG_IMMUTABLE exists only from API 23, so older versions get the update flag alone.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
        else
            sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling with a matching pending intent drops any alarm already set for it, so
        // repeated calls leave one schedule.
        alarmManager.cancel(sender);
        // First delivery is due immediately, then every 60000 ms (1000*60) of elapsed time since
        // boot.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 1000*60, sender);
    }
}
