/*
 * Refreshes the logged-in member's balance and points. doInBackground fetches a
 * MemberAccountMessage for the member id in activity.userInfo. onPostExecute copies balance and
 * points into userInfo, redraws it, pushes it to appState and saves the balance in userPrefs. A
 * null reply forces a logout instead.
 */
package com.ralvebex.android.activity;

import android.os.AsyncTask;

import com.jalraro.common.web.bean.MemberAccountMessage;
import com.ralvebex.android.bet.HttpHelper;

final class MemberAccountTask extends AsyncTask {
    final Member activity;

    MemberAccountTask(Member member) {
        activity = member;
    }

    protected final Object doInBackground(Object params[]) {
        return HttpHelper
                .get("https://server.example:8080/shell/w/memberAccount",
                        MemberAccountMessage.class,
                        activity.userInfo.getMemberId());
    }

    protected final void onPostExecute(Object obj) {
        MemberAccountMessage memberAccountMessage = (MemberAccountMessage) obj;
        if (memberAccountMessage != null) {
            // The balance is kept as its toString text, both here and in userPrefs.
            activity.userInfo
                    .setBalance(memberAccountMessage.getBalance().toString());
            activity.userInfo.setPoints(memberAccountMessage.getPoints());
            activity.showUserInfo();
            activity.appState.setUserInfo(activity.userInfo);

            activity.userPrefs.saveBalance(memberAccountMessage
                    .getBalance().toString());
        } else {
            activity.forceLogout();
        }
    }
}
