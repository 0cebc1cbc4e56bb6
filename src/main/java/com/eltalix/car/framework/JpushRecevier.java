/*
 * Opens NewsDetailActivity for a pushed item, passing its url, id and type as the extras URL, ID
 * and TYPE; WebViewActivity.handlerIntent reads URL.
 */
package com.eltalix.car.framework;

import android.content.Context;
import android.content.Intent;

import com.eltalix.car.bean.PushDataBean;
import com.eltalix.car.ui.web.NewsDetailActivity;

public class JpushRecevier {

    public static void jump(Context context, PushDataBean bean) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("URL", bean.getUrl());
        intent.putExtra("ID", bean.getId());
        intent.putExtra("TYPE", bean.getType());
        context.startActivity(intent);
    }
}
