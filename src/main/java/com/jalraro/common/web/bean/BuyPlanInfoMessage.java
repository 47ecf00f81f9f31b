/*
 * Summarises a buy plan: lottery type, build time, total amount, cost, money collected so far and
 * win money. Every money field is a BigDecimal with no default, so each getter returns null until
 * its setter is called. No field is computed from another. The buildTime Calendar is stored and
 * returned by reference, so changing it after setBuildTime also changes this message.
 */
package com.jalraro.common.web.bean;

import com.solrinex.order.model.LotteryType;

import java.math.BigDecimal;
import java.util.Calendar;

public class BuyPlanInfoMessage extends WirelessAbstractMessage {
    private BigDecimal amount;
    private Calendar buildTime;
    private BigDecimal cost;
    private BigDecimal currentMoney;
    private LotteryType type;
    private BigDecimal winMoney;

    public BigDecimal getAmount() {
        return amount;
    }

    public Calendar getBuildTime() {
        return buildTime;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public BigDecimal getCurrentMoney() {
        return currentMoney;
    }

    public LotteryType getType() {
        return type;
    }

    public BigDecimal getWinMoney() {
        return winMoney;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setBuildTime(Calendar buildTime) {
        this.buildTime = buildTime;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public void setCurrentMoney(BigDecimal currentMoney) {
        this.currentMoney = currentMoney;
    }

    public void setType(LotteryType type) {
        this.type = type;
    }

    public void setWinMoney(BigDecimal winMoney) {
        this.winMoney = winMoney;
    }
}
