/*
 * Static wrapper over one private SharedPreferences file, named after the app's name string and
 * reached through CashPoint's context. Each helper fetches the preferences anew and writes with
 * apply, so a value reads back at once while the disk write happens later. Point totals live under
 * a single key that is read, overwritten or incremented; the nested interface lists the key names.
 */
package com.rentetec.cashonhand.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentetec.cashonhand.CashPoint;
import com.rentetec.cashonhand.R;

public class SharedPrefs {
    private static String sharedPrefenceName;
    private Context mContext;
    SharedPreferences sharedPreferences;

    static {
        // Runs when the class is first used, so CashPoint's context must already be available by
        // then.
        sharedPrefenceName = CashPoint.getContext().getResources().getString(R.string.app_name);
    }

    public static SharedPreferences getSharedPref() {
        return CashPoint.getContext().getSharedPreferences(sharedPrefenceName, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        getSharedPref().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // Missing keys give an empty string here and 0 for integers, so a stored empty string or 0
        // cannot be told from an absent key.
        return getSharedPref().getString(key, "");
    }

    public static void putInteger(String key, int value) {
        getSharedPref().edit().putInt(key, value).apply();
    }

    public static int getInteger(String key) {
        return getSharedPref().getInt(key, 0);
    }

    public static void removeKey(String key) {
        getSharedPref().edit().remove(key).apply();
    }

    public static void addPoints(int points) {
        // Adds to the stored total, e.g. 30 stored plus 10 writes 40; with nothing stored the base
        // is 0.
        int t = getSharedPref().getInt(userSharedPrefData.totalPoints, 0) + points;
        getSharedPref().edit().putInt(userSharedPrefData.totalPoints, t).apply();
    }

    public static void setPoints(int points) {
        getSharedPref().edit().putInt(userSharedPrefData.totalPoints, points).apply();
    }

    public static int getPoints() {
        return getSharedPref().getInt(userSharedPrefData.totalPoints, 0);
    }

    /**
     * Key names shared by callers; totalPoints ("Points") is the key used by addPoints, setPoints
     * and getPoints.
     */
    public interface userSharedPrefData {
        String userCode = "UserCode";
        String phone = "Phone";
        String userId = "UserId";
        String userName = "UserName";
        String emailAddress = "EmailAddress";
        String totalPoints = "Points";
        String spinPoint = "spinPoint";
        String cashPoint = "CashPoint";
        String colorPoint = "ColorPoint";
        String emojiPoint = "emojiPoint";
        String isDailyEarn="is_daily_earn";
    }

}
