/*
 * Callbacks for a two-level choice: a PlayMethod first, then a LotteryType.
 */
package com.ralvebex.android.activity.betting;

import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;

/**
 * 选择彩种分类的回调处理
 */
public interface SelectionListener {

	public void onSelectFirst(PlayMethod play);
    
	public void onSelectSecond(LotteryType lotteryType);
}
