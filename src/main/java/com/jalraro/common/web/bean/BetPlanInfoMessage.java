/*
 * Pairs a plan number with its plan information text and a bet count, as a plain bean extending
 * WirelessAbstractMessage. betCount defaults to 0 and both strings stay null until set.
 */
package com.jalraro.common.web.bean;

public class BetPlanInfoMessage extends WirelessAbstractMessage {
    private int betCount;
    private String planInfo;
    private String planNo;

    public int getBetCount() {
        return betCount;
    }

    public String getPlanInfo() {
        return planInfo;
    }

    public String getPlanNo() {
        return planNo;
    }

    public void setBetCount(int betCount) {
        this.betCount = betCount;
    }

    public void setPlanInfo(String planInfo) {
        this.planInfo = planInfo;
    }

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }

}
