/*
 * Plain holder with no logic; unset fields stay null. Its fields match MobileUser's openid, unname
 * and game_token under other names, so copying between the two must map uname and gametoken by
 * hand.
 */
package com.cyrino.model;

/**
 * 登录结果: the account that the platform returned for a channel login.
 */
public class LoginMessageinfo {
    private String openid;
    private String uname;
    private String gametoken;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getGametoken() {
        return gametoken;
    }

    public void setGametoken(String gametoken) {
        this.gametoken = gametoken;
    }
}
