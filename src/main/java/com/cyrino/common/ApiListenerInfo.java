/*
 * Callback receiving one untyped result object when an operation succeeds.
 */
package com.cyrino.common;

public interface ApiListenerInfo {
	public void onSuccess(Object t);
}
