/*
 * Hooks the countdown tasks call for time formatting and for their warning, close and finish
 * events.
 */
package com.ralvebex.android.countdown;

public interface TimerCallback
{
	public String formatTime(long time);

	public void onClosed();

	public void onWarning();

	public void onFinished();
}
