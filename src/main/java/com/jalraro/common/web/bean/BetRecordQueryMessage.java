/*
 * Holds the same filter fields as BetRecordMessage: buy and win type codes, project state, lottery
 * type and page number. Here memberId is a String, so moving an id between the two messages needs
 * an explicit conversion. buyType, winType and pageNo read 0 when unset. Nothing checks that
 * pageNo is positive or that the enums are non-null.
 */
package com.jalraro.common.web.bean;

import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.ProjectState;

public class BetRecordQueryMessage extends WirelessAbstractMessage {
    private int buyType = 0;
    private ProjectState buyPlanStatue;
    private LotteryType lotteryType;
    private String memberId;
    // 多页查询
    private int pageNo;
    private int winType = 0;

    public ProjectState getBuyPlanStatue() {
        return buyPlanStatue;
    }

    public int getBuyType() {
        return buyType;
    }

    public LotteryType getLotteryType() {
        return lotteryType;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getWinType() {
        return winType;
    }

    public void setBuyPlanStatue(ProjectState buyPlanStatue) {
        this.buyPlanStatue = buyPlanStatue;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setLotteryType(LotteryType lotteryType) {
        this.lotteryType = lotteryType;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setWinType(int winType) {
        this.winType = winType;
    }

}
