// Replaces hylibrary's LogUtil: debug logging.
package com.hanyousoft.hylibrary.util;

import android.util.Log;

public class LogUtil {

    public static void d(String message) {
        d("LogUtil", message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
