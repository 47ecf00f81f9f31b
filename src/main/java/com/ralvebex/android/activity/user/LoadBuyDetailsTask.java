/*
 * Fetches a plan's detail array off the UI thread using the activity's buyPlanId. On the UI thread
 * it then appends the details to activity.messages and calls showDetails.
 */
package com.ralvebex.android.activity.user;

import android.os.AsyncTask;

import com.jalraro.common.web.bean.BuyPlanDetailMessage;
import com.ralvebex.android.bet.HttpHelper;

import java.util.Arrays;

/**
 * 读取方案 buyPlanId 的每期购买详情，填入 messages 后显示
 */
final class LoadBuyDetailsTask extends AsyncTask {
	final UserBuyDetails activity;

	LoadBuyDetailsTask(UserBuyDetails activity) {
		this.activity = activity;
	}

	protected final Object doInBackground(Object[] params) {
		return HttpHelper.get("https://server.example:8080/shell/w/buyDetails", BuyPlanDetailMessage[].class,
				activity.buyPlanId);
	}

	protected final void onPostExecute(Object obj) {
		BuyPlanDetailMessage[] details = (BuyPlanDetailMessage[]) obj;
		// A null result marks a failed request; messages stays unchanged and only a network hint
		// is shown.
		if (details == null) {
			activity.showToast("请检查您的网络设置");
			return;
		}
		// Entries are appended to whatever messages already holds.
		activity.messages.addAll(Arrays.asList(details));
		activity.showDetails();
	}
}
