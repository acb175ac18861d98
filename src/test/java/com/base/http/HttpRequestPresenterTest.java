package com.base.http;

import static com.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.AppTestSupport;
import com.MyApplication;
import com.alibaba.fastjson.JSON;
import com.squareup.okhttp.FormEncodingBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestPresenterTest {
    private AppServer mServer;
    private String mBody;
    private int mType = -1;
    private boolean mOnMain;

    @Before
    public void setUp() throws Exception {
        mServer = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void postsToTheServerAndHandsTheAnswerToTheMainThreadThenLoadsTheImage() {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("img_stream", "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        builder.add("suffix", "png");
        new HttpRequestPresenter(new IHttpRequest() {
            @Override
            public void responseSucceed(int type, String s, Object mClass) {
                mType = type;
                mBody = s;
                mOnMain = Looper.myLooper() == Looper.getMainLooper();
            }
        }).httpPostRequset("apps/general/uploadImage", builder, null, null, 7);
        waitFor(() -> mBody != null);
        assertEquals(7, mType);
        assertTrue(mOnMain);
        String url = JSON.parseObject(mBody).getJSONObject("list").getJSONArray("imgUrl").getString(0);
        assertTrue(url.startsWith(OkHttpManage.baseUrl + "img/"));

        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        MyApplication.okHttpManage.LoadImage(view, url);
        waitFor(() -> view.getDrawable() != null);
        assertNotNull(((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}
