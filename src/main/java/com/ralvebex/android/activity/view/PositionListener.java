/*
 * Only schedules a refresh, because refresh reads the position picks from the panel itself.
 */
package com.ralvebex.android.activity.view;

import com.ralvebex.android.adapter.BallListener;
import com.ralvebex.android.bean.NamedItem;

final class PositionListener implements BallListener {

	PositionListener(BallPickerView ballpickerview) {
		owner = ballpickerview;
	}

	final BallPickerView owner;

	public final void onBallChanged(NamedItem ball) {
		owner.scheduleRefresh();
	}
}
