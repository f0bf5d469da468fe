/*
 * Displays a web page in a WebView. startMe puts the address in the "url" extra, and initData
 * loads it after initView has enabled JavaScript and set a plain WebViewClient.
 */
package com.melmevan.ipermove.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melmevan.ipermove.R;
import com.melmevan.ipermove.common.TitlebarActivity;

/**
 * Shows the page given in the "url" extra.
 */
public class WebActivity extends TitlebarActivity {

    public static void startMe(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    private WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tb_web_title;
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.wv_web);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A default WebViewClient makes links load inside this WebView instead of being handed to
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
