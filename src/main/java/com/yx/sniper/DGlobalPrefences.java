/*
 * Keeps app settings in one private SharedPreferences file and mirrors most of them in static
 * fields. The constructor loads the cache and must run before any static setter or reading getter,
 * since those use the static mContext. Setters write with commit(), which is synchronous, and
 * update the cache. A few getters read the file on every call instead. Time-zone helpers and a
 * daily-bonus streak, which compares day numbers against a stored start time, complete the class.
 */
package com.yx.sniper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.TimeZone;

public class DGlobalPrefences {
    /**
     * Name of the preferences file that every key below is stored in.
     */
    private static final String FILE_DM_PREFERENCES = ".dmgames_prefs";

    private static final String KEY_APPVERSIONCODE = "appversioncode";
    private static final String KEY_APPVERSIONNAME = "appversionname";
    private static final String KEY_ISFIRSTOPEN = "isfirstopen";
    private static final String KEY_MOREGAMESCACHETIME = "moregamescachetime";
    private static final String KEY_MOREGAMESSHOULDUPDATE = "moregamesshouldupdate";
    private static final String KEY_MOREGAMESUPDATE = "moregamesupdatetime";
    private static final String KEY_CONSUMORDERID = "consumorderid";
    private static final String KEY_WRITE_EXTERNAL_STORAGE = "writeexternalstorage";
    private static final String KEY_LASTSAVED_SERVERTIME = "lastsavedservertime";
    private static final String KEY_LASTSAVED_LOCALTIME = "lastsavedlocaltime";
    private static final String KEY_LASTSAVED_NETWORKAVILABLE = "lastsavednetworkavilable";
    private static final String KEY_LASTSAVED_RUNNINGTIME = "lastsavedrunningtime";
    public static final String FStail = "&referrer=utm_source%3DFS_";
    public static final String FVtail = "&referrer=utm_source%3DFV_";

    private static final String KEY_FULLSCREENGAME = "fullscreengame";

    // country
    private static final String KEY_USERCOUNTRY = "usercountry";//设备所处的国家
    private static final String KEY_USERCOUNTRY_LAST_MODIFIDE = "usercountrylastmodified";
    private static final String KEY_USERCOUNTRY_CACHE_CONTROL = "usercountrycachecontrol";//控制下次获取USER COUNTRY结果的请求

    /**
     * Static, so each new instance replaces the context used by all static methods.
     */
    private static Context mContext;
    private static Integer mAppVersionCode = -1;
    private static String mAppVersionName = null;
    private static boolean mFirstOpen = true;
    private static long mMoreGamesCacheTime = -1;
    private static boolean mIsMoreGamesShouldReload = false;
    private static int mFullScreenShowTimes = 0;
    private static String mConsumOrderId = "";
    private static String mMoreGamesUpdateTime = null;
    private static boolean mbWRITE_EXTERNAL_STORAGE;

    public static long serverTime;

    /**
     * DAY is in seconds, while HOUR below is in milliseconds. Bonus times are therefore divided
     * into days as seconds.
     */
    private final static long DAY = 24 * 60 * 60;
    private final static int HOUR = 60 * 60 * 1000;
    private static final String BONUS_COUNT = "BonusCount";
    private static final String BONUS_TIME = "BonusTime";

    /**
     * Streak state: bonusTime is the time the current streak began, and bonusCount is how many
     * later days have been claimed.
     */
    private static int bonusCount = 0;
    private static long bonusTime = 0;


    /**
     * A null context throws at once, before any static field changes.
     */
    public DGlobalPrefences(Context context){
        if (context == null){
            throw new RuntimeException("SharedPreferences init failed: context can't be null");
        }

        mContext = context;

        SharedPreferences preferences = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);

        mFirstOpen = preferences.getBoolean(KEY_ISFIRSTOPEN, true);
        // If the stored flag is true, false is saved for the next start, while this run keeps
        // isFirstOpen() true.
        if(DGlobalPrefences.isFirstOpen()){
            // Stored for the next start; this run keeps isFirstOpen() true.
            preferences.edit().putBoolean(KEY_ISFIRSTOPEN, false).commit();
        }
        mAppVersionCode = preferences.getInt(KEY_APPVERSIONCODE, -1);
        mAppVersionName = preferences.getString(KEY_APPVERSIONNAME, null);
        mMoreGamesCacheTime = preferences.getLong(KEY_MOREGAMESCACHETIME, -1);

        mIsMoreGamesShouldReload = preferences.getBoolean(KEY_MOREGAMESSHOULDUPDATE, false);
        mMoreGamesUpdateTime = preferences.getString(KEY_MOREGAMESUPDATE, null);

        bonusCount = preferences.getInt(BONUS_COUNT, 0);
        bonusTime = preferences.getLong(BONUS_TIME, 0);
        // Reset to 0 on every construction; nothing else shown here sets it.
        serverTime = 0;
    }



    public static void setIsFirstOpen(boolean is_first_open) {
        SharedPreferences preferences = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        mFirstOpen = is_first_open;
        preferences.edit().putBoolean(KEY_ISFIRSTOPEN, mFirstOpen).commit();
    }

    public static boolean isFirstOpen() {
        return mFirstOpen;
    }

    public static int getAppVersionCode() {
        return mAppVersionCode;
    }

    public static void setAppVersionCode(int app_version_code) {
        SharedPreferences preferences = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        mAppVersionCode = app_version_code;
        preferences.edit().putInt(KEY_APPVERSIONCODE, mAppVersionCode).commit();
    }

    public static String getAppVersionName() {
        return mAppVersionName;
    }

    public static void setAppVersionName(String app_version_name) {
        SharedPreferences preferences = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        mAppVersionName = app_version_name;
        preferences.edit().putString(KEY_APPVERSIONNAME, mAppVersionName).commit();
    }

    public static long getMoreGamesCacheTime() {
        return mMoreGamesCacheTime;
    }

    public static void setMoreGamesCacheTime(long moregames_cache_time) {
        SharedPreferences preferences = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        mMoreGamesCacheTime = moregames_cache_time;
        preferences.edit().putLong(KEY_MOREGAMESCACHETIME, mMoreGamesCacheTime).commit();
    }

    public static void setMoreGamesReload(boolean value) {
        SharedPreferences preferences = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(KEY_MOREGAMESSHOULDUPDATE, value).commit();
        mIsMoreGamesShouldReload = value;
    }

    public static boolean getMoreGamesReload() {
        return mIsMoreGamesShouldReload;
    }

    public static void setMoreGamesUpdateTime(String value) {
        SharedPreferences preferences = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putString(KEY_MOREGAMESUPDATE, value).commit();
        mMoreGamesUpdateTime = value;
    }

    public static String getMoreGamesUpdateTime() {
        return mMoreGamesUpdateTime;
    }

    /**
     * activityName is used directly as the key, so it shares the key space of the file with the
     * fixed keys above.
     */
    public static void setFullScreenShowTimes(String activityName, int showTimes) {
        SharedPreferences preferences = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putInt(activityName, showTimes).commit();
    }

    public static int getFullScreenShowTimes(String activityName) {
        SharedPreferences preferences = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        // Returns 0 when no count has been stored for that name.
        mFullScreenShowTimes = preferences.getInt(activityName, 0);
        return mFullScreenShowTimes;
    }

    public static void setConsumOrderId(String consumOrderId) {
        SharedPreferences preferences = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putString(KEY_CONSUMORDERID, consumOrderId).commit();
    }

    public static String getConsumOrderId() {
        SharedPreferences preferences = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        // Returns null when nothing is stored, even though the field starts as an empty string.
        mConsumOrderId = preferences.getString(KEY_CONSUMORDERID, null);
        return mConsumOrderId;
    }

    public static void setPermission_WRITE_EXTERNAL_STORAGE(boolean value) {
        SharedPreferences preferences = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(KEY_WRITE_EXTERNAL_STORAGE, value).commit();
    }

    public static boolean getPermission_WRITE_EXTERNAL_STORAGE() {
        SharedPreferences preferences = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        mbWRITE_EXTERNAL_STORAGE = preferences.getBoolean(KEY_WRITE_EXTERNAL_STORAGE, false);
        return mbWRITE_EXTERNAL_STORAGE;
    }

    public static int GetTimeZone() {
        TimeZone te = TimeZone.getDefault();
        // The raw offset ignores daylight saving time. Integer division truncates, so an offset of
        // +5:30 gives 5.
        int time_zone = te.getRawOffset() / HOUR;
        System.out.println("time_zone: " + time_zone + "  Unix TimeStamp: "
                + java.lang.System.currentTimeMillis());
        return time_zone;
    }

    public static int GetTimeZoneOffsetSecond() {
        TimeZone te = TimeZone.getDefault();
        int time_zone = te.getRawOffset() / 1000;
        return time_zone;
    }

    public static int GetTimeZoneOffsetMills() {
        TimeZone te = TimeZone.getDefault();
        int time_zone = te.getRawOffset();
        return time_zone;
    }

    public static int GetBonusAlreadyGet() {
        return bonusCount;
    }

    /**
     * Returns -1 for the -1 sentinel or when no new day is due. It returns 0 when the streak has
     * lapsed and (bonusCount + 1) % 7 when the next consecutive day is reached. It does not modify
     * any state.
     */
    public static int GetBonusDayCount(long newBonusTime) {
        if (newBonusTime == -1) {
            return -1;
        }


        long oldDay = bonusTime / DAY;
        long currentDay = newBonusTime/ DAY;
        // Days elapsed since the streak began. For example, start day 100 with bonusCount 2: day
        // 103 gives 3, which equals 2 + 1, so the result is 3. Day 104 gives 0, and day 102 gives
        // -1.
        long toOldDay = (currentDay - oldDay);
        if (toOldDay > bonusCount + 1) {
            return 0;
        } else if (toOldDay == bonusCount + 1) {
            // The % 7 wraps the reward index into a weekly cycle. For example, bonusCount 6
            // returns 0.
            return ((bonusCount + 1) % 7);
        }
        return -1;
    }

    /**
     * Applies the same day comparison as GetBonusDayCount but saves the outcome. Calling it twice
     * on the same day changes nothing the second time, because toOldDay is then no longer
     * bonusCount + 1.
     */
    public static void SetBonusDay(long newBonusTime) {
        SharedPreferences preferences = mContext.getSharedPreferences(FILE_DM_PREFERENCES, Context.MODE_PRIVATE);
        if (newBonusTime == -1) {
            return;
        }

        long oldDay = bonusTime / DAY;
        long currentDay = newBonusTime/ DAY;
        long toOldDay = (currentDay - oldDay);

        Log.e("123", "daySpan: " + toOldDay);

        // A gap longer than one day breaks the streak: the count returns to 0 and the start time
        // moves to now. On first use bonusTime is 0, so this branch runs.
        if (toOldDay > bonusCount + 1) {
            bonusCount = 0;
            bonusTime = newBonusTime;
            preferences.edit().putInt(BONUS_COUNT, bonusCount).commit();
            preferences.edit().putLong(BONUS_TIME, bonusTime).commit();
        } else if (toOldDay == bonusCount + 1) {
            // bonusTime keeps the streak start, which is why the count, not the last claim time,
            // is compared with the day gap.
            ++bonusCount;
            preferences.edit().putInt(BONUS_COUNT, bonusCount).commit();
        }
    }
}
