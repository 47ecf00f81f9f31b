/*
 * Sets up the DLT betting screen on CommonLottery with one SsqDltPickArea in DS play; getOptions
 * returns null, giving no list of play options.
 */
package com.ralvebex.android.activity.betting;

import com.solrinex.order.model.PlayMethod;
import com.ralvebex.android.activity.view.SsqDltPickArea;

import java.util.List;

public class DltLottery extends CommonLottery {
	SsqDltPickArea dltPickArea;
	
	@Override
	protected final List getOptions() {
		return null;
	}
	
	@Override
	protected final PlayMethod defaultChildType() {
		return PlayMethod.DS;
	}
	
	@Override
	protected final void initExtra() {
		this.dltPickArea = new SsqDltPickArea(this, lottery, PlayMethod.DS);
		this.pickView = dltPickArea;
		this.pickArea.addView(dltPickArea);
	}
}
