/*
 * Turns a count of seconds into a clock-style string for countdowns.
 */
package com.ralvebex.android.bet;

public final class TimeFormat {

	/**
	 * Seconds as "HH:mm:ss". Hours are not wrapped at a day, so 2 days and 5 seconds give
	 * "48:00:05"; a negative count shows "00:00:00".
	 */
	public static String formatTime(long seconds) {
		if (seconds < 0) {
			seconds = 0;
		}
		long hour = seconds / 3600;
		// Example: 3725 seconds gives 3725/3600 = 1 hour, 3725/60 = 62, then 62 % 60 = 2 minutes,
		// and 3725 % 60 = 5 seconds, so the result is "01:02:05".
		long min = seconds / 60 % 60;
		long sec = seconds % 60;
		return String.format("%02d:%02d:%02d", hour, min, sec);
	}
}
