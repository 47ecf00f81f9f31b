/*
 * Counts down to an issue's closing while the session it was created for is still current. Each
 * such run sends the issue label and the formatted time, fires onWarning at 30 and onClosed at 0,
 * then decrements. Stale runs return without decrementing.
 */
package com.ralvebex.android.countdown;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solrinex.order.model.LotteryType;
import com.ralvebex.android.GlobalVar;

import java.util.TimerTask;

public final class IssueTimerTask extends TimerTask
{
	private TimerCallback callback;
	private int sessionCount;
	private Handler handler;
	private String issue;
	private long remaining;
	private LotteryType session;
	private GlobalVar globalVar;

	public IssueTimerTask(String issue, long remaining, Handler handler, int sessionCount, LotteryType session, GlobalVar globalVar)
	{
		this.sessionCount = sessionCount;
		this.handler = handler;
		this.issue = issue;
		this.remaining = remaining;
		this.session = session;
		this.globalVar = globalVar;
	}

	public final void setCallback(TimerCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		// only tick while the watched session is still the current one
		if (!globalVar.isSameSession(this.sessionCount, this.session))
			return;

		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("current_issue", this.issue + "期");
		// Formatting goes through the callback, so setCallback must be called before the first run
		// that passes the session check, or this throws NullPointerException.
		data.putString("issue_timer", "截止" + this.callback.formatTime(this.remaining));
		msg.setData(data);
		handler.sendMessage(msg);

		if (this.remaining == 0)
		{
			callback.onClosed();
		}
		else if (this.remaining == 30)
		{
			callback.onWarning();
		}

		this.remaining -= 1;
	}

}
