/*
 * Gson fills it from the channel/login reply, matching JSON keys to these field names exactly. The
 * reply must therefore spell "unname" and "game_token" this way. code and message come from
 * BaseResponse, and fields missing from the reply stay null.
 */
package com.cyrino.model;

// 渠道登录的平台应答
public class MobileUser extends BaseResponse {
    private String openid;
    private String unname;
    private String game_token;
    // JSON text of the channel's account, e.g. {"fUid":"123"}
    private String channel_user_info;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnname() {
        return unname;
    }

    public String getGame_token() {
        return game_token;
    }

    public String getChannel_user_info() {
        return channel_user_info;
    }
}
