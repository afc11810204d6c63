package com.cyrino.baselibrary.event;

/**
 * SubmitRoleEvent passes its int straight through. Values outside 1 to 10 are not rejected.
 */
public interface ISdkRoleListener {
    /**
     * 角色状态码 1，登录并创角; 2, 进入游戏; 3, 升级; 4, 充值; 5, 玩家选择VIP;6,切换主渠道账号; 7, 改变角色名称; 8, 退出主渠道账号; 9, 角色退出; 10, 游戏选择创建并进入游戏
     * @param code
     */
    void submitResult(int code);
}
