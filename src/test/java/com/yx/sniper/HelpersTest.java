/*
 * Checks the DGlobalParams helpers that read a store link's package id and compare package names,
 * and checks that OrientationFixActivity asks for landscape and finishes after exactly 200 ms of
 * main-looper time.
 */
package com.yx.sniper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void storeLinkHelpers() {
        // The id parameter is taken from both web store links and market links, and later
        // parameters are dropped; a link with no id, and null, give null.
        assertEquals("com.a.b", DGlobalParams.getPackageName("https://play.google.com/store/apps/details?id=com.a.b&hl=en"));
        assertEquals("com.a.b", DGlobalParams.getPackageName("market://details?id=com.a.b"));
        assertNull(DGlobalParams.getPackageName("http://featured.publisher.example:8080/moregames/index.html"));
        assertNull(DGlobalParams.getPackageName(null));

        Context context = RuntimeEnvironment.getApplication();
        assertFalse(DGlobalParams.isOldGames(context));
        // Only getPackageName is overridden here, so the package name alone is enough to flip the
        // answer.
        assertTrue(DGlobalParams.isOldGames(new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "com.sniper.activity";
            }
        }));
        assertTrue(DGlobalParams.isInstalledTheseGames("com.junerking.ninjia"));
        assertFalse(DGlobalParams.isInstalledTheseGames("com.yx.sniper"));
    }

    @Test
    public void orientationFixIsLandscapeAndGoneAfter200ms() {
        OrientationFixActivity activity = Robolectric.buildActivity(OrientationFixActivity.class).create().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Idling 199 ms and then 1 ms more pins the finish to the 200 ms mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(activity.isFinishing());
    }
}
