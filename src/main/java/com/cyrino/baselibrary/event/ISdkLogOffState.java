package com.cyrino.baselibrary.event;

/**
 * LogOffStateEvent forwards its int here unchanged. Per the doc, 1 is success and 0 failure.
 */
public interface ISdkLogOffState {
    /**
     * @param result 1注销成功 0注销失败
     */
    void logoutResult(int result);
}
