/*
 * Hosts a Unity game as an abstract activity that forwards its lifecycle events to the shared
 * UnityHandler and drives optional analytics, ad, offer-wall and billing services. Subclasses
 * supply ids and on/off switches through the abstract getters, and each service call is gated by
 * its switch and wrapped in try/catch, so a failing service is logged or ignored rather than
 * breaking the lifecycle. Purchases flow from purchase() through the Store's billing handler to a
 * Goods callback, which reports the SKU index to Unity through onPurchaseSuccess. Ad and
 * feature-view requests are posted as messages to Platform's handler. The ad-free flag, boolean
 * settings and a generated UUID all live in one private SharedPreferences file.
 */
package com.yx.general;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.Store;
import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.doodlemobile.gamecenter.fullscreen.Resources;
import com.flurry.android.FlurryAgent;
import com.sponsorpay.SponsorPay;
import com.tapjoy.TapjoyConnect;
import com.yx.hardware.AndroidVersion;
import com.yx.uabridge.UnityHandler;

import java.util.Map;
import java.util.UUID;

/**
 * Subclasses only fill in configuration; every lifecycle override calls super first and then
 * notifies Unity before touching any service.
 */
public abstract class AbsUnityActivity extends UnityPlayerActivityNew{
	public static final int LAND_BOTTOM =1;
	public static final int LAND_BOTTOM_LEFT=2;
	public static final int LAND_TOP_RIGHT=3;
	/**
	 * One shared handler instance carries lifecycle events, server time and purchase results to
	 * the Unity side.
	 */
	protected UnityHandler unityHandler = UnityHandler.getInstance();

	/**
	 * Read from getAdFree() in onCreate when Platform is enabled and updated by setAdFree; when
	 * true it suppresses exit ads, feature views, the small fullscreen readiness check and the
	 * fullscreen-close listener.
	 */
	protected boolean isAdFree;
	public abstract String getFacebookId();
	public abstract String getGAId() ;
	public abstract String getAdmobId();
	public abstract boolean isPlatform();
	public abstract boolean isFlurry();
	public abstract boolean isSponsorPay();
	public abstract String getSponsorPayAppId();
	public abstract boolean isTestTime();
	public abstract boolean isTapjoy();
	public abstract String getTapjoyAppId();
	public abstract String getTapjoySecretKey();
	public abstract String getPurchaseId();
	public abstract String getFlurryId();
	//must define goods in order
	public abstract String[] getSkuId();

	/**
	 * Built during field initialization, so getPurchaseId and getSkuId run before the subclass
	 * constructor body and must not depend on fields set there. getSkuId must return at least
	 * twelve ids, or construction throws ArrayIndexOutOfBoundsException. Array position i becomes
	 * purchase id i, so SKU 3 both is bought by purchase(3) and reports onPurchaseSuccess(3).
	 */
	private Store store = new Store(getPurchaseId(),
			new Goods(this.getSkuId()[0]) {
				public void onPurchaseSuccess(Purchase purchase) {
					AbsUnityActivity.this.onPurchaseSuccess(0);
				}
			},
			new Goods(this.getSkuId()[1]) {
				public void onPurchaseSuccess(Purchase purchase) {
					AbsUnityActivity.this.onPurchaseSuccess(1);
				}
			},
			new Goods(this.getSkuId()[2]) {
				public void onPurchaseSuccess(Purchase purchase) {
					AbsUnityActivity.this.onPurchaseSuccess(2);
				}
			},
			new Goods(this.getSkuId()[3]) {
				public void onPurchaseSuccess(Purchase purchase) {
					AbsUnityActivity.this.onPurchaseSuccess(3);
				}
			},
			new Goods(this.getSkuId()[4]) {
				public void onPurchaseSuccess(Purchase purchase) {
					AbsUnityActivity.this.onPurchaseSuccess(4);
				}
			},
			new Goods(this.getSkuId()[5]) {
				public void onPurchaseSuccess(Purchase purchase) {
					AbsUnityActivity.this.onPurchaseSuccess(5);
				}
			},
			new Goods(this.getSkuId()[6]) {
				public void onPurchaseSuccess(Purchase purchase) {
					AbsUnityActivity.this.onPurchaseSuccess(6);
				}
			},
			new Goods(this.getSkuId()[7]) {
				public void onPurchaseSuccess(Purchase purchase) {
					AbsUnityActivity.this.onPurchaseSuccess(7);
				}
			},
			new Goods(this.getSkuId()[8]) {
				public void onPurchaseSuccess(Purchase purchase) {
					AbsUnityActivity.this.onPurchaseSuccess(8);
				}
			},
			new Goods(this.getSkuId()[9]) {
				public void onPurchaseSuccess(Purchase purchase) {
					AbsUnityActivity.this.onPurchaseSuccess(9);
				}
			},
			new Goods(this.getSkuId()[10]) {
				public void onPurchaseSuccess(Purchase purchase) {
					AbsUnityActivity.this.onPurchaseSuccess(10);
				}
			},
			new Goods(this.getSkuId()[11]) {
				public void onPurchaseSuccess(Purchase purchase) {
					AbsUnityActivity.this.onPurchaseSuccess(11);
				}
			}
	);

	/**
	 * purchase() posts an empty message whose what value is the SKU index, so this handler decides
	 * which Goods to buy.
	 */
	public Handler billHandler = store.getBillingHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the alarm receiver and clears pending notifications on every create, before
		// any service starts.
		AbsAlarmReceiver.Register(this);
		NotificationHelper.clearNotification(this);
		try {
			if (isPlatform()) {
				// The store is set up before Platform so billing is ready by the time Platform
				// wires its consume listener.
				store.onCreate(this);
			}
		}catch (Exception e){
			Log.d("purchase e", e.getMessage());
		}

		unityHandler.sendMessage(UnityHandler.Message.onCreate);
		try {
			if(isFlurry()) {
				FlurryAgent.onStartSession(this, getFlurryId());
			}
		}catch (Exception e){}
		try {
			if(isPlatform()) {

				Platform.setFull_Admob_ID(getAdmobId());
				// The third argument is the inverse of isTestTime, so test builds start Platform
				// with it false.
				Platform.onCreate(this, true, !isTestTime());
				// Read only after Platform.onCreate; if Platform is disabled, isAdFree keeps its
				// default false until setAdFree is called.
				isAdFree=this.getAdFree();
				Platform
						.setGetServerTimeListener(new Resources.GetServerTimeListener() {
							@Override
							public void onServerTimeRecived(long time) {
								// A zero or negative time marks a failed lookup; it is logged and
								// never forwarded to Unity, so Unity receives only positive times.
								if (time <= 0) {
									Log.e("ServerTime",
											"Get ServerTime failed, you should ues local time instead.");
								} else {
									Log.d("ServerTime",
											"Get ServerTime:"
													+ time);
									unityHandler.onGetServerTime(time);
								}
							}
						});

				Platform.setInAppBillingStartConsumeListener(new Resources.InAppBillingStartConsumeListener() {

					@Override
					public void onInAppBillingStartConsume(IabHelper helper,
														   Purchase purchase, IabHelper.OnConsumeFinishedListener listener) {

						// Consumption starts only when helper, purchase and listener are all
						// present; an IllegalStateException from the helper is printed and not
						// rethrown.
						if (helper != null && purchase != null && listener != null) {
							try {
								helper.consumeAsync(purchase, listener);

							}catch (IllegalStateException ise) {
								ise.printStackTrace();
							}
						}

					}
				});
			}
		}catch(Exception e){
			Log.d("Platform e",e.getMessage());
		}
		try {
			if(isTapjoy()) {
				TapjoyConnect.requestTapjoyConnect(this,
						getTapjoyAppId(),
						getTapjoySecretKey());
			}
		}catch(Exception e){
			Log.d("TapjoyConnect e",e.getMessage());
		}
		// Keeps the display awake while the game runs; onDestroy clears the same flag.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


	}

	@Override
	protected void onStart() {
		super.onStart();
		unityHandler.sendMessage(UnityHandler.Message.onStart);
		try {
			if (isPlatform()) {
				Platform.onStart();
				// The close listener is registered on each start, and only for users who are not
				// ad-free, so Unity gets onFullScreenClosed only when ads can appear.
				if(!isAdFree) {
					Platform.setFullScreenCloseListener(new Resources.FullScreenCloseListener() {
						@Override
						public void onFullSCreenClosed() {
							Log.e("Platform", "onFullSCreenClosed");
							unityHandler.sendMessage(UnityHandler.Message.onFullScreenClosed);
						}
					});
				}
			}
		}catch(Exception e){
			Log.d("Platform e",e.getMessage());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		unityHandler.sendMessage(UnityHandler.Message.onResume);
		try {
			if(isSponsorPay()) {
				SponsorPay.start(getSponsorPayAppId(), null, null,
						this);
			}
		} catch (RuntimeException e) {
			Log.d("SponsorPay" , e.getLocalizedMessage());
		}
		try {
			if(isPlatform()) {
				Platform.onResume();
			}
		}catch(Exception e){
			Log.d("Platform e",e.getMessage());
		}

	}


	@Override
	protected void onPause() {
		super.onPause();
		unityHandler.sendMessage(UnityHandler.Message.onPause);
		try {
			if(isPlatform()) {
				Platform.onPause();
			}
		}catch(Exception e){
			Log.d("Platform e",e.getMessage());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			if(isFlurry()) {
				// The analytics session begun in onCreate is ended here, before Unity is told
				// about the stop.
				FlurryAgent.onEndSession(this);
			}
		}catch (Exception e){}
		unityHandler.sendMessage(UnityHandler.Message.onStop);
		try {
			if(isPlatform()) {
				Platform.onStop();
			}
		}catch(Exception e){
			Log.d("Platform e",e.getMessage());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unityHandler.sendMessage(UnityHandler.Message.onDestroy);
		try {
			if(isPlatform()) {
				Platform.onDestroy();
				// Store teardown is gated by isPlatform, the same switch that gated
				// store.onCreate.
				store.onDestroy();
			}
		}catch(Exception e){
			Log.d("Platform e",e.getMessage());
		}

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * A no-op when analytics is disabled; any exception from the library is swallowed.
	 */
	public  void logEvent(String eventId) {
		try {
			if(isFlurry()) {
				FlurryAgent.logEvent(eventId);
			}
		}catch (Exception e){}
	}


	public  void logEvent(String eventId, Map<String, String> paramters) {
		try {
			if(isFlurry()) {
				FlurryAgent.logEvent(eventId, paramters);
			}
		}catch (Exception e){}
	}
	/**
	 * Returns false when Platform is off, the user is ad-free, or the query throws.
	 */
	public boolean isFullScreenSmallIsReady()
	{
		try {
			if (isPlatform()) {
				if(isAdFree)
				{
					return false;
				}
				return Platform.isFullScreenSmallIsReady();
			}
		}catch(Exception e){
			Log.d("Platform e",e.getMessage());
		}
		return false;
	}
	public boolean isFullScreenSmallIsShowing()
	{
		try {
			if (isPlatform()) {
				return Platform.isFullScreenSmallShowing();
			}
		}catch(Exception e){
			Log.d("Platform e",e.getMessage());
		}
		return false;
	}
	public boolean isFullScreenShowing()
	{
		try {
			if (isPlatform()) {
				return Platform.isFullScreenShowing();
			}
		}catch(Exception e){
			Log.d("Platform e",e.getMessage());
		}
		return false;
	}
	public void showExitAds(){
		try {
			// Skipped when a fullscreen ad is already showing or the user is ad-free.
			if (isPlatform() && !isFullScreenShowing() ) {
				if (!isAdFree) {
					Message msg= Platform.getHandler(this).obtainMessage(17, true);
					Platform.getHandler(this).sendMessage(msg);
				}
			}
		}catch(Exception e){
			Log.d("Platform e",e.getMessage());
		}

	}

	public void hideExitAds(){
		try {
			if (isPlatform()) {
				Message msg= Platform.getHandler(this).obtainMessage(16, true);
				Platform.getHandler(this).sendMessage(msg);
			}
		}catch(Exception e){
			Log.d("Platform e",e.getMessage());
		}
	}
	public void hideAds() {
		try {
			// Also requires Platform to hold an activity before the handler is used.
			if (isPlatform() && Platform.getActivity() != null) {
				Platform.getHandler(this).sendEmptyMessage(16);
			}
		} catch (Exception e) {
			Log.d("Platform e", e.getMessage());
		}
	}

	public void showFeatureview(){
		Log.d("fbggggggggg", " showFeatureview ");
		try {
			if (isPlatform() && !isAdFree) {
				Message msg = Platform.getHandler(this).obtainMessage(5);

				Platform.getHandler(this).sendMessage(msg);
			}
		}catch(Exception e){
			Log.d("Platform e",e.getMessage());
		}

	}

	public void showFeatureviewRect(int type){
		Log.d("fbggggggggg", " showFeatureviewRect type : " +type);
		try {
			if (isPlatform() && !isAdFree) {
				// Each layout sends the same codes with a different rectangle; for LAND_BOTTOM the
				// rectangle is (150, 408, 650, 480). Any other type value sends nothing.
				switch (type) {
					case LAND_BOTTOM:
						Message.obtain(Platform.getHandler(this), 5,
								14, 12, new Rect(150, 480 - 72, 800 - 150, 480)).sendToTarget();
						break;
					case LAND_BOTTOM_LEFT:
						Message.obtain(Platform.getHandler(this), 5,
								14, 12, new Rect(0, 480 - 72, 500, 480)).sendToTarget();
						break;
					case LAND_TOP_RIGHT:
						Message.obtain(Platform.getHandler(this), 5,
								14, 12, new Rect(350, 0, 800, 72)).sendToTarget();
						break;
				}
			}
		}catch(Exception e){
			Log.d("Platform e",e.getMessage());
		}

	}

	public void hideFeatureview(){
		Log.d("fbggggggggg", " hideFeatureView" + isPlatform());
		try {
			Log.d("Platform", " hideFeatureView" + isPlatform());
			if (isPlatform()) {
				Platform.getHandler(this).sendEmptyMessage(6);
			}
		}catch(Exception e){
			Log.d("Platform e",e.getMessage());
		}
	}

	public int getAndroidVersion(){
		return AndroidVersion.getVersion();
	}

	public void rate(String packageName){
		try {
			AppHelper.rate(this, packageName);
		}catch(Exception e){}
	}


	public void moreGames() {
		try {
			if(isPlatform()) {
				Platform.getHandler(this).sendEmptyMessage(2);
			}
		}catch(Exception e){
			Log.d("Platform e",e.getMessage());
		}
	}
	/**
	 * The preference is written before the field is set, so if the commit throws, isAdFree keeps
	 * its old value.
	 */
	public void setAdFree(boolean adFree) {
		try {
			SharedPreferences pref = this.getSharedPreferences("com.yx.sniper",
					MODE_PRIVATE);
			pref.edit().putInt("adFree", adFree ? 1 : 0).commit();
			isAdFree=adFree;
		}catch(Exception e){}
	}
	/**
	 * Booleans are stored as int 1 or 0; a missing key reads as 0 and gives false.
	 */
	public boolean getPref(String key) {
		try {
			SharedPreferences pref = this.getSharedPreferences("com.yx.sniper",
					MODE_PRIVATE);
			return pref.getInt(key ,0) == 1;
		}catch(Exception e){}
		return false;
	}
	public void setPref(String key ,boolean value) {
		try {
			SharedPreferences pref = this.getSharedPreferences("com.yx.sniper",
					MODE_PRIVATE);
			pref.edit().putInt(key, value?1:0).commit();
		}catch(Exception e){}
	}
	public boolean getAdFree(){
		return false;
	}
	/**
	 * The message what value is the SKU index used to build the store; nothing is sent when
	 * Platform is disabled.
	 */
	public void purchase(int purchaseId) {
		try {
			if (isPlatform()) {

				billHandler.sendEmptyMessage(purchaseId);
			}
		}catch(Exception e){
			Log.d("purchase e",e.getMessage());
		}
	}
	public void onPurchaseSuccess(int purchaseId) {
		try {
			SharedPreferences pref = this.getSharedPreferences("com.yx.sniper",
			MODE_PRIVATE);
			if (isPlatform()) {

				UnityHandler.getInstance().onPurchaseSuccess(purchaseId);
			}
		}catch(Exception e){
			Log.d("purchase e",e.getMessage());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The store gets the first chance at each result; super handles it only when the store
		// does not claim it.
		if (store==null || !store.onActivityResult(requestCode,resultCode,data)){
			super.onActivityResult(requestCode,resultCode,data);
		}

	}

	public void getServerTime()
	{
		if(isPlatform()) {
			Platform.getServerTime();
		}
	}
	public void getTestServerTime()
	{
		if(isPlatform()) {
			Platform.getTestServerTime();
		}
	}
	/**
	 * Picks the test or live time source from isTestTime; the answer arrives asynchronously
	 * through the listener set in onCreate.
	 */
	public void getTime()
	{
		if(isTestTime())
		{
			this.getTestServerTime();
		}
		else{
			this.getServerTime();
		}
	}
	/**
	 * Only mobile and Wi-Fi are checked; a network that is connected by any other type reports
	 * false.
	 */
	public boolean isNetworkOk()
	{
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED)
			return true;
		if (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)
			return true;
		return false;
	}
	/**
	 * A UUID is generated and committed on the first call and then reused, so it stays stable
	 * across launches; an exception yields an empty string.
	 */
	public String getUuid() {
		try{
			SharedPreferences prefs = getSharedPreferences(
					"com.yx.sniper", MODE_PRIVATE);
			String uuid = prefs.getString("uuid", "");
			if (uuid == null || uuid.isEmpty()) {
				uuid = UUID.randomUUID().toString();
				prefs.edit().putString("uuid", uuid).commit();
			}
			return uuid;
		}catch(Exception e){}
		return "";
	}
	public String getStorageRoot()
	{
		String rootPath = "";
		String status = Environment.getExternalStorageState();
		// Uses the app's external files directory when external storage is mounted, otherwise the
		// internal files directory.
		if(status.equals(Environment.MEDIA_MOUNTED)) {
			rootPath = this.getExternalFilesDir(null).toString();
		}
		else
		{
			rootPath = this.getFilesDir().toString();
		}
		return rootPath;
	}

	/**
	 * Clears notifications the same way onCreate does.
	 */
	public void clearNotification() {
		NotificationHelper.clearNotification(this);
	}
}
