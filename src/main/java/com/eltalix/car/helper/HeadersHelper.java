/*
 * Builds one map of device, app and user values and reuses it in three forms: a JSON string for
 * web pages, query parameters appended to a URL, and OkHttp request headers with an added
 * User-Agent. Each public method rebuilds the map, so values such as network type and user id are
 * read at the moment of the call.
 */
package com.eltalix.car.helper;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.hanyousoft.hylibrary.util.DeviceUuidFactory;
import com.hanyousoft.hylibrary.util.LogUtil;
import com.hanyousoft.hylibrary.util.NetWorkUtil;
import com.hanyousoft.hylibrary.util.Utils;
import com.eltalix.car.MyApplication;
import com.eltalix.car.common.WebUrl;
import com.eltalix.car.repository.CurrentUserRepository;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

public class HeadersHelper {

    /**
     * Returns a new map with the same fixed keys on every call. The userId key is always present:
     * it holds an empty string when the repository gives null or empty.
     */
    public static HashMap<String, String> getHeaderData(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sysType", "android");//手机系统
        map.put("sysTypeInfo", Build.BRAND + "-" + Build.MODEL);//手机型号
        map.put("lang", "cn");//语言
        map.put("appName", MyApplication.APP_NAME);//应用名称
        map.put("sysVersion", Build.VERSION.RELEASE);//系统版本
        map.put("networkType", NetWorkUtil.getNetworkInfo());//网络类型
        map.put("appVersion", Utils.getVersionCode(context) + "");//应用版本
        map.put("deviceId", DeviceUuidFactory.getDeviceId(context));//设备ID
        String userId = CurrentUserRepository.getCurrentUserId(context);
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        } else {
            map.put("userId", "");
        }
        return map;
    }

    //注入到JS的json字符串
    public static String getAppSessionJsonString(Context context, boolean isFromOtherHost) {
        // When isFromOtherHost is true, a domain key holding the API base URL is added on top of
        // the header values.
        HashMap<String, String> map = getHeaderData(context);
        if (isFromOtherHost) {
            //额外注入域名
            map.put("domain", WebUrl.getApiUrl());
        }
        JSONObject jsonObject = new JSONObject();
        // Entries are copied one at a time. A JSONException on one key is printed and the
        // remaining keys are still added.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    //拼接为GET请求地址
    @Deprecated
    public static String getAppSessionGetUrlString(Context context, String url) {
        HashMap<String, String> map = getHeaderData(context);
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (sb.indexOf("?") > 0) {
                sb.append("&").append(key).append("=").append(Uri.encode(value));
            } else {
                sb.append("?").append(key).append("=").append(Uri.encode(value));
            }
        }
        LogUtil.d("WEB", "URL = " + sb.toString());
        return sb.toString();
    }

    /**
     * The headers come from the same map, plus a User-Agent made of the system http.agent property
     * (or unknown) followed by njcw/ and the app version name.
     */
    public static Headers initHeaders(Context context) {
        Headers.Builder builder = new Headers.Builder();
        HashMap<String, String> map = getHeaderData(context);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Headers.Builder.add rejects null names and values, so every map entry must be
            // non-null when it reaches this point.
            builder.add(entry.getKey(), entry.getValue());
        }
        String userAgent = System.getProperty("http.agent");
        if (userAgent == null) {
            userAgent = "unknown";
        }
        userAgent += " njcw/" + Utils.getVersionName(context);
        builder.add("User-Agent", userAgent);
        return builder.build();
    }
}
