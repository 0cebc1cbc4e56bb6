package com.eltalix.car.customview.webview;

import android.webkit.WebView;

public class WebJSFunctionHelper {

    /** Calls the page's function of this name. */
    public static void loadJsFunction(WebView webView, String functionName) {
        webView.loadUrl("javascript:" + functionName + "()");
    }

    /** Asks the page for its title, description and url, which come back as a "share" prompt. */
    public static void shareHtmlInfo(WebView webView) {
        webView.loadUrl("javascript:(function(){var d=document.querySelector('meta[name=description]');"
                + "prompt('share',JSON.stringify({title:document.title,desc:d?d.content:'',url:location.href}));})()");
    }
}
