// Stand-in for the DoodleAds ad helper, which is not served here: named only as a type.
package com.doodlemobile.helper;

public interface DoodleAdsMaxAmazonListener {
}
