/*
 * Lists the trend charts for the session's lottery and opens TrendChartDetails for the one tapped.
 * Each entry from TrendArrays has the form label-key. The label is shown in the list. Both parts
 * go to the details screen, along with the whole array so it can step on to later charts.
 */
package com.ralvebex.android.activity.chart;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.solrinex.order.model.LotteryType;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;
import com.ralvebex.android.bet.TrendArrays;
import com.ralvebex.android.view.CornerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrendChart extends BaseActivity {

	private SimpleAdapter adapter;

	private CornerListView chartList;

	private GlobalVar app;

	private TextView title;

	private LotteryType lottery;

	String[] chartNames;

	/**
	 * One map per chart holding trendType and trendUrl. onItemClick reads it by list position, so
	 * its order must match the adapter's rows.
	 */
	List items = new ArrayList();

	public void back(View v) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trend_chart);
		app = (GlobalVar) getApplicationContext();
		chartList = (CornerListView) findViewById(R.id.chart_type);
		title = (TextView) findViewById(R.id.title);
		// The lottery comes from the application-wide session, which must be set before this
		// screen opens.
		lottery = app.getSession();
		title.setText(lottery.getLabel() + "");
		chartNames = TrendArrays.getTrendArray(getResources(), lottery);

		for (int i = 0; i < chartNames.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			// Each entry needs at least one hyphen; any further pieces are dropped. For example,
			// "a-b-c" gives type "a" and key "b".
			String[] parts = chartNames[i].split("-");
			map.put("trendType", parts[0]);
			map.put("trendUrl", parts[1]);
			items.add(map);
		}

		// Only the label is bound to the row text; the key stays in the map for the click.
		adapter = new SimpleAdapter(getApplicationContext(), items, R.layout.main_member_item,
				new String[] { "trendType" }, new int[] { R.id.list_item_text });
		chartList.setAdapter(adapter);

		chartList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle args = new Bundle();
				Map item = (Map) items.get(position);
				args.putString("trendType", (String) item.get("trendType"));
				args.putString("trendUrl", (String) item.get("trendUrl"));
				// The full array lets the details screen find this chart by its label and move to
				// the next one.
				args.putStringArray("chartArray", chartNames);
				openPageWithExtras(TrendChartDetails.class, args);
			}

		});

	}

}
