/*
 * Links a store product code to a numeric id, so that a successful purchase is reported to the
 * Unity activity by that id alone. The static Verify packs one purchase's fields into a single
 * '#'-separated string and passes it to Unity for certification.
 */
package com.yx.sniper;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.dm.doodlestorelibrary.Goods;
import com.unity3d.player.UnityPlayer;
import com.yx.general.AbsUnityActivityNew;

public class CustomGoods extends Goods {

    private Activity mainActivity;
    private int increment;
    private boolean adFree;
    AbsUnityActivityNew absUnityActivityNew;
    int id;

    public CustomGoods(Activity activity, AbsUnityActivityNew absUnityActivityNew, int id, String sku, int increment, boolean adFree) {
        super(sku);
        mainActivity = activity;
        this.increment = increment;
        this.adFree = adFree;
        this.absUnityActivityNew = absUnityActivityNew;
        this.id = id;
    }

    @Override
    public final void onPurchaseSuccess(Purchase purchase) {
        // Only id is forwarded; the Purchase object itself is not passed on.
        absUnityActivityNew.onPurchaseSuccess(id);
    }

    public static void Verify(Purchase purchase) {
        // Field order is first sku, package name, purchase token, developer payload; only index 0
        // of the sku list is sent, and an empty list would throw.
        String data = purchase.getSkus().get(0) + "#" + purchase.getPackageName() + "#" + purchase.getPurchaseToken() + "#" + purchase.getDeveloperPayload();
        UnityPlayer.UnitySendMessage("Platform", "Callback_CertifyPurchase", data);
    }
}
