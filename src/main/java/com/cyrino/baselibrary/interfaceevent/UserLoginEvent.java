/*
 * Singleton through which the SDK reports login to the game: setmLoginListener stores one
 * ISdkLoginListener and returnLoginResult forwards an SdkLoginResult to it.
 */
package com.cyrino.baselibrary.interfaceevent;

import com.cyrino.baselibrary.entity.SdkLoginResult;
import com.cyrino.baselibrary.event.ISdkLoginListener;

public class UserLoginEvent {
    private static final String TAG = "dyna_LoginEvent";
    private UserLoginEvent(){}

    private ISdkLoginListener mLoginListener;
    public static final UserLoginEvent getInstance() {
        return UserLoginEvent.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder{
        private static final UserLoginEvent INSTANCE = new UserLoginEvent();
    }
    public void setmLoginListener(ISdkLoginListener loginListener){
        mLoginListener = loginListener;
    }
    /**
     * Both the listener and the result must be non-null or nothing is delivered, and a later
     * registration replaces the previous listener.
     */
    public void returnLoginResult(SdkLoginResult loginResult){
        if(mLoginListener !=null && loginResult != null){
            mLoginListener.loginResult(loginResult);
        }
    }

}
