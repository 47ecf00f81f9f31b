package com.ralvebex.android.view;

/**
 * 界面刷新回调接口
 */
public interface RefreshCallback {
	//回调方法
	void refresh();
}
