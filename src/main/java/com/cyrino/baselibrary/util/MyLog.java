/*
 * Debug-gated wrappers over android.util.Log: each level writes only while isDebug is true, under
 * a tag made of a fixed prefix, the version from MWPlatformApi and the caller's tag.
 */
package com.cyrino.baselibrary.util;

import android.util.Log;

import com.cyrino.baselibrary.MWPlatformApi;

public class MyLog {

    public static boolean isDebug = false;
    /**
     * Built once when MyLog is first used, so MWPlatformApi.getInstance() runs at that point.
     */
    private static final String TAG = "xgfenfa_sdk_" + MWPlatformApi.getInstance().sdkVerision() + " ";

    public static void v(String tag, String msg) {
        if (isDebug) Log.v((TAG + tag), msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i((TAG + tag), msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d((TAG + tag), msg);
    }

    public static void w(String tag, String msg) {
        if (isDebug) Log.w((TAG + tag), msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e((TAG + tag), msg);
    }

}
