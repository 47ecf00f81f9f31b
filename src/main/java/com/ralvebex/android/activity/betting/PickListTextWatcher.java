/*
 * Watches a CommonPickList number field the same way: it refills empty text, rejects values above
 * 100 with a toast, then has the activity recompute totals.
 */
package com.ralvebex.android.activity.betting;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ralvebex.android.bet.TextViewUtil;

final class PickListTextWatcher implements TextWatcher {
	
	final CommonPickList activity;

	EditText editText;

	PickListTextWatcher(CommonPickList commonPickList, EditText editText) {
		activity = commonPickList;
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// An emptied field falls back to 1, the floor the -/+ buttons keep.
		if (TextViewUtil.getText(editText).equals("")) {
			editText.setText("1");
		}
		int input = Integer.parseInt(TextViewUtil.getText(editText));
		// Over 100 the field is cleared, and the nested call from setText hits the empty case and
		// writes 1. So typing 101 ends as 1, with updateTotals run by each nested pass as well as
		// this one.
		if (input > 100) {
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
