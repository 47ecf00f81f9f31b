/*
 * Posts a deposit request on a background thread while a loading dialog is shown. If the server
 * accepts it, the task passes the returned order to PaymentGateway.pay. doInBackground stores the
 * server's reply in order, and onPostExecute reads it on the UI thread to pick what to tell the
 * listener. Without a listener, the dialog is still shown and dismissed.
 */
package com.ralvebex.android.payment;

import android.app.Activity;
import android.os.AsyncTask;

import com.jalraro.common.web.bean.DepositMessage;
import com.payment.PaymentGateway;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.bet.HttpHelper;
import com.ralvebex.android.countdown.PrizeCallback;
import com.ralvebex.android.view.LoadingDialog;

/**
 * 提交充值订单，再以服务器返回的订单启动支付
 */
public final class DepositTask extends AsyncTask {
	private Activity activity;
	private DepositMessage deposit;
	private PrizeCallback listener;
	private LoadingDialog dialog;
	private DepositMessage order;

	public DepositTask(Activity activity, DepositMessage deposit) {
		this.activity = activity;
		this.deposit = deposit;
	}

	public final void setListener(PrizeCallback listener) {
		this.listener = listener;
	}

	protected final void onPreExecute() {
		dialog = new LoadingDialog(activity, "正在提交充值订单...");
		dialog.show();
	}

	/**
	 * 返回支付结果，订单未提交成功时返回null
	 */
	protected final Object doInBackground(Object params[]) {
		order = (DepositMessage) HttpHelper.post(
				"https://server.example:8080/shell/w/deposit.shtml", deposit,
				DepositMessage.class);
		if (order == null || order.getErrorCode() != 0) {
			return null;
		}
		// Reached only when the server answered with error code 0, so a non-null result always
		// means the order was accepted.
		return Boolean.valueOf(PaymentGateway.pay(order));
	}

	protected final void onPostExecute(Object obj) {
		dialog.dismiss();
		if (listener == null) {
			return;
		}
		// Checked in this order: no reply, then error code -1 (a forced logout with no message,
		// only for a BaseActivity), then any other rejection, then the payment outcome. A -1 from
		// an activity that is not a BaseActivity falls through to the rejection message, because
		// doInBackground returned null.
		if (order == null) {
			listener.onPrizeReceived("请检查网络");
		} else if (order.getErrorCode() == -1 && activity instanceof BaseActivity) {
			((BaseActivity) activity).forceLogout();
		} else if (obj == null) {
			listener.onPrizeReceived("充值订单提交失败");
		} else if (((Boolean) obj).booleanValue()) {
			listener.onFinish();
		} else {
			listener.onPrizeReceived("支付未完成");
		}
	}
}
