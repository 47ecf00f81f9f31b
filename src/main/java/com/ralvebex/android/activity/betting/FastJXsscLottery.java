/*
 * Sets up the JXSSC betting screen on CommonLottery with a LotteryPickView starting in D5,
 * seventeen play options and D5 as default.
 */
package com.ralvebex.android.activity.betting;

import com.solrinex.order.model.PlayMethod;
import com.ralvebex.android.activity.view.LotteryPickView;

import java.util.ArrayList;
import java.util.List;

public class FastJXsscLottery extends CommonLottery {
	
	@Override
	protected final PlayMethod defaultChildType() {
		return PlayMethod.D5;
	}
	
	@Override
	protected final List getOptions() {
		// D5, the default and the view's starting method, comes first in this list.
		List items = new ArrayList();
		items.add(PlayMethod.D5);
		items.add(PlayMethod.T5);
		items.add(PlayMethod.D4);
		items.add(PlayMethod.D3);
		items.add(PlayMethod.H3);
		items.add(PlayMethod.ZB3);
		items.add(PlayMethod.ZB6);
		items.add(PlayMethod.ZH3);
		items.add(PlayMethod.ZH6);
		items.add(PlayMethod.D2);
		items.add(PlayMethod.Z2);
		items.add(PlayMethod.H2);
		items.add(PlayMethod.ZH2);
		items.add(PlayMethod.D1);
		items.add(PlayMethod.RX1);
		items.add(PlayMethod.RX2);
		items.add(PlayMethod.DD);
		return items;
	}	
	
	@Override
	protected final void initExtra() {
		LotteryPickView pickView = new LotteryPickView(this, lottery, PlayMethod.D5);
		this.pickView = pickView;
		this.pickArea.addView(pickView);
	}
}
