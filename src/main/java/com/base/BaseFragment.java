/*
 * Gives fragments the same helpers as BaseActivity by forwarding to the attached activity, which
 * onAttach stores in context. Toast, startLoad and stopLoad do nothing until that attach. Image
 * loading, screen starts and requests go straight to MyApplication.okHttpManage or to a new
 * HttpRequestPresenter.
 */
package com.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;

import com.MyApplication;
import com.base.http.HttpRequestPresenter;
import com.base.http.IHttpRequest;
import com.custom.Loger;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;

/**
 * Base of the app's fragments, with the helpers of BaseActivity. A ViewPager may call a fragment
 * before it is attached, so each helper also works while context is still null.
 */
public class BaseFragment extends Fragment {
    protected BaseActivity context;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast requires every host activity to extend BaseActivity; any other host throws
        // ClassCastException here.
        context = (BaseActivity) activity;
    }

    public void Log(String s) {
        Loger.e(s);
    }

    public void Toast(String s) {
        if (context != null) {
            context.Toast(s);
        }
    }

    public void startLoad(int type) {
        if (context != null) {
            context.startLoad(type);
        }
    }

    public void stopLoad() {
        if (context != null) {
            context.stopLoad();
        }
    }

    public void LoadImage(ImageView imageView, String url) {
        MyApplication.okHttpManage.LoadImage(imageView, url);
    }

    public void StartActivity(Class<?> cls, Bundle bundle) {
        // Uses context directly, so it needs the fragment to be attached.
        MyApplication.okHttpManage.StartActivity(context, cls, bundle);
    }

    public Call getHttpCall(String url) {
        // A GET against baseUrl, returned unsent, whereas BaseActivity's getHttpCall posts a form.
        return MyApplication.okHttpManage.get(url);
    }

    public void httpGetRequset(IHttpRequest request, String url, Class mClass, SwipeRefreshLayout refresh, int type) {
        new HttpRequestPresenter(request).httpGetRequset(url, mClass, refresh, type);
    }

    public void httpPostRequset(IHttpRequest request, String url, FormEncodingBuilder builder, Class mClass, SwipeRefreshLayout refresh, int type) {
        new HttpRequestPresenter(request).httpPostRequset(url, builder, mClass, refresh, type);
    }
}
