/*
 * Callback run on logout, receiving an untyped data object.
 */
package com.cyrino.common;

// 注销回调
public interface LogoutListenerInfo {
	public void onLogout(Object data);
}
