/*
 * Loads the SDK settings from an asset JSON file into SdkParams and copies three of them into the
 * static AppConfig. Nothing is cached, so each call reopens the asset. The class also gives
 * URL-safe Base64 of UTF-8 text.
 */
package com.cyrino.utils;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.cyrino.config.AppConfig;
import com.cyrino.model.SdkParams;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class Utils {
    private static final String TAG = "Utils";
    // SDK设置文件, in assets
    private static final String SDK_PARAMS_FILE = "mw_sdk_params.json";

    /**
     * Reads the settings file into SdkParams and fills AppConfig. An unreadable file gives
     * SdkParams with every field null.
     */
    public static SdkParams getSdkParams(Context context) {
        SdkParams params = new SdkParams();
        try (Reader reader = new InputStreamReader(context.getAssets().open(SDK_PARAMS_FILE), StandardCharsets.UTF_8)) {
            params = new Gson().fromJson(reader, SdkParams.class);
        } catch (Exception e) {
            Log.e(TAG, "读取" + SDK_PARAMS_FILE + "失败: " + e);
        }
        // Runs even after a read failure, so AppConfig is reset to null rather than keeping
        // earlier values.
        AppConfig.appKey = params.appkey;
        AppConfig.ucappid = params.ucappid;
        AppConfig.uckey = params.uckey;
        return params;
    }

    public static String toBase64url(String text) {
        // URL_SAFE uses - and _ for + and /, NO_PADDING drops trailing =, and NO_WRAP keeps one
        // line; for example, "ab" gives "YWI" instead of "YWI=".
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
