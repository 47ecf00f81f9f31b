/*
 * Carries a bet order as a mutable bean: bet content and count, money figures, lottery type,
 * source platform, visibility and access settings, and chase and stop options. Several fields
 * start with defaults: appearStop and winStop true, winTimes 1, messageNotice, addBet and groupBuy
 * false, and insureMoney zero. A message built with the no-argument constructor and only a few
 * setters therefore still carries those values. toString renders the fields through commons-lang
 * ToStringBuilder for logging. No setter validates its value or checks it against another field.
 */
package com.jalraro.common.web.bean;

import com.solrinex.order.model.AccessControl;
import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.Platform;
import com.solrinex.order.model.VisibilityMode;

import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class BetMessage extends WirelessAbstractMessage {
    /**
     * A plain int, so it reads 0 when never set.
     */
    private int allBetCount;
    // 要投注的信息
    private String allContent;
    // 方案总金额（元）
    private BigDecimal amount;
    // 已购买金额
    private BigDecimal buyMoney;
    // 跟投的方案编号
    private String buyPlanId;
    // 来源平台
    private Platform buyWay;
    // 推送方案宣传费
    private int commision;
    // 简单描述
    private String discription;
    /**
     * Has no default and is null until set, unlike insureMoney, which starts at BigDecimal.ZERO.
     */
    private BigDecimal leastMoney;
    /**
     * member and memberList are free-form strings that this class only stores and prints, never
     * parses.
     */
    private String member;
    // 访问控制
    private AccessControl memberLimit;
    // 邀请会员的列表（会员ID）
    private String memberList;
    /**
     * Null until set, as is memberLimit. Neither enum has a default here.
     */
    private VisibilityMode secretType;
    /**
     * Kept as one string that this class never splits, so its layout is whatever the sender and
     * the reading code agree on.
     */
    private String termNoAndMul;
    private String title;
    // 默认投注模式, 停止投注条件
    private boolean appearStop = true;
    // 彩种类型
    private LotteryType type;
    /**
     * Defaults to 0. It is only stored and printed by toString.
     */
    private int version;
    // 默认中奖停止不追加
    private int winTimes = 1;
    /**
     * winTimes above starts at 1, while BuyPlanMessage's winTimes starts at 0. Code copying
     * between the two messages must set it explicitly rather than rely on defaults.
     */
    private boolean winStop = true;
    // 消息提醒
    private boolean messageNotice = false;
    // 不追号 true为追号
    private boolean addBet = false;
    // 是否为合买方案
    private boolean groupBuy = false;
    // 担保金额
    private BigDecimal insureMoney = BigDecimal.ZERO;

    public int getAllBetCount() {
        return allBetCount;
    }

    public String getAllContent() {
        return allContent;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public BigDecimal getBuyMoney() {
        return buyMoney;
    }

    public String getBuyPlanId() {
        return buyPlanId;
    }

    public Platform getBuyWay() {
        return buyWay;
    }

    public int getCommision() {
        return commision;
    }

    public String getDiscription() {
        return discription;
    }

    /**
     * Returns BigDecimal.ZERO rather than null when never set, because the field starts at zero.
     * setInsureMoney(null) still replaces it with null.
     */
    public BigDecimal getInsureMoney() {
        return insureMoney;
    }

    public BigDecimal getLeastMoney() {
        return leastMoney;
    }

    public String getMember() {
        return member;
    }

    public AccessControl getMemberLimit() {
        return memberLimit;
    }

    public String getMemberList() {
        return memberList;
    }

    public VisibilityMode getSecretType() {
        return secretType;
    }

    public String getTermNoAndMul() {
        return termNoAndMul;
    }

    public String getTitle() {
        return title;
    }

    public LotteryType getType() {
        return type;
    }

    public int getVersion() {
        return version;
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

    public boolean isGroupBuy() {
        return groupBuy;
    }

    public boolean isMessageNotice() {
        return messageNotice;
    }

    public boolean isWinStop() {
        return winStop;
    }


    public void setAddBet(boolean addBet) {
        this.addBet = addBet;
    }

    public void setAllBetCount(int allBetCount) {
        this.allBetCount = allBetCount;
    }

    public void setAllContent(String allContent) {
        this.allContent = allContent;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setAppearStop(boolean appearStop) {
        this.appearStop = appearStop;
    }

    /**
     * Stored independently of amount, so nothing here keeps buyMoney at or below the plan total.
     */
    public void setBuyMoney(BigDecimal buyMoney) {
        this.buyMoney = buyMoney;
    }

    public void setBuyPlanId(String buyPlanId) {
        this.buyPlanId = buyPlanId;
    }

    public void setBuyWay(Platform buyWay) {
        this.buyWay = buyWay;
    }

    public void setCommision(int commision) {
        this.commision = commision;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public void setGroupBuy(boolean groupBuy) {
        this.groupBuy = groupBuy;
    }

    /**
     * Overwrites the zero default with the given value, including null.
     */
    public void setInsureMoney(BigDecimal insureMoney) {
        this.insureMoney = insureMoney;
    }

    public void setLeastMoney(BigDecimal leastMoney) {
        this.leastMoney = leastMoney;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public void setMemberLimit(AccessControl memberLimit) {
        this.memberLimit = memberLimit;
    }

    public void setMemberList(String memberList) {
        this.memberList = memberList;
    }

    public void setMessageNotice(boolean messageNotice) {
        this.messageNotice = messageNotice;
    }

    public void setSecretType(VisibilityMode secretType) {
        this.secretType = secretType;
    }

    public void setTermNoAndMul(String termNoAndMul) {
        this.termNoAndMul = termNoAndMul;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(LotteryType type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWinStop(boolean winStop) {
        this.winStop = winStop;
    }

    /**
     * Any int is accepted, including 0 or negative values. Nothing here checks the range.
     */
    public void setWinTimes(int winTimes) {
        this.winTimes = winTimes;
    }

    /**
     * SHORT_PREFIX_STYLE prefixes the short class name, giving output such as
     * BetMessage[member=...,type=...,...], and shows null fields as <null>. Every field declared
     * in this class is appended. Fields inherited from WirelessAbstractMessage are not, because
     * only the listed appends are made.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).append("member", member)
                .append("type", type).append("buyMoney", buyMoney).append("buyWay", buyWay)
                .append("buyPlanId", buyPlanId).append("amount", amount)
                .append("termNoAndMul", termNoAndMul).append("allContent", allContent)
                .append("allBetCount", allBetCount).append("appearStop", appearStop)
                .append("winStop", winStop).append("winTimes", winTimes)
                .append("messageNotice", messageNotice).append("addBet", addBet)
                .append("buyPlanId", buyPlanId).append("groupBuy", groupBuy)
                .append("leastMoney", leastMoney).append("insureMoney", insureMoney)
                .append("commision", commision).append("memberList", memberList)
                .append("memberLimit", memberLimit).append("title", title)
                .append("discription", discription).append("secretType", secretType)
                .append("buyWay", buyWay).append("version", version).toString();
    }

}
