package com.ralvebex.android.countdown;

/**
 * Listener for a prize string and a separate finish event.
 */
public abstract interface PrizeCallback
{
	public abstract void onPrizeReceived(String prize);

	public abstract void onFinish();
}
