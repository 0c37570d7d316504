// Stand-in for the DoodleStore library (the maker's layer over Google Play billing), which is not
// served here. It reaches no billing service, so it answers unpaid: buy credits nothing.
package com.dm.doodlestorelibrary;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.Purchase;

public class DoodleStore {
    public interface InAppBillingStartConsumeListener {
        void onInAppBillingStartConsume(Purchase purchase);
    }

    private static final String TAG = "DoodleStore";
    private static InAppBillingStartConsumeListener sConsumeListener;

    private final Goods[] goods;

    public DoodleStore(String key, Goods... goods) {
        this.goods = goods;
    }

    public static void setInAppBillingStartConsumeListener(InAppBillingStartConsumeListener listener) {
        sConsumeListener = listener;
    }

    public void onCreate(Activity activity) {
        Log.i(TAG, "store opened with " + goods.length + " goods");
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void buy(Goods item) {
        Log.i(TAG, "purchase of " + item.sku + " was not paid");
    }

    public void consumePurchase(Purchase purchase) {
        Log.i(TAG, "consumed " + purchase.getSkus());
    }
}
