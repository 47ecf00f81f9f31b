/*
 * Lists the member's orders page by page and opens one on tap. The adapter shows a summary record
 * per row, and the data source posts a query per page. openPlan then fetches the full
 * BuyPlanMessage for the tapped record and passes it to UserBetListDetail as a Serializable extra.
 */
package com.ralvebex.android.activity.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalraro.common.web.bean.BetRecordQueryMessage;
import com.jalraro.common.web.bean.BuyPlanMessage;
import com.jalraro.common.web.bean.UserBetRecordsMessage;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.activity.view.page.ItemSelectListener;
import com.ralvebex.android.activity.view.page.PageAdapter;
import com.ralvebex.android.activity.view.page.PageDataSource;
import com.ralvebex.android.activity.view.page.PageListView;
import com.ralvebex.android.bet.HttpHelper;
import com.ralvebex.android.countdown.LoadingThread;
import com.ralvebex.android.countdown.ResultCallback;
import com.solrinex.app.util.DateFormatter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 我的代购：当前会员的方案，分页显示，点击一行打开方案详情
 */
public class UserBetList extends BaseActivity {
	PageListView pageListView;
	GlobalVar globalVar;

	public void back(View v) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_bet_list);
		// The cast relies on the application context being the app's GlobalVar.
		globalVar = (GlobalVar) getApplicationContext();

		pageListView = (PageListView) findViewById(R.id.page_list_view);
		pageListView.setAdapter(new PageAdapter() {
			public View getView(int position, View view, ViewGroup parent) {
				if (view == null) {
					view = LayoutInflater.from(UserBetList.this).inflate(R.layout.user_bet_list_item, null);
				}
				// Each row shows the lottery label, amount, progress text, status and build time
				// of one UserBetRecordsMessage.
				UserBetRecordsMessage record = (UserBetRecordsMessage) getItem(position);
				((TextView) view.findViewById(R.id.lottery)).setText(record.getType().getLabel());
				((TextView) view.findViewById(R.id.amount)).setText(record.getAmount() + "元");
				((TextView) view.findViewById(R.id.progress)).setText(record.getPercentage());
				((TextView) view.findViewById(R.id.status)).setText(record.getStatus().name());
				((TextView) view.findViewById(R.id.build_time)).setText(DateFormatter.formatBuyTime(record.getBuildTime()));
				return view;
			}
		});
		pageListView.setEmptyMessage("您还没有代购记录");
		pageListView.setDataSource(new PageDataSource() {
			@Override
			public ArrayList fetchPage(int pageIndex, int pageSize) {
				// Only the member id and page index go into the query; pageSize is not sent.
				BetRecordQueryMessage query = new BetRecordQueryMessage();
				query.setMemberId(globalVar.getUserInfo().getMemberId());
				query.setPageNo(pageIndex);
				UserBetRecordsMessage[] records = (UserBetRecordsMessage[]) HttpHelper.post(
						"https://server.example:8080/shell/w/betRecords.shtml", query, UserBetRecordsMessage[].class);
				// A failed request comes back as null rather than as an empty page.
				if (records == null) {
					return null;
				}
				// Copied because Arrays.asList is fixed-size and the method must return an
				// ArrayList.
				return new ArrayList(Arrays.asList(records));
			}
		});
		pageListView.setItemSelectListener(new ItemSelectListener() {
			@Override
			public void onItemSelected(Object item) {
				// A row holds only a summary, so the full plan is fetched by id before the detail
				// screen opens.
				openPlan(((UserBetRecordsMessage) item).getBuyPlanId());
			}
		});
		pageListView.reload();
	}

	/**
	 * 取回完整方案后打开方案详情
	 */
	final void openPlan(final String buyPlanId) {
		LoadingThread loading = new LoadingThread(this, "正在加载...");
		loading.setCallback(new ResultCallback() {
			BuyPlanMessage plan;

			@Override
			public boolean runInBackground() {
				plan = (BuyPlanMessage) HttpHelper.get("https://server.example:8080/shell/w/buyPlan",
						BuyPlanMessage.class, buyPlanId);
				// Returns whether the plan arrived; onSuccess uses plan without a null check.
				return plan != null;
			}

			@Override
			public void onSuccess() {
				Bundle data = new Bundle();
				// The plan travels under the key "bet"; the detail screen must read the same key.
				data.putSerializable("bet", plan);
				openPageWithExtras(UserBetListDetail.class, data);
			}
		});
		loading.start();
	}
}
