/*
 * Sends the tapped number to the popup's handler under the key "number", then closes the popup.
 */
package com.ralvebex.android.view;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class NumberClickListener implements View.OnClickListener {

	final NumberAdapter adapter;
	private final int index;
	
	NumberClickListener(NumberAdapter adapter, int index) {
		this.adapter = adapter;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		Message msg = new Message();
		final Bundle bundle = new Bundle();
		// The element is an Integer because NumberPopup fills the list with Integer values, so the
		// cast succeeds.
		bundle.putInt("number", (Integer)adapter.numbers.get(index));
		msg.setData(bundle);
		//显示选中的数字
		adapter.popup.handler.sendMessage(msg);
		//显示完选中的数字后 消失这个界面
		adapter.popup.dismiss();
	}

}
