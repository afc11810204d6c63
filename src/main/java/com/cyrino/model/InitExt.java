package com.cyrino.model;

// 接入SDK初始化参数
public class InitExt {
    // 是否模拟器
    public boolean isEmu;
    // 是否模拟器
    public boolean isEmu2;
    
    /**
     * Like the other flags, this is false unless set explicitly.
     */
    public boolean isHasSimCard;
    // 是否支持QQ登录支付通道
    public boolean qq;
    // 是否支持微信登录支付通道
    public boolean wechat;
    // 是否支持支付宝支付通道
    public boolean alipay;
}
