package com.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.MyApplication;

/**
 * The session that the login screen keeps in SharedPreferences "user": token and rid.
 */
public class UserUntil {

    /**
     * A ViewPager may ask before its fragment is attached, so a null context reads the app's.
     */
    private static SharedPreferences prefs(Context context) {
        return (context != null ? context : MyApplication.instance).getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", "");
    }

    public static String getRid(Context context) {
        return prefs(context).getString("rid", "");
    }

    public static boolean isLogin(Context context) {
        return !getToken(context).equals("");
    }

    public static void OutLogin(Context context) {
        prefs(context).edit().clear().apply();
    }
}
