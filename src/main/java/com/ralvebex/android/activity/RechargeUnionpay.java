/*
 * Second third-party recharge screen, built the same way. RechargeThreePart runs the form, and
 * this class gives the labels, channel and fee rate and starts a DepositTask with itself as
 * PrizeCallback. The task's text goes to a toast, and on finish the member tab is opened.
 */
package com.ralvebex.android.activity;

import android.widget.Button;
import android.widget.TextView;

import com.jalraro.common.web.bean.DepositMessage;
import com.solrinex.payment.bank.FeeRate;
import com.solrinex.payment.bank.PayChannel;
import com.ralvebex.android.activity.menu.MainTab;
import com.ralvebex.android.countdown.PrizeCallback;
import com.ralvebex.android.payment.DepositTask;

public class RechargeUnionpay extends RechargeThreePart implements PrizeCallback {

	@Override
	public final void initPayment() {
		// Shows the fee percentage as the initial content of the arrival line.
		showFeeRate();
	}

	@Override
	public final void setLabels(TextView topTxv, Button rechargeButton) {
		topTxv.setText("银联充值");
		rechargeButton.setText("启动银联充值");
	}

	@Override
	public final void startPayment(DepositMessage deposit) {
		// This activity is passed as both context and listener, so onPrizeReceived and onFinish
		// below are the task's callbacks.
		DepositTask depositTask = new DepositTask(this, deposit);
		depositTask.setListener(this);
		depositTask.execute();
	}

	@Override
	public final PayChannel getChannel() {
		return PayChannel.UnionPay;
	}

	@Override
	public final FeeRate getFeeRate() {
		return FeeRate.UnionpayMobile;
	}

	@Override
	public final void onPrizeReceived(String prize) {
		showToast(prize);
	}

	@Override
	public final void onFinish() {
		// Closing first still lets the toast and the tab switch run, since finish() only schedules
		// the close.
		finish();
		showToast("正在为您注入资金...");
		openMainTab(MainTab.MEMBER);
	}

}
