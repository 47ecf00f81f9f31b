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

    private LoginMessage request;

    protected final Object doInBackground(Object aobj[]) {
        LoginMessage response = (LoginMessage) HttpHelper.post(
                "http://server.example:8080/shell/w/login.shtml", request, LoginMessage.class);
        return response;
    }

    protected final void onPostExecute(Object obj) {
        LoginMessage loginMessage = (LoginMessage) obj;
        activity.loadingDialog.dismiss();
        activity.hideKeyboard(activity);
        if (loginMessage != null) {
            if (loginMessage.getStatus() >= 0) {
                activity.userInfo = new UserInfo(loginMessage);
                activity.globalVar = (GlobalVar) activity
                        .getApplicationContext();
                activity.globalVar.setUserInfo(activity.userInfo);
                activity.globalVar.setLoggedIn(true);
                activity.userInfo.setToken(activity.passwordEdit.getText()
                        .toString());
                activity.openMainTab(MainTab.MEMBER);
            } else {
                activity.showToast(loginMessage.getResult());
            }
            activity.finishLogin();
        } else {
            activity.showToast("请检查网络");
        }
    }

    protected final void onPreExecute() {
        activity.loadingDialog = new LoadingDialog(activity, "正在登录...");
        activity.loadingDialog.show();
        request = new LoginMessage();
        request.setPassword(activity.passwordEdit.getText().toString());
        request.setNickName(activity.usernameEdit.getText().toString());
    }
}
