/*
 * Singleton that relays an account log-off result code to one ISdkLogOffUser. setmInitListener
 * stores the listener, and returnInitResult passes the code to its logoutResult.
 */
package com.cyrino.baselibrary.interfaceevent;

import android.app.Activity;

import com.cyrino.baselibrary.event.ISdkLogOffUser;

public class LogOffUserEvent {
    private Activity mActivity;
    private static final String TAG = "dyna_InitEvent";
    private LogOffUserEvent(){}
    public static LogOffUserEvent getInstance() {
        return LogOffUserEvent.SingletonHolder.INSTANCE;
    }
    private static class SingletonHolder{
        private static final LogOffUserEvent INSTANCE = new LogOffUserEvent();
    }

    private ISdkLogOffUser mLogOffUser;

    public void setmInitListener(ISdkLogOffUser logOffUser) {
        this.mLogOffUser = logOffUser;
    }
    /**
     * Calls back synchronously on the caller's thread and does nothing when no listener has been
     * registered yet.
     */
    public void returnInitResult(int initResult){
        if(mLogOffUser !=null){
            mLogOffUser.logoutResult(initResult);
        }
    }
}
