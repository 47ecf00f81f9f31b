package com.ralvebex.android.view;

import android.view.View;

final class OmissionBackListener implements View.OnClickListener {

	final OmissionDialog dialog;
	
	OmissionBackListener(OmissionDialog h) {
		dialog = h;
	}

	@Override
	public final void onClick(View view) {
		dialog.closeDialog();
	}

}
