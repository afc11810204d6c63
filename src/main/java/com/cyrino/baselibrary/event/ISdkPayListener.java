package com.cyrino.baselibrary.event;

import com.cyrino.baselibrary.entity.SdkPayResult;

/**
 * 支付回调
 */
public interface ISdkPayListener {
    /**
     * 支付回调
     * @param payResult 支付结果
     */
    void payResult(SdkPayResult payResult);
}
