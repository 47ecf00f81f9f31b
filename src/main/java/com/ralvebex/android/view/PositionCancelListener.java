/*
 * Cancel-button handler that closes the PositionCodePopup without sending anything to its handler.
 */
package com.ralvebex.android.view;

import android.view.View;

final class PositionCancelListener implements View.OnClickListener {

	final PositionCodePopup popup;
	
	PositionCancelListener(PositionCodePopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(View view) {
		popup.dismiss();
	}

}
