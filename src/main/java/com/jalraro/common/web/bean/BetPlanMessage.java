/*
 * Describes one issue of a bet plan: issue number, money and multiple, a BetResult, the project
 * status, the winning numbers and win details. winMoney and winTaxMoney start at BigDecimal.ZERO,
 * so a plan with no win reported reads as zero, while money stays null until set. No amount is
 * computed here; each is stored exactly as given.
 */
package com.jalraro.common.web.bean;

import com.solrinex.order.model.ProjectStatus;

import java.math.BigDecimal;

public class BetPlanMessage extends WirelessAbstractMessage {

    private String issueNumber;
    private BigDecimal money;
    /**
     * A plain int, so it reads 0 when never set.
     */
    private int multiple;
    /**
     * BetResult exposes only getters, so this field is replaced as a whole through setResult
     * rather than edited in place.
     */
    private BetResult result;
    private ProjectStatus status;
    private String winInfo;
    // 中奖号码
    private String winnersNumber;
    /**
     * Starts at zero rather than null; setWinMoney(null) still stores null.
     */
    private BigDecimal winMoney = BigDecimal.ZERO;
    private BigDecimal winTaxMoney = BigDecimal.ZERO;

    public String getIssueNumber() {
        return issueNumber;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public int getMultiple() {
        return multiple;
    }

    public BetResult getResult() {
        return result;
    }

    public ProjectStatus getStatus() {
        return status;
    }

    public String getWinInfo() {
        return winInfo;
    }

    public BigDecimal getWinMoney() {
        return winMoney;
    }

    public BigDecimal getWinTaxMoney() {
        return winTaxMoney;
    }

    public String getWinnersNumber() {
        return winnersNumber;
    }

    public void setIssueNumber(String issueNumber) {
        this.issueNumber = issueNumber;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setResult(BetResult result) {
        this.result = result;
    }

    public void setStatus(ProjectStatus status) {
        this.status = status;
    }

    public void setWinInfo(String winInfo) {
        this.winInfo = winInfo;
    }

    public void setWinMoney(BigDecimal winMoney) {
        this.winMoney = winMoney;
    }

    public void setWinTaxMoney(BigDecimal winTaxMoney) {
        this.winTaxMoney = winTaxMoney;
    }

    public void setWinnersNumber(String winnersNumber) {
        this.winnersNumber = winnersNumber;
    }

}
