/*
 * Two notifications: one carrying a prize string, one with no arguments signalling finish.
 */
package com.ralvebex.android.countdown;

public interface PrizeCallback
{
	public void onPrizeReceived(String prize);

	public void onFinish();
}
