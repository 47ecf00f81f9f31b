package com.ralvebex.android.countdown;

/**
 * checkNetwork runs on the worker thread; onSuccess is posted back to the constructing thread.
 */
public abstract interface ResultCallback
{
	public abstract boolean checkNetwork();

	public abstract void onSuccess();

}
