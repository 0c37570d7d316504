// Stand-in for the DoodleAds ad helper, which is not served here: the banner sizes.
package com.doodlemobile.helper;

public enum BannerSize {
    BANNER
}
