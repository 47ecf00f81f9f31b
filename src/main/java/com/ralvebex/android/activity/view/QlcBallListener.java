/*
 * Relays a grid ball change to QlcPickArea. The item's category and name update the selected list
 * through selectBall, and then scheduleRefresh is called on the area.
 */
package com.ralvebex.android.activity.view;

import com.ralvebex.android.adapter.BallListener;
import com.ralvebex.android.bean.NamedItem;
import com.ralvebex.android.bet.TicketType;

final class QlcBallListener implements BallListener {
	final QlcPickArea area;

	QlcBallListener(QlcPickArea area) {
		this.area = area;
	}

	@Override
	public void onBallChanged(NamedItem item) {
		TicketType ticketType = item.getCategory();
		String ball = item.getName();
		this.area.selectBall(ticketType, ball);
		this.area.scheduleRefresh();
	}
}
