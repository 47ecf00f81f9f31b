/*
 * Shows one trend-chart image and lets the user step forward through the chart array passed by
 * TrendChart. chartType and url start from the extras. ChartImageLoader reads these fields and
 * views directly, so they must be set before each execute.
 */
package com.ralvebex.android.activity.chart;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinex.order.model.LotteryType;
import com.ralvebex.android.BaseActivity;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.R;

public class TrendChartDetails extends BaseActivity {

	TextView title;

	ImageView image;

	TextView next;

	String url, chartType;

	LinearLayout loading;

	LotteryType lottery;

	String[] charts;

	/**
	 * Returns the first entry whose text contains chartType, or charts.length when none does.
	 * Matching is by containment, so a label that appears inside an earlier entry matches that
	 * entry instead.
	 */
	final int findChartIndex(String chartType) {
		int index = charts.length;
		for (int i = 0, size = charts.length; i < size; i++) {
			if (charts[i].contains(chartType)) {
				index = i;
				break;
			}
		}
		return index;
	}

	public void back(View v) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trend_chart_details);
		GlobalVar app = (GlobalVar) getApplicationContext();
		lottery = app.getSession();

		Bundle bundle = getIntent().getExtras();
		// The extras are expected: charts is read without a check further down.
		if (bundle != null) {
			url = bundle.getString("trendUrl");
			chartType = bundle.getString("trendType");
			charts = bundle.getStringArray("chartArray");
		}

		loading = (LinearLayout) findViewById(R.id.trend_chart_loading);

		title = (TextView) findViewById(R.id.title);
		image = (ImageView) findViewById(R.id.chartImage);
		next = (TextView) findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Steps to the entry after the current one. Hiding the button on the last entry
				// keeps this index in range in normal use.
				int index = findChartIndex(chartType) + 1;
				String[] parts = charts[index].split("-");
				chartType = parts[0];
				url = parts[1];
				new ChartImageLoader(TrendChartDetails.this).execute();
				// Reaching the final entry hides the button and shows an end-of-list toast.
				if (index == charts.length - 1) {
					next.setVisibility(View.GONE);
					showToast("到最后一页了");
				}
			}
		});

		int index = findChartIndex(chartType);
		// Opening on the last chart hides the next button at once; for example, with 5 charts and
		// index 4, 4 + 1 == 5.
		if (index + 1 == charts.length) {
			next.setVisibility(View.GONE);
		}

		new ChartImageLoader(TrendChartDetails.this).execute();
	}
}
