/*
 * Sets up the GDKLSF betting screen on CommonLottery with a BallPickerView starting in X5RX, ten
 * play options and X5RX as default.
 */
package com.ralvebex.android.activity.betting;

import com.solrinex.order.model.PlayMethod;
import com.ralvebex.android.activity.view.BallPickerView;

import java.util.ArrayList;
import java.util.List;

public class FastGdklsfLottery extends CommonLottery {
	@Override
	protected final PlayMethod defaultChildType() {
		return PlayMethod.X5RX;
	}
	
	@Override
	protected final List getOptions() {
		List options = new ArrayList();
		options.add(PlayMethod.X1ST);
		options.add(PlayMethod.X1HT);
		options.add(PlayMethod.X2RX);
		options.add(PlayMethod.X3RX);
		options.add(PlayMethod.X4RX);
		options.add(PlayMethod.X5RX);
		options.add(PlayMethod.X2LC);
		options.add(PlayMethod.X2LP);
		options.add(PlayMethod.X3QC);
		options.add(PlayMethod.X3QP);
		return options;
	}
	
	@Override
	protected final void initExtra() {
		// The view starts in X5RX, the same method defaultChildType returns, which is also in the
		// options list.
		BallPickerView pickView = new BallPickerView(this, this.lottery, PlayMethod.X5RX);
		this.pickView = pickView;
		this.pickArea.addView(pickView);
	}
}
