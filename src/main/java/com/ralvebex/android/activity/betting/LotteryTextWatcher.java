/*
 * Watches a FastLottery number field: empty text is refilled with 1, values above 160 are rejected
 * with a toast, and totals are recomputed after every change.
 */
package com.ralvebex.android.activity.betting;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ralvebex.android.bet.TextViewUtil;

final class LotteryTextWatcher implements TextWatcher {

	final FastLottery activity;

	EditText editText;

	LotteryTextWatcher(FastLottery fastLottery, EditText editText) {
		activity = fastLottery;
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// setText re-enters this watcher, which then sees "1" and carries on to updateTotals.
		if (TextViewUtil.getText(editText).equals("")) {
			editText.setText("1");
		}
		int input = Integer.parseInt(TextViewUtil.getText(editText));
		// Clearing re-enters the watcher, which refills the field with 1. So 161 ends as 1, and
		// updateTotals runs in each nested pass.
		if (input > 160) {
			activity.showToast("");
			editText.setText("");
		}
		activity.updateTotals();
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}

}
