/*
 * Keeps a K3PickAreaView's selection lists in step with ball taps. The adapter reports a changed
 * item, and the item's category decides what happens to its name: Common removes it, Red adds it,
 * and any other category moves it from redSelected to blueSelected. Picking a pair in the Same
 * grid drops the matching digit from the Different grid, and the reverse also holds; the other
 * grid is then redrawn.
 */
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
	 * Chooses which of the owner's lists a category change updates.
	 */
	BallType ballType;

	public BallClickListener(K3PickAreaView pickArea, BallType ballType) {
		owner = pickArea;
		this.ballType = ballType;
	}

	@Override
	public final void onBallChanged(NamedItem item) {
		String name = item.getName();
		TicketType ticketType = item.getCategory();
		if (ticketType.equals(TicketType.Common)) {
			switch (ballType) {
			case Common:
				owner.redSelected.remove(name);
				owner.blueSelected.remove(name);
				break;

			case Same:
				owner.sameSelected.remove(name);
				break;

			case Different:
				owner.differentSelected.remove(name);
				break;
			}
		} else if (ticketType.equals(TicketType.Red)) {
			switch (ballType) {
			case Common:
				owner.redSelected.add(name);
				owner.blueSelected.remove(name);
				break;
			case Same:
				owner.sameSelected.add(name);
				// Pair "33" maps to single "3" by dropping its first character.
				String num = name.substring(1);
				if (owner.differentSelected.contains(num)) {
					owner.differentSelected.remove(num);
					owner.differentBallAdapter.markRed(owner.differentSelected);
					owner.differentBallAdapter.notifyDataSetChanged();
					owner.differentBallGrid.setAdapter(owner.differentBallAdapter);
				}
				break;
			case Different:
				owner.differentSelected.add(name);
				// Single "3" maps to pair "33" by doubling it.
				num = name + name;
				if (owner.sameSelected.contains(num)) {
					owner.sameSelected.remove(num);
					owner.sameBallAdapter.markRed(owner.sameSelected);
					owner.sameBallAdapter.notifyDataSetChanged();
					owner.sameBallGrid.setAdapter(owner.sameBallAdapter);
				}
				break;
			}
		} else {
			// Ignores ballType, so a non-Common, non-Red category from any grid ends up in
			// blueSelected.
			owner.redSelected.remove(name);
			owner.blueSelected.add(name);
		}
	}
}
