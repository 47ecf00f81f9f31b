/*
 * Click handler for the back button; a tap dismisses the owning LoginDialog and saves nothing.
 */
package com.ralvebex.android.view;

import android.view.View;

final class LoginBackListener implements View.OnClickListener {

	final LoginDialog dialog;
	
	LoginBackListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}

}
