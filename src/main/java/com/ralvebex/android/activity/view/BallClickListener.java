package com.ralvebex.android.activity.view;

import com.ralvebex.android.adapter.BallListener;
import com.ralvebex.android.bean.NamedItem;
import com.ralvebex.android.bet.TicketType;

/**
 * 号码的选择事件类
 */
final class BallClickListener implements BallListener {

	/** 主窗 **/
	final K3PickAreaView owner;
	/**
	 * Fixed per grid; chooses which selection lists this listener edits.
	 */
	BallType ballType;

	public BallClickListener(K3PickAreaView pickArea, BallType ballType) {
		owner = pickArea;
		this.ballType = ballType;
	}

	/**
	 * The item's category after the click decides: Common means deselected, Red means picked,
	 * anything else goes to the blue list.
	 */
	@Override
	public final void onBallChanged(NamedItem item) {
		String string = item.getName();
		TicketType tt = item.getCategory();
		if (tt.equals(TicketType.Common)) {
			switch (ballType) {
			case Common:
				// A common ball is dropped from both lists whichever one held it.
				owner.redSelected.remove(string);
				owner.blueSelected.remove(string);
				break;

			case Same:
				owner.sameSelected.remove(string);
				break;

			case Different:
				owner.differentSelected.remove(string);
				break;
			}
		} else if (tt.equals(TicketType.Red)) {
			switch (ballType) {
			case Common:
				owner.redSelected.add(string);
				// Red and blue stay exclusive for the same number.
				owner.blueSelected.remove(string);
				break;
			case Same:
				owner.sameSelected.add(string);
				// A pair and its own digit cannot both be chosen. Picking "33" drops "3" and
				// repaints the different grid.
				String num = string.substring(1);
				if (owner.differentSelected.contains(num)) {
					owner.differentSelected.remove(num);
					owner.differentBallAdapter.markRed(owner.differentSelected);
					owner.differentBallAdapter.notifyDataSetChanged();
					owner.differentBallGrid.setAdapter(owner.differentBallAdapter);
				}
				break;
			case Different:
				owner.differentSelected.add(string);
				// Picking "3" drops "33" from the pairs and repaints the same grid.
				num = string + string;
				if (owner.sameSelected.contains(num)) {
					owner.sameSelected.remove(num);
					owner.sameBallAdapter.markRed(owner.sameSelected);
					owner.sameBallAdapter.notifyDataSetChanged();
					owner.sameBallGrid.setAdapter(owner.sameBallAdapter);
				}
				break;
			}
		} else {
			owner.redSelected.remove(string);
			owner.blueSelected.add(string);
		}
	}
}
