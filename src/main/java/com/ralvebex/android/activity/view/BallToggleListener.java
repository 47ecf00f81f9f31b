/*
 * Keeps the picker's redBalls and blueBalls in step with a ball's new category whenever the grid
 * reports a change, then schedules a refresh.
 */
package com.ralvebex.android.activity.view;

import com.ralvebex.android.adapter.BallListener;
import com.ralvebex.android.bean.NamedItem;
import com.ralvebex.android.bet.TicketType;

final class BallToggleListener implements BallListener {

	BallToggleListener(BallPickerView ballpickerview) {
		owner = ballpickerview;
	}

	final BallPickerView owner;

	/**
	 * A gray ball leaves both lists, while a red or blue ball moves its name into that list and
	 * out of the other one.
	 */
	public final void onBallChanged(NamedItem item) {
		TicketType tickettype = item.getCategory();
		String ballName = item.getName();
		if (tickettype.equals(TicketType.Common)) {
			owner.redBalls.remove(ballName);
			owner.blueBalls.remove(ballName);
		} else if (tickettype.equals(TicketType.Red)) {
			owner.redBalls.add(ballName);
			owner.blueBalls.remove(ballName);
		} else if (tickettype.equals(TicketType.Blue)) {
			owner.redBalls.remove(ballName);
			owner.blueBalls.add(ballName);
		}
		owner.scheduleRefresh();
	}
}
