package com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.maps2d.MapsInitializer;
import com.base.http.OkHttpManage;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * Starts a fresh server stand-in on a free port, points the app at it and puts the seed user's
 * session in place as the login screen would.
 */
public class AppTestSupport {

    public static AppServer startServer() throws IOException {
        AppServer server = new AppServer(0);
        OkHttpManage.baseUrl = "http://127.0.0.1:" + server.port() + "/";
        MapsInitializer.setNetworkEnable(false);
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putString("token", "seller-token").putString("rid", "u_1").commit();
        return server;
    }

    /** Runs the main looper until the condition holds, as answers arrive from okhttp's threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
