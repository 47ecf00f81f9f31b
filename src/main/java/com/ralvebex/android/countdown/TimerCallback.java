package com.ralvebex.android.countdown;

/**
 * Each countdown task calls only its own subset of these methods.
 */
public abstract interface TimerCallback
{
	public abstract String formatTime(long time);

	public abstract void onClosed();

	public abstract void onWarning();

	public abstract void onFinished();
}
