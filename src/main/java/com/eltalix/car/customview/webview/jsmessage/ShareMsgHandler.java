/*
 * Handles a share request that page script sends through a JS prompt. It reads title, desc, image
 * and url from the JSON payload and opens WXShareHelper's share dialog. When the payload cannot be
 * parsed, it hands the WebView to WebJSFunctionHelper.shareHtmlInfo instead.
 */
package com.eltalix.car.customview.webview.jsmessage;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.hanyousoft.hylibrary.util.JSONUtils;
import com.eltalix.car.customview.webview.WebJSFunctionHelper;
import com.eltalix.car.wxapi.WXShareHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareMsgHandler {
    public static void handle(Activity activity, WebView webView, String jsonString, JsPromptResult result) {
        // Cancelling first means the page's prompt call always gets null back, whatever the
        // branches below do.
        result.cancel();
        if (activity != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                String title = JSONUtils.getString(jsonObject, "title");//标题
                String content = JSONUtils.getString(jsonObject, "desc");//内容
                String image = JSONUtils.getString(jsonObject, "image");//图片地址
                String url = JSONUtils.getString(jsonObject, "url");//链接地址

                // A missing title falls back to the description, so {"desc":"A","url":"u"} is
                // shared with title A.
                if (TextUtils.isEmpty(title)) {
                    title = content;
                }
                // With no url, no dialog opens at all.
                if (!TextUtils.isEmpty(url)) {
                    WXShareHelper.showShareDialog(activity, title, content, url);
                }
            } else {
                WebJSFunctionHelper.shareHtmlInfo(webView);
            }
        }
    }
}
