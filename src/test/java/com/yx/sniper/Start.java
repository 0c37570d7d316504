/*
 * Launches the app through its launcher intent with Robolectric, runs the main looper for two
 * seconds, and prints the launched class, the toast count, the view tree under the content root,
 * each scheduled alarm and every message logged under "Unity". It asserts nothing: the printout is
 * the result.
 */
package com.yx.sniper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start (see README.md): launches the app as its launcher intent names it, onto its window,
 * and prints what a player meets.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher names a class that is not an
        // Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Two seconds of looper time runs posts delayed up to that point, so delayed startup work
        // shows in the printout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        System.out.println("Launched " + activity.getClass().getName());
        System.out.println("Toasts shown: " + ShadowToast.shownToastCount());
        System.out.println("On screen:");
        print(activity.findViewById(android.R.id.content), "  ");
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Integer division turns the interval into whole seconds: 60,000 ms prints as 60.
            System.out.println("Alarm: every " + alarm.getIntervalMs() / 1000 + " s, "
                    + intent.getAction() + " to " + intent.getPackage());
        }
        System.out.println("Unity received:");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("  " + item.msg);
        }
    }

    private static void print(View view, String indent) {
        // A view with no id prints no name; getResourceEntryName throws
        // Resources.NotFoundException for an id that is not a resource.
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        // Depth-first, two more spaces of indent for each level, with children in index order,
        // which is also their drawing order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
