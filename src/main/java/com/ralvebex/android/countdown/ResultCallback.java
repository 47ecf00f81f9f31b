package com.ralvebex.android.countdown;

/**
 * runInBackground does the work on the worker thread and returns whether it succeeded; onSuccess is
 * then posted back to the constructing thread.
 */
public interface ResultCallback
{
	public boolean runInBackground();

	public void onSuccess();

}
