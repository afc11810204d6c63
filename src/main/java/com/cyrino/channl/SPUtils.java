/*
 * Keeps channel values in one private preferences file shared by all callers; MwkjSDK reads
 * "openid" from it when creating an order. getString gives "" rather than null for a missing key.
 */
package com.cyrino.channl;

import android.content.Context;
import android.content.SharedPreferences;

// 渠道层的本地存储
public class SPUtils {
    private static final String FILE_NAME = "mw_channel";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply() makes the value visible to readers in this process at once but writes it to disk
        // in the background.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
