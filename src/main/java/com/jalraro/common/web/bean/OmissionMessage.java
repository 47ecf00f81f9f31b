/*
 * Pairs a lottery type and play method with a content string and an int count named times. There
 * is only the no-argument constructor, so every field is filled through setters, and times reads 0
 * until it is set.
 */
package com.jalraro.common.web.bean;

import com.solrinex.order.model.PlayMethod;
import com.solrinex.order.model.LotteryType;

public class OmissionMessage extends WirelessAbstractMessage {

	public OmissionMessage() {
	}

	private LotteryType lotteryType;
	
	private PlayMethod childType;
	
	private String content;
	
	private int times;

	public PlayMethod getChildType() {
		return childType;
	}

	public String getContent() {
		return content;
	}

	public LotteryType getLotteryType() {
		return lotteryType;
	}

	public int getTimes() {
		return times;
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

	public void setTimes(int times) {
		this.times = times;
	}


}
