/*
 * Bottom-anchored toolbar dialog that opens other screens for the session's lottery. The
 * constructor captures the application's GlobalVar and its current session lottery. onCreate
 * inflates the layout, wires seven entries to one click listener, and hides the chart and omission
 * entries when the lottery lacks them. Each click stops the IssuePoller's timers, closes the
 * dialog and starts an activity chosen by the clicked view's id.
 */
package com.ralvebex.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.solrinex.order.model.LotteryType;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.HistoryIssue;
import com.ralvebex.android.activity.MainNavTab;
import com.ralvebex.android.activity.betting.OmissionChart;
import com.ralvebex.android.activity.chart.TrendChart;
import com.ralvebex.android.activity.user.UserHelp;
import com.ralvebex.android.countdown.IssuePoller;

/**
 * @ClassName: BetToolDialog
 * 工具栏弹出窗口
 */
public final class BetToolDialog extends Dialog {

	private Button foldButton;// 折叠按钮
	private TextView hellView;// 机选大厅
	private TextView chartView;// 走势图
	private TextView rewardView;// 中奖记录
	private TextView accountView;// 我的账号
	private TextView joinGroupView;// 参与合买
	private TextView helpView;// 玩法
	private TextView omissionView;// 遗漏
	/**
	 * The constructor casts the application context to GlobalVar, so any other Application type
	 * throws ClassCastException.
	 */
	GlobalVar app;// 全局变量
	/**
	 * Session lottery as it was at construction; later clicks use it even if the session has since
	 * changed.
	 */
	LotteryType lottery;
	private Window window;
	/**
	 * May be null; when present, its timers are cancelled before any screen is opened.
	 */
	IssuePoller listener;
	Context context;

	public BetToolDialog(Context context, IssuePoller listener) {
		super(context, R.style.DialogNoDim);
		this.context = context;
		app = (GlobalVar) context.getApplicationContext();
		lottery = app.getSession();
		this.listener = listener;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_bet_tool);
		// Touches outside the window leave the dialog open; the fold button closes it.
		this.setCanceledOnTouchOutside(false);
		window = this.getWindow();
		window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		window.setWindowAnimations(R.style.pop_animation); // 添加动画

		foldButton = (Button) findViewById(R.id.fold_win);// 折叠
		foldButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				dismiss();
			}
		});

		hellView = (TextView) findViewById(R.id.hell);// 机选大厅
		chartView = (TextView) findViewById(R.id.chart);// 走势图
		rewardView = (TextView) findViewById(R.id.reward);// 中奖查询
		accountView = (TextView) findViewById(R.id.account);// 我的账户
		joinGroupView = (TextView) findViewById(R.id.join_group_buy);// 参与合买
		helpView = (TextView) findViewById(R.id.help);// 玩法
		omissionView = (TextView) findViewById(R.id.omission);// 遗漏
		
		// This local shadows the IssuePoller field of the same name, which is why the field is
		// reached through BetToolDialog.this below.
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (BetToolDialog.this.listener != null) {
					BetToolDialog.this.listener.cancelTimers();
				}
				dismiss();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				int id = v.getId();
				if (id == R.id.hell) {// 机选大厅
					intent.setClass(context, MainNavTab.class);
				}else if (id == R.id.chart) {// 走势图
					intent.setClass(context, TrendChart.class);
				}else if (id == R.id.reward) {// 中奖记录
					// Unlike the other entries, this reads the live session lottery rather than
					// the one captured at construction.
					bundle.putString("lottery", app.getSession().name());
					intent.setClass(context, HistoryIssue.class);
					intent.putExtras(bundle);
				}else if (id == R.id.account) {// 我的账号
					bundle.putInt("check", 2);
					intent.setClass(context, MainNavTab.class);
					intent.putExtras(bundle);
				} else if (id == R.id.join_group_buy) {// 参与合买
					// Restores the session to the captured lottery before opening the main tabs.
					app.setSession(lottery);
					bundle.putInt("check", 3);
					intent.setClass(context, MainNavTab.class);
					intent.putExtras(bundle);
				} else if (id == R.id.help) {// 玩法
					bundle.putString("helpType", lottery.name());
					intent.setClass(context, UserHelp.class);
					intent.putExtras(bundle);
				} else if (id == R.id.omission) {// 遗漏
					intent.setClass(context, OmissionChart.class);
				}
				// All seven wired views carry one of the ids above, so an activity class is always
				// set before starting.
				context.startActivity(intent);
			}
		};
		
		hellView.setOnClickListener(listener);
		chartView.setOnClickListener(listener);
		rewardView.setOnClickListener(listener);
		accountView.setOnClickListener(listener);
		joinGroupView.setOnClickListener(listener);
		helpView.setOnClickListener(listener);
		omissionView.setOnClickListener(listener);
		
		// Lotteries with no trend array in TrendArrays (QXC, QLC) have the chart entry hidden.
		if (com.ralvebex.android.bet.TrendArrays.getTrendArray(context.getResources(), lottery) == null) {
			chartView.setVisibility(View.GONE);
		}
		// OmissionChart shows the GD11X5 chart only, so only GD11X5 offers it.
		if (lottery != LotteryType.GD11X5) {
			omissionView.setVisibility(View.GONE);
		}
	}

}
