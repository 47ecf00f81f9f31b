/*
 * Forwards each back-area ball change from the adapter to SsqDltPickArea.updateBehind. The item's
 * category is passed as the selection state and its name as the ball.
 */
package com.ralvebex.android.activity.view;

import com.ralvebex.android.adapter.BallListener;
import com.ralvebex.android.bean.NamedItem;
import com.ralvebex.android.bet.TicketType;

final class BehindBallListener implements BallListener {
	final SsqDltPickArea area;

	BehindBallListener(SsqDltPickArea area) {
		this.area = area;
	}

	@Override
	public void onBallChanged(NamedItem item) {
		TicketType ticketType = item.getCategory();
		String ball = item.getName();
		this.area.updateBehind(ticketType, ball);
	}
}
