package com.ralvebex.android.view;

import android.view.View;

final class LoginBackListener implements View.OnClickListener {

	final LoginDialog dialog;
	
	LoginBackListener(LoginDialog l) {
		dialog = l;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}

}
