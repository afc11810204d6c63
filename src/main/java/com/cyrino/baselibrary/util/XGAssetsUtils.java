/*
 * Reads assets/xggameinfo.txt once, keeps its text, and on each getter call parses it as JSON to
 * return one named string field. A failed read, a parse error or a missing key makes the getter
 * return "".
 */
package com.cyrino.baselibrary.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用于assets文件夹下xggameinfo.txt 文件读取与解析的工具类
 */

public class XGAssetsUtils {
    private static XGAssetsUtils instance;
    private static final String TAG = "XGAssetsUtils";

    public static XGAssetsUtils getInstance() {
        if (instance == null) {
            instance = new XGAssetsUtils();
        }
        return instance;
    }

    public String getGameID(Context context) {
        return Analysis(context, "gameid");
    }

    public String getGameName(Context context) {
        return Analysis(context, "gamename");
    }

    public String getGameAppID(Context context) {
        return Analysis(context, "gameappid");
    }
    public String getGameKey(Context context) {
        return Analysis(context, "access_key");
    }

    public String getGameUrl(Context context) {
        return Analysis(context, "gameurl");
    }

    private String gameInfo;

    private String Analysis(Context context, String name) {
        // The first result is cached, including "" after a failed read, so the file is never read
        // again. That "" then fails to parse, and every getter returns "".
        if (gameInfo == null) {
            gameInfo = readGameInfo(context);
            MyLog.w(TAG, "读取信息：" + gameInfo);
        }
        try {
            // The cached text is parsed again on every getter call; only the raw string is kept.
            JSONObject jsonObject = new JSONObject(gameInfo);
            // getString throws JSONException for a missing key, which the catch below turns into
            // "".
            return jsonObject.getString(name);
        } catch (JSONException e) {
            e.printStackTrace();
            MyLog.e(TAG, "游戏参数解析失败");
        }
        return "";
    }


    private String readGameInfo(Context context) {
        AssetManager assets = context.getResources().getAssets();
        try {
            InputStream inputStream = assets.open("xggameinfo.txt");

            InputStreamReader isr = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = br.readLine()) != null) {
                // readLine drops line terminators, so a newline is added back after each line;
                // this does not affect JSON parsing.
                builder.append(line + "\n");
            }
            br.close();
            isr.close();
            inputStream.close();
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException, "" is returned, and Analysis caches it as the file contents.
            MyLog.e(TAG, "文件读取失败");
        }
        return "";
    }
}
