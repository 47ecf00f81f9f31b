/*
 * Submits a registration off the main thread and applies the outcome to Register. doInBackground
 * builds the RegisterMessage from the password field and the username with its whitespace
 * stripped, then posts it. onPostExecute dismisses the dialog Register created before execute. On
 * a non-negative status it marks the app logged in with a UserInfo from the reply, finishes
 * Register, clears the saved session, remembers the username and opens the member tab; otherwise
 * it shows the server's result text.
 */
package com.ralvebex.android.activity;

import android.os.AsyncTask;

import com.jalraro.common.web.bean.RegisterMessage;
import com.ralvebex.android.GlobalVar;
import com.ralvebex.android.activity.menu.MainTab;
import com.ralvebex.android.bean.UserInfo;
import com.ralvebex.android.bet.HttpHelper;
import com.ralvebex.android.bet.UserPreferences;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RegisterTask extends AsyncTask {
    final Register activity;

    RegisterTask(Register register) {
        activity = register;
    }

    private RegisterMessage request;

    protected final Object doInBackground(Object params[]) {
        request = new RegisterMessage();
        request.setPassword(activity.passwordEdit.getText().toString());
        String username = activity.usernameEdit.getText().toString();
        String nickName;
        // 去掉用户名中的空白字符
        if (username != null) {
            // The \s* alternative matches every run of whitespace, so replaceAll drops all spaces,
            // tabs and line breaks; for example " a b\n" becomes "ab".
            Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
            Matcher matcher = pattern.matcher(username);
            nickName = matcher.replaceAll("");
        } else {
            nickName = "";
        }
        request.setNickName(nickName);

        return HttpHelper.post(
                "https://server.example:8080/shell/w/register.shtml", request, RegisterMessage.class);
    }

    protected final void onPostExecute(Object obj) {
        RegisterMessage registermessage = (RegisterMessage) obj;
        activity.loadingDialog.dismiss();
        if (registermessage != null) {
            if (registermessage.getStatus() >= 0) {
                activity.globalVar = (GlobalVar) activity
                        .getApplicationContext();
                activity.globalVar.setLoggedIn(true);
                activity.globalVar.setUserInfo(new UserInfo(registermessage));
                // Register is finished before openMainTab, so going back from the member tab does
                // not return to the registration form.
                activity.finish();
                UserPreferences userpreferences = new UserPreferences(
                        activity.getBaseContext());
                // The session is cleared before the new username is saved, so the username is the
                // only value this step writes.
                userpreferences.clearSession();
                userpreferences.saveUsername(activity.usernameEdit.getText()
                        .toString());
                activity.openMainTab(MainTab.MEMBER);
            } else {
                activity.showToast(registermessage.getResult());
            }
        } else {
            activity.showToast("请检查网络");
        }
    }
}
