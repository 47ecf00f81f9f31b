/*
 * Receives the outcome of one bet submission: onSuccess, or onFailure with the reply text.
 */
package com.ralvebex.android.activity.betting;

public interface BetResultListener {
	
	/**
	 * 下注成功的回调
	 */
	public void onSuccess();
	
	/**
	 * 下注失败的回调
	 */
	public void onFailure(String msg);
	
}
