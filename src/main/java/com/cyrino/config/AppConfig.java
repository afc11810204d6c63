/*
 * Process-wide statics that stay null until Utils.getSdkParams runs; every later call to it
 * overwrites them, even with null.
 */
package com.cyrino.config;

import android.content.Context;

import com.cyrino.utils.ResourceUtils;

// SDK配置, filled by Utils.getSdkParams from the settings file
public class AppConfig {
    public static String appKey;
    public static String ucappid;
    public static String uckey;

    public static String getString(Context context, String name) {
        return ResourceUtils.getString(context, name);
    }
}
