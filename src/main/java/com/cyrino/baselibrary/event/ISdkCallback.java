/*
 * Single-method, argument-free callback interface, shaped like Runnable but SDK-specific.
 */
package com.cyrino.baselibrary.event;

public interface ISdkCallback {
    /**
     * 调试模式回调
     */
    void run();
}
