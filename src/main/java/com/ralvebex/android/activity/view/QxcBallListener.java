/*
 * Ignores the changed item and only calls QxcPickArea.scheduleRefresh; the area stores no per-ball
 * state and reads its digits from its panel.
 */
package com.ralvebex.android.activity.view;

import com.ralvebex.android.adapter.BallListener;
import com.ralvebex.android.bean.NamedItem;

final class QxcBallListener implements BallListener {
	final QxcPickArea area;

	QxcBallListener(QxcPickArea area) {
		this.area = area;
	}

	@Override
	public void onBallChanged(NamedItem item) {
		this.area.scheduleRefresh();
	}
}
