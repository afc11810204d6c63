/*
 * Callback that receives a RealNameInfo; RealNameEvent forwards results to the registered
 * listener.
 */
package com.cyrino.baselibrary.event;

import com.cyrino.baselibrary.entity.RealNameInfo;

public interface ISdkRealNameListener {
    /**
     * 实名认证结果
     * @param nameInfo 实名信息
     */
    void submitResult(RealNameInfo nameInfo);
}
