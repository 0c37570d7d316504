// Stand-in for the DoodleAds ad helper, which is not served here: the ad formats, named only as a type.
package com.doodlemobile.helper;

public enum AdFormatType {
}
