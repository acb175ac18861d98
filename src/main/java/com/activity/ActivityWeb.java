/*
 * Shows the web page named by the url extra in a WebView built in code, which fills the whole
 * screen.
 */
package com.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.base.BaseActivity;

/**
 * Shows the page of the extra url.
 */
public class ActivityWeb extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
