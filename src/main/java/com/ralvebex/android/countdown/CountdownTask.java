/*
 * Each run sends the handler a countdown label for the issue and the formatted remaining time,
 * then counts down by one.
 */
package com.ralvebex.android.countdown;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ralvebex.android.bet.TimeFormat;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask
{
	private TimerCallback callback;
	private String issue;
	private long remaining;
	private Handler handler;

	public CountdownTask(String issue, long remaining, Handler handler)
	{
		this.issue = issue;
		this.remaining = remaining;
		this.handler = handler;
	}

	public final void setCallback(TimerCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("pre_win_num_str", "距 " + this.issue + " 期开奖还有");
		data.putString("pre_win_num", TimeFormat.formatTime(this.remaining));
		msg.setData(data);
		handler.sendMessage(msg);

		// onFinished fires only on the run where remaining is exactly 0, after that run's message
		// is sent. setCallback must come first or this throws NullPointerException, and later runs
		// keep decrementing below zero.
		if (this.remaining == 0)
			callback.onFinished();

		this.remaining -= 1;
	}
}
