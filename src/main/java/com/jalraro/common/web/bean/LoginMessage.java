/*
 * Adds the member's balance and points to the registration fields (nickName, password, status,
 * result, memberId), so one login reply carries both the outcome and the account figures.
 */
package com.jalraro.common.web.bean;

import java.math.BigDecimal;

/**
 * Request and reply of a login. A status of 0 or more is success and carries the member's
 * account; otherwise result holds the reason.
 */
public class LoginMessage extends RegisterMessage {
    private BigDecimal balance;
    private int points;

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
