/*
 * Prepaid phone card types, each with a display label and a string code; only the label has a
 * getter.
 */
package com.solrinex.payment.bank;

public enum CardType {
	ChinaMobile("神州行充值卡", "0"),
	ChinaUnicom("联通充值卡", "1"),
	ChinaTelecom("电信充值卡", "3"),
	;
	
	private final String label;
	private final String code;

	private CardType(String label, String code) {
		this.label = label;
		this.code = code;
	}

	public final String getLabel() {
		return label;
	}
}
