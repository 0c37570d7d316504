/*
 * Holds fixed server endpoint strings and the key names of a server reply's fields, plus three
 * package-name helpers. isOldGames tests the running app's own package against a fixed list, and
 * isInstalledTheseGames tests a given id against a second list. getPackageName pulls the id query
 * value out of a store-style link.
 */
package com.yx.sniper;

import android.content.Context;

public class DGlobalParams {
	public static final String SERVER_USER_BEHAVIOR_URL  = "http://192.168.1.241:8080/featureserver/receiveuesraction";

	public static final String SERVER_FULLSCREEN_URL  = "http://192.168.1.241:8080/feature_server/featurescreen";
	public static final String SERVER_ANALYTICS_URL = "http://data2.studio.example:8080/dmdata_zmm/ReceiveServlet";
	public static final String SERVER_MOREGAMES_URL  = "http://featured.publisher.example:8080/moregames/index.html";
	public static final String SERVER_MOREAPPS_URL  = "http://featured.publisher.example:8080/moregames/index_app.html";

	public static final String SERVER_POP_APPS_URL = "http://featured.publisher.example:8080/feature_appserver/recommands";

	/**
	 * Plain key names for the code, message and data fields of a server reply.
	 */
	static public final String Server_CODE = "code";
	static public final String Server_MSG = "msg";
	static public final String Server_DATA = "data";

	static public final String SERVER_NEW_FEATUREVIEW_URL  = "http://newfeatureview.publisher.example/featureview/getfeatureview/";

	static public final String SERVER_TEST_FEATUREVIEW_TIME_URL  = "http://203.0.113.10/featureview/gettime/";
	static public final String SERVER_NEW_FEATUREVIEW_TIME_URL  = "http://newfeatureview.publisher.example/featureview/gettime/";


	/**
	 * 判断 是不是老的游戏
	 * */
	static public boolean isOldGames(Context context) {
		// Stays false unless a listed name matches. If anything in the try throws, the trace is
		// printed and false is returned.
		boolean ret = false;
		final String packageName = context.getPackageName();
		try {
			if (packageName.equals("com.wordsmobile.slot")
					|| packageName.equals("com.kiwifruitmobile.sudoku")
					|| packageName.equals("com.candydroid.breakblock")
					|| packageName.equals("com.forthblue.pool")
					|| packageName.equals("com.wordsmobile.hunterville")
					|| packageName.equals("com.shootbubble.bubbledexlue")
					|| packageName.equals("com.sniper.activity")
					|| packageName.equals("com.wordsmobile.rugby") 
					|| packageName.equals("com.sword.game.bubble")
					|| packageName.equals("com.baileyz.bluppypro")
					|| packageName.equals("com.threed.bowling")
					|| packageName.equals("com.doodle.restaurant")
					|| packageName.equals("com.tapglider")
					|| packageName.equals("com.leagem.chesslive")) {
				ret = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	static public boolean isInstalledTheseGames(String id) {

		// No try here, so a null id throws NullPointerException instead of returning false.
		if (id.equals("com.tapglider")
				|| id.equals("x.JewelsDeluxe")
				|| id.equals("com.threed.bowling")
				|| id.equals("com.wordsmobile.RollerBall")
				|| id.equals("com.a1.game.vszombies")
				|| id.equals("com.sniper.activity") 
				|| id.equals("com.shootbubble.bubbledexlue")
				|| id.equals("com.forthblue.pool")
				|| id.equals("com.candydroid.breakblock")
				|| id.equals("com.junerking.ninjia")
				) {
			return true;
		}

		return false;
	}

	public static String getPackageName(String url) {
		String contentID = null;
		try {
			// If the text "?id=" is absent, index 1 does not exist and the exception is caught, so
			// null is returned.
			contentID = url.split("\\?id=")[1];
			if (contentID != null) {
				// Cuts at the first character that is not a dot, letter or digit. For example,
				// "?id=com.a.b&hl=en" yields "com.a.b".
				contentID = contentID.split("[^\\.A-Za-z0-9]")[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return contentID;
	}
}
