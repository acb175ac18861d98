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

import org.junit.Test;

import org.robolectric.RuntimeEnvironment;

public class HttpRequestPresenterTest extends AppTestSupport {
    private String mBody;
    private int mType = -1;
    private boolean mOnMain;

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
