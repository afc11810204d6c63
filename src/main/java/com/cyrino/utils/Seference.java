/*
 * Stores strings in private preferences files picked per call by name, so one instance serves any
 * file; MwkjSDK keeps isLogout in file "game". Writes use apply(), so they show at once in this
 * process but reach disk later.
 */
package com.cyrino.utils;

import android.content.Context;

// 按文件名保存的本地数据
public class Seference {
    private final Context context;

    public Seference(Context context) {
        this.context = context;
    }

    /**
     * Returns null when nothing was saved under key.
     */
    public String getPreferenceData(String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null);
    }

    public void savePreferenceData(String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
