package com.ralvebex.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvebex.android.R;
import com.ralvebex.android.bean.BetSlip;

/**
 * @ClassName: SubmitBetDialog
 * Dialog
 */
public final class SubmitBetDialog extends Dialog {

	private Button backButton;
	Button actionButton;
	private TextView betDetailView;
	private TextView stopDetailView;
	private BetSlip bet;
	BetActionListener listener;

	public SubmitBetDialog(Context context, BetSlip bet) {
		super(context, R.style.RandomDialog);
		this.bet = bet;
	}

	/**
	 * Unlocked bets use the plain multiple. Locked bets add the int at index 1 of each termNoAndMul
	 * unit to it. A non-numeric value throws NumberFormatException.
	 */
	private int getTotalMultiple() {
		int base = bet.getMultiple();
		if (!bet.isLocked()) {
			return base;
		}
		
		int sum = base;
		String[] units = org.apache.commons.lang.StringUtils.split(bet.getTermNoAndMul(), ";");
		for (String unit : units) {
			String[] segs = org.apache.commons.lang.StringUtils.split(unit, ":");
			sum += Integer.parseInt(segs[1]);
		}
		return sum;
	}

	/**
	 * Wraps the text in a red font tag for Html.fromHtml. The text is inserted as is.
	 */
	private static String highlight(String text) {
		return "<font size=\"4\" color=\"red\">" + text + "</font>";
	}

	public final void setListener(BetActionListener listener) {
		this.listener = listener;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_submit_bet);
		// Created on the thread running onCreate, so callbacks are posted back to it.
		final Handler handler = new Handler();
		
		actionButton = (Button) findViewById(R.id.action);
		backButton = (Button) findViewById(R.id.back);
		betDetailView = (TextView) findViewById(R.id.bet_detail);
		stopDetailView = (TextView) findViewById(R.id.stop_detail);

		StringBuilder builder = new StringBuilder("从");
		String issue = bet.getFirstIssue();
		// Locked bets show as the start issue the text before the first ":" of termNoAndMul, or the
		// whole of it if there is none.
		if (bet.isLocked()) {
			issue = org.apache.commons.lang.StringUtils.substringBefore(bet.getTermNoAndMul(), ":");
		}
		builder.append(highlight(issue)).append("期开始购买<br />共");
		
		int segLen = bet.getIssueCount();
		// Locked bets count one issue per termNoAndMul unit instead of using getIssueCount.
		if (bet.isLocked()) {
			String[] segs = org.apache.commons.lang.StringUtils.split(bet.getTermNoAndMul(), ";");
			segLen = segs.length;
		}
		
		String times = String.valueOf(segLen);
		String multiple = String.valueOf(getTotalMultiple());
		String details = builder.append(highlight(times)).append("期,").append(
				highlight(multiple)).append("倍,共:").append(
						highlight(bet.getStake().toString())).append("元").toString();
		
		String stopInfo;
		int count = bet.getTimes();
		String times2;
		// A count of 0 means buying does not stop on a win.
		if (count == 0) {
			times2 = "中奖不停止";
		} else {
			times2 = "中奖 " + highlight(String.valueOf(count)) + "次后停购";
		}

		// With appearStop the chase also stops once a number is drawn.
		if (bet.isAppearStop()) {
			stopInfo = "出号后停购," + times2;
		} else {
			stopInfo = times2;
		}
		
		betDetailView.setText(Html.fromHtml(details));
		stopDetailView.setText(Html.fromHtml(stopInfo));
		
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// The dialog is dismissed first, and the callback is posted to run after this
				// click has been handled.
				dismiss();
				if (listener != null) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							listener.onBack();
						}
						
					});
				}
			}
		});
		
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// Disabled at once so a second tap cannot confirm the same bet twice.
				actionButton.setEnabled(false);
				dismiss();
				if (listener != null) {
					handler.post(new Runnable() {

						@Override
						public void run() {
							listener.onConfirm();
						}
						
					});
				}
			}
		});
	}
}
