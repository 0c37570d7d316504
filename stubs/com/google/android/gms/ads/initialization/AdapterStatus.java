// Stand-in for Google's ad SDK, which needs Google Play services on the device.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
