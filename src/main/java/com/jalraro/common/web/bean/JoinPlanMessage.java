/*
 * Holds one plan's identifier, lottery type, status, deadline and creation time, the member's
 * name, and two money figures, amount and totalAmoun, from which getPercentage derives amount's
 * share of the total. Instances start empty from the implicit no-argument constructor and are
 * filled only through setters. Nothing checks that the fields agree with each other, for example
 * that amount does not exceed totalAmoun.
 */
package com.jalraro.common.web.bean;

import com.solrinex.order.model.ProjectState;
import com.solrinex.order.model.LotteryType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;

import org.codehaus.jackson.annotate.JsonIgnore;

public class JoinPlanMessage extends WirelessAbstractMessage {

	/**
	 * 单号
	 */
	private String buyPlanId;

	/**
	 * 类型
	 */
	private LotteryType type;
	
	/**
	 * 中奖金额
	 */
	private BigDecimal winMoney;

	/**
	 * 方案金额
	 */
	private BigDecimal amount;
	
	/**
	 * 用户名
	 */
	private String memberName;
	

	/**
	 * 方案总金额
	 */
	private BigDecimal totalAmoun;

	/**
	 * 状态
	 */
	private ProjectState status;
	
	/**
	 * 截止时间
	 */
	private Calendar lastBuyTime;
	

	/**
	 * 发起时间
	 */
	private Calendar buildTime;

	public BigDecimal getAmount() {
		return amount;
	}
	
	public Calendar getBuildTime() {
		return buildTime;
	}

	public String getBuyPlanId() {
		return buyPlanId;
	}

	public Calendar getLastBuyTime() {
		return lastBuyTime;
	}

	public String getMemberName() {
		return memberName;
	}

	@JsonIgnore
	public String getPercentage(){
		// Scales before dividing, so the percent keeps two decimals. For example, 30/120 gives
		// "25.00%", and 1/3 gives "33.33%". A zero totalAmoun throws ArithmeticException, and a
		// null amount or total throws NullPointerException.
		return amount.multiply(new BigDecimal(100))
				.divide(this.totalAmoun, 2, RoundingMode.HALF_UP).toString() + "%";
	}
	
	public ProjectState getStatus() {
		return status;
	}

	
	public BigDecimal getTotalAmoun() {
		return totalAmoun;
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

	public void setBuyPlanId(String buyPlanId) {
		this.buyPlanId = buyPlanId;
	}

	public void setLastBuyTime(Calendar lastBuyTime) {
		this.lastBuyTime = lastBuyTime;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setStatus(ProjectState status) {
		this.status = status;
	}

	/**
	 * The value is stored as given, so a zero or null total set here makes any later getPercentage
	 * call throw.
	 */
	public void setTotalAmoun(BigDecimal totalAmoun) {
		this.totalAmoun = totalAmoun;
	}

	public void setType(LotteryType type) {
		this.type = type;
	}

	public void setWinMoney(BigDecimal winMoney) {
		this.winMoney = winMoney;
	}

}
