/*
 * Process-wide holder of the current login state. A single instance, created on the first
 * getInstance call, keeps the login flag, a login parameter map, a repeat-create flag, and the
 * user id, account, token and channel user id. Access is through plain getters and setters with no
 * synchronization. MWPlatformApi.logout resets only the account and user id, to empty strings.
 */
package com.cyrino.baselibrary.constant;

import java.util.HashMap;

/**
 * @檔案名稱:LoginContants
 * @檔案描述:登录信息
 */
public class LoginContants {

    private boolean loginStatus;

    private HashMap loginParams;

    private boolean mRepeatCreate = false;

    private String userId;
    private String account;
    private String token;
    private String channelUserId;

    private static class SingletonHolder {
        private static final LoginContants INSTANCE = new LoginContants();
    }

    public static final LoginContants getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public HashMap getLoginParams() {
        return loginParams;
    }

    /**
     * Keeps the caller's map object itself, so later changes to that map show through
     * getLoginParams.
     */
    public void setLoginParams(HashMap loginParams) {
        this.loginParams = loginParams;
    }

    public boolean ismRepeatCreate() {
        return mRepeatCreate;
    }

    public void setmRepeatCreate(boolean mRepeatCreate) {
        this.mRepeatCreate = mRepeatCreate;
    }


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }
}
