/*
 * Click handler that submits its BuildGroupBuy activity's plan only when that activity's
 * validatePlan check passes.
 */
package com.ralvebex.android.activity.betting;

import android.view.View;

final class BuildGroupBuyClickListener implements android.view.View.OnClickListener {
	final BuildGroupBuy buyActivity;
	
	BuildGroupBuyClickListener(BuildGroupBuy activity) {
		buyActivity = activity;
	}
	public void onClick(View v) {
		if(buyActivity.validatePlan())
			buyActivity.submitPlan();
		
	}

}
