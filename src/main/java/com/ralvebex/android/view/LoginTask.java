/*
 * Runs the login request off the UI thread and applies the reply to the owning LoginDialog.
 * onPreExecute shows progress and builds the request from the inputs, doInBackground posts it
 * through HttpHelper, and onPostExecute branches on the reply.
 */
package com.ralvebex.android.view;

import android.os.AsyncTask;

import com.jalraro.common.web.bean.LoginMessage;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.bean.UserInfo;
import com.ralvebex.android.bet.HttpHelper;

// 执行验证登录的异步任务
final class LoginTask extends AsyncTask {

	final LoginDialog dialog;
	private LoginMessage request;
	
	LoginTask(LoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String loginUrl = "https://shell.lottery.example:8080/shell/w/login.shtml";
		return HttpHelper.post(loginUrl, request, LoginMessage.class);
	}

	@Override
	protected final void onPostExecute(Object result) {
		LoginMessage response = (LoginMessage) result;
		
		dialog.progressDialog.dismiss();
		// 判断返回的response不为空的时候
		if (response != null)
			// 登陆成功，验证成功
			if (response.getStatus() >= 0) {
				// Any status of 0 or more counts as success. A negative status goes to the failure
				// branch.
				dialog.loginUser = new UserInfo(response);
				GlobalVar app = (GlobalVar) dialog.context.getApplicationContext();
				app.setLoggedIn(true);
				dialog.loginUser.setToken(dialog.passwordInput.getText().toString());
				app.setUserInfo(dialog.loginUser);
				dialog.saveCredentials();
				dialog.dismiss();
				dialog.showToast("登录成功");
			}
			// 登陆失败，验证失败
			else {
				// On a rejected login the dialog stays open for another try, and the server's
				// result text is shown.
				dialog.saveCredentials();
				dialog.errorMessage = response.getResult();
				dialog.showToast(dialog.errorMessage);
			}
		else {
			// A null reply is treated as a network failure and closes the dialog.
			dialog.dismiss();
			dialog.showToast("请检查网络");
		}
	}

	// 执行之前的准备
	@Override
	protected final void onPreExecute() {
		dialog.progressDialog = new LoadingDialog(dialog.context, "正在登录...");
		dialog.progressDialog.show();
		request = new LoginMessage();
		request.setPassword(dialog.passwordInput.getText().toString());
		request.setNickName(dialog.usernameInput.getText().toString());
	}

}
