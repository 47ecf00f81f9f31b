/*
 * Carries one lottery issue's identifier and result string for a given lottery type; the values
 * can only be set through the three-argument constructor, since there are getters but no setters,
 * and the no-argument constructor leaves all three null.
 */
package com.jalraro.common.web.bean;

import com.solrinex.order.model.LotteryType;

public class HistoryIssueMessage extends WirelessAbstractMessage {

	public HistoryIssueMessage() {
	}

	private LotteryType lottery;

	private String issue;

	private String result;

	public HistoryIssueMessage(LotteryType lottery, String issue, String result) {
		super();
		this.lottery = lottery;
		this.issue = issue;
		this.result = result;
	}

	public String getIssue() {
		return issue;
	}

	public LotteryType getLottery() {
		return lottery;
	}

	public String getResult() {
		return result;
	}

}
