package com.cyrino.model;

import com.cyrino.baselibrary.entity.GamePropsInfo;

// 下单参数: the same fields as the game's GamePropsInfo, copied by MCHSdkProxy.pay
public class PaymentInfo extends GamePropsInfo {
}
