package com.cyrino.baselibrary.event;

/**
 * Single callback taking an integer logout result. Same shape as ISdkLogoutListener and
 * ISdkLogOffUser.
 */
public interface IGameLogoutListener {
    /**
     * 账号注销登出结果
     * @param result 注销结果码
     */
    void logoutResult(int result);
}
