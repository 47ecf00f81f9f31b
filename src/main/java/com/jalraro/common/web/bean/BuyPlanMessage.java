/*
 * Gives a full view of a buy plan: money collected so far, bet content, stop options and access
 * settings. Three derived values are marked @JsonIgnore, so Jackson leaves them out of serialised
 * output. getItems parses planInfo into one TicketOrder per entry, taking type and addBet from
 * this object, so both should be set before the call. getPercentage and getSurplus compare
 * currentMoney with amount and need both to be non-null. The other members are plain accessors.
 */
package com.jalraro.common.web.bean;

import com.solrinex.order.TicketOrder;
import com.solrinex.order.model.AccessControl;
import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;
import com.solrinex.order.model.ProjectState;
import com.solrinex.order.model.VisibilityMode;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

public class BuyPlanMessage extends WirelessAbstractMessage {
    // 方案总金额（元）
    private BigDecimal amount;
    /**
     * appearStop and winStop default to false here, the reverse of BetMessage, so copying between
     * the two must set them explicitly.
     */
    private boolean appearStop;
    private int betCount;
    private Calendar buildTime;
    private String builderName;
    // 推送方案宣传费
    private int commision;
    private BigDecimal cost;
    private BigDecimal currentMoney;
    private String discription;
    private String id;
    private BigDecimal insureMoney;
    private BigDecimal leastMoney;
    /**
     * Starts at 0. Nothing in this class relates it to winTimes.
     */
    private int maxWinTimes = 0;
    // 访问控制
    private AccessControl memberLimit;
    // 邀请会员的列表（会员ID）
    private String memberList;
    // 要投注的信息
    private String planInfo;
    private VisibilityMode secretType;
    private ProjectState status;
    private String title;
    // 彩种类型
    private LotteryType type;
    private BigDecimal winMoney;
    /**
     * Starts at 0 here, but at 1 in BetMessage.
     */
    private int winTimes = 0;
    private boolean winStop;
    // 不追号
    private boolean addBet = false;
    // 是否已经结算
    private boolean settlement = false;

    public BigDecimal getAmount() {
        return amount;
    }

    public int getBetCount() {
        return betCount;
    }

    public Calendar getBuildTime() {
        return buildTime;
    }

    public String getBuilderName() {
        return builderName;
    }

    public int getCommision() {
        return commision;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public BigDecimal getCurrentMoney() {
        return currentMoney;
    }

    public String getDiscription() {
        return discription;
    }

    public String getId() {
        return id;
    }

    public BigDecimal getInsureMoney() {
        return insureMoney;
    }

    // planInfo 格式: 玩法:内容:倍数，多项以 ; 分隔
    @JsonIgnore
    public List getItems() {
        // Returns a raw List holding TicketOrder objects. A null planInfo throws
        // NullPointerException at the split below.
        List items = new ArrayList();
        // A trailing ';' adds no empty entry, because String.split drops trailing empty strings.
        // An empty planInfo still yields one empty entry, and PlayMethod.valueOf("") then throws
        // IllegalArgumentException.
        String itemSplits[] = planInfo.split(";");
        for (String item : itemSplits) {
            // Only the first three parts are read, so any content containing ':' shifts the
            // multiple and misparses. An entry with fewer than three parts throws
            // ArrayIndexOutOfBoundsException.
            String itemSplit[] = item.split(":");
            // valueOf needs the exact, case-sensitive enum constant name and throws
            // IllegalArgumentException otherwise.
            PlayMethod method = PlayMethod.valueOf(itemSplit[0]);
            String content = itemSplit[1];
            // A non-numeric multiple throws NumberFormatException. For example, an entry whose
            // third part is 3 builds a TicketOrder with multiple 3.
            int multiple = Integer.parseInt(itemSplit[2]);
            // type and addBet are read from this message on every call, so all orders share them.
            // A null type is passed on unchanged.
            items.add(new TicketOrder(type, method, content, multiple, addBet));
        }
        return items;
    }


    public BigDecimal getLeastMoney() {
        return leastMoney;
    }

    public int getMaxWinTimes() {
        return maxWinTimes;
    }

    public AccessControl getMemberLimit() {
        return memberLimit;
    }

    public String getMemberList() {
        return memberList;
    }

    /**
     * Needs both currentMoney and amount to be set, because a null in either throws
     * NullPointerException before the division.
     */
    @JsonIgnore
    public double getPercentage() {
        // Returns a ratio rounded HALF_UP to two decimal places, not a value out of 100. For
        // example, currentMoney 25 and amount 100 give 0.25. A zero amount throws
        // ArithmeticException.
        return currentMoney.divide(amount, 2, RoundingMode.HALF_UP)
                .doubleValue();
    }

    public String getPlanInfo() {
        return planInfo;
    }

    public VisibilityMode getSecretType() {
        return secretType;
    }

    public ProjectState getStatus() {
        return status;
    }

    @JsonIgnore
    public BigDecimal getSurplus() {
        // Plain subtraction with no rounding. For example, amount 100.00 and currentMoney 25 give
        // 75.00, and the result is negative if currentMoney exceeds amount.
        return amount.subtract(currentMoney);
    }

    public String getTitle() {
        return title;
    }

    public LotteryType getType() {
        return type;
    }

    public BigDecimal getWinMoney() {
        return winMoney;
    }

    public int getWinTimes() {
        return winTimes;
    }

    public boolean isAddBet() {
        return addBet;
    }

    public boolean isAppearStop() {
        return appearStop;
    }


    public boolean isSettlement() {
        return settlement;
    }

    public boolean isWinStop() {
        return winStop;
    }

    /**
     * Affects only TicketOrders built by later getItems calls, since the flag is read each time.
     */
    public void setAddBet(boolean addBet) {
        this.addBet = addBet;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAppearStop(boolean appearStop) {
        this.appearStop = appearStop;
    }

    public void setBetCount(int betCount) {
        this.betCount = betCount;
    }

    public void setBuildTime(Calendar buildTime) {
        this.buildTime = buildTime;
    }

    public void setBuilderName(String builderName) {
        this.builderName = builderName;
    }

    public void setCommision(int commision) {
        this.commision = commision;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public void setCurrentMoney(BigDecimal currentMoney) {
        this.currentMoney = currentMoney;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsureMoney(BigDecimal insureMoney) {
        this.insureMoney = insureMoney;
    }

    public void setLeastMoney(BigDecimal leastMoney) {
        this.leastMoney = leastMoney;
    }

    public void setMaxWinTimes(int maxWinTimes) {
        this.maxWinTimes = maxWinTimes;
    }

    public void setMemberLimit(AccessControl memberLimit) {
        this.memberLimit = memberLimit;
    }

    public void setMemberList(String memberList) {
        this.memberList = memberList;
    }

    /**
     * The string is not parsed here, so a malformed value is accepted and only fails when getItems
     * runs.
     */
    public void setPlanInfo(String planInfo) {
        this.planInfo = planInfo;
    }

    public void setSecretType(VisibilityMode secretType) {
        this.secretType = secretType;
    }

    public void setSettlement(boolean settlement) {
        this.settlement = settlement;
    }

    public void setStatus(ProjectState status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(LotteryType type) {
        this.type = type;
    }

    public void setWinMoney(BigDecimal winMoney) {
        this.winMoney = winMoney;
    }

    public void setWinStop(boolean winStop) {
        this.winStop = winStop;
    }

    public void setWinTimes(int winTimes) {
        this.winTimes = winTimes;
    }

}
