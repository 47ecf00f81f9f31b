/*
 * Cancel-button handler that closes the WheelDialog without sending a value to its handler.
 */
package com.ralvebex.android.view;

import android.view.View;

final class WheelCancelListener implements View.OnClickListener {

	final WheelDialog dialog;
	
	WheelCancelListener(WheelDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}

}
