/*
 * Singleton that forwards a role-submission status code to the registered ISdkRoleListener.
 */
package com.cyrino.baselibrary.interfaceevent;

import com.cyrino.baselibrary.entity.RolesInfo;
import com.cyrino.baselibrary.event.ISdkRoleListener;

public class SubmitRoleEvent {
    private RolesInfo rolesInfo;

    private SubmitRoleEvent(){}
    public static SubmitRoleEvent getInstance() {
        return SubmitRoleEvent.SingletonHolder.INSTANCE;
    }
    private static class SingletonHolder{
        private static final SubmitRoleEvent INSTANCE = new SubmitRoleEvent();
    }

    private ISdkRoleListener sdkRoleListener;

    public void setSdkRoleListener(ISdkRoleListener roleListener) {
        this.sdkRoleListener = roleListener;
    }
    /**
     * The int passed through is one of the role status codes listed on ISdkRoleListener, for
     * example 2 for entering the game; with no listener it is dropped.
     */
    public void returnInitResult(int res){
        if(sdkRoleListener !=null){
            sdkRoleListener.submitResult(res);
        }
    }
}
