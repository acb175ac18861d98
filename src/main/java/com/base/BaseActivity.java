/*
 * Base class for all of the app's screens, holding a context reference set in onCreate and a
 * loading dialog created on first use. Toast, startLoad and stopLoad post their work with
 * runOnUiThread, so callers on any thread can use them. The image, screen-start and call helpers
 * forward to the static MyApplication.okHttpManage, so MyApplication.onCreate must have run first.
 * Each server request gets its own new HttpRequestPresenter.
 */
package com.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.MyApplication;
import com.base.http.HttpRequestPresenter;
import com.base.http.IHttpRequest;
import com.custom.Loger;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;

/**
 * Base of every screen: toolbar, messages, the loading dialog, images, screen starts and server
 * requests. Toast, startLoad and stopLoad may be called from okhttp's callback threads.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Set in onCreate, so subclasses must call super.onCreate before using it; it is null before
     * that.
     */
    protected BaseActivity context;
    /**
     * Made on the first startLoad and reused afterwards, so repeated starts show the same dialog
     * instead of stacking new ones.
     */
    private ProgressDialog mLoad = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    public void initToolBar(Toolbar toolbar) {
        initToolBar(toolbar, "", null);
    }

    public void initToolBar(Toolbar toolbar, String title) {
        initToolBar(toolbar, title, null);
    }

    /**
     * Sets the toolbar as the action bar with a back arrow that closes the screen; view, when
     * given, is the toolbar's own right-hand view and is shown.
     */
    public void initToolBar(Toolbar toolbar, String title, View view) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because the toolbar was installed on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void Log(String s) {
        Loger.e(s);
    }

    public void Toast(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                android.widget.Toast.makeText(context, s, android.widget.Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the one loading dialog; type only names the caller's kind of wait.
     */
    public void startLoad(int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoad == null) {
                    mLoad = new ProgressDialog(context);
                    mLoad.setMessage("加载中...");
                }
                // The dialog object is still created, but a finishing screen does not show it.
                if (!isFinishing()) {
                    mLoad.show();
                }
            }
        });
    }

    public void stopLoad() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a dialog that is showing is dismissed, so a call before any startLoad does
                // nothing.
                if (mLoad != null && mLoad.isShowing()) {
                    mLoad.dismiss();
                }
            }
        });
    }

    public void LoadImage(ImageView imageView, String url) {
        MyApplication.okHttpManage.LoadImage(imageView, url);
    }

    public void StartActivity(Class<?> cls) {
        // Starts the screen with no extras; because it starts from this activity, OkHttpManage
        // adds no new-task flag.
        StartActivity(cls, null);
    }

    public void StartActivity(Class<?> cls, Bundle bundle) {
        MyApplication.okHttpManage.StartActivity(this, cls, bundle);
    }

    public Call getHttpCall(String url, FormEncodingBuilder builder) {
        // Returns the call unsent, and the caller must enqueue or execute it.
        return MyApplication.okHttpManage.post(url, builder);
    }

    public void httpGetRequset(IHttpRequest request, String url, Class mClass, SwipeRefreshLayout refresh, int type) {
        new HttpRequestPresenter(request).httpGetRequset(url, mClass, refresh, type);
    }

    public void httpPostRequset(IHttpRequest request, String url, FormEncodingBuilder builder, Class mClass, SwipeRefreshLayout refresh, int type) {
        new HttpRequestPresenter(request).httpPostRequset(url, builder, mClass, refresh, type);
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the window goes; onDestroy runs on the main thread, so
        // runOnUiThread runs the close at once.
        stopLoad();
        super.onDestroy();
    }
}
