// Replaces hylibrary's JSONUtils: a string field of a JSON object, "" when it is missing.
package com.hanyousoft.hylibrary.util;

import org.json.JSONObject;

public class JSONUtils {

    public static String getString(JSONObject jsonObject, String key) {
        return jsonObject.optString(key, "");
    }
}
