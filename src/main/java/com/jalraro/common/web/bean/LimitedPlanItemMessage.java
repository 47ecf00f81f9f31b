/*
 * Describes one bet line: lottery type, play method, bet content, number of bets and an addBet
 * flag. The constructors fill these fields, and setters can change each of them afterwards.
 */
package com.jalraro.common.web.bean;

import com.solrinex.order.model.PlayMethod;
import com.solrinex.order.model.LotteryType;

public class LimitedPlanItemMessage extends WirelessAbstractMessage {

	public LimitedPlanItemMessage() {
	}

	private LotteryType lotteryType;
	
	private PlayMethod childType;
	
	private String content;
	
	private int betCount;
	
	/**
	 * Defaults to false, so both the no-argument and the four-argument constructors produce an
	 * item with the addBet flag unset.
	 */
	private boolean addBet=false;

	public LimitedPlanItemMessage(LotteryType lotteryType,
			PlayMethod childType, String content, int betCount) {
		super();
		this.lotteryType = lotteryType;
		this.childType = childType;
		this.content = content;
		this.betCount = betCount;
	}

	public LimitedPlanItemMessage(LotteryType lotteryType,
			PlayMethod childType, String content, int betCount,boolean addBet) {
		// Delegating first reuses the four field assignments, then replaces the false default with
		// the given flag.
		this(lotteryType,childType,content,betCount);
		this.addBet=addBet;
	}

	public int getBetCount() {
		return betCount;
	}

	public PlayMethod getChildType() {
		return childType;
	}

	public String getContent() {
		return content;
	}

	public LotteryType getLotteryType() {
		return lotteryType;
	}

	public boolean isAddBet() {
		return addBet;
	}

	public void setAddBet(boolean addBet) {
		this.addBet = addBet;
	}

	public void setBetCount(int betCount) {
		this.betCount = betCount;
	}

	public void setChildType(PlayMethod childType) {
		this.childType = childType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setLotteryType(LotteryType lotteryType) {
		this.lotteryType = lotteryType;
	}



}
