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
    private boolean paid = false;
    private boolean settled = false;
    private String issue;
    private List items;
    private String note;
    /**
     * amount, stake and fee start at ZERO. bonus has no initial value, so getBonus returns null
     * until setBonus is called.
     */
    private BigDecimal amount = BigDecimal.ZERO;
    private BigDecimal stake = BigDecimal.ZERO;
    private int multiple;
    private int issueCount;
    private int unitCount;
    private String playType;
    private boolean chase = false;
    private int times = 1;
    private BigDecimal bonus;
    private BigDecimal fee = BigDecimal.ZERO;
    private int winCount;
    private String betCode;
    private String winNumbers;
    private String remark;
    private String extra;
    private VisibilityMode options;
    private AccessControl detail;
    private boolean locked;

    public final String getNote() {
        return note;
    }

    public final BigDecimal getBonus() {
        return bonus;
    }

    /**
     * Divides stake by 10 and rounds up to a whole number: 25 gives 2.5 and then 3, 20 gives 2, 0
     * gives 0. Dividing by 10 always terminates, so the exact divide cannot throw. RoundingMode.UP
     * rounds away from zero, so -25 gives -3.
     */
    public final BigDecimal getStakeUnits() {
        return stake.divide(BigDecimal.TEN).setScale(0, RoundingMode.UP);
    }

    public final String getIssue() {
        return issue;
    }

    public final void setUnitCount(int value) {
        unitCount = value;
    }

    public final void setDetail(AccessControl value) {
        detail = value;
    }

    public final void setLotteryType(LotteryType value) {
        lotteryType = value;
    }

    public final void setOptions(VisibilityMode value) {
        options = value;
    }

    public final void setIssue(String value) {
        issue = value;
    }

    public final void setAmount(BigDecimal value) {
        amount = value;
    }

    public final void setItems(List value) {
        items = value;
    }

    public final void setChase(boolean value) {
        chase = value;
    }

    public final String getPlayType() {
        return playType;
    }

    public final void setTimes(int value) {
        times = value;
    }

    public final void setPlayType(String value) {
        playType = value;
    }

    public final void setStake(BigDecimal value) {
        stake = value;
    }

    public final void setPaid(boolean value) {
        paid = value;
    }

    /**
     * Builds "TYPE:content:count;" for each item and then drops the final semicolon, so two items
     * give "A:x:1;B:y:2". items must be set, hold only BetItem and be non-empty. With an empty
     * list the string is empty and substring(0, -1) throws.
     */
    public final String getItemSummary() {
        StringBuffer sb = new StringBuffer();
        for ( BetItem item : (List<BetItem>) items ) {
            sb.append(item.getPlayMethod().name()).append(":").append(item.getContent()).append(":")
                    .append(item.getBetCount()).append(";");
        }

        String str = sb.toString();
        return str.substring(0, str.length() - 1);
    }

    public final void setBetCode(String value) {
        betCode = value;
    }

    public final void setFee(BigDecimal value) {
        fee = value;
    }

    public final void setMultiple(int value) {
        multiple = value;
    }

    public final int getUnitCount() {
        return unitCount;
    }

    public final void setBonus(BigDecimal value) {
        bonus = value;
    }

    public final void setWinNumbers(String value) {
        winNumbers = value;
    }

    public final void setIssueCount(int value) {
        issueCount = value;
    }

    public final boolean isChase() {
        return chase;
    }

    public final void setRemark(String value) {
        remark = value;
    }

    public final void setWinCount(int value) {
        winCount = value;
    }

    public final int getTimes() {
        return times;
    }

    public final void setNote(String value) {
        note = value;
    }

    public final boolean isPaid() {
        return paid;
    }

    public final String getBetCode() {
        return betCode;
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

    public final BigDecimal getFee() {
        return fee;
    }

    public final int getWinCount() {
        return winCount;
    }

    /**
     * True for any positive times. times starts at 1, so this holds until setTimes is given 0 or
     * less.
     */
    public final boolean hasTimes() {
        return times > 0;
    }

    public final boolean isSettled() {
        return settled;
    }

    public final String getWinNumbers() {
        return winNumbers;
    }

    public final AccessControl getDetail() {
        return detail;
    }

    public final String getRemark() {
        return remark;
    }

    public final String getExtra() {
        return extra;
    }

    public final VisibilityMode getOptions() {
        return options;
    }

    /**
     * confirmed and locked only go one way: this class sets them true and has no method that
     * clears them.
     */
    private boolean confirmed = false;

    public final boolean isConfirmed() {
        return confirmed;
    }

    public final void markConfirmed() {
        confirmed = true;
    }

    public final boolean isLocked() {
        return locked;
    }

    public final void lock() {
        locked = true;
    }


}
