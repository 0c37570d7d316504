/*
 * Drives ShooterActivity through Robolectric and checks what it hands to Unity, the ad helper, the
 * store and the system. Messages to Unity are read from the log tag "Unity" in the form
 * Platform.Callback_name(text), and store and ad traffic from their own tags. Each test starts
 * from a fresh launch in launch(), so the startup messages are already logged; tests therefore
 * compare log counts or only the tail of the list.
 */
package com.yx.sniper;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.android.billingclient.api.Purchase;
import com.dm.doodlestorelibrary.DoodleStore;
import com.unity3d.player.UnityPlayer;
import com.yx.general.AbsUnityActivityNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ShooterActivityTest {
    private ActivityController<ShooterActivity> controller;
    private ShooterActivity activity;

    @Before
    public void launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The package's launcher intent has to name ShooterActivity, so the test starts the app
        // the way the home screen would.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(ShooterActivity.class.getName(), launch.getComponent().getClassName());
        // setup runs create, start, post-create and resume, so the startup messages to Unity are
        // sent before any test body runs.
        controller = Robolectric.buildActivity(ShooterActivity.class, launch).setup();
        activity = controller.get();
    }

    /**
     * Only the message text is kept, in log order.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static String lastToUnity() {
        List<String> messages = logs("Unity");
        // Throws IndexOutOfBoundsException if nothing has been logged under "Unity" yet.
        return messages.get(messages.size() - 1);
    }

    /**
     * The productId, packageName, purchaseToken and developerPayload fields are the ones Verify is
     * expected to forward to Unity.
     */
    static Purchase purchase(String sku) throws Exception {
        return new Purchase("{\"productId\":\"" + sku + "\",\"packageName\":\"com.yx.sniper\","
                + "\"purchaseToken\":\"token-1\",\"developerPayload\":\"payload-1\"}", "signature");
    }

    private static void idle(long millis) {
        // Moves the main looper's clock ahead and runs the posts that fall due, such as
        // DoodleAds's 1000 ms video load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startShowsPlayerUnderOverlayAndTellsUnity() {
        // Startup is expected to show three toasts.
        assertEquals(3, ShadowToast.shownToastCount());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The UnityPlayer is child 0 and the loading overlay child 1, so the overlay is drawn on
        // top of the player.
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertEquals(R.id.fake_loading, content.getChildAt(1).getId());
        RelativeLayout.LayoutParams logo =
                (RelativeLayout.LayoutParams) activity.findViewById(R.id.loading_logo).getLayoutParams();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(512, logo.width);
        // The 512-pixel logo is centred by its left margin: on a screen 1080 pixels wide that is
        // 540 - 256 = 284.
        assertEquals(width / 2 - 256, logo.leftMargin);
        // The whole flag value is compared, so adding or dropping any single flag fails this
        // check.
        assertEquals(5894, content.getSystemUiVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        // The alarm repeats every 60,000 ms, one minute.
        assertEquals(60_000, alarm.getIntervalMs());
        assertEquals("com.yx.android.intent.action.ALARM", shadowOf(alarm.operation).getSavedIntent().getAction());
        assertTrue(logs("DoodleStore").contains("store opened with 12 goods"));
        // The exact startup order is checked, including a fetch-failed message sent between
        // onCreate and onStart.
        assertEquals(asList("Platform.Callback_onCreate()", "Platform.Callback_onVideoFetchFailed()",
                "Platform.Callback_onStart()", "Platform.Callback_onResume()"), logs("Unity"));
    }

    @Test
    public void lifecycleReachesUnityAndClosesAds() {
        controller.pause().stop().destroy();
        List<String> messages = logs("Unity");
        assertEquals(asList("Platform.Callback_onPause()", "Platform.Callback_onStop()", "Platform.Callback_onDestroy()"),
                messages.subList(messages.size() - 3, messages.size()));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0);
        // Idling past the 1000 ms load delay shows that no video becomes ready after destroy,
        // because DoodleAds's delayed load only reports to the listener it was started for.
        idle(2000);
        assertFalse(activity.CanShowVideo());
    }

    @Test
    public void hideFakeLoadingHidesOverlay() {
        activity.HideFakeLoading();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fake_loading).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.loading_logo).getVisibility());
    }

    @Test
    public void rewardedVideoPlaysOnlyWhenReady() {
        assertFalse(activity.CanShowVideo());
        // The count is taken before ShowVideo so the unchanged size shows that an unready video
        // sends nothing to Unity.
        int told = logs("Unity").size();
        activity.ShowVideo();
        assertEquals("No video clips available! Please try it later.", ShadowToast.getTextOfLatestToast());
        assertEquals(told, logs("Unity").size());

        // At 1000 ms DoodleAds's delayed load marks the first video config ready and tells the
        // listener, which reaches Unity as fetch-completed.
        idle(1000);
        assertEquals("Platform.Callback_onVideoFetchCompleted()", lastToUnity());
        assertTrue(activity.CanShowVideo());
        activity.ShowVideo();
        List<String> messages = logs("Unity");
        assertEquals(asList("Platform.Callback_onVideoStarted()", "Platform.Callback_onVideoCompleted()"),
                messages.subList(messages.size() - 2, messages.size()));
        // Showing a video uses up the ready one, and readiness only returns with the next delayed
        // load.
        assertFalse(activity.CanShowVideo());
        // No activity is started, so the video plays without leaving the game.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannerShowsAndHides() {
        activity.showFeatureviewRect(0);
        activity.hideFeatureview();
        // Only "banner" entries are kept, because DoodleAds also logs video lines under the same
        // tag.
        List<String> banner = logs("DoodleAds").stream().filter(m -> m.startsWith("banner")).collect(Collectors.toList());
        assertEquals(asList("banner shown", "banner hidden"), banner);
    }

    @Test
    public void purchaseReachesStoreUnpaidAndBadIndexIsLogged() {
        int told = logs("Unity").size();
        activity.purchase(3);
        // Index 3 maps to the SKU cash19_99 and reaches the store's buy; index 12 is past the 12
        // goods (0 to 11) and is logged once under "purchase e". Neither call reaches Unity.
        activity.purchase(12);
        assertTrue(logs("DoodleStore").contains("purchase of cash19_99 was not paid"));
        assertEquals(1, logs("purchase e").size());
        assertEquals(told, logs("Unity").size());
    }

    @Test
    public void paidPurchaseReachesUnityAndIsConsumed() throws Exception {
        Purchase purchase = purchase("cash19_99");
        // The goods array is private to AbsUnityActivityNew, so reflection reaches entry 3, the
        // cash19_99 item, and fires its success callback directly.
        Field goods = AbsUnityActivityNew.class.getDeclaredField("goodsArray");
        goods.setAccessible(true);
        ((CustomGoods[]) goods.get(activity))[3].onPurchaseSuccess(purchase);
        assertEquals("Platform.Callback_onPurchaseSuccess(3)", lastToUnity());

        // The consume listener is the static one ShooterActivity registered with DoodleStore;
        // calling it shows that a paid purchase is consumed.
        Field listener = DoodleStore.class.getDeclaredField("sConsumeListener");
        listener.setAccessible(true);
        ((DoodleStore.InAppBillingStartConsumeListener) listener.get(null)).onInAppBillingStartConsume(purchase);
        assertTrue(logs("DoodleStore").containsAll(asList("ConsumePurchase=cash19_99", "consumed [cash19_99]")));
    }

    @Test
    public void verifySendsPurchaseToUnity() throws Exception {
        CustomGoods.Verify(purchase("cash1_99"));
        // Verify joins SKU, package, token and payload with '#' into a single message text.
        assertEquals("Platform.Callback_CertifyPurchase(cash1_99#com.yx.sniper#token-1#payload-1)", lastToUnity());
    }

    @Test
    public void settingsForUnity() {
        activity.setAdFree(true);
        activity.setPref("sound", false);
        assertTrue(activity.getPref("adFree"));
        assertFalse(activity.getPref("sound"));
        // A key that was never set reads as false.
        assertFalse(activity.getPref("never_set"));

        String uuid = activity.getUuid();
        // 36 characters is the length of a UUID's canonical text form.
        assertEquals(36, uuid.length());
        assertEquals(uuid, activity.getUuid());
        // A second activity gets the same value, so the id is kept across instances and not made
        // anew on each call.
        assertEquals(uuid, Robolectric.buildActivity(ShooterActivity.class).setup().get().getUuid());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With external storage mounted the root is the external files dir; once it is removed,
        // the root falls back to internal files.
        assertEquals(activity.getExternalFilesDir(null).toString(), activity.getStorageRoot());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(activity.getFilesDir().toString(), activity.getStorageRoot());
        assertEquals(35, activity.getAndroidVersion());
    }

    @Test
    public void isNetworkOkFollowsMobileAndWifi() {
        ShadowConnectivityManager connectivity = shadowOf(activity.getSystemService(ConnectivityManager.class));
        // Both mobile and Wi-Fi are marked disconnected first, so the later true comes from Wi-Fi
        // alone.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            connectivity.setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
        assertFalse(activity.isNetworkOk());
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(activity.isNetworkOk());
    }

    @Test
    public void rateOpensStoreOrTellsNoneFound() {
        String link = "market://details?id=com.yx.sniper";
        activity.rate(link);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());

        // checkActivities(true) makes startActivity throw when no activity resolves the intent,
        // which drives rate into its toast branch.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.rate(link);
        assertEquals(activity.getString(R.string.settings_title_rate_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreGamesShowsPageAndHandsStoreLinksOn() {
        activity.moreGames();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreGamesActivity.class.getName(), started.getComponent().getClassName());
        MoreGamesActivity more = Robolectric.buildActivity(MoreGamesActivity.class, started).setup().get();
        WebView web = more.findViewById(R.id.dm_moregames_webview);
        assertEquals(DGlobalParams.SERVER_MOREGAMES_URL, shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        String store = "market://details?id=com.tapglider&hl=en";
        // A link with an id parameter is taken over (true) and opened as a view intent; a link
        // without one returns false and starts nothing, leaving the WebView to load it.
        assertTrue(client.shouldOverrideUrlLoading(web, store));
        assertEquals(store, shadowOf(more).getNextStartedActivity().getDataString());
        assertFalse(client.shouldOverrideUrlLoading(web, "http://featured.publisher.example:8080/moregames/next.html"));
        assertNull(shadowOf(more).getNextStartedActivity());
    }
}
