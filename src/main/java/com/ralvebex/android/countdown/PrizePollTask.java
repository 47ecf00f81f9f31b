/*
 * On each timer run, fetches an issue's prize numbers and posts the outcome to the handler. A
 * blank result gives a waiting label with an empty number; otherwise it posts the numbers and
 * cancels the shared timer. A null response sends nothing.
 */
package com.ralvebex.android.countdown;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalraro.common.web.bean.LotteryIssueMessage;
import com.solrinex.order.model.LotteryType;
import com.ralvebex.android.bet.HttpHelper;

import java.util.Timer;
import java.util.TimerTask;

public final class PrizePollTask extends TimerTask
{
	private LotteryType session;
	private String issue;
	private Handler handler;
	private Timer timer;

	public PrizePollTask(String issue, LotteryType session, Handler handler, Timer timer)
	{
		this.session = session;
		this.issue = issue;
		this.handler = handler;
		this.timer = timer;
	}

	@Override
	public final void run()
	{
		LotteryIssueMessage msg = (LotteryIssueMessage) HttpHelper.get("https://shell.lottery.example:8080/shell/w/openPrizeNumber", LotteryIssueMessage.class, this.session, this.issue);
		if (msg != null)
		{
			Message dataMsg = new Message();
			Bundle bundle = new Bundle();
			String prize = msg.getResult();
			if (org.apache.commons.lang.StringUtils.isBlank(prize))
			{
				// no result yet, keep polling
				bundle.putString("pre_win_num_str", this.issue + "期等待开奖");
				bundle.putString("pre_win_num", "");
				dataMsg.setData(bundle);
			}
			else
			{
				// Cancelling the Timer stops every task scheduled on it, not just this one, yet
				// the current run still finishes and sends its message.
				timer.cancel();
				bundle.putString("pre_win_num_str", this.issue + "期开奖");
				bundle.putString("pre_win_num", prize);
				dataMsg.setData(bundle);
			}
			handler.sendMessage(dataMsg);
		}
	}
}
