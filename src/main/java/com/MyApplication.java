package com;

import android.app.Application;

import com.base.http.OkHttpManage;

/**
 * The app's Application: holds the shared OkHttpManage that screens and adapters reach statically.
 */
public class MyApplication extends Application {
    public static MyApplication instance = null;
    public static OkHttpManage okHttpManage = null;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        okHttpManage = new OkHttpManage(this);
        io.rong.imkit.RongIM.getInstance().setLocationProvider(com.rongyun.DemoContext.getInstance());
    }
}
