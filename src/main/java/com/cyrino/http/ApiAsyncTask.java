/*
 * Base for cancellable background work, run on its own Thread.
 */
package com.cyrino.http;

public abstract class ApiAsyncTask extends Thread
{

    public abstract void cancel(boolean mayInterruptIfRunning);

    @Override
    public abstract void run();

}
