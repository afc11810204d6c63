/*
 * Lazily created singleton that relays an exit result code to one registered ISdkExitListener. The
 * nested holder class builds the instance on the first getInstance call.
 */
package com.cyrino.baselibrary.interfaceevent;

import com.cyrino.baselibrary.event.ISdkExitListener;

public class ExitEvent {
    private ExitEvent(){}
    public static final ExitEvent getInstance() {
        return SingletonHolder.INSTANCE;
    }
    private static class SingletonHolder{
        private static final ExitEvent INSTANCE = new ExitEvent();
    }

    private ISdkExitListener mExitListener;

    public void setmExitListener(ISdkExitListener mExitListener) {
        this.mExitListener = mExitListener;
    }

    /**
     * Drops the code silently when no listener is set, and a later setter replaces any earlier
     * listener.
     */
    public void returnExitResult(int res){
        if(mExitListener !=null){
            mExitListener.exitResult(res);
        }
    }
}
