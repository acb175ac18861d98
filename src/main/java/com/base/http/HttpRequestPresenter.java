/*
 * Wraps one IHttpRequest listener and sends OkHttp calls built by MyApplication.okHttpManage
 * asynchronously. Both network failure and a received response go through deliver, which posts to
 * a main-looper handler, so the refresh spinner stops on either path. Only a received body reaches
 * responseSucceed, together with the type tag and class given when the request was sent.
 */
package com.base.http;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;

import com.MyApplication;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Sends a request to the server and hands the answer's body to the IHttpRequest on the main
 * thread, stopping the refresh layout's spinner when one is given.
 */
public class HttpRequestPresenter {
    /**
     * Static and bound to the main looper, so every presenter posts to the UI thread whatever
     * thread OkHttp calls back on.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private IHttpRequest mRequest;

    public HttpRequestPresenter(IHttpRequest request) {
        mRequest = request;
    }

    public void httpGetRequset(String url, Class mClass, SwipeRefreshLayout refresh, int type) {
        send(MyApplication.okHttpManage.get(url), mClass, refresh, type);
    }

    public void httpPostRequset(String url, FormEncodingBuilder builder, Class mClass, SwipeRefreshLayout refresh, int type) {
        send(MyApplication.okHttpManage.post(url, builder), mClass, refresh, type);
    }

    private void send(Call call, final Class mClass, final SwipeRefreshLayout refresh, final int type) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure delivers null, which stops the spinner but calls no listener
                // method.
                deliver(null, mClass, refresh, type);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Every HTTP status delivers its body, so a 500 error page reaches responseSucceed
                // just as a 200 does; string() reads the whole body on the callback thread.
                deliver(response.body().string(), mClass, refresh, type);
            }
        });
    }

    private void deliver(final String body, final Class mClass, final SwipeRefreshLayout refresh, final int type) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (refresh != null) {
                    refresh.setRefreshing(false);
                }
                if (body != null) {
                    // mClass is passed back unchanged, because this class parses nothing.
                    mRequest.responseSucceed(type, body, mClass);
                }
            }
        });
    }
}
