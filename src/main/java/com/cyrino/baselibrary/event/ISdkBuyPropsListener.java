package com.cyrino.baselibrary.event;

import com.cyrino.baselibrary.entity.PayPropsResult;

/**
 * 购买道具回调
 */
public interface ISdkBuyPropsListener {
    /**
     * 购买回调
     * @param propsResult 购买结果
     */
    void buyPropsResult(PayPropsResult propsResult);
}
