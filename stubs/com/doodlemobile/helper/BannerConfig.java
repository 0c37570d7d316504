// Stand-in for the DoodleAds ad helper, which is not served here: one banner unit of a network.
package com.doodlemobile.helper;

public class BannerConfig extends DAdsConfig {
    public BannerConfig(AdsType type, String id, boolean adaptive, BannerSize size) {
        super(type, id);
    }
}
