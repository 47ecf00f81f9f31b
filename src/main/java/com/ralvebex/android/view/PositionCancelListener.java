package com.ralvebex.android.view;

import android.view.View;

final class PositionCancelListener implements View.OnClickListener {

	final PositionCodePopup popup;
	
	PositionCancelListener(PositionCodePopup p) {
		popup = p;
	}

	@Override
	public final void onClick(View view) {
		popup.dismiss();
	}

}
