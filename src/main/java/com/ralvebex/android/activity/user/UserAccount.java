/*
 * Shows the member's account bills in a PageListView. The adapter renders one AccountBillMessage
 * per row, and the data source fetches each page from the server by member id, page index and page
 * size. reload() comes last, because the adapter, empty message and data source must be in place
 * before the first fetch.
 */
package com.ralvebex.android.activity.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalraro.common.web.bean.AccountBillMessage;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.view.page.PageAdapter;
import com.ralvebex.android.activity.view.page.PageDataSource;
import com.ralvebex.android.activity.view.page.PageListView;
import com.ralvebex.android.bet.HttpHelper;
import com.solrinex.app.util.DateFormatter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 账户明细：交易时间、类型、金额
 */
public class UserAccount extends BaseActivity {
	PageListView pageListView;
	GlobalVar globalVar;

	public void back(View v) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_account);
		// The cast relies on the application context being the app's GlobalVar.
		globalVar = (GlobalVar) getApplicationContext();

		pageListView = (PageListView) findViewById(R.id.page_list_view);
		// Rows are inflated once and reused; each field is rewritten for the item at that
		// position.
		pageListView.setAdapter(new PageAdapter() {
			public View getView(int position, View view, ViewGroup parent) {
				if (view == null) {
					view = LayoutInflater.from(UserAccount.this).inflate(R.layout.user_account_item, null);
				}
				AccountBillMessage bill = (AccountBillMessage) getItem(position);
				((TextView) view.findViewById(R.id.trade_time)).setText(DateFormatter.format(bill.getTradeTime()));
				((TextView) view.findViewById(R.id.trade_type)).setText(bill.getTradeType().getLabel());
				((TextView) view.findViewById(R.id.amount)).setText(bill.getAmount() + "元");
				return view;
			}
		});
		pageListView.setEmptyMessage("暂无账户明细");
		// fetchPage reads the member id from globalVar on every page, so user info must stay set
		// while the list is paging.
		pageListView.setDataSource(new PageDataSource() {
			@Override
			public ArrayList fetchPage(int pageIndex, int pageSize) {
				AccountBillMessage[] bills = (AccountBillMessage[]) HttpHelper.get(
						"https://server.example:8080/shell/w/accountBills", AccountBillMessage[].class,
						globalVar.getUserInfo().getMemberId(), pageIndex, pageSize);
				// A failed request is passed on as null rather than turned into an empty page.
				if (bills == null) {
					return null;
				}
				// Copied into a new ArrayList because Arrays.asList is fixed-size and not the
				// ArrayList type fetchPage returns.
				return new ArrayList(Arrays.asList(bills));
			}
		});
		pageListView.reload();
	}
}
