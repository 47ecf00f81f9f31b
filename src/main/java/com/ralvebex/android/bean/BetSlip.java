/*
 * Holds the data of one bet order: lottery type, bet items, stake and amounts, multiple and issue
 * counts, group-buy settings and visibility. Most members store or return a field unchanged.
 * getStakeUnits derives whole units from stake, and getItemSummary turns the items list into one
 * line of text.
 */
package com.ralvebex.android.bean;

import com.solrinex.order.model.AccessControl;
import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.VisibilityMode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public final class BetSlip {
    private boolean active = true;
    private LotteryType lotteryType;
    private boolean addBet = false;
    private boolean messageNotice = false;
    private String memberId;
    private List items;
    private String buyPlanId;
    /**
     * amount, stake and guarantee start at ZERO. leastBuy has no initial value, so getLeastBuy
     * returns null until setLeastBuy is called.
     */
    private BigDecimal amount = BigDecimal.ZERO;
    private BigDecimal stake = BigDecimal.ZERO;
    private int multiple;
    private int issueCount;
    private int unitCount;
    private String termNoAndMul;
    private boolean appearStop = false;
    /**
     * times starts at 1, so hasTimes is true for a new slip until setTimes passes zero or less.
     */
    private int times = 1;
    private BigDecimal leastBuy;
    private BigDecimal guarantee = BigDecimal.ZERO;
    private int commission;
    private String firstIssue;
    private String memberList;
    private String title;
    private String extra;
    private VisibilityMode visibility;
    private AccessControl memberLimit;
    private boolean locked;

    public final String getBuyPlanId() {
        return buyPlanId;
    }

    public final BigDecimal getLeastBuy() {
        return leastBuy;
    }

    /**
     * Divides stake by ten and rounds any fraction up. A stake of 25 gives 2.5 and then 3, and a
     * stake of 30 gives 3. Dividing by ten always has a finite decimal result, so divide needs no
     * scale here.
     */
    public final BigDecimal getStakeUnits() {
        return stake.divide(BigDecimal.TEN).setScale(0, RoundingMode.UP);
    }

    public final String getMemberId() {
        return memberId;
    }

    public final void setUnitCount(int value) {
        unitCount = value;
    }

    public final void setMemberLimit(AccessControl value) {
        memberLimit = value;
    }

    public final void setLotteryType(LotteryType value) {
        lotteryType = value;
    }

    public final void setVisibility(VisibilityMode value) {
        visibility = value;
    }

    public final void setMemberId(String value) {
        memberId = value;
    }

    public final void setAmount(BigDecimal value) {
        amount = value;
    }

    public final void setItems(List value) {
        items = value;
    }

    public final void setAppearStop(boolean value) {
        appearStop = value;
    }

    public final String getTermNoAndMul() {
        return termNoAndMul;
    }

    public final void setTimes(int value) {
        times = value;
    }

    public final void setTermNoAndMul(String value) {
        termNoAndMul = value;
    }

    public final void setStake(BigDecimal value) {
        stake = value;
    }

    public final void setAddBet(boolean value) {
        addBet = value;
    }

    public final String getItemSummary() {
        // Builds one "method:content:count;" entry per item and then drops the final semicolon, so
        // two items give "A:x:2;B:y:1". With no items the string is empty and substring(0, -1)
        // throws StringIndexOutOfBoundsException, so callers need at least one item.
        StringBuffer sb = new StringBuffer();
        // The raw list is cast without a check, so an element that is not a BetItem throws
        // ClassCastException here.
        for ( BetItem item : (List<BetItem>) items ) {
            // Uses name(), which is the enum constant's declared identifier rather than any label
            // or toString value.
            sb.append(item.getPlayMethod().name()).append(":").append(item.getContent()).append(":")
                    .append(item.getBetCount()).append(";");
        }

        String str = sb.toString();
        // Removes the ";" written after the last item.
        return str.substring(0, str.length() - 1);
    }

    public final void setFirstIssue(String value) {
        firstIssue = value;
    }

    public final void setGuarantee(BigDecimal value) {
        guarantee = value;
    }

    public final void setMultiple(int value) {
        multiple = value;
    }

    public final int getUnitCount() {
        return unitCount;
    }

    public final void setLeastBuy(BigDecimal value) {
        leastBuy = value;
    }

    public final void setMemberList(String value) {
        memberList = value;
    }

    public final void setIssueCount(int value) {
        issueCount = value;
    }

    public final boolean isAppearStop() {
        return appearStop;
    }

    public final void setTitle(String value) {
        title = value;
    }

    public final void setCommission(int value) {
        commission = value;
    }

    public final int getTimes() {
        return times;
    }

    public final void setBuyPlanId(String value) {
        buyPlanId = value;
    }

    public final boolean isAddBet() {
        return addBet;
    }

    public final String getFirstIssue() {
        return firstIssue;
    }

    public final BigDecimal getAmount() {
        return amount;
    }

    public final BigDecimal getStake() {
        return stake;
    }

    public final int getMultiple() {
        return multiple;
    }

    public final int getIssueCount() {
        return issueCount;
    }

    public final LotteryType getLotteryType() {
        return lotteryType;
    }

    public final BigDecimal getGuarantee() {
        return guarantee;
    }

    public final int getCommission() {
        return commission;
    }

    /**
     * True for any positive times. A slip keeps this true unless setTimes passes zero or a
     * negative value.
     */
    public final boolean hasTimes() {
        return times > 0;
    }

    public final boolean isMessageNotice() {
        return messageNotice;
    }

    public final String getMemberList() {
        return memberList;
    }

    public final AccessControl getMemberLimit() {
        return memberLimit;
    }

    public final String getTitle() {
        return title;
    }

    public final String getExtra() {
        return extra;
    }

    public final VisibilityMode getVisibility() {
        return visibility;
    }

    /**
     * groupBuy and locked only go one way: this class sets them true and has no method that
     * clears them.
     */
    private boolean groupBuy = false;

    public final boolean isGroupBuy() {
        return groupBuy;
    }

    public final void markGroupBuy() {
        groupBuy = true;
    }

    public final boolean isLocked() {
        return locked;
    }

    public final void lock() {
        locked = true;
    }


}
