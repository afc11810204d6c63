/*
 * Singleton relay from the SDK's init step to the one ISdkInitListener the game registers. The
 * instance is built on the first getInstance call through the nested holder class.
 */
package com.cyrino.baselibrary.interfaceevent;

import android.app.Activity;

import com.cyrino.baselibrary.entity.SdkInitResult;
import com.cyrino.baselibrary.event.ISdkInitListener;

public class InitEvent {
    private Activity mActivity;
    private static final String TAG = "dyna_InitEvent";
    private InitEvent(){}
    public static InitEvent getInstance() {
        return InitEvent.SingletonHolder.INSTANCE;
    }
    private static class SingletonHolder{
        private static final InitEvent INSTANCE = new InitEvent();
    }

    private ISdkInitListener mInitListener;

    public void setmInitListener(ISdkInitListener mInitListener) {
        this.mInitListener = mInitListener;
    }
    /**
     * Skips the callback when either the listener or the result is null. As a result, no null
     * result ever reaches the listener, and an unset listener makes the call a no-op.
     */
    public void returnInitResult(SdkInitResult initResult){
        if(mInitListener !=null && initResult != null){
            mInitListener.initResult(initResult);
        }
    }
}
