/*
 * Callback for login: success passes an untyped data object, otherwise cancellation.
 */
package com.cyrino.common;

// 登录回调
public interface LoginListener {
	public void onSuccess(Object data);
	public void onCancel();
}
