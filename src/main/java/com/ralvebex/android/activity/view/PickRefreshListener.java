/*
 * Forwards each ball change from the position rows to the owning Pl3PickView, which then schedules
 * its own refresh.
 */
package com.ralvebex.android.activity.view;

import com.ralvebex.android.adapter.BallListener;
import com.ralvebex.android.bean.NamedItem;

final class PickRefreshListener implements BallListener {

	private final Pl3PickView owner;

	PickRefreshListener(Pl3PickView pl3PickView) {
		super();
		this.owner = pl3PickView;
	}

	@Override
	public void onBallChanged(NamedItem ball) {
		owner.scheduleRefresh();
	}
}
