/*
 * showShareDialog lists two targets, and the picked index chooses the scene; share then builds a
 * webpage message from the given title, description and url and sends it through WXManage's API.
 * When WeChat is not installed nothing is sent and a short toast appears instead.
 */
package com.eltalix.car.wxapi;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * Shares a web page to WeChat friends or moments.
 */
public class WXShareHelper {

    public static void showShareDialog(final Activity activity, final String title, final String description, final String url) {
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(new String[]{"微信好友", "微信朋友圈"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 sends to a chat and 1 to the timeline; with only two items, any
                        // index other than 0 means the timeline.
                        int scene = which == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                        share(activity, scene, title, description, url);
                    }
                })
                .show();
    }

    private static void share(Activity activity, int scene, String title, String description, String url) {
        // A new WXManage is made for each share, before the install check.
        WXManage wxManage = new WXManage(activity);
        if (!wxManage.isWxAppInstalled()) {
            Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tagged with the current milliseconds so each request gets its own transaction, which
        // WeChat echoes in its response.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        wxManage.getApi().sendReq(req);
    }
}
