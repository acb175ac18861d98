/*
 * Drives the ask-to-buy release screen against the test server. Each test opens the screen with a
 * full set of extras, then checks either the preview it shows or what tapping release and a dialog
 * button does to the server's stored needs. Confirming stores one need and closes the screen,
 * while cancelling sends nothing. An unknown token opens login and clears the session, and an
 * empty title leaves the screen open with a hint.
 */
package com.activity;

import static com.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.AppTestSupport;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.UserUntil;

import org.junit.Before;
import org.junit.Test;

import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.unionapp.wysg.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ActivityAddAskToBuyAReleaseTest extends AppTestSupport {
    private String mA;
    private String mB;

    @Before
    public void setUp() throws Exception {
        mA = "http://127.0.0.1:" + mServer.port() + "/img/a.png";
        mB = "http://127.0.0.1:" + mServer.port() + "/img/b.png";
    }

    /**
     * The price 10.5,20 is shown as 10.5-20 and stored as sent. ftitle, mimgtv, date and classid
     * come back on the stored need as short_title, summary, days and buy_category_id.
     */
    private ActivityAddAskToBuyARelease open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAddAskToBuyARelease.class);
        intent.putStringArrayListExtra("carousel", new ArrayList<>(Arrays.asList(mA, mB)));
        intent.putExtra("price", "10.5,20").putExtra("title", title).putExtra("ftitle", "急收")
                .putExtra("mimgtv", "<p>要新的</p>").putExtra("date", "7").putExtra("num", "100")
                .putExtra("Business", "五金").putExtra("Company_logo", mA).putExtra("Company_name", "甲公司")
                .putExtra("nedd_id", "").putExtra("classid", "5");
        return Robolectric.buildActivity(ActivityAddAskToBuyARelease.class, intent).setup().get();
    }

    private JSONArray needs() {
        return mServer.state.getJSONArray("needs");
    }

    /** Taps release and the dialog's button: 确定 is the negative button, 取消 the positive. */
    private void release(ActivityAddAskToBuyARelease activity, int button) {
        activity.findViewById(R.id.iv_release).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
    }

    @Test
    public void showsThePreviewWithTwoImagesAndThePriceRange() {
        ActivityAddAskToBuyARelease activity = open("求购螺丝");
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.imagecycleview)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // The pages' images load from the server off the main thread, so the test waits until both
        // drawables are set.
        waitFor(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null
                && ((ImageView) pager.getChildAt(1)).getDrawable() != null);
        assertEquals("10.5-20", ((TextView) activity.findViewById(R.id.tvm_price)).getText().toString());
        assertEquals("求购螺丝", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void cancelSendsNothingAndConfirmStoresTheRequestAndCloses() throws Exception {
        ActivityAddAskToBuyARelease activity = open("求购螺丝");
        release(activity, AlertDialog.BUTTON_POSITIVE);
        // A request sent by mistake would be handled on okhttp's threads. The test therefore
        // pauses and drains the main looper before checking that the store still holds only the
        // one need it started with.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, needs().size());
        assertFalse(activity.isFinishing());

        release(activity, AlertDialog.BUTTON_NEGATIVE);
        // The hint's toast is posted from okhttp's thread just before it finishes the screen.
        waitFor(() -> activity.isFinishing() && "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new need is appended after the one already there, at index 1. Its carousel is the
        // two URLs joined by a comma, and user_id 1 is what the server stores for the seed
        // session.
        JSONObject need = needs().getJSONObject(1);
        assertEquals(mA + "," + mB, need.getString("carousel"));
        assertEquals("1", need.getString("user_id"));
        assertEquals("求购螺丝|急收|10.5,20|<p>要新的</p>|7|100|5", String.join("|", need.getString("title"),
                need.getString("short_title"), need.getString("price"), need.getString("summary"),
                need.getString("days"), need.getString("num"), need.getString("buy_category_id")));
    }

    @Test
    public void anUnknownTokenEndsTheSessionAndOpensLogin() {
        ActivityAddAskToBuyARelease activity = open("求购螺丝");
        // The token changes only after the screen has opened, so only the release request carries
        // the unknown one.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("token", "old").commit();
        release(activity, AlertDialog.BUTTON_NEGATIVE);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ActivityLogin.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", UserUntil.getToken(activity));
        assertEquals(1, needs().size());
    }

    @Test
    public void anotherCodeShowsTheHintAndStays() {
        ActivityAddAskToBuyARelease activity = open("");
        release(activity, AlertDialog.BUTTON_NEGATIVE);
        waitFor(() -> "请填写求购标题".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(1, needs().size());
    }
}
