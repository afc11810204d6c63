package com.cyrino.baselibrary.event;

import com.cyrino.baselibrary.entity.SdkInitResult;

/**
 * 初始化回调
 */
public interface ISdkInitListener {
    /**
     * 配置初始化返回结果接口
     */
    public void initResult(SdkInitResult result);
}
