/*
 * Singleton that relays a logout result code to one ISdkLogoutListener, using setmLoginListener
 * for registration and returnLoginResult for delivery.
 */
package com.cyrino.baselibrary.interfaceevent;

import com.cyrino.baselibrary.event.ISdkLogoutListener;

public class UserLogoutEvent {
    private static final String TAG = "dyna_LoginEvent";
    private UserLogoutEvent(){}

    private ISdkLogoutListener mLogoutListener;
    public static final UserLogoutEvent getInstance() {
        return UserLogoutEvent.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder{
        private static final UserLogoutEvent INSTANCE = new UserLogoutEvent();
    }
    public void setmLoginListener(ISdkLogoutListener logoutListener){
        mLogoutListener = logoutListener;
    }
    /**
     * Delivery is synchronous on the calling thread, and without a listener the code is ignored.
     */
    public void returnLoginResult(int res){
        if(mLogoutListener !=null ){
            mLogoutListener.logoutResult(res);
        }
    }
}
