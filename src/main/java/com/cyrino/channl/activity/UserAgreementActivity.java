/*
 * The whole screen is one WebView; nothing here checks that the caller put the URL extra in the
 * intent.
 */
package com.cyrino.channl.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 协议页面: shows the page at the extra "baseWebUrl".
 */
public class UserAgreementActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("baseWebUrl"));
    }
}
