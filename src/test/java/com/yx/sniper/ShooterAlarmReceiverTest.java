/*
 * Checks the reminders posted when the repeating alarm set by AbsAlarmReceiver.Register fires:
 * timer stamps in the app's preferences decide whether an energy or a lottery notification
 * appears. alarm() writes the keys, clears earlier notifications, fires the scheduled
 * PendingIntent and drains the main looper, so each call sees only what that single firing posted.
 * Values written by earlier calls in a test stay in the preferences, and later calls rely on them.
 */
package com.yx.sniper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.yx.general.AbsAlarmReceiver;
import com.yx.general.NotificationHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShooterAlarmReceiverTest {
    private static final long MINUTE = 60_000;
    private Application app;
    private SharedPreferences prefs;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The timers are written into the preferences file named after the package.
        prefs = app.getSharedPreferences("com.yx.sniper", Context.MODE_PRIVATE);
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // Registering in setUp gives every alarm() call a scheduled alarm; without it,
        // peekNextScheduledAlarm would return null.
        AbsAlarmReceiver.Register(app);
    }

    /** Sets the timers as Unity stores them, and lets the scheduled alarm go off. */
    private List<Notification> alarm(String keys, String... timers) throws Exception {
        // BG_TIMER_KEYS is a comma-separated list of timer names, and timers come as name, value
        // pairs, so an odd count would overrun at timers[i + 1].
        SharedPreferences.Editor editor = prefs.edit().putString("BG_TIMER_KEYS", keys);
        for (int i = 0; i < timers.length; i += 2) {
            editor.putString(timers[i], timers[i + 1]);
        }
        editor.commit();
        // Clearing first makes the returned list hold only what this firing posts.
        app.getSystemService(NotificationManager.class).cancelAll();
        shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().operation.send();
        // Running the looper delivers the broadcast before the notifications are read.
        shadowOf(Looper.getMainLooper()).idle();
        return notifications.getAllNotifications();
    }

    private static String ago(long millis) {
        // Keeps the test's leading and trailing parts and puts in the middle a stamp that many
        // milliseconds before now; for example, ago(20 * MINUTE) gives a stamp 1,200,000 ms back.
        return "3," + (System.currentTimeMillis() - millis) + ".25";
    }

    private static void assertShown(List<Notification> shown, int title, int text) {
        Context context = RuntimeEnvironment.getApplication();
        // Exactly one notification must appear, even when several timers are listed.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals(context.getString(title), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(context.getString(text), notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ShooterActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dueTimersPostRemindersThatOpenTheGame() throws Exception {
        // Energy at 2 of 5 is not full, so an energy timer can trigger a reminder.
        prefs.edit().putInt("ENERGY_MAX", 5).putInt("ENERGY_CURRENT", 2).commit();
        assertShown(alarm("ENERGY_TIMER", "ENERGY_TIMER", ago(20 * MINUTE)), R.string.energy_title, R.string.energy_content);
        assertShown(alarm("FREE_ROLL_TIMER", "FREE_ROLL_TIMER", ago(0)), R.string.lottery_title, R.string.lottery_content);
        // No values are written here, so the stamps stored by the two calls above are used; with
        // both timers due, only the lottery reminder is posted.
        assertShown(alarm("ENERGY_TIMER,FREE_ROLL_TIMER"), R.string.lottery_title, R.string.lottery_content);
        // An entry with no comma in its value is passed over, and the energy timer left from the
        // first call still posts the energy reminder.
        assertShown(alarm("BROKEN,ENERGY_TIMER", "BROKEN", "12345"), R.string.energy_title, R.string.energy_content);
    }

    @Test
    public void noReminderWhenOffFullOrNotDue() throws Exception {
        prefs.edit().putInt("ENERGY_MAX", 5).putInt("ENERGY_CURRENT", 2).commit();
        // 19 minutes is too soon while 20 was enough above, so the energy threshold lies between
        // the two.
        assertTrue(alarm("ENERGY_TIMER", "ENERGY_TIMER", ago(19 * MINUTE)).isEmpty());
        // A stamp one minute in the future is not yet due.
        assertTrue(alarm("FREE_ROLL_TIMER", "FREE_ROLL_TIMER", ago(-MINUTE)).isEmpty());
        assertTrue(alarm("OTHER_TIMER", "OTHER_TIMER", ago(MINUTE)).isEmpty());
        prefs.edit().putInt("ENERGY_CURRENT", 5).commit();
        // With energy full at 5 of 5, even a stamp an hour old posts nothing.
        assertTrue(alarm("ENERGY_TIMER", "ENERGY_TIMER", ago(60 * MINUTE)).isEmpty());
        prefs.edit().putInt("ENERGY_CURRENT", 2).putInt("setting_notification", 0).commit();
        // The energy stamp from the step above is an hour old and would be due, so the empty list
        // comes from setting_notification being 0.
        assertTrue(alarm("ENERGY_TIMER").isEmpty());
    }

    @Test
    public void helperPostsAndClearsNotifications() {
        NotificationHelper.showNotification(app, R.mipmap.app_icon_mipmap, R.mipmap.app_icon,
                R.string.lottery_title, R.string.lottery_content, ShooterActivity.class);
        assertShown(notifications.getAllNotifications(), R.string.lottery_title, R.string.lottery_content);
        // Clearing by the title's resource id removes the notification, and the activity's
        // clearNotification removes the energy one as well.
        NotificationHelper.clearNotification(R.string.lottery_title);
        assertEquals(0, notifications.size());

        NotificationHelper.showNotification(app, R.mipmap.app_icon_mipmap, R.mipmap.app_icon,
                R.string.energy_title, R.string.energy_content, ShooterActivity.class);
        Robolectric.buildActivity(ShooterActivity.class).setup().get().clearNotification();
        assertEquals(0, notifications.size());
    }
}
