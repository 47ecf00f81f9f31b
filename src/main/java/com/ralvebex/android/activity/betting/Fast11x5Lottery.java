/*
 * Sets up the fast 11x5 betting screen on FastLottery: a Fast11x5PickView starting in R5, with R5
 * as the default play type and twelve play types to choose from.
 */
package com.ralvebex.android.activity.betting;

import com.solrinex.order.model.PlayMethod;
import com.ralvebex.android.activity.view.Fast11x5PickView;

import java.util.ArrayList;
import java.util.List;

public class Fast11x5Lottery extends FastLottery {
	@Override
	protected final void setupPlayView() {
	    // The view is built with the same R5 that getDefaultPlayType returns, so screen and
	    // default start in step.
	    Fast11x5PickView pickView = new Fast11x5PickView(this, lotteryType, PlayMethod.R5);
	    playView = pickView;
		pickArea.addView(pickView);
	}
	
	@Override
	protected final PlayMethod getDefaultPlayType() {
		return PlayMethod.R5;
	}

	@Override
	protected final List getPlayTypes() {
		List items = new ArrayList();
		items.add(PlayMethod.Q1);
		items.add(PlayMethod.R2);
		items.add(PlayMethod.R3);
		items.add(PlayMethod.R4);
		items.add(PlayMethod.R5);
		items.add(PlayMethod.R6);
		items.add(PlayMethod.R7);
		items.add(PlayMethod.R8);
		items.add(PlayMethod.Q2C);
		items.add(PlayMethod.Q2P);
		items.add(PlayMethod.Q3C);
		items.add(PlayMethod.Q3P);
		return items;
	}
}
