// Stand-in for the DoodleStore library (the maker's layer over Google Play billing), which is not
// served here: one product that the store sells, told when a purchase of it is paid.
package com.dm.doodlestorelibrary;

import com.android.billingclient.api.Purchase;

public abstract class Goods {
    final String sku;

    public Goods(String sku) {
        this.sku = sku;
    }

    public abstract void onPurchaseSuccess(Purchase purchase);
}
