/*
 * Wires a WebView to an OnWebViewListener: initWebView enables JavaScript and installs a
 * WebViewClient for page finish and load errors, plus a WebChromeClient for progress, titles,
 * full-screen views and prompts. Prompts carry messages from the page to the app, e.g.
 * WebJSFunctionHelper.shareHtmlInfo makes the page raise a share prompt, which ShareMsgHandler
 * answers. The clients it installs keep the activity and listener for as long as the web view
 * holds them.
 */
package com.eltalix.car.customview.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltalix.car.common.WebUrl;
import com.eltalix.car.customview.webview.interfaces.OnWebViewListener;
import com.eltalix.car.customview.webview.jsmessage.ShareMsgHandler;
import com.eltalix.car.helper.HeadersHelper;

/**
 * Reports a web view's page to the listener and answers its prompts "share" (the JSON in the
 * default value) and "session" (the client fields).
 */
public class WebViewHelper {

    private final Activity activity;
    private final OnWebViewListener listener;

    public WebViewHelper(Activity activity, OnWebViewListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(WebView webView) {
        // Page scripts must run for the prompt channel and for WebJSFunctionHelper's javascript:
        // calls to work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageFinish();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                listener.onWebViewReceivedError();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                listener.onWebViewProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                listener.onReceivedTitle(title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                listener.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                listener.onHideCustomView();
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // Returning true tells the WebView the prompt is handled, so no prompt dialog
                // appears and the result is left for the handler to answer.
                if ("share".equals(message)) {
                    ShareMsgHandler.handle(activity, view, defaultValue, result);
                    return true;
                }
                if ("session".equals(message)) {
                    // The API host is read on every prompt, so a change to the api.url property
                    // applies to the next session request.
                    String apiHost = Uri.parse(WebUrl.getApiUrl()).getHost();
                    // The flag is false for a page on the API's host and true for any other host,
                    // including a page url with no host, since equals(null) is false.
                    result.confirm(HeadersHelper.getAppSessionJsonString(activity, !apiHost.equals(Uri.parse(url).getHost())));
                    return true;
                }
                // Any other message gets the WebView's default prompt handling.
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
    }
}
