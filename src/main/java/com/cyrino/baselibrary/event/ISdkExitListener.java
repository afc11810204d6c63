package com.cyrino.baselibrary.event;

/**
 * 退出游戏回调
 */
public interface ISdkExitListener {
    /**
     * 退出回调
     * @param code
     *            1 用户退出游戏
     *             2 退出游戏，进入SDK确定账号渠道页面
     */
    void exitResult(int code);
}
