/*
 * Callback for game exit, reporting success or failure with a status string.
 */
package com.cyrino.common;

// 退出游戏回调
public interface ExitListener {
	public void ExitSuccess(String status);
    public void fail(String status);
}
