package com.cyrino.baselibrary.event;

/**
 * 隐私同意回调
 */
public interface ISdkInitUserAgreedListener {
    /**
     * 隐私同意返回结果接口
     */
    public void initResult(int result);
}
