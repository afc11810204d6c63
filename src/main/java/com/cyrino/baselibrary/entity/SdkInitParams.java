/*
 * Mutable set of SDK start-up settings: a game app id, an SDK app id, key and type, plus a debug
 * flag. The fields are plain accessors with no validation, and toString prints all of them.
 */
package com.cyrino.baselibrary.entity;

public class SdkInitParams {

    /**
     * Each string defaults to empty rather than null, so getters return a non-null value until a
     * setter stores null.
     */
    private String gameAppId = "";
    private String   sdkAppId = "";
    private String    sdkAppKey = "";
    private String    sdkAppType = "";
    /**
     * Debug mode is on by default, and callers must call setDebug(false) to turn it off.
     */
    private boolean  isDebug = true;

    public String getGameAppId() {
        return gameAppId;
    }

    public void setGameAppId(String gameAppId) {
        this.gameAppId = gameAppId;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public String getSdkAppId() {
        return sdkAppId;
    }

    public void setSdkAppId(String sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public String getSdkAppKey() {
        return sdkAppKey;
    }

    public void setSdkAppKey(String sdkAppKey) {
        this.sdkAppKey = sdkAppKey;
    }

    public String getSdkAppType() {
        return sdkAppType;
    }

    public void setSdkAppType(String sdkAppType) {
        this.sdkAppType = sdkAppType;
    }

    @Override
    public String toString() {
        return "SdkInitParams{" +
                ", gameAppId='" + gameAppId + '\'' +
                ", sdkAppId='" + sdkAppId + '\'' +
                ", sdkAppKey='" + sdkAppKey + '\'' +
                ", sdkAppType='" + sdkAppType + '\'' +
                ", isDebug=" + isDebug +
                '}';
    }
}
