/*
 * Callback through which a balance query delivers its SdkSelectBalanceResult to the game.
 */
package com.cyrino.baselibrary.event;

import com.cyrino.baselibrary.entity.SdkSelectBalanceResult;

public interface ISdkSelectBalanceListner {
    /**
     * 查询余额结果
     *
     * @param result 查询结果
     */
    void selectBalanceResult(SdkSelectBalanceResult result);
}
