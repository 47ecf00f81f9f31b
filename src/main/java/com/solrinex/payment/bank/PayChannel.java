/*
 * Lists the payment and deposit channels as constants, so their ordinal values follow the order in
 * which they are declared.
 */
package com.solrinex.payment.bank;

/**
 * Each constant carries a fixed display label, set once in the constructor. No accessor for it
 * appears in this enum.
 */
public enum PayChannel {
	/**
	 * 快钱
	 */
	Bill99("快钱"),

	/**
	 * 支付宝
	 */
	AliPay("支付宝"),

	/**
	 * 快钱充值卡支付
	 */
	PhoneCard("快钱充值卡"),
	
	/**
	 * 神州付
	 */
	ShenZhouFu("神州付充值卡"),
	
	/**
	 * 转帐
	 */
	BankTransfer("转帐"),

	/**
	 * 现金
	 */
	Cash("现金入帐"),

	/**
	 * 代理佣金
	 */
	Proxy("代理佣金"),

	/**
	 * 易宝充值卡支付
	 */
	YeepayPhoneCard("易宝充值卡"),

	/**
	 * 财付通
	 */
	TenPay("财付通"),
	
	/**
	 * 银联在线支付
	 */
	UnionPay("银联在线支付"),
	
	/**
	 * 银联ivr语音支付
	 */
	UnionPayIVR("银联语音支付"),
	
	/**
	 * 易联支付
	 */
	DNAPay("易联支付"),
	/**
	 * Ends the constant list. New channels go above it, each with its label argument.
	 */
	;
	private final String label;

	PayChannel(String label) {
		this.label = label;
	}
}
