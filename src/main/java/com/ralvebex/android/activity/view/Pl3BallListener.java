/*
 * Keeps the owning Pl3PickView's red and blue lists in step with each ball the grid reports. For
 * the sum-style play types, it then cuts the selection down to that one ball and redraws the grid.
 * It reads and replaces the owner's lists, adapter and grid directly, with no copies. Every change
 * ends with scheduleRefresh on the owner.
 */
package com.ralvebex.android.activity.view;

import com.ralvebex.android.adapter.BallListener;
import com.ralvebex.android.bean.NamedItem;
import com.ralvebex.android.bet.TicketType;

final class Pl3BallListener implements BallListener {

	private final Pl3PickView owner;

	Pl3BallListener(Pl3PickView pl3PickView) {
		owner = pl3PickView;
	}

	@Override
	public void onBallChanged(NamedItem ball) {
		TicketType type = ball.getCategory();
		String code = ball.getName();
		// Common removes the ball from both lists. Any category other than Common or Red counts as
		// blue. The category must not be null.
		if (type.equals(TicketType.Common)) {
			owner.redBalls.remove(code);
			owner.blueBalls.remove(code);
		} else if (type.equals(TicketType.Red)) {
			owner.redBalls.add(code);
			owner.blueBalls.remove(code);
		} else {
			owner.redBalls.remove(code);
			owner.blueBalls.add(code);
		}
		// these play types keep only the last chosen ball
		switch (owner.playType) {
		case PLHZ:
		case PLZXHZ:
		case PLZ3HZ:
		case PLZ6HZ:
			this.owner.tempBalls.clear();
			// The ball's code is added here whatever its category, so after these play types the
			// selection always holds exactly this one code.
			this.owner.tempBalls.add(code);
			owner.adapter.markRed(owner.tempBalls);
			owner.adapter.notifyDataSetChanged();
			owner.ballGrid.setAdapter(owner.adapter);
			// From here on, redBalls and tempBalls are the same list, so clearing either one
			// clears both.
			owner.redBalls = owner.tempBalls;
			break;
		}
		// Runs for every category and play type, and only after the lists have been updated.
		this.owner.scheduleRefresh();
	}
}
