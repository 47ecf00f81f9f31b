/*
 * Add-button handler: it sends the ticked omissions through OmissionDialog.submitSelection, then
 * closes the dialog.
 */
package com.ralvebex.android.view;

import android.view.View;

final class OmissionAddListener implements View.OnClickListener {

	final OmissionDialog dialog;
	
	OmissionAddListener(OmissionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.submitSelection();
		dialog.closeDialog();
	}

}
