package com.rongyun;

import android.content.Context;
import android.os.Bundle;

import com.MyApplication;
import com.activity.mapactivity.ActivityOverlay;

import io.rong.imkit.RongIM;

/**
 * The app's side of the chat: as RongIM's location provider it keeps the chat's request for a
 * location and opens ActivityOverlay to send one (type "1"); the screen answers the kept callback.
 */
public class DemoContext implements RongIM.LocationProvider {
    private static DemoContext mInstance = null;
    private RongIM.LocationProvider.LocationCallback mLastLocationCallback = null;

    public static synchronized DemoContext getInstance() {
        if (mInstance == null) {
            mInstance = new DemoContext();
        }
        return mInstance;
    }

    public RongIM.LocationProvider.LocationCallback getLastLocationCallback() {
        return mLastLocationCallback;
    }

    public void setLastLocationCallback(RongIM.LocationProvider.LocationCallback callback) {
        mLastLocationCallback = callback;
    }

    @Override
    public void onStartLocation(Context context, RongIM.LocationProvider.LocationCallback callback) {
        setLastLocationCallback(callback);
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        MyApplication.okHttpManage.StartActivity(context, ActivityOverlay.class, bundle);
    }
}
