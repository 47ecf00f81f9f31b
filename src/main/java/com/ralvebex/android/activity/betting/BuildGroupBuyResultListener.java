/*
 * Handles the outcome of submitting a group-buy plan. On success it toasts, re-enables the buy
 * button, and opens the betting screen Hall picks for the slip's lottery, passing the lottery's
 * name under "lottery", the key CommonLottery.onCreate reads; it then finishes BuildGroupBuy. On
 * failure it re-enables the button and shows the message.
 */
package com.ralvebex.android.activity.betting;

import android.content.Intent;
import android.os.Bundle;

import com.solrinex.order.model.LotteryType;
import com.ralvebex.android.activity.Hall;
import com.ralvebex.android.bean.BetSlip;

final class BuildGroupBuyResultListener implements BetResultListener {

	final BuildGroupBuy buyActivity;
	private final BetSlip bet;
	
	BuildGroupBuyResultListener(BuildGroupBuy buyActivity, BetSlip bet) {
		this.buyActivity = buyActivity;
		this.bet = bet;
	}


	@Override
	public final void onSuccess() {
		buyActivity.showLongToast("你的方案已受理");
		buyActivity.buyButton.setEnabled(true);
		
		LotteryType lottery = bet.getLotteryType();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("lottery", lottery.name());
		intent.setClass(buyActivity.getApplication(), Hall.getBettingClass(lottery));
		intent.putExtras(bundle);
		buyActivity.startActivity(intent);
	
	        
	    buyActivity.finish();
	}

	@Override
	public final void onFailure(String message) {
		buyActivity.buyButton.setEnabled(true);
		buyActivity.showLongToast(message);
	}

}
