/*
 * Singleton that relays real-name verification results: setmLoginListener registers an
 * ISdkRealNameListener and returnLoginResult hands it a RealNameInfo.
 */
package com.cyrino.baselibrary.interfaceevent;

import com.cyrino.baselibrary.entity.RealNameInfo;
import com.cyrino.baselibrary.event.ISdkRealNameListener;

public class RealNameEvent {
    private  static final String TAG = "dyna_RealNameEvent";
    private RealNameEvent(){}

    private ISdkRealNameListener mRealnameListener;
    public static final RealNameEvent getInstance() {
        return RealNameEvent.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder{
        private static final RealNameEvent INSTANCE = new RealNameEvent();
    }
    public void setmLoginListener(ISdkRealNameListener realNameListener){
        mRealnameListener = realNameListener;
    }
    /**
     * Only the listener is null-checked: a null RealNameInfo is forwarded as is, and with no
     * listener the call does nothing.
     */
    public void returnLoginResult(RealNameInfo realNameInfo){
        if(mRealnameListener !=null ){
            mRealnameListener.submitResult(realNameInfo);
        }
    }
}
