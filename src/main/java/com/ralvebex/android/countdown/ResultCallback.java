package com.ralvebex.android.countdown;

/**
 * checkNetwork runs on the worker thread; onSuccess is posted back to the constructing thread.
 */
public interface ResultCallback
{
	public boolean checkNetwork();

	public void onSuccess();

}
