/*
 * Asks the server to cancel the activity's plan and reports the outcome on the UI thread. On
 * success the cancel button is hidden.
 */
package com.ralvebex.android.activity.user;

import android.os.AsyncTask;
import android.view.View;

import com.jalraro.common.web.bean.ResultMessage;
import com.ralvebex.android.R;
import com.ralvebex.android.bet.HttpHelper;

/**
 * 撤销方案 buyPlanId，结果以 showMessage 提示
 */
final class RepealOrderTask extends AsyncTask {
	final UserBetListDetail activity;

	RepealOrderTask(UserBetListDetail activity) {
		this.activity = activity;
	}

	/**
	 * Sends buyPlanId and the logged-in member's id, so user info must be present when the task
	 * runs.
	 */
	protected final Object doInBackground(Object[] params) {
		return HttpHelper.get("https://server.example:8080/shell/w/repealPlan", ResultMessage.class,
				activity.buyPlanId, activity.getGlobalVar().getUserInfo().getMemberId());
	}

	protected final void onPostExecute(Object obj) {
		ResultMessage result = (ResultMessage) obj;
		// Three outcomes: null is a network failure, true is a cancelled plan, and false is a plan
		// that can no longer be cancelled.
		if (result == null) {
			activity.showMessage("请检查您的网络设置");
		} else if (result.getResult()) {
			activity.showMessage("撤单成功");
			// Hiding the button after success means the same plan cannot be sent for cancelling
			// again from this screen.
			activity.findViewById(R.id.repeal_order).setVisibility(View.GONE);
		} else {
			activity.showMessage("撤单失败，方案已不能撤销");
		}
	}
}
