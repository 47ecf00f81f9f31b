/*
 * Runs a SmartChaseTool's chase calculation in the background and, on success, packs the results
 * into an Intent that opens SmartChaseContent. doInBackground returns 1 only when the input
 * validates and the calculation leaves calcValid set. For 0, onPostExecute does nothing, so the
 * loading dialog is left as it is.
 */
package com.ralvebex.android.activity.betting;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvebex.android.bet.TextViewUtil;

final class CalculateTask extends AsyncTask<Object, String, Integer> {

	final SmartChaseTool tool;
	
	CalculateTask(SmartChaseTool smartChaseTool) {
		tool = smartChaseTool;
	}
	
	@Override
	protected Integer doInBackground(Object... params) {
		if (tool.validateInput()) {
			tool.calculate();
			if (tool.calcValid){
				return 1;	
			}
		}
		return 0;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		if (1 == result) {
			tool.betGroup.setSelected(tool.stopBuyCheck.isChecked());
			// The win-stop field is parsed even when its box is unchecked, so it must hold digits;
			// an unchecked box then replaces the value with 0 before setMultiplier.
			int winnum = Integer.parseInt(tool.winNumView.getText().toString());
			if (!tool.winStopCheck.isChecked()){
				winnum = 0;
			}
			tool.betGroup.setMultiplier(winnum);
			tool.globalVar.setBetGroup(tool.betGroup);
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putInt("singleBouns", TextViewUtil.getInt(tool.singleRewardInput));
			bundle.putInt("betCount", TextViewUtil.getInt(tool.betCountInput));
			intent.putParcelableArrayListExtra("trackContent",tool.trackContents);
			intent.setClass(tool.getApplication(), SmartChaseContent.class);
			intent.putExtras(bundle);
			tool.loadingDialog.dismiss();
			tool.startActivity(intent);
		}
	}
}
