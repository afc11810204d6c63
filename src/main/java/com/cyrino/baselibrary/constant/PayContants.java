/*
 * Process-wide single instance holding one payment-status flag, which reads false until
 * setPayStatus changes it.
 */
package com.cyrino.baselibrary.constant;

public class PayContants {
    private boolean payStatus;

    private static class SingletonHolder {
        private static final PayContants INSTANCE = new PayContants();
    }

    public static final PayContants getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public boolean isPayStatus() {
        return payStatus;
    }

    public void setPayStatus(boolean payStatus) {
        this.payStatus = payStatus;
    }
}
