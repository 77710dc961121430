/*
 * Opens a web page inside the app's own WebView. The caller supplies the title and url through the
 * "title" and "url" intent extras, and iv_back finishes the activity rather than stepping back
 * through the page history.
 */
package com.elsazo.newrepairclient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.elsazo.newrepairclient.R;
import com.elsazo.newrepairclient.base.BaseActivity;

/**
 * 网页：首页轮播图链接，标题和地址由调用方给出。
 */
public class ActivityWeb extends BaseActivity {

    WebView webView;

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, ActivityWeb.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initDatas() {
        mImmersionBar.statusBarView(findViewById(R.id.top_view)).statusBarDarkFont(true).init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.webView);
        // JavaScript is off by default in a WebView; switching it on lets scripted pages run.
        webView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开，不跳到外部浏览器
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
