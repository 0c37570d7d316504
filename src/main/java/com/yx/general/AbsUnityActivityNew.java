/*
 * A base activity for a Unity player that forwards each lifecycle callback to the UnityHandler
 * singleton and, when isPlatform is true, sets up a DoodleStore for in-app purchases. Subclasses
 * supply configuration through the abstract getters, and getSkuId fixes which goods exist and
 * their indexes. onCreate has to build goodsArray before the store, because the array goes into
 * the store's constructor and purchase(index) later reads from the same array. Boolean preferences
 * are stored as ints 1 or 0 in the "com.yx.sniper" shared preferences, which also keep a generated
 * UUID.
 */
package com.yx.general;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.WindowManager;

import com.android.billingclient.api.Purchase;
import com.dm.doodlestorelibrary.DoodleStore;
import com.yx.hardware.AndroidVersion;
import com.yx.sniper.CustomGoods;
import com.yx.sniper.MoreGamesActivity;
import com.yx.sniper.UnityPlayerActivity;
import com.yx.uabridge.UnityHandler;

import java.util.Map;
import java.util.UUID;

public abstract class AbsUnityActivityNew extends UnityPlayerActivity {
    static public final int LAND_BOTTOM = 1;
    static public final int LAND_BOTTOM_LEFT = 2;
    static public final int LAND_TOP_RIGHT = 3;

    public abstract boolean isPlatform();

    public abstract boolean isTestTime();

    public abstract boolean isSponsorPay();

    public abstract boolean isFlurry();

    public abstract boolean isTapjoy();

    public abstract String getFacebookId();

    public abstract String getTapjoyAppId();

    public abstract String getTapjoySecretKey();

    public abstract String getSponsorPayAppId();

    public abstract String getPurchaseId();

    public abstract String getFlurryId();

    public abstract String getAdmobId();

    public abstract String getGAId();

    public abstract String[] getSkuId();

    /**
     * Default for subclasses that do not override it; onCreate copies this value into isAdFree
     * when isPlatform is true.
     */
    public boolean getAdFree(){
        return false;
    }

    /**
     * One shared handler instance; every lifecycle callback below sends its matching message
     * through it.
     */
    protected UnityHandler unityHandler = UnityHandler.getInstance();
    /**
     * Set from getAdFree in onCreate and by setAdFree; only setAdFree also writes it to
     * preferences.
     */
    protected boolean isAdFree;

    /**
     * Built in onCreate only when isPlatform returns true.
     */
    private DoodleStore store;
    /**
     * Entries line up with getSkuId by position, so the index passed to purchase is a SKU
     * position.
     */
    private CustomGoods[] goodsArray;

    /**
     * Builds one CustomGoods per SKU, passing each one's position as its index; SKUs {a, b} give
     * goods 0 and 1. Because getSkuId is called again on every pass, the loop relies on it
     * returning an array of the same length each time.
     */
    private void InitGoods(){
        goodsArray = new CustomGoods[getSkuId().length];
        for(int i = 0; i<getSkuId().length; i++)
            goodsArray[i] = new CustomGoods(this, this, i, getSkuId()[i], 0, true);
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // Runs on every create; Register cancels the earlier alarm before setting a new one.
        AbsAlarmReceiver.Register(this);
        // Cancels shown notifications only if NotificationHelper already holds a cached manager.
        NotificationHelper.clearNotification(this);
        // Any failure while setting up the store is logged and swallowed, so the rest of onCreate
        // still runs.
        try {
            if(isPlatform()){
                // Must come before the store is built, since goodsArray goes into its constructor.
                InitGoods();
                store = new DoodleStore(getPurchaseId(), goodsArray);
                store.onCreate(this);
            }
        }catch (Exception e){
            Log.d("purchase e", e.getMessage());
        }

        unityHandler.sendMessage(UnityHandler.Message.onCreate);

        try{
            if(isPlatform()){
                isAdFree = getAdFree();

                // The listener is static on DoodleStore; each purchase it reports is consumed
                // through this activity's store, and an IllegalStateException from consuming is
                // printed instead of being thrown.
                DoodleStore.setInAppBillingStartConsumeListener(new DoodleStore.InAppBillingStartConsumeListener() {
                    @Override
                    public void onInAppBillingStartConsume(Purchase purchase) {
                        // Logs only the first SKU of the purchase.
                        Log.e("DoodleStore", "ConsumePurchase=" + purchase.getSkus().get(0));
                        try {
                            store.consumePurchase(purchase);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        } catch (Exception e) {
            Log.d("Platform e", e.getMessage());
        }
        // The screen stays on while the activity lives; onDestroy clears this flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        unityHandler.sendMessage(UnityHandler.Message.onStart);
        try{
            if(isPlatform());
        }catch(Exception e){
            Log.d("Platform e", e.getMessage());
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        unityHandler.sendMessage(UnityHandler.Message.onResume);
        try{
            if(isPlatform());
        }catch(Exception e){
            Log.d("Platform e", e.getMessage());
        }
        // Passes resume on to the store after Unity has been told.
        store.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unityHandler.sendMessage(UnityHandler.Message.onPause);
        try{
            if(isPlatform());
        }catch(Exception e){
            Log.d("Platform e", e.getMessage());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        unityHandler.sendMessage(UnityHandler.Message.onStop);
        try{
            if(isPlatform());
        }catch(Exception e){
            Log.d("Platform e", e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unityHandler.sendMessage(UnityHandler.Message.onDestroy);
        try{
            if(isPlatform()){
                store.onDestroy();
            }
        }catch(Exception e){
            Log.d("Platform e", e.getMessage());
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        store.onDestroy();
    }

    public void showExitAds() {
        try{
            if(isPlatform()){
                if(isFullScreenShowing()){

                } else {

                }
            }
        }catch(Exception e){
            Log.d("Platform e", e.getMessage());
        }
    }

    public void hideExitAds() {
        try{
            if(isPlatform()){

            }
        }catch(Exception e){
            Log.d("Platform e", e.getMessage());
        }
    }

    public void hideAds(){
        try{
            if(isPlatform()){

            }
        }catch(Exception e){
            Log.d("Platform e", e.getMessage());
        }
    }

    public void showFeatureviewRect1(int dir){
        Log.d("fbggggggggg", " showFeatureviewRect type : " + dir);
        try{
            if(isPlatform()){

            }
        }catch(Exception e){
            Log.d("Platform e", e.getMessage());
        }
    }


    public int getAndroidVersion(){
        return AndroidVersion.getVersion();
    }

    /**
     * Any failure while opening the rating page is ignored.
     */
    public void rate(String url) {
        try{
            AppHelper.rate(this, url);
        }catch(Exception e){
        }
    }

    public void moreGames() {
        try {
            Intent intent = new Intent(this, MoreGamesActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void setAdFree(boolean adFree) {
        try {
            // Stored under the key adFree as 1 or 0; commit writes synchronously, and the field
            // changes only if that call does not throw.
            getSharedPreferences("com.yx.sniper", Context.MODE_PRIVATE).edit().putInt(
                    "adFree", (adFree) ? 1 : 0
            ).commit();
            isAdFree = adFree;
        } catch (Exception e) {
        }
    }

    /**
     * Reads the int flags written by setPref and setAdFree. A missing key reads as 0, so only a
     * stored 1 gives true, and any exception also gives false.
     */
    public boolean getPref(String key) {
        try {
            return getSharedPreferences("com.yx.sniper", Context.MODE_PRIVATE).getInt(
                    key, 0
            ) == 1;
        } catch (Exception e) {
        }
        return false;
    }

    public void setPref(String key, boolean value) {
        try {
            getSharedPreferences("com.yx.sniper", Context.MODE_PRIVATE).edit().putInt(
                    key, (value) ? 1 : 0
            ).commit();
        } catch (Exception e) {
        }
    }

    public void logEvent(String eventName) {
    }

    public void logEvent(String eventName, Map<String, String> params) {
    }

    public void purchase(int index) {
        try{
            if(isPlatform()){
                // An index outside goodsArray throws, and the exception is caught and logged here.
                store.buy(goodsArray[index]);
            }
        }catch(Exception e){
            Log.d("purchase e", e.getMessage());
        }
    }

    public void onPurchaseSuccess(int goodsIndex) {
        try {
            SharedPreferences prefs = getSharedPreferences("com.yx.sniper", Context.MODE_PRIVATE);
            try{
                if(isPlatform()){
                    // Passes the purchased goods index on to Unity through the handler singleton.
                    UnityHandler.getInstance().onPurchaseSuccess(goodsIndex);
                }
            }catch(Exception e){
                Log.d("purchase e", e.getMessage());
            }
        } catch(Exception e) {
            Log.d("purchase e", e.getMessage());

        }
    }

    public void getServerTime(){
        isPlatform();
    }

    public void getTestServerTime(){
        isPlatform();
    }

    public void getTime() {
        // isTestTime picks the test lookup or the normal one.
        if (isTestTime()) {
            getTestServerTime();
        } else {
            getServerTime();
        }
    }

    public boolean isFullScreenShowing() {
        return false;
    }

    public boolean isFullScreenSmallIsShowing() {
        return false;
    }

    public boolean isFullScreenSmallIsReady() {
        return false;
    }

    public boolean isNetworkOk() {
        ConnectivityManager connectivityManager =(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wiFiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // True if either mobile or Wi-Fi reports CONNECTED; a null info for a type counts as not
        // connected.
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) || (wiFiInfo != null && wiFiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            return true;
        } else {
            return false;
        }
    }

    public String getUuid() {
        try {
            // The first call generates a random UUID and commits it under "uuid", and later calls
            // return that stored value. A missing or empty entry triggers generation, and any
            // exception returns an empty string without storing anything.
            SharedPreferences prefs = getSharedPreferences("com.yx.sniper", Context.MODE_PRIVATE);
            String ret = prefs.getString("uuid", "");
            if (ret == null || ret.isEmpty()) {
                ret = UUID.randomUUID().toString();
                prefs.edit().putString(
                    "uuid", ret
                ).commit();
            }
            return ret;
        } catch (Exception e) {
            return "";
        }
    }

    public String getStorageRoot() {
        String state = Environment.getExternalStorageState();
        // Uses the app-specific external files directory when external storage is mounted,
        // otherwise the internal files directory.
        return (state.equals(Environment.MEDIA_MOUNTED)) ? getExternalFilesDir(null).toString() : getFilesDir().toString();
    }

    public void clearNotification() {
        NotificationHelper.clearNotification(this);
    }
}
