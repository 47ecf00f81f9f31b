package com.ralvebex.android.view;

/**
 * @ClassName: BetActionListener
 */
public interface BetActionListener {
	/**
	 * 确定提交注单
	 */
	void onConfirm();
	
	/**
	 * 返回修改注单
	 */
	void onBack();
}
