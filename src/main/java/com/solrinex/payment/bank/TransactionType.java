/*
 * Kinds of account transactions, each with a display label and a one-letter code; only the label
 * has a getter.
 */
package com.solrinex.payment.bank;

public enum TransactionType {
	Inpour("充值", 'C'),
	Draw("提款", 'T'),
	Buy("购彩", 'B'),
	Winning("返奖", 'F'),
	Refund("退款", 'B'),
	Other("其它", 'O'),
	PointsCash("积分兑现", 'P'),
	Reward("活动奖励", 'A'),
	;
	
	private final String label;
	private final char code;
	
	private TransactionType(String label, char code) {
		this.label = label;
		this.code = code;
	}

	public final String getLabel() {
		return label;
	}
}
