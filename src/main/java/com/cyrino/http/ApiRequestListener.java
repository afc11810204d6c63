/*
 * Request callback: a result object on success, an integer code on error.
 */
package com.cyrino.http;

public interface ApiRequestListener
{

    public void onSuccess(Object t);

    public void onError(int errorCode);

}
