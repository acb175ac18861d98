package com.base.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.unionapp.wysg.R;

/**
 * The app's one HTTP client: calls to the server's paths, image loading and screen starts.
 */
public class OkHttpManage {
    /**
     * The server every path is sent to, read from the base_url string; a test may point it at its
     * own server.
     */
    public static String baseUrl = "";
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public OkHttpManage(Context context) {
        baseUrl = context.getString(R.string.base_url);
    }

    public Call get(String url) {
        return mClient.newCall(new Request.Builder().url(baseUrl + url).build());
    }

    public Call post(String url, FormEncodingBuilder builder) {
        return mClient.newCall(new Request.Builder().url(baseUrl + url).post(builder.build()).build());
    }

    /**
     * Fetches the image over HTTP and shows it in the view on the main thread.
     */
    public void LoadImage(final ImageView imageView, String url) {
        if (url == null || url.equals("")) {
            return;
        }
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                if (bitmap != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }

    public void StartActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
