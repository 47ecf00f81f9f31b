/*
 * Turns every position-panel click into a refresh request for the owning view, whatever ball
 * changed; refresh reads the selection back from the panel.
 */
package com.ralvebex.android.activity.view;

import com.ralvebex.android.adapter.BallListener;
import com.ralvebex.android.bean.NamedItem;

final class PositionPickListener implements BallListener {
	final LotteryPickView owner;

	PositionPickListener(LotteryPickView owner) {
		this.owner = owner;
	}

	@Override
	public void onBallChanged(NamedItem selected) {
		owner.scheduleRefresh();
	}
}
