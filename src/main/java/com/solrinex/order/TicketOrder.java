package com.solrinex.order;

import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.PlayMethod;

/**
 * 订单对象
 *
 */
public final class TicketOrder {

	/**
	 * 追加
	 */
	private boolean addBet = false;
	
	/**
	 * 倍数
	 */
	private int multiple;
	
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
	 * Leaves lottery, playMethod and remark null, multiple 0 and addBet false.
	 */
	public TicketOrder() {
		super();
	}
	
	/**
	 * addBet keeps its initializer value, false.
	 */
	private TicketOrder(LotteryType lottery, PlayMethod playMethod, String remark, int multiple) {
		this.lottery = lottery;
		this.playMethod = playMethod;
		this.remark = remark;
		this.multiple = multiple;
	}
	
	public TicketOrder(LotteryType lottery, PlayMethod playMethod, String remark, int multiple, boolean addBet) {
		this(lottery, playMethod, remark, multiple);
		// Has to come after this(...), because the field initializer setting addBet to false
		// already ran in the delegated constructor.
		this.addBet = addBet;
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
	
	public final int getMultiple() {
		return this.multiple;
	}
	
	// 将倍数置为 1
	public final void setSingleMultiple() {
		this.multiple = 1;
	}
}
