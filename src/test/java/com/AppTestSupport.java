package com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps2d.MapsInitializer;
import com.base.http.OkHttpManage;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * Base of the tests: each starts a fresh server stand-in on a free port, points the app at it and
 * puts the seed user's session in place as the login screen would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected AppServer mServer;

    @Before
    public void startServer() throws IOException {
        mServer = new AppServer(0);
        OkHttpManage.baseUrl = "http://127.0.0.1:" + mServer.port() + "/";
        MapsInitializer.setNetworkEnable(false);
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putString("token", "seller-token").putString("rid", "u_1").commit();
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    /** A drag on view through the heights ys: down at the first, moves, up at the last. */
    public static void drag(View view, int... ys) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, ys[i], 0));
        }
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
