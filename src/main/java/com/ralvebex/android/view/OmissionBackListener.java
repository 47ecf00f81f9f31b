/*
 * Back-button handler that closes the OmissionDialog without sending any selection to its handler.
 */
package com.ralvebex.android.view;

import android.view.View;

final class OmissionBackListener implements View.OnClickListener {

	final OmissionDialog dialog;
	
	OmissionBackListener(OmissionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.closeDialog();
	}

}
