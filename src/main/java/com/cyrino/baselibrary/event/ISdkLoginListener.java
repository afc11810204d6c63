package com.cyrino.baselibrary.event;

import com.cyrino.baselibrary.entity.SdkLoginResult;

/**
 * 登录回调
 */
public interface ISdkLoginListener {
    /**
     * 登录回调返回结果
     */
    public void loginResult(SdkLoginResult result);
}
