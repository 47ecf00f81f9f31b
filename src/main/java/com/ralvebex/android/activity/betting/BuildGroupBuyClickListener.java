package com.ralvebex.android.activity.betting;

import android.view.View;

final class BuildGroupBuyClickListener implements android.view.View.OnClickListener {
	final BuildGroupBuy buy;
	
	BuildGroupBuyClickListener(BuildGroupBuy activity) {
		buy = activity;
	}
	public void onClick(View v) {
		if(buy.validatePlan())
			buy.submitPlan();
		
	}

}
