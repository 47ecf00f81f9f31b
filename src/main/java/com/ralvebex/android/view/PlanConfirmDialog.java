/*
 * Shows a group-buy plan's fields as HTML, with the values in red, and offers two buttons. Each
 * button closes the dialog and then posts onBack or onConfirm through a Handler created in
 * onCreate. The listener is read only when a button is pressed, so it may be set before or after
 * show. With no listener, the buttons only dismiss the dialog.
 */
package com.ralvebex.android.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvebex.android.R;
import com.ralvebex.android.bean.BetSlip;

/**
 * 合买方案确认: shows the plan filled by BuildGroupBuy, then confirms or goes back like
 * SubmitBetDialog.
 */
public final class PlanConfirmDialog extends Dialog {

	private Button backButton;
	Button actionButton;
	private TextView planDetailView;
	private BetSlip plan;
	BetActionListener listener;

	public PlanConfirmDialog(Context context, BetSlip plan) {
		super(context, R.style.RandomDialog);
		this.plan = plan;
	}

	/**
	 * The text goes into the HTML as it stands, so only plan values built by the app pass through
	 * here.
	 */
	private static String highlight(String text) {
		return "<font size=\"4\" color=\"red\">" + text + "</font>";
	}

	public final void setActionListener(BetActionListener listener) {
		this.listener = listener;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_plan_confirm);
		// Bound to the looper of the thread running onCreate. The listener calls posted to it
		// therefore run after the click handler and dismiss have returned.
		final Handler handler = new Handler();

		actionButton = (Button) findViewById(R.id.action);
		backButton = (Button) findViewById(R.id.back);
		planDetailView = (TextView) findViewById(R.id.plan_detail);

		// Locked (chase) plans carry their first issue at the head of termNoAndMul, as in SubmitBetDialog.
		String issue = plan.isLocked() ? org.apache.commons.lang.StringUtils.substringBefore(plan.getTermNoAndMul(), ":")
				: plan.getFirstIssue();
		// Each field goes on its own line, joined by <br /> tags: lottery and issue, stake, own
		// share, guarantee, minimum purchase, commission percent, then visibility and member
		// limit.
		StringBuilder builder = new StringBuilder();
		builder.append(plan.getLotteryType().getLabel()).append(" ").append(highlight(issue))
				.append("期<br />方案金额:").append(highlight(plan.getStake().toString()))
				.append("元<br />我要认购:").append(highlight(String.valueOf(plan.getAmount())))
				.append("元<br />保底金额:").append(highlight(plan.getGuarantee().toString()))
				.append("元<br />至少认购:").append(highlight(String.valueOf(plan.getLeastBuy())))
				.append("元<br />提成:").append(highlight(String.valueOf(plan.getCommission())))
				.append("%<br />").append(plan.getVisibility()).append(",跟单").append(plan.getMemberLimit());
		// Only the user list chosen for 拒绝 or 允许 was stored; it is user text, so it is escaped.
		if (plan.getMemberList() != null) {
			builder.append(":").append(TextUtils.htmlEncode(plan.getMemberList()));
		}
		// Html.fromHtml turns the tags into styled text, so the TextView shows the values in red
		// without the markup.
		planDetailView.setText(Html.fromHtml(builder.toString()));

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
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
				// Disabled before dismissing, so a second tap before the dialog closes cannot post
				// onConfirm twice.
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
