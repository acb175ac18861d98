/*
 * Tests the location screen that the chat opens either to send the device's position or to show a
 * place it was given. The test class is itself the RongIM location callback: onSuccess and
 * onFailure just record what the screen hands back, and the tests assert on those fields. Two
 * tests reach the screen as the chat does, through RongIM's registered provider and the intent it
 * starts; the third builds it straight from an intent carrying a place.
 */
package com.activity.mapactivity;

import static com.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.AppTestSupport;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;

import io.rong.imkit.RongIM;
import io.rong.message.LocationMessage;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.unionapp.wysg.R;

public class ActivityOverlayTest extends AppTestSupport implements RongIM.LocationProvider.LocationCallback {
    private Application mApp;
    private LocationMessage mSent;
    private String mFailure;

    @Override
    public void onSuccess(LocationMessage message) {
        mSent = message;
    }

    @Override
    public void onFailure(String msg) {
        mFailure = msg;
    }

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        // Granted up front so the screen's location client may read the device's last known
        // location.
        shadowOf(mApp).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
    }

    /** Asks the provider registered with RongIM, as the chat does, and opens its screen. */
    private ActivityOverlay askForLocation() throws Exception {
        // RongIM keeps the provider in a private field; with none registered, get returns null and
        // the next line throws NullPointerException.
        Field provider = RongIM.class.getDeclaredField("mLocationProvider");
        provider.setAccessible(true);
        ((RongIM.LocationProvider) provider.get(RongIM.getInstance())).onStartLocation(mApp, this);
        // The provider answers by starting an activity, and building the screen from that very
        // intent keeps the extras it set.
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityOverlay.class, intent).setup().get();
    }

    private static AMap map(ActivityOverlay activity) {
        return ((MapView) activity.findViewById(R.id.gd_map_view)).getMap();
    }

    @Test
    public void sendsTheDevicesLocationToTheChat() throws Exception {
        Location here = new Location("gps");
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation("gps", here);

        ActivityOverlay activity = askForLocation();
        assertEquals("发送位置", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The fix reaches the map through a callback posted to the main thread, so the test polls
        // for it.
        waitFor(() -> map(activity).getMyLocation() != null);
        assertEquals(39.9, map(activity).getMyLocation().getLatitude(), 1e-6);
        assertEquals(116.4, map(activity).getCameraPosition().target.longitude, 1e-4);

        // OK hands the shown fix to onSuccess and closes the screen.
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals(39.9, mSent.getLat(), 1e-6);
        assertEquals(116.4, mSent.getLng(), 1e-6);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoLocationKnownOkReportsFailure() throws Exception {
        ActivityOverlay activity = askForLocation();
        // Nothing was seeded, so the client's no-known-location reason comes up as a toast; OK
        // must then report failure and keep the screen open.
        waitFor(() -> "无法查询定位信息 没有已知位置".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals("定位失败", mFailure);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void showsAGivenPlaceWithoutOk() {
        // Type "2" with a LocationMessage puts the screen in display mode, centred and marked on
        // that place, with no OK button.
        Intent intent = new Intent(mApp, ActivityOverlay.class).putExtra("type", "2")
                .putExtra("location", LocationMessage.obtain(31.2, 121.5, "上海", null));
        ActivityOverlay activity = Robolectric.buildActivity(ActivityOverlay.class, intent).setup().get();
        assertEquals("显示位置", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.btn_ok).getVisibility());
        assertEquals(31.2, map(activity).getCameraPosition().target.latitude, 1e-4);
        assertEquals(121.5, map(activity).getMapScreenMarkers().get(0).getPosition().longitude, 1e-6);
    }
}
