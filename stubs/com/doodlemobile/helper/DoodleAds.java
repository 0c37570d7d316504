// Stand-in for the DoodleAds ad helper, which is not served here. It keeps the app's listener;
// a listed video config makes a video ready a moment later, showing one tells its start and close,
// and the banner is only kept shown or hidden. No ad network is reached.
package com.doodlemobile.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

public class DoodleAds {
    public enum VideoShowStrategy {
        FirstFirst
    }

    private static final String TAG = "DoodleAds";
    private static final long VIDEO_LOAD_MILLIS = 1000;

    private static DoodleAdsListener sListener;
    private static DAdsConfig sReadyVideo;

    public static void setVideoShowStrategy(VideoShowStrategy strategy) {
        Log.d(TAG, "video strategy " + strategy);
    }

    public static void onCreate(Activity activity, DoodleAdsListener listener, Set<String> testDevices) {
        onCreate(activity, listener);
    }

    public static void onCreate(Activity activity, DoodleAdsListener listener) {
        sListener = listener;
        sReadyVideo = null;
        loadVideo();
    }

    private static void loadVideo() {
        final DoodleAdsListener listener = sListener;
        final DAdsConfig[] configs = listener.getVideoAdsConfigs();
        if (configs == null || configs.length == 0) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (sListener == listener) {
                sReadyVideo = configs[0];
                Log.d(TAG, "video ready: " + configs[0].type + " " + configs[0].id);
                listener.onVideoAdsReady(configs[0].type);
            }
        }, VIDEO_LOAD_MILLIS);
    }

    public static void onPause() {
    }

    public static void onResume() {
    }

    public static void onDestroy() {
        sListener = null;
        sReadyVideo = null;
    }

    public static boolean isVideoAdsReady() {
        return sReadyVideo != null;
    }

    public static void showVideoAds() {
        final DAdsConfig video = sReadyVideo;
        if (video == null || sListener == null) {
            return;
        }
        sReadyVideo = null;
        sListener.onVideoShowStart(video.type);
        sListener.onVideoAdsClosed(video.type);
        loadVideo();
    }

    public static void showBanner(boolean show) {
        Log.d(TAG, show ? "banner shown" : "banner hidden");
    }
}
