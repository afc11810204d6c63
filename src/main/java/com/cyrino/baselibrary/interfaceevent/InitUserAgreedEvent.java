/*
 * Singleton that passes an int result about the privacy agreement to a single
 * ISdkInitUserAgreedListener, created lazily through the holder class.
 */
package com.cyrino.baselibrary.interfaceevent;

import android.app.Activity;

import com.cyrino.baselibrary.event.ISdkInitUserAgreedListener;

public class InitUserAgreedEvent {
    private Activity mActivity;
    private static final String TAG = "dyna_InitEvent";
    private InitUserAgreedEvent(){}
    public static InitUserAgreedEvent getInstance() {
        return InitUserAgreedEvent.SingletonHolder.INSTANCE;
    }
    private static class SingletonHolder{
        private static final InitUserAgreedEvent INSTANCE = new InitUserAgreedEvent();
    }

    /**
     * Only one listener is held: setmInitListener overwrites it, and passing null stops delivery.
     */
    private ISdkInitUserAgreedListener mInitListener;

    public void setmInitListener(ISdkInitUserAgreedListener mInitListener) {
        this.mInitListener = mInitListener;
    }
    /**
     * Unlike InitEvent there is no result to null-check, because the value is a primitive int.
     */
    public void returnInitResult(int initResult){
        if(mInitListener !=null){
            mInitListener.initResult(initResult);
        }
    }
}
