package com.cyrino.baselibrary.event;

/**
 * Dispatched by LogOffUserEvent, which passes its integer unchanged.
 */
public interface ISdkLogOffUser {
    /**
     * 账号注销结果
     * @param result 注销结果码
     */
    void logoutResult(int result);
}
