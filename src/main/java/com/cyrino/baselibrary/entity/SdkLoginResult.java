/*
 * Carries the outcome of an SDK login to ISdkLoginListener: an error code and message, plus token,
 * user id, name, birthday, openid, certification flag and extra parameters. Setting the token or
 * user id also pushes the value into the shared LoginContants singleton, so code reading that
 * singleton sees the latest login. The constructors differ only in how the code and message start
 * out.
 */
package com.cyrino.baselibrary.entity;

import android.text.TextUtils;

import com.cyrino.baselibrary.constant.LoginContants;

import java.util.HashMap;

public class SdkLoginResult {
    /**
     * Defaults to 1, and only the two-argument constructor or setErrorCode changes it.
     */
    private int errorCode= 1;
    private String  errorMesage;
    private  String token;
    private String  name;
    private String userId;
    private String userBirthday;
    private String openid;
    private boolean userCertification;
    private HashMap<String,String> loginParams;


    public boolean isUserCertification() {
        return userCertification;
    }

    public void setUserCertification(boolean userCertification) {
        this.userCertification = userCertification;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    /**
     * The no-argument form leaves errorCode at 1 and sets a default message meaning login failed.
     */
    public SdkLoginResult() {
        errorMesage = "登录失败";
    }

    public SdkLoginResult(String errMsg){
        // TextUtils.isEmpty treats null and "" alike, so either one yields an empty message
        // instead of null, and errorCode stays 1.
        if (!TextUtils.isEmpty(errMsg)) {
            errorMesage = errMsg;
        } else {
            errorMesage = "";
        }
    }

    public SdkLoginResult(int errorcode,String errMsg) {
        this.errorCode = errorcode;
        if (!TextUtils.isEmpty(errMsg)) {
            errorMesage = errMsg;
        } else {
            errorMesage = "";
        }
    }


    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMesage(String errorMesage) {
        this.errorMesage = errorMesage;
    }

    /**
     * Writes to LoginContants before the local field, so the shared singleton holds the same token
     * as this result.
     */
    public void setToken(String token) {
        LoginContants.getInstance().setToken(token);
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Like setToken, this copies the id into LoginContants so it is available beyond this object.
     */
    public void setUserId(String userId) {
        LoginContants.getInstance().setUserId(userId);
        this.userId = userId;
    }

    public String getErrorMesage() {
        return errorMesage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public HashMap<String, String> getLoginParams() {
        return loginParams;
    }

    public void setLoginParams(HashMap<String, String> loginParams) {
        this.loginParams = loginParams;
    }

    @Override
    public String toString() {
        return "SdkLoginResult{" +
                "errorCode=" + errorCode +
                ", errorMesage='" + errorMesage + '\'' +
                ", token='" + token + '\'' +
                ", userId='" + userId + '\'' +
                ", loginParams=" + loginParams +
                '}';
    }
}
