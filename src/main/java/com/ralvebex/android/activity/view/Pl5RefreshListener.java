/*
 * Forwards each ball change from the five position rows to the owning Pl5PickView, which then
 * schedules its own refresh.
 */
package com.ralvebex.android.activity.view;

import com.ralvebex.android.adapter.BallListener;
import com.ralvebex.android.bean.NamedItem;

final class Pl5RefreshListener implements BallListener {

	private final Pl5PickView owner;

	Pl5RefreshListener(Pl5PickView pl5PickView) {
		super();
		this.owner = pl5PickView;
	}

	@Override
	public void onBallChanged(NamedItem ball) {
		owner.scheduleRefresh();
	}
}
