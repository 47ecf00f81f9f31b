/*
 * Submits one bet slip off the UI thread and shows a loading dialog from construction until the
 * service replies. The outcome is then posted to the listener through a Handler created with the
 * object. Construct it on a thread with a Looper, normally the UI thread, then set the listener,
 * then start it.
 */
package com.ralvebex.android.activity.betting;

import android.content.Context;
import android.os.Handler;

import com.ralvebex.android.bean.BetSlip;
import com.ralvebex.android.bet.BetService;
import com.ralvebex.android.view.LoadingDialog;

public final class BetSubmitThread extends Thread {


	/**
	 * May stay null; the dialog is still dismissed, but the outcome is dropped.
	 */
	BetResultListener listener;

	private Handler handler = new Handler();

	private BetSlip bet;

	private LoadingDialog dialog;
	
	public BetSubmitThread(Context ctx, BetSlip bet) {
		this.bet = bet;
		dialog = new LoadingDialog(ctx, "");
		dialog.show();
	}

	public void setListener(BetResultListener listener) {
		this.listener = listener;
	}

	public void run() {
		// Any reply other than exactly "success", including null, counts as failure and is passed
		// on as the message.
		final String result = BetService.submitBet(bet);
		if ("success".equals(result)) {
			dialog.dismiss();
			if (listener != null) {
				handler.post(new Runnable() {
					public void run() {
						listener.onSuccess();
					}
				});
			}
		} else {
			dialog.dismiss();
			if (listener != null) {
				handler.post(new Runnable() {
					public void run() {
						listener.onFailure(result);
					}
				});
			}
		}

	}
}
