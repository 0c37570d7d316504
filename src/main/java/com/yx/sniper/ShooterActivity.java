/*
 * An activity built on AbsUnityActivityNew that also serves as the DoodleAds listener and host.
 * onCreate runs the save-restoring step and shows toasts, then initializes Google Mobile Ads and
 * starts DoodleAds from that callback. onAttachedToWindow lays a full-screen loading overlay with
 * a centered logo over the content, and HideFakeLoading later hides it. Video ad events travel
 * back to the game through UnityHandler: fetch failed at startup, then ready, started and
 * completed as DoodleAds reports them, while ShowVideo and CanShowVideo query readiness. The
 * getters and config methods hand fixed ids, SKUs and ad configurations to the base class and the
 * ad helper.
 */
package com.yx.sniper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.doodlemobile.helper.AdFormatType;
import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.BannerSize;
import com.doodlemobile.helper.DAdsConfig;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import com.doodlemobile.helper.DoodleAdsMaxAmazonListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.savegame.SavesRestoring;
import com.yx.general.AbsUnityActivityNew;
import com.yx.uabridge.UnityHandler;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ShooterActivity extends AbsUnityActivityNew implements DoodleAdsListener {

    private static final boolean sIsPlatform = true;
    private static final boolean sIsSponsorPay=false;
    private static final boolean sIsTapjoy=false;

    private static final boolean sIsFlurry = true;
    private static final boolean sIsTestTime=false;

    private static final String sAdmobId = "YOUR_ADMOB_INTERSTITIAL_ID";
    private static final String sAdmobVideoId = "YOUR_ADMOB_VIDEO_ID";

    private static final String sGAId = "YOUR_GA_ID";
    private static final String sFlurryId = "YOUR_FLURRY_ID";
    private static final String sTapjoyAppId = "YOUR_TAPJOY_APP_ID";
    private static final String sTapjoySecretKey = "YOUR_TAPJOY_SECRET_KEY";
    private static final String sSponsorPayAppId = "YOUR_SPONSORPAY_APP_ID";
    private static final String sPurchaseId = "YOUR_PLAY_LICENSE_KEY";
    private static final String sEventId = "YOUR_EVENT_ID";
    private static final String sAppId="YOUR_APP_ID";

    /**
     * Returned as-is by getSkuId: twelve product ids, six per prefix, in ascending order of
     * numeric suffix.
     */
    private static final String[] sSkuId = new String[]{"cash1_99","cash4_99", "cash9_99", "cash19_99",  "cash49_99", "cash99_99",
            "gold1_99", "gold4_99", "gold9_99", "gold19_99", "gold49_99", "gold99_99"};

    /**
     * fakeLoading, image and mainLayout are only assigned in onAttachedToWindow, so
     * HideFakeLoading throws NullPointerException if it runs before the window is attached.
     */
    private RelativeLayout fakeLoading;

    ImageView image ;
    View mainLayout;
    /**
     * ScreenHeight is the real display height minus the top cutout inset, so the logo is centered
     * in the area below a notch.
     */
    private int ScreenHeight ;
    private int ScreenWidth ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, ahead of any setup the base activity does.
        SavesRestoring.DoSmth(this);
        //base64 R2FtZURWQS5jb20=
        byte[] data = Base64.decode("R2FtZURWQS5jb20=", Base64.DEFAULT);
        String text = new String(data);
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
         data = Base64.decode("R2FtZURWQS5jb20=", Base64.DEFAULT);
         text = new String(data);
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
         data = Base64.decode("R2FtZURWQS5jb20=", Base64.DEFAULT);
         text = new String(data);
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        super.onCreate(savedInstanceState);
        // The instance is not kept; only the constructor's effect on this activity matters.
        new DGlobalPrefences(this);
        // Set before DoodleAds.onCreate so the strategy is in place when the helper starts loading
        // videos.
        DoodleAds. setVideoShowStrategy(DoodleAds.VideoShowStrategy.FirstFirst);
        try {
            // DoodleAds starts inside the MobileAds completion callback, so ad loading waits until
            // the adapters report their status. The catch takes Error, not Exception, such as a
            // linkage failure, and falls back to the two-argument onCreate without the set.
            MobileAds.initialize(this, initializationStatus -> {
                final Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("DoodleAds", String.format(
                            "admob Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
                // Third argument to DoodleAds.onCreate; it holds only the MobileAds class name.
                Set<String> deviceList = new HashSet<>();
                deviceList.add("com.google.android.gms.ads.MobileAds");
                DoodleAds.onCreate(this, this,deviceList);

            });
        }catch (Error error){
            error.printStackTrace();
            DoodleAds.onCreate(this, this);
        }
        // Unity first hears that no video is available; onVideoAdsReady later reports a completed
        // fetch.
        UnityHandler.getInstance().onVideoFetchFailed();

        // Applies the immersive flags right away, and logs any exception so onCreate still
        // finishes.
        try {
            DoFocusChanged() ;
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i("fbggggggggg", "show loading ");

        // Inflated without a parent and added over the existing content with addContentView at the
        // end, after the logo has been sized.
        mainLayout = getLayoutInflater().inflate(R.layout.main, null);
        fakeLoading = mainLayout.findViewById(R.id.fake_loading);
        image = mainLayout.findViewById(R.id.loading_logo);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // Stays 0 below API 28, when there is no cutout, or when the inset lookup throws, and then
        // the full real height is used.
        int cutoutHeight = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                DisplayCutout cutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                if (cutout != null) {
                    cutoutHeight = cutout.getSafeInsetTop();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ScreenWidth = displayMetrics.widthPixels;
        ScreenHeight = displayMetrics.heightPixels - cutoutHeight;

        Log.i("fbggggggggg", displayMetrics.widthPixels + "~~~" + displayMetrics.heightPixels);

        // The logo is a fixed 512x85 pixels, centered by its top-left margins: on a 1080x2400
        // display with an 80 px cutout, ScreenHeight is 2320, X is 540-256=284 and Y is
        // 1160-42.5=1117.5, truncated to 1117.
        int WIDTH = 512;
        int HEIGHT = 85;

        int ImageViewX = (int) (ScreenWidth * 0.5 - WIDTH * 0.5);
        int ImageViewY = (int) (ScreenHeight * 0.5 - HEIGHT * 0.5);

        Log.i("fbggggggggg", "" + (image == null) + " " + (fakeLoading == null) + " " + (mainLayout == null) + "~~" + Build.MODEL);


        // Copies the logo's inflated layout params, then replaces its margins and size; this needs
        // image to be found in the layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(image.getLayoutParams());
        params.setMargins(ImageViewX, ImageViewY, 0, 0);
        params.width = WIDTH;
        params.height = HEIGHT;
        image.setLayoutParams(params);
        addContentView(mainLayout, new RelativeLayout
                .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * INVISIBLE keeps both views in the layout without drawing them; the overlay stays attached to
     * the window.
     */
    public void HideFakeLoading(){
        Log.i("fbggggggggg","internalHideFakeLoading "+ (fakeLoading ==null)+ (image ==null)+ (mainLayout ==null));
            fakeLoading.setVisibility(View.INVISIBLE);
            image.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes can bring the system bars back, so the immersive flags are restored
        // whenever the window regains focus.
        if (hasFocus) {
            DoFocusChanged() ;
        }
    }

    /**
     * Sets sticky immersive fullscreen on the content view, hiding the status and navigation bars
     * while the layout keeps full size.
     */
    private void DoFocusChanged() {
        final View contentView = findViewById(android.R.id.content);
        // immersive sticky fullscreen, navigation bar hidden
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Lifecycle calls are passed on so DoodleAds can pause, resume and release its ads along
        // with the activity.
        DoodleAds.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();

        DoodleAds.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DoodleAds.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These getters return fixed class constants to the base class.
     */
    @Override
    public String getFlurryId() {
        return sFlurryId;
    }

    @Override
    public String getPurchaseId() {
        return sPurchaseId;
    }

    @Override
    public String[] getSkuId() {
        return sSkuId;
    }

    @Override
    public String getAdmobId() {
        return sAdmobId;
    }

    @Override
    public String getGAId() {
        return sGAId;
    }

    @Override
    public String getTapjoyAppId() {
        return sTapjoyAppId;
    }

    @Override
    public String getTapjoySecretKey() {
        return sTapjoySecretKey;
    }

    @Override
    public String getSponsorPayAppId() {
        return sSponsorPayAppId;
    }

    @Override
    public boolean isPlatform() {
        return sIsPlatform;
    }

    @Override
    public boolean isTestTime() {
        return sIsTestTime;
    }

    /**
     * Posts to the UI thread, so it can be called from any thread.
     */
    public void ToastVideo(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ShooterActivity.this, "No video clips available! Please try it later.", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public boolean isSponsorPay(){
        return sIsSponsorPay;
    }

    @Override
    public boolean isTapjoy(){
        return sIsTapjoy;
    }


    /**
     * Shows a video only when DoodleAds reports one ready, and otherwise tells the user none is
     * available; exceptions are logged.
     */
    public void ShowVideo() {
        try {
            if (DoodleAds.isVideoAdsReady()) {
                DoodleAds.showVideoAds();
            }else{
                ToastVideo();
            }
        } catch (Exception e) {
            Log.d("video e", e.getMessage());
        }
    }

    private int interstitialCount = 0;
    /**
     * Reports false both when no video is ready and when the readiness check throws.
     */
    public boolean CanShowVideo() {
        try {
            return DoodleAds.isVideoAdsReady();
        } catch (Exception e) {
            Log.d("video e", e.getMessage());
        }

        return false;
    }

    /**
     * Hides the DoodleAds banner; any exception is logged and ignored.
     */
    public void hideFeatureview() {
        Log.d("fbggggggg", "hideFeatureview");
        try {
            DoodleAds.showBanner(false);
        } catch (Exception e) {
            Log.d("video e", e.getMessage());
        }
    }

    public void ChangeActivity(Activity activity){
    }

    /**
     * Shows the DoodleAds banner; any exception is logged and ignored.
     */
    public void showFeatureviewRect(int i) {
        Log.d("fbggggggg", "showFeatureview");
        try {
            Log.d("fbggggggg", "DoodleAds.showBanner");
            DoodleAds.showBanner(true);
        } catch (Exception e) {
            Log.d("video e", e.getMessage());
        }
    }

    public void showQuests() {
    }

    public void loadAndListQuests() {
    }


    public void loadAndPrintEvents() {
    }

    public void updateQuest(String questId, int progress) {
    }


    /**
     * One AdMob banner config of standard BANNER size.
     */
    @Override
    public BannerConfig[] getAdmobBannerConfigs() {
        return new BannerConfig[]{
                new BannerConfig(AdsType.Admob, "YOUR_ADMOB_BANNER_ID", true, BannerSize.BANNER),
        };
    }

    /**
     * A single AdMob interstitial source using sAdmobId.
     */
    @Override
    public DAdsConfig[] getInterstitialConfigs() {
        return new DAdsConfig[]{
                 new DAdsConfig(AdsType.Admob, sAdmobId),
        };
    }

    @Override
    public void onShowAmazonInterstitial(float v, float v1) {

    }

    @Override
    public void onShowAmazonVideo(float v, float v1) {

    }

    /**
     * This activity serves as both the Activity and the Context that DoodleAds works with.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * A single AdMob video source using sAdmobVideoId.
     */
    @Override
    public DAdsConfig[] getVideoAdsConfigs() {
        return new DAdsConfig[]{
                new DAdsConfig(AdsType.Admob, sAdmobVideoId),
        };
    }

    @Override
    public boolean isFlurry() {
        return sIsFlurry;
    }

    /**
     * No Facebook id is supplied.
     */
    @Override
    public String getFacebookId() {
        return null;
    }

    @Override
    public void onAdaptiveBannerHeight(int i) {

    }

    @Override
    public void onLoadMaxAmazonBanner(DoodleAdsMaxAmazonListener doodleAdsMaxAmazonListener) {

    }

    @Override
    public void onInterstitialAdLoadError(AdsType adsType, int code) {

    }

    @Override
    public void onInterstitialAdLoaded() {

    }

    @Override
    public void onInterstitialAdShowed(AdsType adsType) {

    }

    @Override
    public void onInterstitialAdEcpm(AdsType adsType, float v, String s, String s1, String s2, String s3) {
    }

    @Override
    public void onInterstitialAdClosed() {

    }

    /**
     * No APS key is supplied, so this returns an empty string.
     */
    @Override
    public String getApsAppKey() {
        return "";
    }

    @Override
    public void onVideoAdLoadError(AdsType adsType, int code) {

    }

    /**
     * Pairs with the onVideoFetchFailed call in onCreate, telling Unity a video can now be shown.
     */
    @Override
    public void onVideoAdsReady(AdsType adsType) {
        try {
            UnityHandler.getInstance().onVideoFetchCompleted();
        } catch (Exception e) {
            Log.d("video e", e.getMessage());
        }
    }

    @Override
    public void onVideoAdsShowedFailed(AdsType adsType) {


    }

    /**
     * Tells Unity the video has begun playing; exceptions are logged.
     */
    @Override
    public void onVideoShowStart(AdsType adsType) {
        try {
            UnityHandler.getInstance().onVideoStarted();

        } catch (Exception e) {
            Log.d("video e", e.getMessage());
        }
    }

    public void showAds(){

    }


    @Override
    public void onVideoAdsShowed(AdsType adsType) {

    }

    @Override
    public void onVideoAdsEcpm(AdsType adsType, float v, String s, String s1, String s2, String s3){
    }
    @Override
    public void onFacebookVideoCompleted(){
    }
    @Override
    public void onFacebookInterstitialDisplayed(){
    }
    @Override
    public void onFacebookInterstitialDismissed(){
    }
    @Override
    public void onFacebookVideoClosed(){
    }
    @Override
    public void onFacebookLoggingImpression(AdsType adsType, float value, String currency, String country, String adIdentifier, String unitName){

    }
    @Override
    public void onFacebookVideoLoggingImpression(AdsType adsType, float value, String currency, String country, String adIdentifier, String unitName){

    }
    @Override
    public void onVideoAdsSkipped(AdsType adsType){

    }
    /**
     * The orientation refresh starts before Unity is told the video finished, and an exception in
     * either step skips onVideoCompleted.
     */
    @Override
    public void onVideoAdsClosed(AdsType adsType) {
        try {
            forceRefreshActivityOrientation();
            UnityHandler.getInstance().onVideoCompleted();
        } catch (Exception e) {
            Log.d("video e", e.getMessage());
        }
    }


    /**
     * Only runs above VANILLA_ICE_CREAM (API 35); there it launches OrientationFixActivity on top
     * of this one.
     */
    void forceRefreshActivityOrientation() {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Log.d("Build.VERSION.SDK_INT ", "" + Build.VERSION.SDK_INT);
            Intent intent = new Intent(this, OrientationFixActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Null here and in getCustomEventExtrasBundle means no custom event adapter or extras for any
     * ad format.
     */
    @Override
    public Class getCustomEventAdapterClass(AdFormatType adFormatType) {
        return null;
    }

    @Override
    public Bundle getCustomEventExtrasBundle(AdFormatType adFormatType) {
        return null;
    }
}
