/*
 * Carries the filter for a page of bet records: member id, lottery type, project state, buy and
 * win type codes, and page number. buyType, winType and pageNo all read 0 when unset, and no
 * meaning is attached to the int codes in this class. memberId is a Long and may be null, unlike
 * the String id in BetRecordQueryMessage.
 */
package com.jalraro.common.web.bean;

import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.ProjectState;

public class BetRecordMessage extends WirelessAbstractMessage {
    private int buyType = 0;
    private ProjectState buyPlanStatue;
    private LotteryType lotteryType;
    /**
     * Boxed Long, so an unset id is null rather than 0, and unboxing it into a long would throw
     * NullPointerException.
     */
    private Long memberId;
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

    public Long getMemberId() {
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

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setWinType(int winType) {
        this.winType = winType;
    }

}
