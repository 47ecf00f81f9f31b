/*
 * Shows the users who joined a group-buy plan, identified by the "buyPlanId" extra. The list gets
 * an adapter and a data source that fetches all joined entries for that plan in one request, and
 * reload then starts the fetch.
 */
package com.ralvebex.android.activity;

import android.os.Bundle;
import android.view.View;

import com.jalraro.common.web.bean.JoinPlanMessage;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.view.page.PageDataSource;
import com.ralvebex.android.activity.view.page.PageListView;
import com.ralvebex.android.bet.HttpHelper;

import java.util.ArrayList;
import java.util.Arrays;

// 合买用户列表
public class JoinUserList extends BaseActivity
{

	// 页面数据列表框
	private PageListView pageListView;
	/**
	 * Stays null when the intent has no extras; the value is sent as is in the request.
	 */
	String buyPlanId;

	// 返回按钮事件
	public void back(View v)
	{
		finish();
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 激活当前页面布局
		setContentView(R.layout.join_user_list);
		// 获取当前页面传递的参数数据
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			this.buyPlanId = extras.getString("buyPlanId");
		}
		// 设置列表框
		this.pageListView = (PageListView) this.findViewById(R.id.page_list_view);
		this.pageListView.setAdapter(new JoinUserAdapter(this));
		this.pageListView.loadAll();
		this.pageListView.setDataSource(new PageDataSource()
		{
			@Override
			public ArrayList fetchPage(int pageIndex, int size)
			{
				JoinPlanMessage[] joinPlanArray = (JoinPlanMessage[]) HttpHelper.get("https://shell.lotteryservice.example:8080/shell/w/joinPlans", JoinPlanMessage[].class, buyPlanId);
				// Stays null, rather than becoming an empty list, when the request gives no array;
				// otherwise it is a new list holding the returned entries in reply order.
				ArrayList<JoinPlanMessage> joinPlanList = null;
				if (joinPlanArray != null)
				{
					joinPlanList = new ArrayList<JoinPlanMessage>();
					joinPlanList.addAll(Arrays.asList(joinPlanArray));
				}
				return joinPlanList;
			}
		});
		// Triggers the first fetch, placed after setDataSource so the source is set when loading
		// begins.
		this.pageListView.reload();
	}
}
