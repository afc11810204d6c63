package com.cyrino.baselibrary.event;

/**
 * Registered through UserLogoutEvent, which forwards the result code unchanged.
 */
public interface ISdkLogoutListener {
    /**
     * 账号登出结果
     *
     * @param result 登出结果码
     */
    public void logoutResult(int result);
}
