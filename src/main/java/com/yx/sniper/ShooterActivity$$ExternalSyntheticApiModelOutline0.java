/*
 * Static helpers that build a NotificationChannel, or a Notification.Builder bound to a channel
 * id, next to two empty methods; both constructors exist only on API 26 and later, so callers must
 * check the SDK level first.
 */
package com.yx.sniper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;

public final /* synthetic */ class ShooterActivity$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ void ensureApi26() {
    }

    public static /* synthetic */ void ensureApi26Again() {
    }

    public static /* synthetic */ NotificationChannel createNotificationChannel(String str, CharSequence charSequence, int i) {
        return new NotificationChannel(str, charSequence, i);
    }

    public static /* synthetic */ Notification.Builder createNotificationBuilder(Context context, String str) {
        return new Notification.Builder(context, str);
    }
}
