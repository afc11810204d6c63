/*
 * Callback for SDK initialization, reporting success or failure with a status string.
 */
package com.cyrino.common;

// 初始化SDK回调
public interface InitListener
{
    public void Success(String status);
    public void fail(String status);
}
