/*
 * Base for web screens whose onCreate calls only init, so the url, top bar and web view stay unset
 * until the subclass's init calls handlerIntent, initTopBar and initWebView. rootLl and
 * webVideoContainer are never assigned here and must be set before the page shows a full-screen
 * view. The activity is its own OnWebViewListener: the page callbacks do nothing unless
 * overridden, while the full-screen pair swaps the video container with the main layout.
 */
package com.eltalix.car.ui.web;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hanyousoft.hylibrary.baseui.BaseActivity;
import com.eltalix.car.R;
import com.eltalix.car.customview.webview.MyWebView;
import com.eltalix.car.customview.webview.WebViewHelper;
import com.eltalix.car.customview.webview.interfaces.OnWebViewListener;

/**
 * A web page screen: a top bar over the page; the page's full-screen video shows in
 * webVideoContainer in place of rootLl.
 */
public abstract class WebViewActivity extends BaseActivity implements OnWebViewListener {

    protected String url;
    /**
     * Read in initWebView, so a subclass must change it before calling that method.
     */
    protected boolean scrollBarEnable = true;
    protected LinearLayout rootLl;
    protected FrameLayout webVideoContainer;
    protected MyWebView webView;
    protected View topBar;

    private WebChromeClient.CustomViewCallback customViewCallback;

    /** Builds the screen; onCreate calls it. */
    protected abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    protected void handlerIntent() {
        // The URL extra as JpushRecevier sets it; null when the intent lacks it.
        url = getIntent().getStringExtra("URL");
    }

    protected void initTopBar() {
        topBar = findViewById(R.id.top_bar);
    }

    protected void initWebView() {
        // Finds the view in the content view, so setContentView must have run first.
        webView = findViewById(R.id.web_view);
        webView.setVerticalScrollBarEnabled(scrollBarEnable);
        new WebViewHelper(this, this).initWebView(webView);
    }

    protected void showNetErrorDialog() {
        new AlertDialog.Builder(this)
                .setMessage("网络不可用，请检查网络设置")
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void onPageFinish() {
    }

    @Override
    public void onReceivedTitle(String title) {
    }

    @Override
    public void onWebViewReceivedError() {
    }

    @Override
    public void onWebViewProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Kept so that onHideCustomView can tell the WebView the full-screen view is gone.
        customViewCallback = callback;
        webVideoContainer.addView(view);
        webVideoContainer.setVisibility(View.VISIBLE);
        rootLl.setVisibility(View.GONE);
    }

    @Override
    public void onHideCustomView() {
        webVideoContainer.removeAllViews();
        webVideoContainer.setVisibility(View.GONE);
        rootLl.setVisibility(View.VISIBLE);
        // Relies on onShowCustomView having stored the callback first.
        customViewCallback.onCustomViewHidden();
    }
}
