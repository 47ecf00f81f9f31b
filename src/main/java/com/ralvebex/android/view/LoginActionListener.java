/*
 * Forwards a tap to LoginDialog.attemptLogin, where the input is checked and the login request is
 * started.
 */
package com.ralvebex.android.view;

import android.view.View;

final class LoginActionListener implements View.OnClickListener {

	final LoginDialog dialog;

	LoginActionListener(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.attemptLogin();
	}

}
