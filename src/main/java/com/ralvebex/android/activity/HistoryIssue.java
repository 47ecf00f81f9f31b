/*
 * Lists past draw results for one lottery type and offers a button to go and bet on it. The type
 * arrives as the "lottery" string extra, and onCreate reads it first because the title, the list's
 * data source and the bet button all use it. The list is given an adapter and a data source, then
 * reloaded, which fetches the entries over HTTP.
 */
package com.ralvebex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrinex.order.model.LotteryType;
import com.jalraro.common.web.bean.LotteryIssueMessage;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.view.page.PageDataSource;
import com.ralvebex.android.activity.view.page.PageListView;
import com.ralvebex.android.bet.HttpHelper;

import java.util.ArrayList;
import java.util.Arrays;

// 历史奖期列表
public class HistoryIssue extends BaseActivity
{

	// 标题文本框
	private TextView titleView;
	// 页面数据列表框
	private PageListView pageListView;
	// 去投注按钮
	private TextView gotoBetView;
	// 彩种信息
	LotteryType lottery;

	// 返回按钮事件
	public void back(View v)
	{
		finish();
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 激活当前页面布局
		setContentView(R.layout.history_issue);
		// 获取当前页面传递的参数数据
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			// The extra must hold a LotteryType constant name; valueOf throws
			// IllegalArgumentException for any other string.
			this.lottery = LotteryType.valueOf(extras.getString("lottery"));
		}
		// 设置标题栏
		this.titleView = (TextView) this.findViewById(R.id.title);
		this.titleView.setText(this.lottery.getLabel() + "开奖信息");
		// 设置列表框
		this.pageListView = (PageListView) this.findViewById(R.id.page_list_view);
		this.pageListView.setAdapter(new HistoryIssueAdapter(this));
		this.pageListView.stopRefresh();
		this.pageListView.disableLoadMore();
		this.pageListView.setDataSource(new PageDataSource()
		{
			@Override
			public ArrayList fetchPage(int pageIndex, int size)
			{
				// The lottery name and the requested page size are passed to HttpHelper.get as
				// extra arguments; a null reply becomes an empty list below, so the list simply
				// shows nothing.
				LotteryIssueMessage[] msgs = (LotteryIssueMessage[]) HttpHelper.get("https://shell.lotteryservice.example:8080/shell/w/historyIssueNumber", LotteryIssueMessage[].class, lottery.name(), size);
				ArrayList<LotteryIssueMessage> issues = new ArrayList<LotteryIssueMessage>();
				if (msgs != null)
				{
					issues.addAll(Arrays.asList(msgs));
				}
				return issues;
			}
		});
		// Called after setDataSource so the first load has a source to fetch from.
		this.pageListView.reload();

		gotoBetView = (TextView) this.findViewById(R.id.gotoBet);
		gotoBetView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Bundle bundle = new Bundle();
				bundle.putString("lottery", lottery.name());
				// Passes the type name on under the same "lottery" key, and Hall.getBettingClass
				// picks the betting screen for it.
				openPageWithExtras(Hall.getBettingClass(lottery), bundle);

			}
		});
	}
}
