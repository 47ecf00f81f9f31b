/*
 * Receives the PlanConfirmDialog choice for BuildGroupBuy. Confirming keeps the buy button
 * disabled and starts a BetSubmitThread on the activity's plan with a BuildGroupBuyResultListener.
 * Going back re-enables the button so the form can be edited and resubmitted.
 */
package com.ralvebex.android.activity.betting;

import com.ralvebex.android.view.BetActionListener;

final class BuildGroupBuyActionListener implements BetActionListener {

	final BuildGroupBuy buyActivity;
	
	BuildGroupBuyActionListener(BuildGroupBuy buyActivity) {
		this.buyActivity = buyActivity;
	}

	@Override
	public final void onConfirm() {
		buyActivity.buyButton.setEnabled(false);
        BetSubmitThread betSubmitThread = new BetSubmitThread(buyActivity, buyActivity.plan);
        betSubmitThread.setListener(new BuildGroupBuyResultListener(buyActivity, buyActivity.plan));
        betSubmitThread.start();
	}

	@Override
	public final void onBack() {
		buyActivity.buyButton.setEnabled(true);
	}

}
