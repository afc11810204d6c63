/*
 * Reads channel settings from the application's manifest meta-data and holds them in one lazily
 * created instance. readConfig fills gameChannelId (with "xigu_" removed) and sdkDemainUrl only
 * while they are empty, and sets MyLog.isDebug from the DEBUG entry. isTestPacket then classifies
 * the package by the channel id. The ApplicationInfo is loaded on the first lookup that succeeds
 * and reused after that.
 */
package com.cyrino.baselibrary.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

public class GetMetaData {
    private static final String TAG = "dyna_GetMetaData";
    private static GetMetaData instance = null;
    private ApplicationInfo applicationInfo;
    private final String headerString = "xigu_";

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static GetMetaData getInstance() {
        if (instance == null) {
            synchronized (GetMetaData.class) {
                if (instance == null) {
                    instance = new GetMetaData();
                }
            }
        }
        return instance;
    }

    private GetMetaData() {
    }

    public String gameChannelId = "";
    public String sdkDemainUrl = "";

    public void readConfig(Context context, boolean isDebug) {
        // Only filled while empty, so the first non-empty value read is kept for the life of the
        // instance. replaceAll strips every "xigu_", so "xigu_123" becomes "123".
        if (TextUtils.isEmpty(gameChannelId)) {
            gameChannelId = getMetaDataByName(context, "game_channel_id", MetaDataType.META_DATA_STRING).replaceAll(headerString, "");
        }
        if (TextUtils.isEmpty(sdkDemainUrl)) {
            sdkDemainUrl = getMetaDataByName(context, "demain_url", MetaDataType.META_DATA_STRING);
        }
        // A missing DEBUG key reads as "0" because getInt defaults to 0. The isDebug argument
        // therefore applies only when lookup returned "" because the package info could not be
        // read; otherwise only a value of 1 enables logging.
        String isDebugTag = getMetaDataByName(context, "DEBUG", MetaDataType.META_DATA_INT);
        MyLog.isDebug = TextUtils.isEmpty(isDebugTag) ? isDebug : "1".equals(isDebugTag);
    }

    /**
     * 判断是否为测试包
     */
    public boolean isTestPacket() {
        // A channel id of "0" or "" marks a test package.
        return gameChannelId.equals("0") || TextUtils.isEmpty(gameChannelId);
    }

    public enum MetaDataType {
        META_DATA_STRING, META_DATA_INT
    }

    /**
     * 从Manifest文件中读取指定的数据项，并进行输出
     *
     * @param key            数据项
     * @param metaDataType 数据类型
     */
    public String getMetaDataByName(Context context, String key, MetaDataType metaDataType) {
        // A failed lookup returns "" and leaves applicationInfo null, so the next call tries
        // again.
        if (applicationInfo == null) {
            try {
                applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (Exception e) {
                MyLog.w(TAG, key + " 获取失败,请检查配置信息");
                return "";
            }
        }
        String result = "";
        // Without any meta-data in the manifest the bundle is null and every key reads as missing.
        Bundle metaData = applicationInfo.metaData != null ? applicationInfo.metaData : Bundle.EMPTY;
        switch (metaDataType) {
            case META_DATA_STRING:
                result = metaData.getString(key, "");
                break;

            case META_DATA_INT:
                // getInt returns 0 for an absent or non-int entry, so this branch yields "0"
                // rather than "".
                result = String.valueOf(metaData.getInt(key));
                break;
        }
        MyLog.w(TAG, key + "=" + result);
        return result;
    }
}
