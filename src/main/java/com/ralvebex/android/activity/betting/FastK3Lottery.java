/*
 * Sets up the fast K3 betting screen on FastLottery with a K3PickAreaView starting in K3ETDX,
 * eight play types and K3ETDX as default.
 */
package com.ralvebex.android.activity.betting;

import com.solrinex.order.model.PlayMethod;
import com.ralvebex.android.activity.view.K3PickAreaView;

import java.util.ArrayList;
import java.util.List;

public class FastK3Lottery extends FastLottery {
	@Override
	protected final void setupPlayView() {
	    // Built with K3ETDX, the value getDefaultPlayType returns and one of the listed play
	    // types.
	    K3PickAreaView pickView = new K3PickAreaView(this, lotteryType, PlayMethod.K3ETDX);
	    playView = pickView;
		pickArea.addView(pickView);
	}
	
	@Override
	protected final PlayMethod getDefaultPlayType() {
		return PlayMethod.K3ETDX;
	}

	@Override
	protected final List getPlayTypes() {
		List items = new ArrayList();
		items.add(PlayMethod.K3HZ);
		items.add(PlayMethod.K3THTX);
		items.add(PlayMethod.K3THDX);
		items.add(PlayMethod.K3ETFX);
		items.add(PlayMethod.K3ETDX);
		items.add(PlayMethod.K3SBT);
		items.add(PlayMethod.K3EBT);
		items.add(PlayMethod.K3SLH);
		return items;
	}
}
