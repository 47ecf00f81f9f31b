/*
 * Loads one trend-chart image for TrendChartDetails. onPreExecute shows the spinner, sets the
 * title and rewrites details.url from a bare chart key into a full image address. doInBackground
 * fetches that address, and onPostExecute swaps the spinner for the picture. Because url is
 * rewritten in place, it must hold a key again before each run.
 */
package com.ralvebex.android.activity.chart;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.solrinex.order.model.LotteryType;
import com.ralvebex.android.bet.HttpUtil;

final class ChartImageLoader extends AsyncTask<Object, Void, Object> {
	final TrendChartDetails details;

	ChartImageLoader(TrendChartDetails trendChartDetails) {
		details = trendChartDetails;
	}

	@Override
	protected void onPostExecute(Object result) {
		Bitmap img = (Bitmap) result;
		// A null bitmap leaves the spinner showing and the image hidden.
		if (img != null) {
			details.loading.setVisibility(View.GONE);
			details.image.setImageBitmap(img);
			details.image.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return HttpUtil.fetchBitmap(details.url);
	}

	@Override
	protected void onPreExecute() {
		details.loading.setVisibility(View.VISIBLE);
		details.image.setVisibility(View.GONE);
		details.title.setText(details.chartType);

		String code = details.lottery.name();

		// These two lottery types use a path segment other than their lower-cased enum name.
		if (details.lottery == LotteryType.SD11Y) {
			code = "sd11x5";
		} else if (details.lottery == LotteryType.JXDLC) {
			code = "jx11x5";
		}

		// Appending the current time makes each request address unique, so a fresh image is asked
		// for each time.
		details.url = "http://zst.lottery-charts.example/static/wapzst/" + code.toLowerCase() + "/"
				+ details.url + ".png?" + System.currentTimeMillis();
	}
}
