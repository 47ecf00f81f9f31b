/*
 * Keeps the owning view's selected list in step with grid clicks, then asks it to refresh. A ball
 * reported as Red is added by name; Common or any other category removes it.
 */
package com.ralvebex.android.activity.view;

import com.ralvebex.android.adapter.BallListener;
import com.ralvebex.android.bean.NamedItem;
import com.ralvebex.android.bet.TicketType;

final class BallSelectListener implements BallListener {
	final LotteryPickView owner;

	BallSelectListener(LotteryPickView owner) {
		this.owner = owner;
	}

	@Override
	public void onBallChanged(NamedItem selected) {
		TicketType category = selected.getCategory();
		String name = selected.getName();
		if (category.equals(TicketType.Common)) {
			// 从选择集合中移除选中
			owner.selected.remove(name);
		} else if (category.equals(TicketType.Red)) {
			// 选中红色
			owner.selected.add(name);
		} else {
			owner.selected.remove(name);
		}

		// 重要，启动刷新
		owner.scheduleRefresh();
	}
}
