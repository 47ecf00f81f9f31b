package com.ralvebex.android.activity.view;

import android.widget.Button;

import com.solrinex.order.model.PlayMethod;

/**
 * 投注面板
 * 
 */
public interface BetPanel {

	/**
	 * 格式化选号
	 * 
	 * @param selection
	 *            普通形式的订单
	 * @return 指定投注方式的订单
	 */
	String formatSelection(PlayMethod playMethod, String selection);

	/**
	 * 应用选中的玩法
	 * 
	 * @param playMethod
	 *            选中的玩法
	 */
	void applyPlayMethod(final PlayMethod playMethod, final Button button);

	/**
	 * 获取当前选择的号码
	 * 
	 * @return 当前选中的号码
	 */
	String getSelectionCode();

	/**
	 * 重设界面选项卡
	 */
	void resetView();

	/**
	 * K3PickAreaView implements this with an empty body, so calling it on that panel has no
	 * effect.
	 */
	void onResume();

	/**
	 * 取一注号码，并自动标红该号码
	 */
	void pickRandomTicket();
}
