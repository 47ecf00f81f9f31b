/*
 * Logs a user in off the main thread. onPreExecute shows a loading dialog and builds the
 * LoginMessage from the name and password fields, doInBackground posts it, and onPostExecute
 * dismisses the dialog and handles the reply. A non-negative status stores a UserInfo in the
 * GlobalVar application state, marks the user logged in and opens the member tab. A negative
 * status shows the server's result text.
 */
package com.ralvebex.android.activity;

import android.os.AsyncTask;

import com.jalraro.common.web.bean.LoginMessage;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.activity.menu.MainTab;
import com.ralvebex.android.bean.UserInfo;
import com.ralvebex.android.bet.HttpHelper;
import com.ralvebex.android.view.LoadingDialog;

final class LoginTask extends AsyncTask {
    final Login activity;

    LoginTask(Login login) {
        activity = login;
    }

    /**
     * Built on the UI thread in onPreExecute and only read in doInBackground, so the views are
     * read on the thread that may touch them.
     */
    private LoginMessage request;

    protected final Object doInBackground(Object params[]) {
        return HttpHelper.post(
                "https://server.example:8080/shell/w/login.shtml", request, LoginMessage.class);
    }

    protected final void onPostExecute(Object obj) {
        LoginMessage loginMessage = (LoginMessage) obj;
        activity.progressDialog.dismiss();
        activity.hideKeyboard(activity);
        // A null reply only shows a check-network toast. saveLoginState runs whenever a reply
        // arrived, whatever its status.
        if (loginMessage != null) {
            if (loginMessage.getStatus() >= 0) {
                activity.userBean = new UserInfo(loginMessage);
                activity.globalVar = (GlobalVar) activity
                        .getApplicationContext();
                activity.globalVar.setUserInfo(activity.userBean);
                activity.globalVar.setLoggedIn(true);
                // The token is set from the password field after the UserInfo has been handed to
                // globalVar.
                activity.userBean.setToken(activity.passwordView.getText()
                        .toString());
                activity.openMainTab(MainTab.MEMBER);
            } else {
                activity.showToast(loginMessage.getResult());
            }
            activity.saveLoginState();
        } else {
            activity.showToast("请检查网络");
        }
    }

    protected final void onPreExecute() {
        activity.progressDialog = new LoadingDialog(activity, "正在登录...");
        activity.progressDialog.show();
        request = new LoginMessage();
        request.setPassword(activity.passwordView.getText().toString());
        request.setNickName(activity.usernameView.getText().toString());
    }
}
