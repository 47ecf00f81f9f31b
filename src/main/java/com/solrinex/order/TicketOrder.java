package com.solrinex.order;

import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;

/**
 * 订单对象
 *
 */
public final class TicketOrder {

	/**
	 * 自动重试
	 */
	private boolean autoRetry = false;
	
	/**
	 * 方案状态
	 */
	private int status;
	
	/**
	 * 玩法
	 */
	private PlayMethod playMethod;
	
	/**
	 * 彩种类型
	 */
	private LotteryType lottery;
	
	/**
	 * 备注
	 */
	private String remark;

	/**
	 * Leaves lottery, playMethod and remark null, status 0 and autoRetry false.
	 */
	public TicketOrder() {
		super();
	}
	
	/**
	 * autoRetry keeps its initializer value, false.
	 */
	private TicketOrder(LotteryType lottery, PlayMethod playMethod, String remark, int status) {
		this.lottery = lottery;
		this.playMethod = playMethod;
		this.remark = remark;
		this.status = status;
	}
	
	public TicketOrder(LotteryType lottery, PlayMethod playMethod, String remark, int status, boolean autoRetry) {
		this(lottery, playMethod, remark, status);
		// Has to come after this(...), because the field initializer setting autoRetry to false
		// already ran in the delegated constructor.
		this.autoRetry = autoRetry;
	}
	
	public final PlayMethod getPlayMethod() {
		return this.playMethod;
	}
	
	public final void setPlayMethod(PlayMethod playMethod) {
		this.playMethod = playMethod;
	}
	
	public final void setLottery(LotteryType lottery) {
		this.lottery = lottery;
	}
	
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	
	public final String getRemark() {
		return this.remark;
	}
	
	public final int getStatus() {
		return this.status;
	}
	
	// 将状态置为 1
	public final void markSubmitted() {
		this.status = 1;
	}
}
