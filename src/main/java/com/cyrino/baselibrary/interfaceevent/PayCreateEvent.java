/*
 * Routes a payment outcome to the game. The SDK calls payCallBack with an SdkPayResult, which is
 * passed to the registered ISdkPayListener, or a warning is logged when none is set. The shared
 * instance comes from getInstance, and a public constructor that stores an Activity also exists.
 */
package com.cyrino.baselibrary.interfaceevent;

import android.app.Activity;

import com.cyrino.baselibrary.entity.GamePropsInfo;
import com.cyrino.baselibrary.entity.SdkPayResult;
import com.cyrino.baselibrary.event.ISdkPayListener;
import com.cyrino.baselibrary.util.MyLog;

/**
 * 支付
 */
public class PayCreateEvent {
    private static final String TAG = "dyna_PayCreateEvent";
    private Activity mActivity;
    private GamePropsInfo gamePropsInfo;

    private PayCreateEvent(){}
    public static final PayCreateEvent getInstance() {
        return PayCreateEvent.SingletonHolder.INSTANCE;
    }
    private static class SingletonHolder{
        private static final PayCreateEvent INSTANCE = new PayCreateEvent();
    }

    /**
     * Objects built this way are separate from the getInstance singleton and have their own
     * listener slot; a null Activity is simply not stored.
     */
    public PayCreateEvent(Activity context) {
        if(context!=null){
            this.mActivity = context;
        }
    }

    private ISdkPayListener sdkPayListener;

    public void setSdkPayListener(ISdkPayListener payListener) {
        this.sdkPayListener = payListener;
    }

    public void payCallBack(SdkPayResult payResult){
        if(sdkPayListener !=null){
            sdkPayListener.payResult(payResult);
        }else{
            MyLog.w(TAG,"未设置支付回调");
        }
    }



}
