package com.eltalix.car.customview.webview.interfaces;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface OnWebViewListener {

    void onPageFinish();

    void onReceivedTitle(String title);

    void onWebViewReceivedError();

    void onWebViewProgressChanged(WebView view, int newProgress);

    /** The page shows a full-screen view, such as a video. */
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();
}
