/*
 * Holds one of a user's bet records: plan id, lottery type, amount, status, build time, cost,
 * current money, two stop flags, win count, builder with its own time, and win money.
 * getPercentage reports currentMoney as a share of amount and is kept out of Jackson output. Only
 * the no-argument constructor exists, so fields are set one by one, and the percentage works only
 * once amount and currentMoney are both non-null.
 */
package com.jalraro.common.web.bean;

import com.solrinex.order.model.ProjectState;
import com.solrinex.order.model.LotteryType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;

import org.codehaus.jackson.annotate.JsonIgnore;

public class UserBetRecordsMessage extends WirelessAbstractMessage {

	public UserBetRecordsMessage() {
	}

	/**
	 * 单号
	 */
	private String buyPlanId;

	/**
	 * 类型
	 */
	private LotteryType type;

	/**
	 * 金额
	 */
	private BigDecimal amount;

	private ProjectState status;

	private Calendar buildTime;

	private BigDecimal cost;

	private BigDecimal currentMoney;

	/**
	 * 是否中奖即停
	 */
	private boolean winStop;

	private boolean appearStop;

	private int winTimes;
	/**
	 * builderTime is a field separate from buildTime; each one is set only by its own setter.
	 */
	private Calendar builderTime;
	private BigDecimal winMoney;
	private String builder;

	public BigDecimal getAmount() {
		return amount;
	}

	public boolean getAppearStop() {
		return appearStop;
	}

	public Calendar getBuildTime() {
		return buildTime;
	}

	public String getBuilder() {
		return builder;
	}

	public Calendar getBuilderTime() {
		return builderTime;
	}

	public String getBuyPlanId() {
		return buyPlanId;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public BigDecimal getCurrentMoney() {
		return currentMoney;
	}

	/**
	 * Jackson skips this property, so serializing a record never runs the division.
	 */
	@JsonIgnore
	public String getPercentage() {
		// Multiplies by 100 before dividing, keeping two decimals with HALF_UP rounding:
		// currentMoney 45 and amount 60 give "75.00%", and 1 and 6 give "16.67%". A zero amount
		// throws ArithmeticException, and a null in either field throws NullPointerException.
		return currentMoney.multiply(new BigDecimal(100))
				.divide(this.amount, 2, RoundingMode.HALF_UP).toString() + "%";
	}

	public ProjectState getStatus() {
		return status;
	}

	public LotteryType getType() {
		return type;
	}

	public BigDecimal getWinMoney() {
		return winMoney;
	}

	public boolean getWinStop() {
		return winStop;
	}

	public int getWinTimes() {
		return winTimes;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public void setAppearStop(boolean appearStop) {
		this.appearStop = appearStop;
	}

	public void setBuildTime(Calendar buildTime) {
		this.buildTime = buildTime;
	}

	public void setBuilder(String builder) {
		this.builder = builder;
	}

	public void setBuilderTime(Calendar builderTime) {
		this.builderTime = builderTime;
	}

	public void setBuyPlanId(String buyPlanId) {
		this.buyPlanId = buyPlanId;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public void setCurrentMoney(BigDecimal currentMoney) {
		this.currentMoney = currentMoney;
	}

	public void setStatus(ProjectState status) {
		this.status = status;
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
