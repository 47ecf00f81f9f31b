/*
 * Builds the signed-in user's profile from either a login or a registration reply. Balance and
 * memberId are kept as strings, and the token is set separately through setToken.
 */
package com.ralvebex.android.bean;

import com.jalraro.common.web.bean.LoginMessage;
import com.jalraro.common.web.bean.RegisterMessage;

public final class UserInfo {
    private String nickName;
    private String token;
    private String memberId;
    private String balance;
    private int points;

    public UserInfo(LoginMessage message) {
        // The message's balance and memberId must be non-null, or toString throws.
        balance = message.getBalance().toString();
        points = message.getPoints();
        nickName = message.getNickName();
        memberId = message.getMemberId().toString();
    }

    public UserInfo(RegisterMessage message) {
        // This constructor reads no balance or points from the message, so a new account starts at
        // "0.00" and 0.
        balance = "0.00";
        points = 0;
        nickName = message.getNickName();
        memberId = message.getMemberId().toString();
    }

    public final String getBalance() {
        return balance;
    }

    public final void setPoints(int value) {
        points = value;
    }

    public final void setBalance(String value) {
        balance = value;
    }

    public final String getNickName() {
        return nickName;
    }

    public final void setToken(String value) {
        token = value;
    }

    public final String getMemberId() {
        return memberId;
    }

    public final int getPoints() {
        return points;
    }
}
