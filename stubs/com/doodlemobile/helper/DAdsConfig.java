// Stand-in for the DoodleAds ad helper, which is not served here: one ad unit of a network.
package com.doodlemobile.helper;

public class DAdsConfig {
    final AdsType type;
    final String id;

    public DAdsConfig(AdsType type, String id) {
        this.type = type;
        this.id = id;
    }
}
