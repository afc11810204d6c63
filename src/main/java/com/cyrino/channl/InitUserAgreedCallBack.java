/*
 * Single callback run once the user has accepted the agreement.
 */
package com.cyrino.channl;

public interface InitUserAgreedCallBack {
    public void complete();
}
