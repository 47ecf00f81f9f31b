/*
 * Carries a member's balance and points plus the inherited errorCode: the same two account fields
 * as LoginMessage, without any login outcome.
 */
package com.jalraro.common.web.bean;

import java.math.BigDecimal;

public class MemberAccountMessage extends WirelessAbstractMessage {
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
