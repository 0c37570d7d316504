// Stand-in for the DoodleAds ad helper, which is not served here: what the app supplies to it and hears from it.
package com.doodlemobile.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public interface DoodleAdsListener {
    Activity getActivity();

    Context getContext();

    BannerConfig[] getAdmobBannerConfigs();

    DAdsConfig[] getInterstitialConfigs();

    DAdsConfig[] getVideoAdsConfigs();

    String getApsAppKey();

    Class getCustomEventAdapterClass(AdFormatType adFormatType);

    Bundle getCustomEventExtrasBundle(AdFormatType adFormatType);

    void onShowAmazonInterstitial(float v, float v1);

    void onShowAmazonVideo(float v, float v1);

    void onAdaptiveBannerHeight(int height);

    void onLoadMaxAmazonBanner(DoodleAdsMaxAmazonListener listener);

    void onInterstitialAdLoadError(AdsType adsType, int code);

    void onInterstitialAdLoaded();

    void onInterstitialAdShowed(AdsType adsType);

    void onInterstitialAdEcpm(AdsType adsType, float value, String currency, String country, String adIdentifier, String unitName);

    void onInterstitialAdClosed();

    void onVideoAdLoadError(AdsType adsType, int code);

    void onVideoAdsReady(AdsType adsType);

    void onVideoAdsShowedFailed(AdsType adsType);

    void onVideoShowStart(AdsType adsType);

    void onVideoAdsShowed(AdsType adsType);

    void onVideoAdsEcpm(AdsType adsType, float value, String currency, String country, String adIdentifier, String unitName);

    void onVideoAdsSkipped(AdsType adsType);

    void onVideoAdsClosed(AdsType adsType);

    void onFacebookVideoCompleted();

    void onFacebookInterstitialDisplayed();

    void onFacebookInterstitialDismissed();

    void onFacebookVideoClosed();

    void onFacebookLoggingImpression(AdsType adsType, float value, String currency, String country, String adIdentifier, String unitName);

    void onFacebookVideoLoggingImpression(AdsType adsType, float value, String currency, String country, String adIdentifier, String unitName);
}
