/*
 * Singleton that forwards an account log-off code to the registered ISdkLogOffState through its
 * logoutResult method. setmInitListener registers the listener and returnInitResult delivers the
 * code.
 */
package com.cyrino.baselibrary.interfaceevent;

import android.app.Activity;

import com.cyrino.baselibrary.event.ISdkLogOffState;

public class LogOffStateEvent {
    private Activity mActivity;
    private static final String TAG = "dyna_InitEvent";
    private LogOffStateEvent(){}
    public static LogOffStateEvent getInstance() {
        return LogOffStateEvent.SingletonHolder.INSTANCE;
    }
    private static class SingletonHolder{
        private static final LogOffStateEvent INSTANCE = new LogOffStateEvent();
    }

    private ISdkLogOffState mLogOffState;

    public void setmInitListener(ISdkLogOffState mLogOffState) {
        this.mLogOffState = mLogOffState;
    }
    /**
     * Per the listener contract, 1 means log-off succeeded and 0 means it failed; with no listener
     * the code is discarded.
     */
    public void returnInitResult(int code){
        if(mLogOffState !=null){
            mLogOffState.logoutResult(code);
        }
    }
}
