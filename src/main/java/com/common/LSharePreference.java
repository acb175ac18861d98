package com.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values that must outlast a screen, such as the row an image is being picked for.
 */
public class LSharePreference {
    private static LSharePreference mInstance = null;
    private SharedPreferences mPreferences;

    private LSharePreference(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences("lshare", Context.MODE_PRIVATE);
    }

    public static synchronized LSharePreference getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LSharePreference(context);
        }
        return mInstance;
    }

    public void setInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }
}
