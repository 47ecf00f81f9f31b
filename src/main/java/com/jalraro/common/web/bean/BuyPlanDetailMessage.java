/*
 * Reports one issue within a plan's detail: issue number, multiple, prize status, project status
 * and win money. Unlike BetPlanMessage, result here is a PrizeStatus enum rather than a BetResult
 * object. winMoney starts at BigDecimal.ZERO, so an unset win reads as zero, while both enums stay
 * null until set.
 */
package com.jalraro.common.web.bean;

import com.solrinex.order.model.PrizeStatus;
import com.solrinex.order.model.ProjectStatus;

import java.math.BigDecimal;

public class BuyPlanDetailMessage extends WirelessAbstractMessage {
    private String issueNumber;
    /**
     * A plain int, so it reads 0 when never set.
     */
    private int multiple;
    private PrizeStatus result;
    private ProjectStatus status;
    // 中奖金额
    private BigDecimal winMoney = BigDecimal.ZERO;

    public String getIssueNumber() {
        return issueNumber;
    }

    public int getMultiple() {
        return multiple;
    }

    public PrizeStatus getResult() {
        return result;
    }

    public ProjectStatus getStatus() {
        return status;
    }

    public BigDecimal getWinMoney() {
        return winMoney;
    }

    public void setIssueNumber(String issueNumber) {
        this.issueNumber = issueNumber;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setResult(PrizeStatus result) {
        this.result = result;
    }

    public void setStatus(ProjectStatus status) {
        this.status = status;
    }

    public void setWinMoney(BigDecimal winMoney) {
        this.winMoney = winMoney;
    }
}
