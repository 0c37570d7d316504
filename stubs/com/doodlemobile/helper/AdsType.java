// Stand-in for the DoodleAds ad helper, which is not served here: the ad networks.
package com.doodlemobile.helper;

public enum AdsType {
    Admob
}
