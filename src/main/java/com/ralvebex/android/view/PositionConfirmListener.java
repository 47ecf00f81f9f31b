/*
 * Confirm handler that posts a message with "sure" set to true to the popup's handler; it does not
 * close the popup.
 */
package com.ralvebex.android.view;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class PositionConfirmListener implements View.OnClickListener {

	final PositionCodePopup popup;
	
	PositionConfirmListener(PositionCodePopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putBoolean("sure",  true);
		msg.setData(bundle);
		//传递信息
		popup.handler.sendMessage(msg);
	}

}
