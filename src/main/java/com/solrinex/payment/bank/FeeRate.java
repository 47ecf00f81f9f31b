package com.solrinex.payment.bank;

import java.math.BigDecimal;

/**
 * 支付手续费费率
 *
 */
public enum FeeRate {

	/**
	 * 支付宝手机支付
	 */
	AlipayMobile(0.01,"支付宝手机支付"),

	/**
	 * 支付宝wap支付
	 */
	AlipayWap(0.01,"支付宝wap支付"),

	/**
	 * 财付通手机支付
	 */
	TenpayMobile(0.01,"财付通手机支付"),

	/**
	 * 银联在线支付
	 */
	UnionpayWeb(0.0065,"银联在线支付"),

	/**
	 * 银联手机支付
	 */
	UnionpayMobile(0.01,"银联手机支付"),

	/**
	 * 银联ivr语音支付
	 */
	UnionpayIVR(0.01,"银联语音支付"),

	/**
	 * 快钱充值卡 - 中国移动充值卡
	 */
	Bill99CMCard(0.04,"快钱移动充值卡支付"),

	/**
	 * 快钱充值卡 - 中国联通充值卡
	 */
	Bill99CUCard(0.04,"快钱联通充值卡支付"),

	/**
	 * 快钱充值卡 - 电信卡充值卡
	 */
	Bill99CTCard(0.04,"快钱电信充值卡支付"),

	/**
	 * 快钱在线支付
	 */
	Bill99Web(0.02,"快钱在线支付"),
	
	
	/**
	 * 神州付充值卡支付
	 */
	ShenZhouFu(0.04,"神州付充值卡支付"),
	
	
	;

	/**
	 * A fraction of the paid amount, not a percentage: 0.04 means 4%. At UnionpayWeb's 0.0065, an
	 * amount of 200 carries a fee of 1.3.
	 */
	private double rate;
	private String label;

	private FeeRate(double rate,String label){
		this.rate = rate;
		this.label = label;
	}

	public final BigDecimal getRate(){
		// valueOf keeps the decimal rate exact (e.g. 0.0065) instead of the binary double expansion
		return BigDecimal.valueOf(this.rate);
	}
}
